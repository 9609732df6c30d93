package com.torsatix.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsatix.app.data.SharedPreferenceData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketPermission;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, which the
 * "api.base.url" setting points the app at before the app's classes are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static final ShopServer SERVER = ShopServer.start();

    static {
        System.setProperty("api.base.url", SERVER.baseUrl());
        // Only this machine may be contacted: libraries that turn to their makers' servers (Alipay's
        // PayTask without the Alipay app) are refused before any name lookup.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                String host = perm.getName().split(":")[0];
                if (perm instanceof SocketPermission && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                    throw new SecurityException("only 127.0.0.1 may be contacted: " + perm.getName());
                }
            }
        });
    }

    private static final AtomicInteger MOBILES = new AtomicInteger(13800000);
    public static final String PASSWORD = "secret123";

    /** A phone number no account has yet. */
    public static String newMobile() {
        return "139" + MOBILES.incrementAndGet();
    }

    /** Posts a form to the stand-in as the app would (token optional) and returns its answer. */
    public static JsonObject post(String path, String token, String... keysAndValues) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            http.setDoOutput(true);
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers an account on the stand-in with its SMS code; returns the phone number. */
    public static String register() {
        String mobile = newMobile();
        post("index/captcha/sendToMobile", null, "mobile", mobile, "code", "SMS_TEMPLATE_CODE");
        post("index/user/register", null, "mobile", mobile, "password", PASSWORD, "captcha", SERVER.lastCode(mobile));
        return mobile;
    }

    /** Registers and logs in a new account and signs the app in with its token, as login does. */
    public static String signIn() {
        String mobile = register();
        JsonObject login = post("index/login/userLogin", null, "login_type", "password", "mobile", mobile, "password", PASSWORD);
        SharedPreferenceData.setToken(login.getAsJsonObject("data").get("token").getAsString());
        return mobile;
    }

    /** The stand-in answers the next request to path with an error, as a failing server does. */
    @SuppressWarnings("unchecked")
    public static void failNext(String path) throws Exception {
        java.lang.reflect.Field field = ShopServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        java.util.Map<String, Object> routes = (java.util.Map<String, Object>) field.get(SERVER);
        Object api = routes.get(path);
        Class<?> type = api.getClass().getInterfaces()[0];
        routes.put(path, java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            routes.put(path, api);
            throw new java.io.IOException("server down");
        }));
    }

    /** Lets the main looper (and its clock) run until the condition holds, as the app's requests come back. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that the given one asked to start, as Android would. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The visible texts of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps a view and lets the main looper run, as a frame passes between a user's taps (ButterKnife takes the next tap only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of rows once the list has an adapter. */
    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out on a tall screen, so every row is bound, and returns row i. */
    public static View row(RecyclerView rv, int i) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The laid-out row of the list that shows the text. */
    public static View row(RecyclerView rv, String text) {
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(rv));
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
    }

    /** The first visible view under root whose text is exactly text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the visible text view under root that shows the text. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        assertTrue(text + " not in " + texts(root), view != null);
        view.performClick();
    }

    /** What the screen shows: the open dialog if there is one, else the activity's window. */
    public static List<String> screenTexts(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return texts(dialog.getWindow().getDecorView());
        }
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Library statics that Robolectric does not reset between tests: Butterknife's @OnClick takes no
     * tap until a main-looper post (dropped when a test ends) re-enables it; LocalBroadcastManager's
     * single instance would keep the receivers of earlier tests' screens; PictureSelector ignores a
     * tap within 600 ms of its last one by the clock, which restarts with each test.
     */
    @org.junit.Before
    public void resetLibraryState() throws Exception {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        setStatic(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -600L);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
