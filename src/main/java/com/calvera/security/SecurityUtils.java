/*
 * Loads the native "security" library when the class initializes, then exposes its native token
 * through a static wrapper annotated with a method slot name.
 */
package com.calvera.security;

import blockslot.annotations.MethodSlot;

public class SecurityUtils {

    static {
        System.loadLibrary("security");
    }

    public static native String getToken();

    @MethodSlot("SecurityUtils#getNetToken")
    public static String getNetToken() {
        return getToken();
    }
}
