/*
 * Stand-in for Flexbox's wrap modes (only an AndroidX build of Flexbox is served, which cannot
 * work with the support-library RecyclerView the project uses).
 */
package com.google.android.flexbox;

public final class FlexWrap {

    /**
     * Items that do not fit go to a new line.
     */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
