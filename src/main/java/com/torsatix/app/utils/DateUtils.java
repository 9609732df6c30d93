package com.torsatix.app.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Formats a Unix timestamp in seconds (or milliseconds) as "yyyy-MM-dd HH:mm:ss". Order screens
     * call it for times that are not set yet, so null, "" and "0" give "", and text that is not a
     * number is returned as it is.
     */
    public static String timeStampFormat(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp) || "0".equals(timeStamp)) {
            return "";
        }
        try {
            long time = Long.parseLong(timeStamp);
            if (timeStamp.length() <= 10) {
                time *= 1000;
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }
}
