/*
 * Query object for listing forum registrations; it adds to the inherited query options the id of
 * the forum whose records are wanted.
 */
package com.calvera.academia.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学术论坛报名记录查询
 */
public class AcademiaApplyRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 学术论坛id
     */
    private String academiaId;

    public String getAcademiaId() {
        return academiaId;
    }

    public void setAcademiaId(String academiaId) {
        this.academiaId = academiaId;
    }
}
