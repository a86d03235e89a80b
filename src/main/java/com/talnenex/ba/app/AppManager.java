package com.talnenex.ba.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, most recent on top. BaseAty adds each screen on create and removes it on
 * destroy; finishAll closes them all.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
