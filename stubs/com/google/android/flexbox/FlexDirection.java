/*
 * Stand-in for Flexbox's main-axis directions (only an AndroidX build of Flexbox is served, which
 * cannot work with the support-library RecyclerView the project uses).
 */
package com.google.android.flexbox;

public final class FlexDirection {

    /**
     * Items run left to right, then wrap to the next row.
     */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
