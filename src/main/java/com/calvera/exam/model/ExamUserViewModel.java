/*
 * Observable user details that add avatar, nickname, gender, birthday, id number and mobile
 * strings to the inherited title and subtitle, with avatarUrl preset to the default head photo
 * drawable. PhotoSelectListener's onChoose is implemented by SignInfoDialog's handler to dismiss
 * that dialog.
 */
package com.calvera.exam.model;

import android.databinding.ObservableField;

import com.calvera.exam.R;

public final class ExamUserViewModel extends BaseExamViewModel {

    public ObservableField<String> avatarUrl = new ObservableField<String>("drawable://" + R.drawable.photo_account_head_default);
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> birthday = new ObservableField<>();
    public ObservableField<String> idNumber = new ObservableField<>();
    public ObservableField<String> mobile = new ObservableField<>();

    public interface PhotoSelectListener{

        void onChoose();
    }
}
