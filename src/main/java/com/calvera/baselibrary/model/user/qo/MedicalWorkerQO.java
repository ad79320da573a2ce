/*
 * Holds the filter, sort and fetch options for searching medical-worker accounts, as a plain bean
 * whose only behaviour is storing and returning its own fields. It extends UserQO but declares its
 * own mobile, mobileLike, name, nameLike and forbidden fields, and the overriding accessors read
 * and write these, so through any reference to this object, even one typed as UserQO, those five
 * values live here and the parent's same-named private fields are not touched by them. Every field
 * starts null except fromDatabase and fetchCollectStatus, which start false. No setter checks or
 * normalises its input, so properties can be set in any order.
 */
package com.calvera.baselibrary.model.user.qo;

import java.util.List;

/**
 * 医护人员管理QO
 */
public class MedicalWorkerQO extends UserQO {

    /**
     * 账户的挂靠医院id
     */
    private String hospitalId;

    /**
     * 账户的挂靠科室id
     */
    private String administrativeOfficeId;

    /**
     * 账户的挂靠医院id列表
     */
    private List<String> inHospitalIds;
    /**
     * 账户的意向地区
     */
    private String operatingCityId;

    /**
     * Shadows UserQO's private mobile field; getMobile and setMobile below are overridden to use
     * this copy, so a value set on a MedicalWorkerQO is held only here.
     */
    private String mobile;

    /**
     * A nullable Boolean with three states, true, false and unset (null); like every *Like flag in
     * this class it is only stored, and what it does to matching is decided by the code that reads
     * it.
     */
    private Boolean mobileLike;

    /**
     * Shadows UserQO's private name field in the same way as mobile above; the overridden getName
     * and setName use this copy.
     */
    private String name;

    private Boolean nameLike;

    /**
     * Pairs with hospitalName below; the flag and the value are set independently, so either can
     * be present without the other.
     */
    private Boolean hospitalNameLike;

    private Boolean administrativeOfficeNameLike;

    private String hospitalName;

    private String administrativeOfficeName;

    /**
     * The orderBy* Integers are nullable and only stored here; this class enforces no range or
     * allowed set of values for them.
     */
    private Integer orderByLastReplyDate;

    private Integer orderByPraiseNum;

    private Integer orderByAvgScore;

    // 是否有关联账号
    private Boolean haveAccount;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 身份证号模糊查询
     */
    private Boolean idCardLike;

    /**
     * 是否被禁用
     */
    private Boolean forbidden;

    /**
     * Another nullable sort option, stored alongside the other orderBy* fields.
     */
    private Integer orderByHospitalName;

    /**
     * 学科方向
     */
    private String professionId;

    private String title;

    /**
     * Pairs with title above; both are independent nullable values.
     */
    private Boolean titleLike;

    private String creditCardNo;

    /**
     * 是否设置的有操作机构
     */
    private String operatingAgencyIdNull;

    /**
     * 是否设置的有登录名
     */
    private String loginNameNotNull;

    /**
     * 是否从数据库中查询
     */
    private Boolean fromDatabase = false;

    /**
     * 查询关注状态
     */
    private Boolean fetchCollectStatus = false;

    /**
     * Pairs with unitName below, in the same name/flag pattern as the other *Like fields.
     */
    private Boolean unitNameLike;

    private String unitName;

    /**
     * 所属的用户
     */
    private String loginUserId;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * 工作单位
     */
    private List<String> hospitals;

    /**
     * 非工作单位
     */
    private List<String> nohospitals;

    /**
     * 会员号
     */
    private String memberNo;

    /**
     * 专业类型（内、外科等）
     */
    private String majorTypeId;

    /**
     * 专业类型（内、外科等）
     */
    private String majorTypeName;
    /**
     * 擅长技能简介
     */
    private String skillIntro;

    /**
     * 专家日程简介
     */
    private String expertsScheduleIntro;

