/*
 * Carries a society or association's display and settings data on top of InstitutionalUnitVO. The
 * fields cover application and management switches, text sections, a member count, an area, member
 * groups, and member and user id lists stored as JSON strings. The getters and setters only read
 * and write the fields, with no checks or conversion.
 */
package com.calvera.membership.model.vo;

import java.util.List;

/**
 * 主要功能:学会/协会 View Object.
 */
public class SocietyVO extends InstitutionalUnitVO {

    /**
     * 是否开放申请
     */
    private Boolean openApply;

    /**
     * 是否开放人员管理
     */
    private Boolean openManage;

    /**
     * 是否属于地市级
     */
    private Boolean belongCity;

    /**
     * 学会章程
     */
    private String constitution;

    /**
     * 基础设施
     */
    private String infrastructure;

    /**
     * 会员福利
     */
    private String welfare;

    /**
     * 会员人数
     */
    private Integer memberNum;

    /**
     * 所属地区
     */
    private AreaVO areaVO;

    /**
     * 会员分组
     */
    private List<MemberGroupVO> memberGroupVOList;

    /**
     * 会员id的json
     */
    private String memberIdsJSON;

    /**
     * 用户id的json
     */
    private String userIdsJSON;

    /**
     * Boxed Boolean, so null is a third state beside true and false, and a caller that unboxes it
     * directly throws on null.
     */
    public Boolean getOpenApply() {
        return openApply;
    }

    public void setOpenApply(Boolean openApply) {
        this.openApply = openApply;
    }

    public Boolean getOpenManage() {
        return openManage;
    }

    public void setOpenManage(Boolean openManage) {
        this.openManage = openManage;
    }

    public Boolean getBelongCity() {
        return belongCity;
    }

    public void setBelongCity(Boolean belongCity) {
        this.belongCity = belongCity;
    }

    public String getConstitution() {
        return constitution;
    }

    public void setConstitution(String constitution) {
        this.constitution = constitution;
    }

    public String getInfrastructure() {
        return infrastructure;
    }

    public void setInfrastructure(String infrastructure) {
        this.infrastructure = infrastructure;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    /**
     * Stored apart from memberGroupVOList and never computed from it, so the two can disagree.
     */
    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public AreaVO getAreaVO() {
        return areaVO;
    }

    public void setAreaVO(AreaVO areaVO) {
        this.areaVO = areaVO;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list also changes
     * this object.
     */
    public List<MemberGroupVO> getMemberGroupVOList() {
        return memberGroupVOList;
    }

    public void setMemberGroupVOList(List<MemberGroupVO> memberGroupVOList) {
        this.memberGroupVOList = memberGroupVOList;
    }

    /**
     * The ids stay a raw JSON string; nothing here parses it or checks that it is well formed, so
     * that is the caller's job.
     */
    public String getMemberIdsJSON() {
        return memberIdsJSON;
    }

    public void setMemberIdsJSON(String memberIdsJSON) {
        this.memberIdsJSON = memberIdsJSON;
    }

    /**
     * Same form as getMemberIdsJSON: an unparsed JSON string of user ids, passed through as given.
     */
    public String getUserIdsJSON() {
        return userIdsJSON;
    }

    public void setUserIdsJSON(String userIdsJSON) {
        this.userIdsJSON = userIdsJSON;
    }
}
