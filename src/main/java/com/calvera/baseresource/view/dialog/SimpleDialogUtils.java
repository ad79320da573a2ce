/*
 * Builds a SimpleDialogFragment for a message, attaches the given listener, and shows it through
 * the activity's support fragment manager, using the message text as the fragment tag.
 */
package com.calvera.baseresource.view.dialog;

import android.support.v4.app.FragmentActivity;

public final class SimpleDialogUtils {
    public static void showSimpleDialog(FragmentActivity activity,String msg,SimpleDialogFragment.SimpleDialogListener listener){
        SimpleDialogFragment dialogFragment = SimpleDialogFragment.newInstance(msg);
        dialogFragment.setOnSimpleDialogListener(listener);
        dialogFragment.show(activity.getSupportFragmentManager(), msg);
    }
}
