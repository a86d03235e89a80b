/*
 * Defines, as a constant, the permission name string the app uses for push messages.
 */
package com.talnenex.ba;

/**app清单
 */
public final class Manifest {
    public static final class permission {
        /**推送权限*/
        public static final String JPUSH_MESSAGE = "com.talnenex.ba.permission.JPUSH_MESSAGE";
    }
}
