/*
 * Holds one society membership of the current user together with the user's profile: personal
 * details, the membership number, the role, the join and expiry dates, and the society. Unlike the
 * entities, it extends no base class and is not Serializable. Dates are kept as Long values rather
 * than Date, so callers convert them. All fields are String or boxed types and may be null.
 */
package com.calvera.membership.list.model;

/**
 * 我的会员: 一个学会的会员信息及用户资料
 */
public class MemberMeModel {

    /**
     * 用户id
     */
    private String id;

    /**
     * 头像
     */
    private String avatar;

    /**
     * The user's display name.
     */
    private String name;

    /**
     * 男/女
     */
    private String gender;

    /**
     * This is a boxed Long, so it is null when absent, and unboxing it to long would then throw.
     */
    private Long birthday;

    /**
     * 省市区
     */
    private String area;

    /**
     * 单位
     */
    private String company;

    /**
     * 科室
     */
    private String office;

    /**
     * 民族
     */
    private String nation;

    /**
     * 籍贯
     */
    private String nativePlace;

    /**
     * 会员编号
     */
    private String no;

    /**
     * 会员角色
     */
    private String job;

    /**
     * 入会时间
     */
    private Long joinDate;

    /**
     * 到期时间
     */
    private Long expireDate;

    /**
     * 学会id
     */
    private String organizationId;

    /**
     * 学会名称
     */
    private String organization;

    /**
     * This is the user's id, not a membership id. Two memberships of the same user share it, and
     * organizationId tells them apart.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The head image is a single String, unlike the size map that InheritBaseInfo uses.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    /**
     * Province, city and district combined in one string rather than separate ids.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * The membership number, held as text; nothing here checks its form.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * The join date and expiry date are independent Longs, and nothing keeps joinDate before
     * expireDate.
     */
    public Long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Long joinDate) {
        this.joinDate = joinDate;
    }

    /**
     * May be null. Check for null before comparing it with the current time, since unboxing null
     * throws.
     */
    public Long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The society's id and name are set separately, and nothing here keeps them matched.
     */
    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
