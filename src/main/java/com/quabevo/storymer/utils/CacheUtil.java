/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory, walking each tree recursively. Sizes are summed in bytes and shown
 * in 1024-based units.
 */
package com.quabevo.storymer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheUtil {

    private static CacheUtil cacheUtil;

    public static CacheUtil getInstance() {
        if (cacheUtil == null) {
            cacheUtil = new CacheUtil();
        }
        return cacheUtil;
    }

    /**
     * Total size of both cache folders, e.g. "0K", "12.50KB", "3.20MB".
     */
    public String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir may return null, and getFolderSize then counts 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContent(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static void deleteContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, and then nothing is deleted.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteAll(child);
        }
    }

    /**
     * Children go first because File.delete cannot remove a non-empty directory; a delete that
     * fails leaves the file with no error.
     */
    private static void deleteAll(File file) {
        if (file.isDirectory()) {
            deleteContent(file);
        }
        file.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its length, and a folder adds up its children.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // An unreadable folder (null listFiles) adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Each unit is divided by 1024: 12800 bytes is 12.5 K, under 1 M, so the result is "12.50KB".
     * Anything under 1024 bytes shows "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return twoDecimals(gigaByte) + "GB";
        }
        return twoDecimals(teraBytes) + "TB";
    }

    private static String twoDecimals(double value) {
        // Going through Double.toString rounds the printed value: 2.675 gives 2.68, where new
        // BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
