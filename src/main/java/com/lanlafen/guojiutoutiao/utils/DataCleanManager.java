/*
 * Adds up file sizes under the internal and external cache folders and formats the total, or
 * deletes everything inside both folders while keeping the folders themselves. A null or missing
 * folder counts as 0 bytes and is skipped.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Under 1024 bytes gives "0K"; 5000 bytes gives "4K" by integer division; 3,145,728 bytes
        // gives "3.00M".
        if (size < 1024) {
            return "0K";
        } else if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied first because File.delete fails on a directory that still
                // has entries.
                deleteContents(f);
                f.delete();
            }
        }
    }
}
