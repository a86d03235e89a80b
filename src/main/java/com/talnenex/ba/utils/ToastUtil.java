/*
 * Shows short toasts through the application context, either from a literal string or from a
 * string resource id.
 */
package com.talnenex.ba.utils;

import android.widget.Toast;

import com.talnenex.ba.app.App;

public class ToastUtil {
    public static void showToast(String toastStr){
        Toast.makeText(App.getContext(),toastStr,Toast.LENGTH_SHORT).show();
    }

    public static void showToastById(int id){
        Toast.makeText(App.getContext(),id,Toast.LENGTH_SHORT).show();
    }
}
