/*
 * Holds the bindable form state for a medical-worker authentication application and copies it into
 * an ApplyAuthMedicalWorkerCommand for submission. Every ObservableField starts as an empty
 * string, so a bound view shows blank text rather than null. The static fillCommand reads the
 * current field values into a command the caller supplies and returns it. The nested Callback
 * lists the picker, navigation, save and delete actions a bound screen triggers.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.membership.model.vo.SocietyVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * APPLY AUTH view model
 *
 */
public final class ApplyAuthViewModel extends BaseObservable {
    public ObservableField<String> hospitalId = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> titleId = new ObservableField<>("");

    /**
     * fillCommand sends only professionId; this display name is not copied into the command.
     */
    public ObservableField<String> professionName = new ObservableField<>("");
    public ObservableField<String> professionId = new ObservableField<>("");

    public ObservableField<String> unitDuty = new ObservableField<>("");

    public ObservableField<String> administrativeOfficeId = new ObservableField<>("");
    /**
     * Pairs with administrativeOfficeId above. Only the id goes into the command, not this display
     * text.
     */
    public ObservableField<String> administrativeOffice = new ObservableField<>("");

    /**
     * fillCommand parses this text with the yyyy-MM-dd pattern (four-digit year, two-digit month
     * and day), so other layouts fail to convert.
     */
    public ObservableField<String> practiceDate = new ObservableField<>("");

    public ObservableField<String> creditCardNo = new ObservableField<>("");
    public ObservableField<String> medicalCardNo = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");

    public ObservableField<String> applyOrgId = new ObservableField<>("");

    /**
     * Observable list of societies that a bound view can follow; fillCommand does not read it.
     */
    public ObservableList<SocietyVO> societies = new ObservableArrayList<>();

    /**
     * 提交时候使用
     *
     */
    public static ApplyAuthMedicalWorkerCommand fillCommand(ApplyAuthViewModel viewModel, ApplyAuthMedicalWorkerCommand command) {
        // A null view model leaves the command untouched, and the same command object is returned
        // either way.
        if (viewModel != null) {
            command.setApplyOrgId(viewModel.applyOrgId.get());
            command.setHospitalId(viewModel.hospitalId.get());
            command.setTitle(viewModel.title.get());
            command.setTitleId(viewModel.titleId.get());
            command.setUnitDuty(viewModel.unitDuty.get());
            command.setProfessionId(viewModel.professionId.get());
            command.setAdministrativeOfficeId(viewModel.administrativeOfficeId.get());
            // A new SimpleDateFormat is built on each call because that class keeps parse state
            // and is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Text that does not match yyyy-MM-dd throws ParseException, which is only
                // printed. The practice date is then not set by this call, and the remaining
                // setters still run.
                command.setPracticeDate(dateFormat.parse(viewModel.practiceDate.get()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            command.setCreditCardNo(viewModel.creditCardNo.get());
            command.setMeidicalCardNo(viewModel.medicalCardNo.get());
        }

        return command;
    }

    /**
     * Actions a bound screen invokes. onSave and onDelete receive this view model so the handler
     * can read the form fields.
     */
    public interface Callback {
        void onPickHospital();
        void onPickOffice();
        void onPickTitle();
        void onPickProfession();
        void onPickDate();
        void onPickCard();
        void onNext2();
        void onCancel();
        void onSave(ApplyAuthViewModel viewModel);
        void onDelete(ApplyAuthViewModel viewModel);
    }

}
