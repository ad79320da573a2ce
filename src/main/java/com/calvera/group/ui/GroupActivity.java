/*
 * Shows the same group detail screen as CommonGroupActivity under its own activity class; onCreate
 * only calls up to the parent.
 */
package com.calvera.group.ui;

import android.os.Bundle;

public class GroupActivity extends CommonGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
