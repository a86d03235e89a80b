package com.talnenex.ba.view.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission check: mayRequestPermission answers at once when all are granted, otherwise
 * asks for them and reports the answer through requestPermissionResult.
 */
public abstract class CheckPermissionsAty extends BaseAty {

    private static final int CODE_PERMISSIONS = 900;

    /** True when every permission is already granted; otherwise they are requested. */
    public boolean mayRequestPermission(String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, perms, CODE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSIONS) {
            requestPermissionResult(allGranted(grantResults));
        }
    }

    static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /** Called with true when every requested permission was granted. */
    public abstract void requestPermissionResult(boolean isPermission);
}
