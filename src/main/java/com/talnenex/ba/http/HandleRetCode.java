/*
 * Turns a response's return code into UI reactions. The two remind codes close any HUD and can
 * show a message, and the session-expired code restarts the main screen with the expiry code
 * attached. handler dispatches on the code and hands expiry to handlerExpire, which can also be
 * called alone and reports whether it acted.
 */
package com.talnenex.ba.http;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.constant.ReturnCode;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.view.activity.MainAty;

public class HandleRetCode {

    /**
     * rpData must not be null because getRet is read at once. Remind 1 shows the server's message,
     * remind 2 shows the caller's errMsg, and any other code is ignored.
     */
    public static void handler(Context activity, ResponseData rpData, boolean isShowMsg,
                               String errMsg) {
        if (rpData.getRet() == ReturnCode.FAIL_REMIND_1) {
            // With a null context this branch does nothing, and isShowMsg only suppresses the
            // message, not the dismiss.
            if (activity != null) {
                SVProgressHUD.dismiss(activity);
                if (isShowMsg)
                    SVProgressHUD.showInfoWithStatus(activity, rpData.getMsg());
            }
        } else if (rpData.getRet() == ReturnCode.FAIL_REMIND_2) {
            if (activity != null) {
                SVProgressHUD.dismiss(activity);
                if (isShowMsg)
                    SVProgressHUD.showInfoWithStatus(activity, errMsg);
            }
        } else if (rpData.getRet() == ReturnCode.USER_EXPIRE) {
            // 会话过期
            handlerExpire(activity, rpData);
        }
    }

    /**
     * Returns true only when the code is USER_EXPIRE and a context exists, and by then the
     * activity has already been started.
     */
    public static boolean handlerExpire(Context activity, ResponseData rpData) {
        boolean hasExpire = false;
        if (rpData.getRet() == ReturnCode.USER_EXPIRE
                && activity != null) {
            Intent intent = new Intent(activity, MainAty.class);
            // An Application context has no task of its own, so starting an activity from it
            // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (activity instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("key_type", ReturnCode.USER_EXPIRE);
            activity.startActivity(intent);
            hasExpire = true;
        }
        return hasExpire;
    }
}
