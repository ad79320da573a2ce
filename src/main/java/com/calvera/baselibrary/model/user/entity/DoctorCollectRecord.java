/*
 * Favourite-doctor record entity with a String id that holds the collected Doctor.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 用户模块 实体： 医生收藏记录
 */
public class DoctorCollectRecord extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 被收藏的医生
     */
    private Doctor doctor;

    /**
     * Holds the whole Doctor object rather than its id, and is null until set.
     */
    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }
}
