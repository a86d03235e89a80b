/*
 * A Retrofit callback that drops the finished call from CallManager on both success and failure
 * and logs the outcome. Subclasses that override these methods must call super, or the call stays
 * in the list.
 */
package com.talnenex.ba.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调基类：请求结束后从 CallManager 中移除
 */
public class BaseCallback<T> implements Callback<T> {
    private static final String TAG = "BaseCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        CallManager.remove(call);
        Log.d(TAG, "onResponse:" + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        CallManager.remove(call);
        Log.d(TAG, "onFailure:" + t);
    }
}
