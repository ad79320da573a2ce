package com.calvera.exam.model;

import android.databinding.l;

import com.calvera.exam.R;

import java.util.Date;

/**
 * Observable fields for one exam's detail screen. Every field except photoUrl starts empty.
 */
public final class ExamInfoViewModel extends android.databinding.a_2 {

    public interface OnActionListener {
        void onAction();
    }

    public l<String> examName = new l<>();
    public l<String> examCode = new l<>();
    public l<String> photoUrl = new l<String>("drawable://" + R.drawable.photo_account_head_default);
    public l<String> address = new l<>();
    public l<String> contact = new l<>();
    public l<String> phone = new l<>();
    public l<String> remark = new l<>();
    public l<String> organization = new l<>();
    public l<String> position = new l<>();
    public l<Date> examDate = new l<>();
    public l<String> status = new l<>();
    public l<String> description = new l<>();
}
