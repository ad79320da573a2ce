package com.calvera.exam.model;

import android.databinding.l;

import com.calvera.exam.R;

/**
 * Adds profile fields to the base title and subtitle. The avatar starts at the default head
 * drawable.
 */
public final class ExamUserViewModel extends BaseExamViewModel {

    public l<String> avatarUrl = new l<String>("drawable://" + R.drawable.photo_account_head_default);
    public l<String> nickname = new l<>();
    public l<String> gender = new l<>();
    public l<String> birthday = new l<>();
    public l<String> idNumber = new l<>();

    public interface PhotoSelectListener{

        void onChoose();
    }
}
