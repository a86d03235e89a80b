package com.talnenex.ba.utils;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {

    /** Total size in bytes of the files under file (0 when it does not exist). */
    public static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** size in bytes as B, KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    /** Deletes everything inside directory, keeping the directory itself. */
    public static void deleteFilesByDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFilesByDirectory(f);
                }
                f.delete();
            }
        }
    }
}
