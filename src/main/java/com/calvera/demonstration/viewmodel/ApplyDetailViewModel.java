/*
 * Keeps an application-detail form as observable fields, so a data-binding layout reading them
 * refreshes whenever one is set. Text fields start empty except title, gender and submitText,
 * which carry preset text, and loading starts false. A Listener gets onAction with no arguments
 * and onSubmit with the whole view model, from which it reads current values through get().
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class ApplyDetailViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请详情");
    /**
     * Independent of the text fields; setting it changes nothing else in this class.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableField<String> name = new ObservableField<>("");

    public ObservableField<String> phone = new ObservableField<>("");

    /**
     * The only int field; it starts at 1 and, being primitive, never reads as null.
     */
    public ObservableInt tabIndex = new ObservableInt(1);

    public ObservableField<String> unit = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");

    public ObservableField<String> region = new ObservableField<>("");

    public ObservableField<String> applicant = new ObservableField<>("");

    public ObservableField<String> gender = new ObservableField<>("汉");

    public ObservableField<String> idNumber = new ObservableField<>("");

    public ObservableField<String> birthplace = new ObservableField<>("");

    public ObservableField<String> education = new ObservableField<>("");

    public ObservableField<String> position = new ObservableField<>("");

    public ObservableField<String> department = new ObservableField<>("");

    public ObservableField<String> email = new ObservableField<>("");

    public ObservableField<String> postcode = new ObservableField<>("");

    public ObservableField<String> submitText = new ObservableField<>("发起申请");

    public ObservableField<String> remark = new ObservableField<>("");

    public ObservableField<String> fax = new ObservableField<>("");

    public ObservableField<String> contact = new ObservableField<>("");

    public ObservableField<String> mobile = new ObservableField<>("");

    public ObservableField<String> website = new ObservableField<>("");

    public ObservableField<String> code = new ObservableField<>("");

    public ObservableField<String> zip = new ObservableField<>("");

    public ObservableField<String> note = new ObservableField<>("");

    public ObservableField<String> extra = new ObservableField<>("");

    public interface Listener {
        void onAction();

        /**
         * Receives this object rather than a snapshot, so the handler reads whatever the fields
         * hold when it calls get().
         */
        void onSubmit(ApplyDetailViewModel viewModel);
    }

}
