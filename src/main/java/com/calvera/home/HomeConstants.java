/*
 * Holds the guide-comment action string in a public static field.
 */
package com.calvera.home;

public final class HomeConstants {

    public static String guideCommentAction = "ACTION_GUIDE_COMMENT";
}
