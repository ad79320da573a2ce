/*
 * Maps AppBarLayout's vertical offset to three states and calls onStateChanged only when the state
 * differs from the one last recorded. Offset 0 is expanded, an offset whose magnitude reaches the
 * total scroll range is collapsed, and anything between is idle. Since state starts as IDLE, a bar
 * first reported partway open triggers no callback.
 */
package com.calvera.baseresource.view.recyclerview.listener;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private int state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) onStateChanged(State.EXPANDED);
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) onStateChanged(State.COLLAPSED);
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) onStateChanged(State.IDLE);
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(int state);

    public static final class State {
        public static final int
                EXPANDED = 1,
                COLLAPSED = 2,
                IDLE = 3;

        private static final int[] VALUES = new int[]{EXPANDED, COLLAPSED, IDLE};

        public static int[] values() {
            return VALUES.clone();
        }
    }
}
