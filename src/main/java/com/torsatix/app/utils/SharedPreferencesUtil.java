package com.torsatix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.torsatix.app.AppApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Preference access. Objects are kept as Base64 text of their Java serialisation, so they must be
 * Serializable; the forms without a Context use the application.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when absent, since the token is sent as "Bearer " + value.
     */
    public static String getString(String fileName, String key) {
        return getPreferences(AppApplication.getInstance(), fileName).getString(key, "");
    }

    public static void putString(String fileName, String key, String value) {
        getPreferences(AppApplication.getInstance(), fileName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String fileName, String key) {
        return getPreferences(AppApplication.getInstance(), fileName).getBoolean(key, false);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        getPreferences(AppApplication.getInstance(), fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when the key is absent or its value cannot be read back.
     */
    public static Object getPreferences(Context context, String fileName, String key) {
        String value = getPreferences(context, fileName).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null object removes the key.
     */
    public static void putPreferences(Context context, String fileName, String key, Object obj) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (obj == null) {
            editor.remove(key);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(obj);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        }
        editor.apply();
    }
}
