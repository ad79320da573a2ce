/*
 * Turns server responses into one ApplyResult screen model for two kinds of application: a request
 * to be certified as a master, and a master–apprentice relation request. The two nested Function
 * classes are meant for an RxJava chain. Each reads a typed record from a JSONResultO and hands it
 * to the matching static converter, then wraps the result in a Guava Optional. Each converter
 * fills in a missing record or base info, then builds three parts in order: the header info, an
 * ordered list of labelled items, and a timeline built from the record's detail entries. All dates
 * go through the two shared static formatters.
 */
package com.calvera.master.mvp.master.apply.result.converter;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.ApplyAuthMasterRecordDetail;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.model.entity.SettingUpRelationRecordDetail;
import com.calvera.master.mvp.master.apply.result.model.ApplyMasterInfo;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.calvera.master.mvp.master.apply.result.model.InfoItem;
import com.calvera.master.mvp.master.apply.result.model.RecordFlow;
import com.google.common.base.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Holds no instance state; all conversion work is done by the static methods, and an instance only
 * exists so it can be passed to the nested mapper constructors.
 */
public final class ApplyResultMapper {

    /**
     * Year-month-day plus hour:minute pattern, used for the relation apply time and for every
     * timeline entry date. This single instance is shared by every call of both converters.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Date-only pattern, used for the auth apply date and for birthday, graduation date and
     * practice time in both converters.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns a fresh instance on each call, meant to be handed to AuthResultMapper or
     * RelationResultMapper.
     */
    public static ApplyResultMapper create() {
        return new ApplyResultMapper();
    }

