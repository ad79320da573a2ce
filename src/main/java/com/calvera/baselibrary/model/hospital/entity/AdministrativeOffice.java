/*
 * Models an administrative office as a node in a tree: each office may point to a parent office
 * and hold a list of child offices. Each office also carries a name, a code, an intro and a
 * soft-delete flag.
 */
package com.calvera.baselibrary.model.hospital.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * 信息：行政职务实体
 */
public class AdministrativeOffice extends StringIdBaseEntity {

    private String name;
    /**
     * 是否为逻辑删除
     */
    private Boolean remove;

    /**
     * 行政职务code
     */
    private String code;

    /**
     * 行政职务简介
     */
    private String intro;


    /**
     * 父级部门
     */
    private AdministrativeOffice parentOffice;

    private List<AdministrativeOffice> childOffices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AdministrativeOffice getParentOffice() {
        return parentOffice;
    }

    /**
     * Setting the parent does not add this office to the parent's child list, and setChildOffices
     * does not set the children's parent, so callers must keep both links in step.
     */
    public void setParentOffice(AdministrativeOffice parentOffice) {
        this.parentOffice = parentOffice;
    }

    /**
     * remove is a Boolean object, so it reads null until set, which is distinct from false.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<AdministrativeOffice> getChildOffices() {
        return childOffices;
    }

    public void setChildOffices(List<AdministrativeOffice> childOffices) {
        this.childOffices = childOffices;
    }
}
