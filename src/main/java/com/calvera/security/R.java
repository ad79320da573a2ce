package com.calvera.security;

public final class R {
    public static final class string {
        /**
         * The string ID for the name of this app
         */
        public static final int app_name = 2131689519;
    }
}
