/*
 * Checked exception raised when an unread count is rejected or cannot be shown on the launcher
 * icon.
 */
package com.calvera.baselibrary.tools.badge;

/**
 * 未读数无法保存或无法显示到桌面图标上
 */

public class UnreadCountException extends Exception {

    public UnreadCountException(String message) {
        super(message);
    }
}
