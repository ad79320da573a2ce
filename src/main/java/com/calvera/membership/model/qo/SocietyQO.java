/*
 * Query for societies and associations. It inherits `name` and `nameLike` from
 * `InstitutionalUnitQO` and adds a filter on whether staff management is open. It also has flags
 * asking for member counts and member groups, and a data-use-scene string.
 */
package com.calvera.membership.model.qo;

/**
 * 学会/协会查询对象
 */
public class SocietyQO extends InstitutionalUnitQO {

    /**
     * 是否开放人员管理
     */
    private Boolean openManage;

    /**
     * 是否查询会员人数
     */
    private Boolean fetchMemberNum;

    /**
     * 是否查询会员分组
     */
    private Boolean fetchGroup;

    /**
     * 数据使用场景
     */
    private String dataUseScene;

    public void setOpenManage(Boolean openManage) {
        this.openManage = openManage;
    }

    public void setFetchMemberNum(Boolean fetchMemberNum) {
        this.fetchMemberNum = fetchMemberNum;
    }

    public void setFetchGroup(Boolean fetchGroup) {
        this.fetchGroup = fetchGroup;
    }

    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }
}
