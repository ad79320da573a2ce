/*
 * Carries no data; only defines the callback for the "more" action.
 */
package com.calvera.edu.medical.model;

public final class MoreItem {
    public interface MoreClickListener {
        void onMoreClick();
    }
}
