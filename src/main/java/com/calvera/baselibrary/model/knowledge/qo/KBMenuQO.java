/*
 * Query criteria for knowledge-base menus: display and soft-delete flags, name text with a
 * fuzzy-match flag, level, a parent filter that is itself a KBMenuQO, and a parent id to exclude.
 * Parent-id and level sorts start at the inherited ORDER_ASC, so both sort fields carry ascending
 * order unless a caller replaces them.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 知识库-目录-qo
 */
public class KBMenuQO extends BaseQO<String> {

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * 查询条件：目录名称关键字
     */
    private String name;

    /**
     * 查询条件：目录名称关键字是否为模糊查询
     */
    private Boolean nameLike;

    /**
     * 目录等级
     */
    private Integer level;

    /**
     * 父级目录
     */
    private KBMenuQO parentMenu;

    /**
     * 是否需要加载父级目录
     */
    private Boolean fetchParentMenu;

    /**
     * 根据父菜单排序
     */
    private Integer orderByParentId = ORDER_ASC;

    /**
     * 根据等级排序
     */
    private Integer orderByLevel = ORDER_ASC;

    /**
     * 标记删除
     */
    private Boolean remove;

    /**
     * 不在其下的父菜单
     */
    private String notParentMenu;

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * The parent filter has the same type as this object, so criteria can nest one level per
     * parent; the stored object is returned itself, not a copy.
     */
    public KBMenuQO getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(KBMenuQO parentMenu) {
        this.parentMenu = parentMenu;
    }

    public Boolean getFetchParentMenu() {
        return fetchParentMenu;
    }

    public void setFetchParentMenu(Boolean fetchParentMenu) {
        this.fetchParentMenu = fetchParentMenu;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * notParentMenu is a single id string, unlike parentMenu, which holds full nested criteria.
     */
    public String getNotParentMenu() {
        return notParentMenu;
    }

    public void setNotParentMenu(String notParentMenu) {
        this.notParentMenu = notParentMenu;
    }

    public Integer getOrderByParentId() {
        return orderByParentId;
    }

    /**
     * Setting null removes the ORDER_ASC default; the field is an Integer and stays null
     * afterwards.
     */
    public void setOrderByParentId(Integer orderByParentId) {
        this.orderByParentId = orderByParentId;
    }

    public Integer getOrderByLevel() {
        return orderByLevel;
    }

    public void setOrderByLevel(Integer orderByLevel) {
        this.orderByLevel = orderByLevel;
    }

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }
}
