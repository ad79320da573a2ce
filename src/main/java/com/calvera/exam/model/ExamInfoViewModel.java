/*
 * Observable exam details for binding: string fields for name, code, contact, location and
 * descriptive text, a Date for the exam date, and a photoUrl preset to the default head photo
 * drawable. OnActionListener is a single callback with no arguments.
 */
package com.calvera.exam.model;

import android.databinding.ObservableField;

import com.calvera.exam.R;

import java.util.Date;

public final class ExamInfoViewModel extends android.databinding.BaseObservable {

    public interface OnActionListener {
        void onAction();
    }

    public ObservableField<String> examName = new ObservableField<>();
    public ObservableField<String> examCode = new ObservableField<>();
    /**
     * Every other field starts null, so photoUrl is the only one with a value before data is
     * loaded.
     */
    public ObservableField<String> photoUrl = new ObservableField<String>("drawable://" + R.drawable.photo_account_head_default);
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> contact = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<String> organization = new ObservableField<>();
    public ObservableField<String> position = new ObservableField<>();
    public ObservableField<Date> examDate = new ObservableField<>();
    public ObservableField<String> status = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
}
