package com.calvera.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calvera.baseresource.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Answers the app's question dialog (SimpleDialogUtils' "确定"/"取消" dialog) as a user does.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Waits for the dialog asking the message and taps "确定".
     */
    public static void ok(String message) {
        assertTrue("no dialog asks " + message, StubServerSupport.idleUntil(() -> asks(message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btOk).performClick();
    }

    /**
     * Whether the dialog shown last is showing and shows the text.
     */
    public static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static boolean asks(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tvContent) == null) {
            return false;
        }
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        return true;
    }
}
