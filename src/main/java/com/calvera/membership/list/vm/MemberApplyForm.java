/*
 * Holds the state of a membership application form. Text, choice and date inputs are observable
 * fields that a bound layout can watch. Values picked from lists, such as offices, department and
 * professions, are plain fields. The nested listener routes button presses to a handler, and most
 * selection callbacks receive the form itself so the handler can write the chosen value back into
 * it.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.SparseArray;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;

import java.util.List;

public final class MemberApplyForm {
    public ObservableField<String> realName = new ObservableField<>();
    public ObservableField<String> sex = new ObservableField<>();
    public ObservableField<String> idNumber = new ObservableField<>();
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    /**
     * The birthday is a Long, not a Date, and stays null until one is set.
     */
    public ObservableField<Long> birthday = new ObservableField<>();
    public ObservableField<String> job = new ObservableField<>();
    public ObservableField<String> jobTitle = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> introduction = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    /**
     * This starts true, so the agreement counts as accepted unless the user clears it.
     */
    public ObservableBoolean agreed = new ObservableBoolean(true);
    public AdministrativeOffice office;
    public AdministrativeOffice department;
    /**
     * Images are keyed by int, so each image slot has its own index, and a later put with the same
     * key replaces the earlier image.
     */
    public SparseArray<Image> images = new SparseArray<>();
    /**
     * Unlike images, this list is null until assigned, so check it before iterating.
     */
    public List<MedicalWorkerProfession> professions;
    public String title;
    public String hospitalName;
    public String gender;
    public String idCard;

    /**
     * onSubmit and onCancel take no argument, so the handler must already hold the form they act
     * on.
     */
    public interface MemberApplyFormListener {
        void onSubmit();

        void onSelectOffice(MemberApplyForm context);

        void onCancel();

        void onSelectDepartment(MemberApplyForm memberApplyFrom);

        void onSelectProfession(MemberApplyForm memberApplyFrom);

        void onSelectImage(MemberApplyForm context);

        void onSelectGender(MemberApplyForm context);

        void onSelectBirthday(MemberApplyForm context);

        void onSelectTitle(MemberApplyForm context);

        void onSelectCompany(MemberApplyForm context);
    }
}