    /**
     * Always returns a new ApplyResult unless formatting a timeline date throws. A null record
     * yields a result built from an empty record instead of failing.
     */
    static ApplyResult toAuthResult(ApplyAuthMasterRecord record) {
        // null safe
        if (record == null) {
            // Replaces null with an empty record so every getter below is called on an object.
            record = new ApplyAuthMasterRecord();
        }
        if (record.getBaseInfo() == null) {
            // Almost every item below reads getBaseInfo() outside any try, so a null base info is
            // replaced first. This modifies the caller's record in place.
            record.setBaseInfo(new InheritBaseInfo());
        }

        // create entity and set value
        ApplyResult result = new ApplyResult();

        // title
        result.title = record.getId();

        // master info
        ApplyMasterInfo masterInfo = new ApplyMasterInfo();
        String title = "认证为导师申请";
        String date;
        // 申请时间
        try {
            // A missing or unformattable create date throws here, is caught and becomes "", so the
            // header shows the apply-time prefix with nothing after it.
            date = dateFormat.format(record.getCreateDate());
        } catch (Exception ignore) {
            date = "";
        }
        // The label prefix is joined to the formatted date, e.g. the prefix followed by a
        // year-month-day string.
        String jobTitle = "申请时间：" + (date);
        String hospital = "申请类型：申请为导师";
        String phone;
        try {
            // Gives the status enum's name, or null when the status is missing (the
            // NullPointerException is caught). That value is what ends up in masterInfo.hospital.
            phone = record.getStatus().toString();
        } catch (Exception ignore) {
            phone = null;
        }

        // set value
        masterInfo.office = title;
        masterInfo.jobTitle = jobTitle;
        masterInfo.office = hospital;
        masterInfo.hospital = phone;

        result.master = masterInfo;

        // info items
        List<InfoItem> infoItemList = new ArrayList<>();
        String value;
        // 用户头像
        String headImage;
        try {
            // Picks the "default" entry of the head image map. A missing key gives null, and a
            // null map throws and is caught, also giving null.
            headImage = record.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception ignore) {
            headImage = null;
        }
        // The avatar is always the first item and the only one typed IMAGE. The order of the add
        // calls is the order the items are listed in.
        infoItemList.add(new InfoItem("头像", headImage, InfoItem.ItemType.IMAGE));
        // 用户名称
        value = record.getInitiatorUserName();
        // Name and mobile come from the record's initiator fields, while the other personal items
        // come from the base info.
        infoItemList.add(new InfoItem("姓名", value));
        // 用户性别
        value = record.getBaseInfo().getGender();
        infoItemList.add(new InfoItem("性别", value));

        // 民族
        value = record.getBaseInfo().getNation();
        infoItemList.add(new InfoItem("民族", value));
        // 身份证号
        value = record.getBaseInfo().getIdCard();
        infoItemList.add(new InfoItem("身份证号", value));
        // 出生年月
        try {
            // The shared date variable is reset in its own try for every date item, so a value
            // from an earlier date never carries over; a failure gives "".
            date = dateFormat.format(record.getBaseInfo().getBirthday());
        } catch (Exception ignore) {
            date = "";
        }
        infoItemList.add(new InfoItem("出生年月", date));
        // 出生地
        value = record.getBaseInfo().getBirthPlace();
        infoItemList.add(new InfoItem("出生地", value));
        // 家庭地址
        value = record.getBaseInfo().getHomePlace();
        infoItemList.add(new InfoItem("家庭地址", value));
        // 手机号码
        value = record.getInitiatorUserMobile();
        infoItemList.add(new InfoItem("手机号码", value));
        // 电子邮箱
        value = record.getBaseInfo().getEmail();
        infoItemList.add(new InfoItem("电子邮箱", value));
        // 微信号
        value = record.getBaseInfo().getWechat();

        infoItemList.add(new InfoItem("微信号", value));
        // 毕业学校
        value = record.getBaseInfo().getGraduateSchool();

        infoItemList.add(new InfoItem("毕业学校", value));

        // 毕业时间
        try {
            date = dateFormat.format(record.getBaseInfo().getGraduateDate());
        } catch (Exception ignore) {
            date = "";
        }

        infoItemList.add(new InfoItem("毕业时间", date));
        // 学历
        value = record.getBaseInfo().getEducation();
        infoItemList.add(new InfoItem("学历", value));
        // 学位
        value = record.getBaseInfo().getDegree();
        infoItemList.add(new InfoItem("学位", value));
        // 专业
        value = record.getBaseInfo().getProfession();
        infoItemList.add(new InfoItem("专业", value));
        // 工作单位
        value = record.getBaseInfo().getHospitalName();
        infoItemList.add(new InfoItem("工作单位", value));
        // 职称
        value = record.getBaseInfo().getTitleName();
        infoItemList.add(new InfoItem("职称", value));
        // 职务
        value = record.getBaseInfo().getPosition();
        infoItemList.add(new InfoItem("职务", value));

        // 执业时间（非必填）
        try {
            date = dateFormat.format(record.getBaseInfo().getPracticeTime());
        } catch (Exception ignore) {
            date = "";
        }

        // Optional fields are still added when empty, so the list length does not depend on which
        // values are present.
        infoItemList.add(new InfoItem("执业时间（非必填）", date));
        // 学分卡号（非必填）
        value = record.getBaseInfo().getCreditCardNo();
        infoItemList.add(new InfoItem("学分卡号（非必填）", value));
        // 医师资格证编号（非必填）
        value = record.getBaseInfo().getCertificateNo();
        infoItemList.add(new InfoItem("医师资格证编号（非必填）", value));
        // 主要工作简历
        value = record.getBaseInfo().getPersonIntro();
        infoItemList.add(new InfoItem("主要工作简历", value));
        // 主要学术成就（包括代表著作、主要研究成果）
        value = record.getBaseInfo().getScholarship();
        // These last two items exist only in the auth result, giving 25 items here against 23 in
        // the relation result.
        infoItemList.add(new InfoItem("主要学术成就（包括代表著作、主要研究成果）", value));
        // 专业擅长
        value = record.getBaseInfo().getSkillIntro();
        infoItemList.add(new InfoItem("专业擅长", value));

        result.infos = infoItemList;

        // record flow
        List<ApplyAuthMasterRecordDetail> settingUpRelationRecordDetailVOs = record.getApplyAuthMasterRecordDetails();
        // A null detail list is treated as empty, so result.records is an empty list rather than
        // null.
        if (settingUpRelationRecordDetailVOs == null) {
            settingUpRelationRecordDetailVOs = new ArrayList<>();
        }

        List<RecordFlow> recordFlowList = new ArrayList<>();
        for (int i = 0; i < settingUpRelationRecordDetailVOs.size(); i++) {
            RecordFlow flow = new RecordFlow();
            ApplyAuthMasterRecordDetail recordDetailVO = settingUpRelationRecordDetailVOs.get(i);
            String remark = recordDetailVO.getRemark();
            String operatorName = recordDetailVO.getOperatorName();
            // This format call has no try, so a detail whose create date cannot be formatted
            // throws out of toAuthResult. Inside an RxJava map step that becomes an error signal.
            String operateDate = dateTimeFormat.format(recordDetailVO.getCreateDate());
            ApplyAuthMasterRecord.RecordStatus status = recordDetailVO.getStatus();
            String res;
            // Maps the four known statuses to display labels. A null status or any other value
            // falls through to the unknown-operation label.
            if (status == ApplyAuthMasterRecord.RecordStatus.waiting) {
                res = "等待审核";
            } else if (status == ApplyAuthMasterRecord.RecordStatus.approved) {
                res = "审核通过";
            } else if (status == ApplyAuthMasterRecord.RecordStatus.disapproved) {
                res = "审核不通过";
            } else if (status == ApplyAuthMasterRecord.RecordStatus.cancel) {
                res = "取消申请";
            } else {
                res = "未知操作";
            }

            flow.action = remark;
            // The action ends up holding the status label, while the remark becomes the entry
            // content and the operator name the entry title.
            flow.action = res;
            flow.content = remark;
            flow.title = operatorName;
            flow.date = operateDate;
            // Every entry is marked done, and entries keep the order of the detail list.
            flow.done = true;
            recordFlowList.add(flow);
        }
        result.records = recordFlowList;

        return result;
    }

