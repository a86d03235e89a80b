/*
 * Wipes the app's external folder and its shared-preference folder, then, depending on style,
 * clears cached entities right away or resets the session first.
 */
package com.talnenex.ba.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnenex.ba.cache.preference.EntityCache;
import com.talnenex.ba.cache.preference.Session;

import java.io.File;

public class ClearCacheUtil {
    public static void clearCache(Context mContext, int style, String id) {
        //清空用缓存和本地保存的临时文件
        DataCleanManager.deleteFilesByDirectory(new File(CachePath.wai_path));
        //清空配置文件
        DataCleanManager.deleteFilesByDirectory(new File(CachePath.share_path));
        // Any style other than 0 or 1 stops after the two folder deletions.
        if (style == 0) {
            //清除缓存实体类
            EntityCache.clean(mContext);
        } else if (style == 1) {
            Session.clearShareP();
            Log.i("num","------>beforeid"+Session.getBeforeUserId()+"------>custid"+id);
            // The stored previous user id is read after clearShareP has run. Cached entities are
            // dropped only when it differs from id.
            if (!TextUtils.equals(Session.getBeforeUserId(), id)) {
                EntityCache.clean(mContext);
            }
        }
    }
}
