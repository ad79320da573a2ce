/*
 * Holds the filters and sort directions for a group (圈子) query and extends BaseQO with String ids.
 * PostQO and WatchGroupRecordQO nest an instance of it to filter by the group that a post or a
 * watch record belongs to. Callers fill it through setters; nothing here runs a query.
 */
package com.calvera.group.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 圈子 查询参数对象
 */
public class GroupQO extends BaseQO<String> {

    /**
     * 圈子名称（包含）
     */
    private String name;

    /**
     * 圈子名称是否模糊查询
     */
    private Boolean nameLike;

    /**
     * Starts as false rather than null, so this filter already has a value when a caller never
     * sets it.
     */
    private Boolean remove = false;

    /**
     * 查询已经上架的
     */
    private Boolean show;

    /**
     * Both count orders start at ORDER_DESC, inherited from BaseQO, so a new query carries both
     * sort values until a setter replaces them or sets them to null.
     */
    private Integer orderByPostNum = ORDER_DESC;

    private Integer orderByWatchNum = ORDER_DESC;
    /**
     * 所属组织
     */
    private String belongOrgId;

    /**
     * 圈子类型
     */
    private String groupType;

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public Boolean getRemove () {
        return remove;
    }

    public void setRemove (Boolean remove) {
        this.remove = remove;
    }

    public Boolean getShow () {
        return show;
    }

    public void setShow (Boolean show) {
        this.show = show;
    }

    public Integer getOrderByPostNum () {
        return orderByPostNum;
    }

    public void setOrderByPostNum (Integer orderByPostNum) {
        this.orderByPostNum = orderByPostNum;
    }

    public Integer getOrderByWatchNum () {
        return orderByWatchNum;
    }

    public void setOrderByWatchNum (Integer orderByWatchNum) {
        this.orderByWatchNum = orderByWatchNum;
    }

    public String getBelongOrgId() {
        return belongOrgId;
    }

    public void setBelongOrgId(String belongOrgId) {
        this.belongOrgId = belongOrgId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
