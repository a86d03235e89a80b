/*
 * Sends payment status to one callback stored in a static field. Setting it through any instance
 * replaces it for all, and setPayStatus does nothing while no callback is set.
 */
package com.talnenex.ba.pay;

public class WXPayResult {
    static WXPayCallback payCallback;

    public WXPayResult() {

    }

    public void setPayCallback(WXPayCallback callback) {
        WXPayResult.payCallback = callback;
    }

    public static void setPayStatus(int payStatus) {
        if (payCallback != null) {
            payCallback.callbackState(payStatus);
        }
    }

    public interface WXPayCallback {
        void callbackState(int payStatus);
    }
}
