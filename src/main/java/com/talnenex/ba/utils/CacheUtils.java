package com.talnenex.ba.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {

    /**
     * The folder dirName in the app's cache (the external one when preferExternal and storage is
     * mounted, else the internal one), created if missing. The path ends with a separator, so a
     * file name can be appended.
     */
    public static String getCacheDirectory(Context context, boolean preferExternal, String dirName) {
        File base = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
