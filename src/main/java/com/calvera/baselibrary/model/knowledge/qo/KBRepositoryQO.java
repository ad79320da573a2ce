/*
 * Carries query criteria for repository records as a mutable bean over BaseQO with String as its
 * type argument. It holds plain filter values, nested criteria for a parent entry and for a skill
 * position, Boolean fields named fetch…, integer ordering fields and an id list. Each accessor
 * only reads or writes its own field, with no checks, and only fetchImages starts with a value
 * other than null.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.base.qo.SkillPositionQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

public class KBRepositoryQO extends BaseQO<String> {
    /**
     * Java serialization compares this value when reading instances back, so changing it makes
     * instances serialized earlier fail to load.
     */
    private static final long serialVersionUID =  1L;

    private String type;

    private String name;

    private Boolean nameLike;

    private Integer level;

    /**
     * Typed as this same class, so criteria can nest: the parent entry's criteria can carry their
     * own parentMenu, to any depth the caller builds.
     */
    private KBRepositoryQO parentMenu;

    private Boolean fetchParentMenu;

    private Boolean remove;

    private Boolean show;

    /**
     * Integer, not int, so it stays null until set, and orderByLessonNum below behaves the same
     * way.
     */
    private Integer orderBySort;

    private Integer orderByLessonNum;

    /**
     * 是否fetch影像
     */
    private Boolean fetchImages = false;

    /**
     * Held apart from skillPositionQO below, and setting one does not touch the other.
     */
    private String skillPositionId;

    private SkillPositionQO skillPositionQO;

    private Boolean fetchSkillPosition;

    public Integer getOrderByLessonNum() {
        return orderByLessonNum;
    }

    public void setOrderByLessonNum(Integer orderByLessonNum) {
        this.orderByLessonNum = orderByLessonNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public KBRepositoryQO getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(KBRepositoryQO parentMenu) {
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

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    /**
     * Unlike the other Boolean fields here, fetchImages starts at false, so this returns false
     * rather than null on a fresh instance unless a caller passes null to the setter.
     */
    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }


    public String getSkillPositionId() {
        return skillPositionId;
    }

    public void setSkillPositionId(String skillPositionId) {
        this.skillPositionId = skillPositionId;
    }

    public SkillPositionQO getSkillPositionQO() {
        return skillPositionQO;
    }

    public void setSkillPositionQO(SkillPositionQO skillPositionQO) {
        this.skillPositionQO = skillPositionQO;
    }

    public Boolean getFetchSkillPosition() {
        return fetchSkillPosition;
    }

    public void setFetchSkillPosition(Boolean fetchSkillPosition) {
        this.fetchSkillPosition = fetchSkillPosition;
    }

    /**
     * 科目id列表
     */
    private List<String> ids;

    /**
     * Returns the same list reference the setter stored, with no copy, so later changes to that
     * list show through here; it is null until set.
     */
    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
