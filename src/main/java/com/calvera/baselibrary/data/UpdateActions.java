/*
 * Holds broadcast action suffixes as public, non-final static strings, each beginning with a dot.
 */
package com.calvera.baselibrary.data;

/**
 * 广播action后缀
 */
public final class UpdateActions {

    public static String actionUpdate = ".ACTION_UPDATE";

    public static String actionPoint = ".action_point";

    public static String actionDownload = ".ACTION_DOWNLOAD";

    public static String actionGuideComment = ".ACTION_GUIDE_COMMENT";
}
