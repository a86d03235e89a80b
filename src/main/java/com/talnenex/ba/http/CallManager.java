/*
 * Holds the Retrofit calls in progress in one static list guarded by the class lock; BaseCallback
 * removes each call when it ends.
 */
package com.talnenex.ba.http;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 保存进行中的请求，以便取消
 */
public class CallManager {

    private static final List<Call> calls = new ArrayList<>();

    public static synchronized void add(Call call) {
        calls.add(call);
    }

    public static synchronized void remove(Call call) {
        calls.remove(call);
    }
}
