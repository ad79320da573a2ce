/*
 * Combines the personal fields of ExpertDetailViewModel and the workplace fields of
 * ExpertInfoViewModel into one object for the record detail screen, plus four more text fields.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the record detail screen. The fields after the title
 * all start as empty strings, so a field that is never set binds an empty text rather than null.
 * The only callback is onBack.
 */
public final class RecordDetailViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("记录详情");
    public ObservableField<String> headImageId = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    /**
     * gender and genderText are independent of each other, as in ExpertDetailViewModel.
     */
    public ObservableField<String> gender = new ObservableField<>("");
    public ObservableField<String> genderText = new ObservableField<>("");
    public ObservableField<String> nation = new ObservableField<>("");
    public ObservableField<String> idCard = new ObservableField<>("");
    public ObservableField<String> birthday = new ObservableField<>("");
    public ObservableField<String> birthPlace = new ObservableField<>("");
    public ObservableField<String> homePlace = new ObservableField<>("");
    /**
     * ExpertDetailViewModel has phone and no loginName, so copying fields across by name misses
     * this one.
     */
    public ObservableField<String> loginName = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> hospitalName = new ObservableField<>("");
    public ObservableField<String> hospitalId = new ObservableField<>("");
    public ObservableField<String> officeName = new ObservableField<>("");
    /**
     * This is named administrativeOfficeId where ExpertInfoViewModel has officeId, so name-by-name
     * copies must map it by hand.
     */
    public ObservableField<String> administrativeOfficeId = new ObservableField<>("");
    public ObservableField<String> position = new ObservableField<>("");
    public ObservableField<String> professionName = new ObservableField<>("");
    public ObservableField<String> professionId = new ObservableField<>("");
    /**
     * As in ExpertInfoViewModel, the title is kept only as an id with no name field.
     */
    public ObservableField<String> titleId = new ObservableField<>("");
    public ObservableField<String> practiceDate = new ObservableField<>("");
    public ObservableField<String> creditCardNo = new ObservableField<>("");
    public ObservableField<String> certificateNumber = new ObservableField<>("");
    /**
     * These four fields have no counterpart in either form model, so nothing copied from those
     * models fills them.
     */
    public ObservableField<String> personIntro = new ObservableField<>("");
    public ObservableField<String> scholarship = new ObservableField<>("");
    public ObservableField<String> skillIntro = new ObservableField<>("");
    public ObservableField<String> recordExtra = new ObservableField<>("");

    public interface RecordDetailListener {
        void onBack();
    }
}
