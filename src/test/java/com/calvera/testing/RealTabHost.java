package com.calvera.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, whose default shadow keeps the tab specs in a
 * list and never adds the tab indicators to the TabWidget (HomeActivity styles each indicator
 * view). Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * The same for TabHost's tab specs, whose default shadow keeps the indicator to itself.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
