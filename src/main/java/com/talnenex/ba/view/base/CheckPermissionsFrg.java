/*
 * Fragment permission check built on BaseFrg; the request goes through the fragment itself, so the
 * answer arrives in its own onRequestPermissionsResult.
 */
package com.talnenex.ba.view.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * Fragment form of CheckPermissionsAty: mayRequestPermission answers at once when all are
 * granted, otherwise asks for them and reports through requestPermissionResult.
 */
public abstract class CheckPermissionsFrg extends BaseFrg {

    /**
     * Its own request code, so that only this class's request is answered through
     * requestPermissionResult.
     */
    private static final int CODE_PERMISSIONS = 901;

    public boolean mayRequestPermission(String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is asked for again, including permissions already granted.
                requestPermissions(perms, CODE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSIONS) {
            // An empty result array counts as not granted, as when the request is interrupted.
            requestPermissionResult(CheckPermissionsAty.allGranted(grantResults));
        }
    }

    public abstract void requestPermissionResult(boolean isPermission);
}
