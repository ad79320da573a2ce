/*
 * Checked exception carrying the reason a precondition check failed.
 */
package com.calvera.baselibrary.tools.check;

/**
 * 检查未通过
 */

public class CheckException extends Exception {

    public CheckException(String message) {
        super(message);
    }
}
