/*
 * Backs the personal-details step of the expert application. Each row click, and the close, record
 * and next buttons, reach the screen's owner through the listener.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the expert application form, the ones after the title starting as
 * empty strings. Its listener has one callback per row or button of the form.
 */
public final class ExpertDetailViewModel extends BaseObservable {

    /**
     * The title is the only field with preset text.
     */
    public ObservableField<String> title = new ObservableField<>("申请为专家");
    public ObservableField<String> headImageId = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    /**
     * genderText and gender are separate fields; nothing here links them, so code that sets one
     * must set the other itself.
     */
    public ObservableField<String> genderText = new ObservableField<>("");
    public ObservableField<String> gender = new ObservableField<>("");
    public ObservableField<String> nation = new ObservableField<>("");
    public ObservableField<String> idCard = new ObservableField<>("");
    public ObservableField<String> birthday = new ObservableField<>("");
    public ObservableField<String> birthPlace = new ObservableField<>("");
    public ObservableField<String> homePlace = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");

    /**
     * Callbacks take no arguments, so the handler reads or writes the fields above directly.
     */
    public interface ExpertDetailListener {
        void onCloseClick();
        void onRecordClick();
        void onHeadIconClick();
        void onNameClick();
        void onGenderClick();
        void onNationClick();
        void onIdNumberClick();
        void onBirthdayClick();
        void onBirthPlaceClick();
        void onAddressClick();
        void onPhoneClick();
        void onEmailClick();
        void onNextClick();
    }
}
