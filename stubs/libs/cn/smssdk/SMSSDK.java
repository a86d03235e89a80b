// Stand-in for SMSSDK, the SMS verification service (cn.smssdk). No SMS is sent: the code made for a phone is
// printed (System.out and Log) and kept in this stand-in's inbox; answers go synchronously to the registered
// EventHandlers (event 2: code sent, event 3: code checked; result -1: done, 0: failed).
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> inbox = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** Nothing to set up for the stand-in: no service is contacted. */
    public static void initSDK(Context context, String appKey, String appSecret) {
        Log.d(TAG, "initSDK " + appKey);
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Makes a new 4-digit code for the phone and "sends" it by printing it. */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (inbox) {
            inbox.put(phone, code);
        }
        String sms = "SMS to +" + country + " " + phone + ": verification code " + code;
        System.out.println(sms);
        Log.i(TAG, sms);
        afterEvent(2, -1, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent = getLastCode(phone);
        if (sent != null && sent.equals(code)) {
            afterEvent(3, -1, null);
        } else {
            afterEvent(3, 0, new Throwable("{\"status\":468,\"detail\":\"wrong verification code\"}"));
        }
    }

    /** The inbox: the last code sent to the phone, or null. */
    public static String getLastCode(String phone) {
        synchronized (inbox) {
            return inbox.get(phone);
        }
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
