package com.torsatix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: launches the app's launcher activity under Robolectric as Android would (the
 * manifest's application class first), against the backend stand-in, follows it to the screen it
 * reaches and prints what that screen shows. Run only when named: mvn test -Dtest=StartApp
 */
public class StartApp extends AppHarness {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, launch).setup().get();
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        for (Activity next = startNext(screen); next != null; next = startNext(screen)) {
            screen = next;
            long until = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > until);
        }
        System.out.println("== " + context.getString(R.string.app_name) + ": " + screen.getClass().getSimpleName());
        for (String text : screenTexts(screen)) {
            System.out.println(text);
        }
    }
}
