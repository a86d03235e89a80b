/*
 * Builds one Retrofit client lazily on the first request for a service, with Gson converting the
 * bodies, and hands out APIService proxies from it.
 */
package com.talnenex.ba.http;

import android.content.Context;

import com.talnenex.ba.R;
import com.talnenex.ba.app.App;
import com.talnenex.ba.http.request.APIService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端；服务器地址取自 res/values/config.xml 的 base_url
 */
public class Http {

    private static Retrofit retrofit;

    /**
     * Synchronized so two first callers cannot build two clients. base_url is read only once, and
     * Retrofit rejects a base URL that has no trailing slash.
     */
    private static synchronized APIService getService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(APIService.class);
    }

    /*用户相关*/
    public static APIService getUserService(Context context) {
        // All three getters ignore context and return a proxy from the same client, so they differ
        // only by name.
        return getService();
    }

    /*圈子、查询相关*/
    public static APIService getCircleService(Context context) {
        return getService();
    }

    /*红包、广告相关*/
    public static APIService getRedPacketService(Context context) {
        return getService();
    }
}
