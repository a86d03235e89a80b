/*
 * Base callback whose default handlers only log; subclasses override onSuccess to take the parsed
 * result and onFailure to take a status code and error text.
 */
package com.talnenex.ba.http;

import android.util.Log;

public class RequestCallback<T> {
    private static final String TAG = "RequestCallback";

    public RequestCallback() {
    }

    public void onSuccess(T t) {
        Log.d(TAG, "onSuccess");
    }

    public void onFailure(int statusCode, String errorString) {
        Log.d(TAG, "onFailure:" + statusCode + "," + errorString);
    }
}
