/*
 * Sets up the application. On creation it stores itself as a static singleton. It then checks the
 * process it runs in, and only when that process carries the package name does it run a fixed
 * sequence of setup steps: log-only stubs, Bugly crash reporting, a font-scale reset and SMS SDK
 * registration. getInstance and getContext give other code the application object or its context.
 */
package com.talnenex.ba.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.smssdk.SMSSDK;

import com.talnenex.ba.utils.SystemUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends MultiDexApplication {

    public static final String TAG = "App";

    public static int DEBUG_LEVEL = 0;
    /**
     * Passed to Bugly.init as its debug switch and checked in configCrashHandler.
     */
    public static boolean isDebug = true;
    public static int isFlag = 1;

    /**
     * Stays null until onCreate assigns it, which getContext guards against.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Assigned before the process check, so getInstance works in every process of the app, not
        // only the main one.
        instance = this;
        // Every process of the app runs this Application class, so the process name is compared
        // with the package name to pick out the main process.
        String processName = SystemUtils.getProcessName(this);
        String packageName = this.getPackageName();

        Log.d(TAG, "package:" + packageName);
        Log.d(TAG, "process:" + processName);

        // 只在主进程中初始化
        if (packageName.equals(processName)) {
            asyncInit();
        }
    }

    /**
     * Runs each step in the listed order on the calling thread, inside onCreate.
     */
    private void asyncInit() {
        configLeakCanary();
        configBlockCanary();
        configCrashHandler();
        configUmeng();
        configBugly();
        fitFont();
        configJpush();
        configSMSSDK();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(TAG, "onLowMemory");
    }

    public void configUmeng() {
        Log.d(TAG, "configUmeng");
    }

    private void configBlockCanary() {
        Log.d(TAG, "configBlockCanary");
    }

    private void configLeakCanary() {
        Log.d(TAG, "configLeakCanary");
    }

    private void configJpush() {
    }

    private void configSMSSDK() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    }

    private void configCrashHandler() {
        if (isDebug) {
        }
    }

    private void configBugly() {
        // Built from the application context and passed to Bugly.init below; the report delay is
        // 10000 milliseconds.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppReportDelay(10000);
        CrashReport.setUserSceneTag(getApplicationContext(), 262);
        // Passes isDebug as Bugly's debug switch, so the static flag decides how Bugly runs.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }


    /**加入适配字体大小获取凡平布局紊乱*/
    private void fitFont() {
        Resources res = getResources();
        // A fresh Configuration reset to defaults has fontScale 1.0, so applying it undoes a
        // larger system font size that would enlarge text and break layouts.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Returns null before onCreate has set instance, so callers must handle a null context.
        return instance != null ? instance.getApplicationContext() : null;
    }

    public static void exit() {
        // Delegates entirely to AppManager.finishAll.
        AppManager.finishAll();
    }
}
