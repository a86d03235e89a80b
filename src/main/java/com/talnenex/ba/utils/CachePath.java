/*
 * Builds fixed storage paths from the app's package name, all computed once when the class loads:
 * a folder under external storage's Android/data, the internal data folder, and its databases and
 * shared_prefs subfolders.
 */
package com.talnenex.ba.utils;

import android.os.Environment;

import com.talnenex.ba.app.App;

public class CachePath {

    //外置存储卡的路径
    public static final String wai_path = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/"
            + App.getContext().getPackageName();
    //内置存储的路径
    public static final String nei_path = "/data/data/"
            + App.getContext().getPackageName();

    public static final String save_pic_path = wai_path + "/myPics";
    public static final String databases_path = "/data/data/"
            + App.getContext().getPackageName() + "/" + "databases";//本地数据库路径

    public static final String media = wai_path + "/media";
    public static final String share_path = "/data/data/"
            + App.getContext().getPackageName() + "/" + "shared_prefs";//本地配置文件路径

}
