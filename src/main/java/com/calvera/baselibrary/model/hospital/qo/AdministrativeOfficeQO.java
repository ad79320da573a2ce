/*
 * Query object for administrative offices with two optional Boolean switches: one filters on the
 * logical-delete flag, and one asks for each office's child offices to be loaded as well.
 */
package com.calvera.baselibrary.model.hospital.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 行政职务（科室） 查询对象
 */
public class AdministrativeOfficeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 是否逻辑删除
     */
    private Boolean remove;

    /**
     * 是否抓取下级科室
     */
    private Boolean fetchChildOffices;

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Boxed Boolean; null and false are different values here, and only true asks for child
     * offices.
     */
    public Boolean getFetchChildOffices() {
        return fetchChildOffices;
    }

    public void setFetchChildOffices(Boolean fetchChildOffices) {
        this.fetchChildOffices = fetchChildOffices;
    }
}
