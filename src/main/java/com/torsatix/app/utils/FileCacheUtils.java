/*
 * Reports the size of a cache directory and clears it. Both operations walk the tree recursively:
 * getFolderSize sums file lengths, and deleteContents removes children depth first. A null or
 * unlistable directory counts as empty.
 */
package com.torsatix.app.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and cleaning of the app's external cache, for the settings screen.
 */
public class FileCacheUtils {

    /**
     * dir may be null when external storage is not available; it then counts as empty.
     */
    public static String getCacheSize(File dir) {
        // Example: 1536000 bytes is 1500 KB, which is past 1024, so the result is 1.46MB. Anything
        // under 1024 bytes gives 0K.
        double kb = getFolderSize(dir) / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                // Children are emptied first because a directory is deleted only when it is empty.
                // The directory passed in is itself kept.
                file.delete();
            }
        }
    }
}
