/*
 * Holds the physician application form: head image, identity, birth, nation, native place and
 * education, plus cached option lists for the pickers. Integer picker indices for gender, nation
 * and education sit beside the text values they select, and province and city remember the last
 * native-place choice. The static fillCommand copies the personal fields into an
 * ApplyAuthMedicalWorkerCommand and parses birthday with the yyyy-MM-dd pattern. Callback lists
 * one pick action per field, plus head-image selection and submit.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.membership.R;
import com.calvera.membership.apply.model.Nation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Apply doctor view model
 * - 医师申请
 *
 */
public final class ApplyDoctorViewModel extends BaseObservable {
    public ObservableField<String> headImageId = new ObservableField<>("");
    public ObservableField<String> headImageUrl = new ObservableField<>();
    public ObservableField<String> headImage = new ObservableField<>();
    public ObservableField<String> defaultHeadImage = new ObservableField<>("drawable://" + R.drawable.photo_account_head_default);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> gender = new ObservableField<>("");
    // 显示的性别(男/女), 申请表的性别一行
    public ObservableField<String> politicalStatus = new ObservableField<>("");
    public ObservableField<String> nation = new ObservableField<>("");
    public ObservableField<String> idCard = new ObservableField<>("");

    public ObservableField<String> birthday = new ObservableField<>("");
    /**
     * An ObservableInt built with no argument starts at 0, like nationIndex and educationIndex.
     */
    public ObservableInt genderIndex = new ObservableInt();

    public ObservableInt nationIndex = new ObservableInt();
    public ObservableInt educationIndex = new ObservableInt();
    public ObservableField<String> nativePlace = new ObservableField<>("");
    // 联系电话
    public ObservableField<String> address = new ObservableField<>("");
    // 毕业学校学历
    public ObservableField<String> graduateSchool = new ObservableField<>();
    public ObservableField<String> education = new ObservableField<>();
    public ObservableField<String> graduateMajor = new ObservableField<>();
    // 缓存民族名称
    public List<String> nationNames = new ArrayList<>();
    // 缓存列表
    public List<Nation> nations = new ArrayList<>();
    // 缓存学历列表
    public List<String> educationList = new ArrayList<>();
    // 籍贯选择器上次选中的省、市
    public ObservableField<String> province = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();


    /**
     * 提交时候使用
     *
     */
    public static ApplyAuthMedicalWorkerCommand fillCommand(ApplyDoctorViewModel viewModel, ApplyAuthMedicalWorkerCommand command) {
        // A null view model leaves the command untouched, and the command is returned either way.
        if (viewModel != null) {
            command.setHeadImageId(viewModel.headImageId.get());
            command.setName(viewModel.name.get());
            command.setGender(viewModel.gender.get());
            command.setNation(viewModel.nation.get());
            command.setIdCard(viewModel.idCard.get());
            // A fresh SimpleDateFormat on each call, because the class keeps parse state and is
            // not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Birthday text that does not match yyyy-MM-dd throws ParseException, which is
                // only printed. The birthday is then not set, and the following setters still run.
                command.setBirthday(dateFormat.parse(viewModel.birthday.get()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // politicalStatus, address, the picker indices and the cached lists are not copied
            // into the command.
            command.setNativePlace(viewModel.nativePlace.get());
            command.setGraduateSchool(viewModel.graduateSchool.get());
            command.setEducation(viewModel.education.get());
            command.setGraduateMajor(viewModel.graduateMajor.get());
        }

        return command;
    }

    /**
     * One pick action per editable field, plus head-image selection and a final submit.
     */
    public interface Callback {
        void onPickGender();
        void onPickBirthday();
        void onPickNation();
        void onPickGraduateSchool();
        void onPickEducation();
        void onPickNativePlace();
        void onPickIdCard();
        void onSelectHeadImage();
        void onPickName();
        void onPickPhone();
        void onPickGraduateMajor();
        /**
         * 申请
         */
        void onSubmit();
    }

}
