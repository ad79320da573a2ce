package com.calvera.exam.model;

import android.databinding.ObservableBoolean;
import android.databinding.l;

import com.calvera.exam.R;

/**
 * Observable form state. The four boolean flags start false, while enabled starts true, so the
 * form is editable from the beginning.
 */
public final class ExamFormViewModel extends android.databinding.a_2 {

    public interface FormActionListener {

        void onConfirm();

        void onConfirmData(ExamFormViewModel viewModel);

        void onCancel();

        void onCancelData(ExamFormViewModel viewModel);

        void onEdit();

        void onEditData(ExamFormViewModel viewModel);

        void onDelete();

        void onDeleteData(ExamFormViewModel viewModel);

        void onRefresh(ExamFormViewModel viewModel);
    }

    public l<String> name = new l<>();
    public l<String> idCard = new l<>();
    public l<String> phone = new l<>();
    public l<String> address = new l<>();
    /**
     * Defaults to the bundled head drawable until a real photo URL is assigned.
     */
    public l<String> photoUrl = new l<>("drawable://" + R.drawable.photo_account_head_default);
    public l<String> birthday = new l<>();
    public l<String> education = new l<>();
    public l<String> workUnit = new l<>();
    public l<String> jobTitle = new l<>();
    public l<String> remark = new l<>();

    public ObservableBoolean signed = new ObservableBoolean(false);
    public ObservableBoolean verified = new ObservableBoolean(false);
    public ObservableBoolean agreed = new ObservableBoolean(false);

    public ObservableBoolean submitted = new ObservableBoolean(false);

    public ObservableBoolean enabled = new ObservableBoolean(true);


}
