/*
 * Method annotation kept at runtime, so reflection can find methods marked with a given int.
 */
package com.talnenex.ba.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Desc： 权限注解
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted
{
    /**
     * Has no default, so every use must supply it.
     */
    int value();
}