    /**
     * This flag and the two after it pair with skillIntro, expertsScheduleIntro and majorTypeName
     * above.
     */
    private Boolean skillIntroLike;

    private Boolean expertsLike;

    private Boolean majorTypeNameLike;

    /**
     * Free-text search content, kept apart from the per-field value/flag pairs; it is stored
     * exactly as given, with no trimming.
     */
    private String esSearchContent;

    private String education;

    /**
     * Pairs with education above.
     */
    private Boolean educationLike;

    /**
     * 最大年龄
     */
    private Integer leAge;

    /**
     * 最小年龄
     */
    private Integer geAge;

    public String getMajorTypeId() {
        return majorTypeId;
    }

    public void setMajorTypeId(String majorTypeId) {
        this.majorTypeId = majorTypeId;
    }

    public String getMajorTypeName() {
        return majorTypeName;
    }

    public void setMajorTypeName(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }

    public String getExpertsScheduleIntro() {
        return expertsScheduleIntro;
    }

    public void setExpertsScheduleIntro(String expertsScheduleIntro) {
        this.expertsScheduleIntro = expertsScheduleIntro;
    }

    public Boolean getSkillIntroLike() {
        return skillIntroLike;
    }

    public void setSkillIntroLike(Boolean skillIntroLike) {
        this.skillIntroLike = skillIntroLike;
    }

    public Boolean getExpertsLike() {
        return expertsLike;
    }

    public void setExpertsLike(Boolean expertsLike) {
        this.expertsLike = expertsLike;
    }

    public Boolean getMajorTypeNameLike() {
        return majorTypeNameLike;
    }

    public void setMajorTypeNameLike(Boolean majorTypeNameLike) {
        this.majorTypeNameLike = majorTypeNameLike;
    }

    public Integer getOrderByPraiseNum() {
        return orderByPraiseNum;
    }

    public void setOrderByPraiseNum(Integer orderByPraiseNum) {
        this.orderByPraiseNum = orderByPraiseNum;
    }

    public Integer getOrderByLastReplyDate() {
        return orderByLastReplyDate;
    }

    public void setOrderByLastReplyDate(Integer orderByLastReplyDate) {
        this.orderByLastReplyDate = orderByLastReplyDate;
    }

    public Integer getOrderByAvgScore() {
        return orderByAvgScore;
    }