    /**
     * Follows the same steps as toAuthResult, with these differences: the apply time includes hour
     * and minute; the type label is the apprentice one; name and mobile come from the apprentice
     * fields; the list stops after the work résumé item; and eight statuses are recognised instead
     * of four.
     */
    static ApplyResult toRelationResult(SettingUpRelationRecord record) {

        // null safe
        if (record == null) {
            record = new SettingUpRelationRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }

        // create entity and set value
        ApplyResult result = new ApplyResult();

        // title
        result.title = record.getId();

        // master info
        ApplyMasterInfo masterInfo = new ApplyMasterInfo();

        String date;
        // 申请时间
        try {
            // Uses the minute-precision formatter, unlike the date-only apply time in the auth
            // result. A failure still gives "".
            date = dateTimeFormat.format(record.getCreateDate());
        } catch (Exception ignore) {
            date = "";
        }
        String jobTitle = "申请时间：" + (date);
        String hospital = "申请类型：申请为徒弟";
        String phone;
        try {
            phone = record.getStatus().toString();
        } catch (Exception ignore) {
            phone = null;
        }

        // set value
        masterInfo.jobTitle = jobTitle;
        // Here only jobTitle, office and hospital are set, and hospital again receives the status
        // name or null.
        masterInfo.office = hospital;
        masterInfo.hospital = phone;

        result.master = masterInfo;

        // info items
        List<InfoItem> infoItemList = new ArrayList<>();
        String value;
        // 用户头像
        String headImage;
        try {
            headImage = record.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception ignore) {
            headImage = null;
        }
        infoItemList.add(new InfoItem("头像", headImage, InfoItem.ItemType.IMAGE));
        // 用户名称
        value = record.getApprenticeUserName();
        infoItemList.add(new InfoItem("姓名", value));
        // 用户性别
        value = record.getBaseInfo().getGender();
        infoItemList.add(new InfoItem("性别", value));

        // 民族
        value = record.getBaseInfo().getNation();
        infoItemList.add(new InfoItem("民族", value));
        // 身份证号
        value = record.getBaseInfo().getIdCard();
        infoItemList.add(new InfoItem("身份证号", value));
        // 出生年月
        try {
            date = dateFormat.format(record.getBaseInfo().getBirthday());
        } catch (Exception ignore) {
            date = "";
        }
        infoItemList.add(new InfoItem("出生年月", date));
        // 出生地
        value = record.getBaseInfo().getBirthPlace();
        infoItemList.add(new InfoItem("出生地", value));
        // 家庭地址
        value = record.getBaseInfo().getHomePlace();
        infoItemList.add(new InfoItem("家庭地址", value));
        // 手机号码
        value = record.getApprenticeUserMobile();
        infoItemList.add(new InfoItem("手机号码", value));
        // 电子邮箱
        value = record.getBaseInfo().getEmail();
        infoItemList.add(new InfoItem("电子邮箱", value));
        // 微信号
        value = record.getBaseInfo().getWechat();

        infoItemList.add(new InfoItem("微信号", value));
        // 毕业学校
        value = record.getBaseInfo().getGraduateSchool();
        infoItemList.add(new InfoItem("毕业学校", value));

        // 毕业时间
        try {
            date = dateFormat.format(record.getBaseInfo().getGraduateDate());
        } catch (Exception ignore) {
            date = "";
        }

        infoItemList.add(new InfoItem("毕业时间", date));
        // 学历
        value = record.getBaseInfo().getEducation();
        infoItemList.add(new InfoItem("学历", value));
        // 学位
        value = record.getBaseInfo().getDegree();
        infoItemList.add(new InfoItem("学位", value));
        // 专业
        value = record.getBaseInfo().getProfession();
        infoItemList.add(new InfoItem("专业", value));
        // 工作单位
        value = record.getBaseInfo().getHospitalName();
        infoItemList.add(new InfoItem("工作单位", value));
        // 职称
        value = record.getBaseInfo().getTitleName();
        infoItemList.add(new InfoItem("职称", value));
        // 职务
        value = record.getBaseInfo().getPosition();
        infoItemList.add(new InfoItem("职务", value));

        // 执业时间（非必填）
        try {
            date = dateFormat.format(record.getBaseInfo().getPracticeTime());
        } catch (Exception ignore) {
            date = "";
        }

        infoItemList.add(new InfoItem("执业时间（非必填）", date));
        // 学分卡号（非必填）
        value = record.getBaseInfo().getCreditCardNo();
        infoItemList.add(new InfoItem("学分卡号（非必填）", value));
        // 医师资格证编号（非必填）
        value = record.getBaseInfo().getCertificateNo();
        infoItemList.add(new InfoItem("医师资格证编号（非必填）", value));
        // 主要工作简历
        value = record.getBaseInfo().getPersonIntro();
        infoItemList.add(new InfoItem("主要工作简历", value));

        result.infos = infoItemList;

        // record flow
        List<SettingUpRelationRecordDetail> settingUpRelationRecordDetailVOs = record.getSettingUpRelationRecordDetailVOs();
        // A null detail list becomes empty, so the timeline is empty rather than null.
        if (settingUpRelationRecordDetailVOs == null) {
            settingUpRelationRecordDetailVOs = new ArrayList<>();
        }

        List<RecordFlow> recordFlowList = new ArrayList<>();
        for (int i = 0; i < settingUpRelationRecordDetailVOs.size(); i++) {
            RecordFlow flow = new RecordFlow();
            SettingUpRelationRecordDetail recordDetailVO = settingUpRelationRecordDetailVOs.get(i);
            String remark = recordDetailVO.getRemark();
            String operatorName = recordDetailVO.getOperatorName();
            String operateDate = dateTimeFormat.format(recordDetailVO.getCreateDate());
            SettingUpRelationRecord.RecordStatus status = recordDetailVO.getStatus();
            String res;
            // Covers the eight statuses of SettingUpRelationRecord, including the invitation
            // accept/refuse and booking checking/unchecking outcomes. Null or any other value
            // gives the unknown-operation label.
            if (status == SettingUpRelationRecord.RecordStatus.waiting) {
                res = "等待预约";
            } else if (status == SettingUpRelationRecord.RecordStatus.approved) {
                res = "同意拜师申请";
            } else if (status == SettingUpRelationRecord.RecordStatus.disapproved) {
                res = "拒绝拜师申请";
            } else if (status == SettingUpRelationRecord.RecordStatus.accept) {
                res = "接受邀请";
            } else if (status == SettingUpRelationRecord.RecordStatus.refuse) {
                res = "拒绝邀请";
            } else if (status == SettingUpRelationRecord.RecordStatus.cancel) {
                res = "取消申请";
            } else if (status == SettingUpRelationRecord.RecordStatus.checking) {
                res = "预约成功";
            } else if (status == SettingUpRelationRecord.RecordStatus.unchecking) {
                res = "预约失败";
            } else {
                res = "未知操作";
            }

            flow.action = res;
            flow.content = remark;
            flow.title = operatorName;
            flow.date = operateDate;
            // As in the auth timeline, every entry is done and the list order is kept.
            flow.done = true;
            recordFlowList.add(flow);
        }
        result.records = recordFlowList;


        return result;
    }

