/*
 * Shows a two-button dialog whose message and button texts come from public fields read once in
 * onCreate. It reports button taps through optional confirm and cancel listeners. The buttons
 * don't close the dialog; the listeners decide what follows.
 */
package com.calvera.expert.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvera.certificate.R;

/**
 * Dialog with only two choices.
 */
public final class TwoChoiceDialog extends Dialog {

    /**
     * Message text.
     */
    public String message;

    /**
     * Text of Yes button.
     */
    public String yesText;

    /**
     * Text of No button.
     */
    public String noText;

    private Button yesButton;
    private Button noButton;

    private TextView messageView;

    /**
     * Both listeners are read at click time, so they may be set or changed after the dialog is
     * shown; a null listener makes its button do nothing.
     */
    public CancelListener cancelListener;

    public ConfirmListener confirmListener;

    public TwoChoiceDialog(Context context) {
        super(context, R.style.expert_MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_choices);
        // Touches outside the dialog leave it open.
        setCanceledOnTouchOutside(false);

        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        messageView = (TextView) findViewById(R.id.message);

        // The text fields are applied only here, so they must be set before the first show; a null
        // field keeps the layout's own text.
        if (message != null) {
            messageView.setText(message);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        if (noText != null) {
            noButton.setText(noText);
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
