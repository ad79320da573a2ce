/*
 * Holds two int request codes, 27 and 28, assigned once in a static block.
 */
package com.calvera.edu;

/**
 * 公共常量
 */
public final class EduConstants {

    public final static int REQUEST_CODE_APPLY;

    public final static int REQUEST_CODE_RECORD;

    static {
        REQUEST_CODE_APPLY = 27;
        REQUEST_CODE_RECORD = 28;
    }
}
