package com.talnenex.ba.service;

import android.os.CountDownTimer;

/**
 * The verification code countdown, kept here so that it outlives the screen that started it: a
 * screen opened again resumes from time_code.
 */
public class BackGroundService {

    /** Milliseconds left before a new code may be asked for; 0 when no countdown runs. */
    public static long time_code = 0;

    /** The running countdown, or the last one; cancel it to stop counting. */
    public static CountDownTimer countCode;

    /** Starts (or restarts) a countdown of millis, ticking each second. Call on the main thread. */
    public static void countDownCode(long millis) {
        if (countCode != null) {
            countCode.cancel();
        }
        time_code = millis;
        countCode = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time_code = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                time_code = 0;
            }
        }.start();
    }
}
