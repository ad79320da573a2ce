/*
 * Holds observable text fields for a person's details and boolean flags, of which enabled starts
 * true and the rest start false. FormActionListener declares paired callbacks for confirm, cancel,
 * edit and delete, one with no arguments and one taking the view model, plus a refresh callback
 * that takes the view model.
 */
package com.calvera.exam.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.exam.R;

public final class ExamFormViewModel extends android.databinding.BaseObservable {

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

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> idCard = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> photoUrl = new ObservableField<>("drawable://" + R.drawable.photo_account_head_default);
    public ObservableField<String> birthday = new ObservableField<>();
    public ObservableField<String> education = new ObservableField<>();
    public ObservableField<String> workUnit = new ObservableField<>();
    public ObservableField<String> jobTitle = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();

    public ObservableBoolean signed = new ObservableBoolean(false);
    public ObservableBoolean verified = new ObservableBoolean(false);
    public ObservableBoolean agreed = new ObservableBoolean(false);

    public ObservableBoolean submitted = new ObservableBoolean(false);

    public ObservableBoolean enabled = new ObservableBoolean(true);


}
