/*
 * Holds an application form as observable text fields filled in the constructor, and a Listener
 * with nine step callbacks that take no arguments.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class ApplyViewModel extends BaseObservable {

    /**
     * Declared without initializers; they are null only until the constructor runs.
     */
    public ObservableField<String> title;
    public ObservableField<String> name;
    public ObservableField<String> contact;
    public ObservableField<String> phone;
    public ObservableField<String> address;
    public ObservableField<String> region;
    public ObservableField<String> unit;
    public ObservableField<String> idNumber;
    public ObservableField<String> email;
    public ObservableField<String> postcode;
    public ObservableField<String> fax;
    public ObservableField<String> mobile;
    public ObservableField<String> remark;
    public ObservableField<String> website;

    /**
     * Every field is assigned here, title with preset text and the rest with empty strings, so
     * get() on a fresh instance never returns null.
     */
    public ApplyViewModel() {
        title = new ObservableField<>("申请示范基地/单位");
        name = new ObservableField<>("");
        contact = new ObservableField<>("");
        phone = new ObservableField<>("");
        address = new ObservableField<>("");
        region = new ObservableField<>("");
        unit = new ObservableField<>("");
        idNumber = new ObservableField<>("");
        email = new ObservableField<>("");
        postcode = new ObservableField<>("");
        fax = new ObservableField<>("");
        mobile = new ObservableField<>("");
        remark = new ObservableField<>("");
        website = new ObservableField<>("");
    }

    /**
     * None of the step callbacks passes this view model, so a handler must keep its own reference
     * to read the form.
     */
    public interface Listener {
        void onStep1();

        void onStep2();

        void onStep3();

        void onStep4();

        void onStep5();

        void onStep6();

        void onStep7();

        void onStep8();

        void onStep9();
    }
}