    /**
     * convert JSONResultO to ApplyResult of auth record
     */
    public static final class AuthResultMapper implements Function<JSONResultO, Optional<ApplyResult>> {

        final ApplyResultMapper mapper;

        public AuthResultMapper(ApplyResultMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public Optional<ApplyResult> apply(JSONResultO response) {

            // getObject parses the response body into the auth record type. If it yields null,
            // toAuthResult substitutes an empty record.
            ApplyAuthMasterRecord record = response.getObject(ApplyAuthMasterRecord.class);
            ApplyResult result = ApplyResultMapper.toAuthResult(record);
            // toAuthResult never returns null, so this Optional is always present unless the
            // converter throws.
            return Optional.fromNullable(result);
        }
    }

    /**
     * convert JSONResultO to ApplyResult of relation record
     */
    public static final class RelationResultMapper implements Function<JSONResultO, Optional<ApplyResult>> {

        final ApplyResultMapper mapper;

        public RelationResultMapper(ApplyResultMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public Optional<ApplyResult> apply(JSONResultO response) {

            // Parses the response into the relation record type; a null record is filled in by
            // toRelationResult.
            SettingUpRelationRecord record = response.getObject(SettingUpRelationRecord.class);
            ApplyResult result = ApplyResultMapper.toRelationResult(record);
            // toRelationResult always returns an object when it completes, so this Optional is
            // always present.
            return Optional.fromNullable(result);
        }
    }
}
