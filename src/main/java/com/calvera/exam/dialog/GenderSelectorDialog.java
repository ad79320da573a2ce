/*
 * Shows a popup with male, female and cancel rows and reports the tapped gender row's displayed
 * text to an OnGenderSelectedListener. createContentView inflates the layout and routes all three
 * rows' clicks to onClick. Every click dismisses the popup, and a gender row calls the listener
 * first when one was supplied.
 */
package com.calvera.exam.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.view.popup.PopupBase;
import com.calvera.exam.R;

public final class GenderSelectorDialog extends PopupBase implements View.OnClickListener {

    private TextView maleView;
    private TextView femaleView;
    private TextView cancelView;

    private OnGenderSelectedListener listener;

    public interface OnGenderSelectedListener{

        void onGenderSelected(String gender);
    }

    public GenderSelectorDialog(Activity activity, OnGenderSelectedListener listener) {
        super(activity);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT values.
        setSize(-1, -2);
        this.listener = listener;
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_exam_gender_selector, null);
        this.maleView = (TextView) contentView.findViewById(R.id.tv_exam_gender_male);
        this.femaleView = (TextView) contentView.findViewById(R.id.tv_exam_gender_female);
        this.cancelView = (TextView) contentView.findViewById(R.id.tv_exam_gender_cancel);
        this.maleView.setOnClickListener(this);
        this.femaleView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        return contentView;
    }

    @Override
    public PopupBase showAt(int gravity) {
        super.showAt(gravity);
        dimBackground();
        return this;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_exam_gender_cancel){
            dismiss();
        }else {
            // Without a listener, a gender tap only closes the popup.
            if (null == listener){
                dismiss();
                return;
            }

            if(v.getId() ==  R.id.tv_exam_gender_male){
                // The listener receives the row's displayed text rather than an id, so changing
                // the label in the layout changes the value delivered.
                listener.onGenderSelected(maleView.getText().toString());
            }else if (v.getId() == R.id.tv_exam_gender_female){
                listener.onGenderSelected(femaleView.getText().toString());
            }
            dismiss();
        }
    }
}
