/*
 * Backs the workplace and licensing step of the expert application. It holds hospital, office and
 * profession each as a name field and an id field, and routes each row and the back and next
 * buttons through the listener.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the info screen, the ones after the title all starting as empty
 * strings. The listener has one callback per row or button of the screen.
 */
public final class ExpertInfoViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请为专家");
    public ObservableField<String> hospitalName = new ObservableField<>("");
    public ObservableField<String> hospitalId = new ObservableField<>("");
    public ObservableField<String> officeName = new ObservableField<>("");
    public ObservableField<String> officeId = new ObservableField<>("");
    public ObservableField<String> position = new ObservableField<>("");
    public ObservableField<String> professionName = new ObservableField<>("");
    public ObservableField<String> professionId = new ObservableField<>("");
    /**
     * titleId has no matching name field here, unlike hospital, office and profession.
     */
    public ObservableField<String> titleId = new ObservableField<>("");
    public ObservableField<String> practiceDate = new ObservableField<>("");
    public ObservableField<String> creditCardNo = new ObservableField<>("");
    public ObservableField<String> certificateNumber = new ObservableField<>("");
    public ObservableField<String> infoM = new ObservableField<>("");

    /**
     * Select and edit callbacks differ only by name here; none carries an argument, so results go
     * back into the fields above.
     */
    public interface ExpertInfoListener {
        void onBack();
        void onSelectHospital();
        void onEditPosition();
        void onSelectOffice();
        void onSelectProfession();
        void onSelectTitle();
        void onSelectPracticeDate();
        void onEditCreditCardNo();
        void onEditCertificateNumber();
        void onNext();
    }
}