    public void setOrderByAvgScore(Integer orderByAvgScore) {
        this.orderByAvgScore = orderByAvgScore;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Boolean getIdCardLike() {
        return idCardLike;
    }

    public void setIdCardLike(Boolean idCardLike) {
        this.idCardLike = idCardLike;
    }

    /**
     * Overrides UserQO.getForbidden, so even code holding a UserQO reference reads this class's
     * forbidden field rather than the parent's.
     */
    @Override
    public Boolean getForbidden() {
        return forbidden;
    }

    /**
     * Writes only this class's forbidden field; the parent's same-named field keeps its own value,
     * null by default.
     */
    @Override
    public void setForbidden(Boolean forbidden) {
        this.forbidden = forbidden;
    }

    public Integer getOrderByHospitalName() {
        return orderByHospitalName;
    }

    public void setOrderByHospitalName(Integer orderByHospitalName) {
        this.orderByHospitalName = orderByHospitalName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getAdministrativeOfficeId() {
        return administrativeOfficeId;
    }

    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    /**
     * Overrides UserQO.getMobile, so the mobile value is read from this class's field for calls
     * through either type.
     */
    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public Boolean getMobileLike() {
        return mobileLike;
    }

    @Override
    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
    }

    /**
     * Overrides UserQO.getName; as with mobile, the value comes from this class's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Boolean getNameLike() {
        return nameLike;
    }

    @Override
    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Boolean getHospitalNameLike() {
        return hospitalNameLike;
    }

    public void setHospitalNameLike(Boolean hospitalNameLike) {
        this.hospitalNameLike = hospitalNameLike;
    }

    public Boolean getAdministrativeOfficeNameLike() {
        return administrativeOfficeNameLike;
    }

    public void setAdministrativeOfficeNameLike(Boolean administrativeOfficeNameLike) {
        this.administrativeOfficeNameLike = administrativeOfficeNameLike;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAdministrativeOfficeName() {
        return administrativeOfficeName;
    }

    public void setAdministrativeOfficeName(String administrativeOfficeName) {
        this.administrativeOfficeName = administrativeOfficeName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this query.
     */
    public List<String> getInHospitalIds() {
        return inHospitalIds;
    }

    /**
     * Keeps the caller's list reference as is; null and empty lists are both accepted and stay
     * distinct.
     */
    public void setInHospitalIds(List<String> inHospitalIds) {
        this.inHospitalIds = inHospitalIds;
    }

    public String getOperatingCityId() {
        return operatingCityId;
    }

    public void setOperatingCityId(String operatingCityId) {
        this.operatingCityId = operatingCityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getOperatingAgencyIdNull() {
        return operatingAgencyIdNull;
    }

    public void setOperatingAgencyIdNull(String operatingAgencyIdNull) {
        this.operatingAgencyIdNull = operatingAgencyIdNull;
    }

    public String getLoginNameNotNull() {
        return loginNameNotNull;
    }

    public void setLoginNameNotNull(String loginNameNotNull) {
        this.loginNameNotNull = loginNameNotNull;
    }

    public String getEsSearchContent() {
        return esSearchContent;
    }

    public void setEsSearchContent(String esSearchContent) {
        this.esSearchContent = esSearchContent;
    }

    /**
     * Returns false unless a setter changed it, but setFromDatabase(null) makes it return null, so
     * unboxing the result directly can throw NullPointerException.
     */
    public Boolean getFromDatabase() {
        return fromDatabase;
    }

    public void setFromDatabase(Boolean fromDatabase) {
        this.fromDatabase = fromDatabase;
    }

    /**
     * Same default and null behaviour as getFromDatabase: false until set, null if set to null.
     */
    public Boolean getFetchCollectStatus() {
        return fetchCollectStatus;
    }

    public void setFetchCollectStatus(Boolean fetchCollectStatus) {
        this.fetchCollectStatus = fetchCollectStatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Boolean getUnitNameLike() {
        return unitNameLike;
    }

    public void setUnitNameLike(Boolean unitNameLike) {
        this.unitNameLike = unitNameLike;
    }

    public List<String> getHospitals() {
        return hospitals;
    }

    /**
     * Stores the caller's list reference; later changes to that list show up through getHospitals.
     */
    public void setHospitals(List<String> hospitals) {
        this.hospitals = hospitals;
    }

    public List<String> getNohospitals() {
        return nohospitals;
    }

    /**
     * Stores the caller's list reference, independently of hospitals; nothing stops one id from
     * appearing in both lists.
     */
    public void setNohospitals(List<String> nohospitals) {
        this.nohospitals = nohospitals;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public Boolean getEducationLike() {
        return educationLike;
    }

    public void setEducationLike(Boolean educationLike) {
        this.educationLike = educationLike;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Lower age bound, per the field comment on geAge.
     */
    public Integer getGeAge() {
        return geAge;
    }

    /**
     * Neither age setter compares the two bounds, so for example geAge 60 with leAge 30 is stored
     * as given; keeping geAge no greater than leAge is up to the caller.
     */
    public void setGeAge(Integer geAge) {
        this.geAge = geAge;
    }

    public Integer getLeAge() {
        return leAge;
    }

    public void setLeAge(Integer leAge) {
        this.leAge = leAge;
    }

    /**
     * Nullable Boolean, so a query can ask for true, false, or leave it unset as null.
     */
    public Boolean getHaveAccount() {
        return haveAccount;
    }

    public void setHaveAccount(Boolean haveAccount) {
        this.haveAccount = haveAccount;
    }
}
