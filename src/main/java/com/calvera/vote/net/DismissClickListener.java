/*
 * Dialog button listener that only dismisses the dialog; VoteSubmitter uses it for the thank-you
 * dialog's OK button.
 */
package com.calvera.vote.net;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
