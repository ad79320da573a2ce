/*
 * Holds every field an application detail screen binds to: personal data, workplace, title and
 * profession codes, review results, photos and attachments. It has no logic of its own; other code
 * fills the fields and the bound layout reads them. Fields built with an empty string show blank
 * text, while those built with no argument hold null until set. Callback exposes submit and save,
 * and save receives this model so the handler can read its fields.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Apply detail view model
 *
 */
public final class ApplyDetailViewModel extends BaseObservable {

    /**
     * Starts false, so anything bound to it sees the non-editable state until code sets it.
     */
    public ObservableBoolean editable = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> gender = new ObservableField<>("");
    public ObservableField<String> nation = new ObservableField<>("");
    public ObservableField<String> birthday = new ObservableField<>("");
    /**
     * Holds the record's status enum itself rather than text, and is null until assigned.
     */
    public ObservableField<SocietyApplyJoinRecordVO.Status> status = new ObservableField<>();
    public ObservableBoolean agreed = new ObservableBoolean(false);
    /**
     * Default page title, the Chinese text for applying for membership, used until other code
     * replaces it.
     */
    public ObservableField<String> title = new ObservableField<>("申请会员");

    /**
     * The head image is kept both as a URL string and as an Image entity below, and nothing here
     * keeps the two in step.
     */
    public ObservableField<String> headImageUrl = new ObservableField<>("");
    public ObservableField<Image> headImage = new ObservableField<>();
    public ObservableField<String> graduateSchool = new ObservableField<>();
    public ObservableField<String> education = new ObservableField<>();
    public ObservableField<String> graduateMajor = new ObservableField<>();
    public ObservableField<String> nativePlace = new ObservableField<>();
    public ObservableField<String> idCard = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();

    public ObservableField<String> hospital = new ObservableField<>();
    public ObservableField<String> department = new ObservableField<>();
    public ObservableField<String> profession = new ObservableField<>();

    /**
     * Birthday as a Date, alongside the birthday text field above; each must be set on its own.
     */
    public ObservableField<Date> birthdayDate = new ObservableField<>();
    /**
     * Title and profession codes and names are stored apart from the title and profession display
     * fields above.
     */
    public ObservableField<String> titleCode = new ObservableField<>();
    public ObservableField<String> titleName = new ObservableField<>();
    public ObservableField<String> professionCode = new ObservableField<>();
    public ObservableField<String> professionName = new ObservableField<>();
    public ObservableField<String> practiceDate = new ObservableField<>();
    public ObservableField<String> createTime = new ObservableField<>();

    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<String> reviewer = new ObservableField<>();
    public ObservableField<String> reviewTime = new ObservableField<>();
    public ObservableField<String> reviewRemark = new ObservableField<>();
    /**
     * Status as display text, separate from the status enum field; setting one does not update the
     * other.
     */
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> contactName = new ObservableField<>();

    /**
     * 申请学会
     */
    public ObservableField<String> societyCode = new ObservableField<>();

    /**
     * These are plain ArrayLists, not observable lists, so adding items after binding does not
     * notify the view.
     */
    public List<ImageItemViewModel> photos = new ArrayList<>();
    public List<ApplyOptionViewModel> attachments = new ArrayList<>();

    public interface Callback {
        /**
         * 申请
         */
        void onSubmit();
        /**
         * 保存
         */
        void onSave(ApplyDetailViewModel viewModel);
    }
}
