/*
 * Display state for one application record: the applicant's personal data, the application and
 * review details, and workplace and title fields. Every field starts as an empty string, so a
 * bound view shows blank text before data arrives; the constructor and Callback add nothing.
 * Unlike the form models, all values here are preformatted strings, including times and dates such
 * as applyTime, checkTime and practiceDate, so no parsing happens in this class.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class RecordDetailViewModel extends BaseObservable {
    /**
     * The default page title, the Chinese for record details.
     */
    public ObservableField<String> title = new ObservableField<>("记录详情");

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> gender = new ObservableField<>("");
    public ObservableField<String> nation = new ObservableField<>("");
    public ObservableField<String> birthday = new ObservableField<>("");
    // 学历
    public ObservableField<String> education = new ObservableField<>("");
    // 毕业学校
    public ObservableField<String> graduateSchool = new ObservableField<>("");
    // 毕业专业
    public ObservableField<String> graduateMajor = new ObservableField<>("");
    // 籍贯
    public ObservableField<String> nativePlace = new ObservableField<>("");
    /**
     * The identity and contact fields below are plain text with no format checks here.
     */
    public ObservableField<String> idCard = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");

    /**
     * Status is text here, whereas ApplyDetailViewModel and ApplySocietyViewModel hold the status
     * enum.
     */
    public ObservableField<String> status = new ObservableField<>("");
    // 申请理由
    public ObservableField<String> reason = new ObservableField<>("");
    // 申请时间
    public ObservableField<String> applyTime = new ObservableField<>("");
    // 审核时间
    public ObservableField<String> checkTime = new ObservableField<>("");
    // 审核意见
    public ObservableField<String> checkOpinion = new ObservableField<>("");
    // 备注
    public ObservableField<String> remark = new ObservableField<>("");
    // 申请学会名称
    public ObservableField<String> societyName = new ObservableField<>("");
    // 获权单位名称
    public ObservableField<String> orgName = new ObservableField<>("");

    // 医院名称
    public ObservableField<String> hospitalName = new ObservableField<>("");
    // 医师职称
    public ObservableField<String> titleName = new ObservableField<>("");
    // 专业技术类别
    public ObservableField<String> professionName = new ObservableField<>("");
    // 单位职务
    public ObservableField<String> unitDuty = new ObservableField<>("");
    // 行政职务
    public ObservableField<String> administrativeOffice = new ObservableField<>("");
    // 执业日期
    public ObservableField<String> practiceDate = new ObservableField<>("");


    /**
     * An empty constructor, since the field initializers already set every default.
     */
    public RecordDetailViewModel () {

    }

    public interface Callback {

    }
}
