/*
 * Query object for doctor comments, typed on BaseQO with String. It pairs a reviewed-doctor filter
 * and a commenter filter, each with a fetch flag, and adds a create-date ordering value and a
 * remove flag.
 */
package com.calvera.baselibrary.model.user.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 用户模块 qo：医生评论
 */
public class DoctorCommentQO extends BaseQO<String> {
    /**
     * 被评论医生
     */
    private MedicalWorkerQO doctorQO;
    /**
     * Boxed flag kept apart from doctorQO, so a caller can filter by doctor without asking to load
     * the doctor.
     */
    private Boolean fetchDoctor;

    /**
     * 评论者
     */
    private UserQO userQO;
    /**
     * Like fetchDoctor, null and false are distinct values here.
     */
    private Boolean fetchUser;

    /**
     * Integer, so the value can hold more than two states; null means no ordering value was set.
     */
    private Integer orderByCreateDate;

    private Boolean remove;

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public UserQO getUserQO() {
        return userQO;
    }

    public void setUserQO(UserQO userQO) {
        this.userQO = userQO;
    }

    public Boolean getFetchUser() {
        return fetchUser;
    }

    public void setFetchUser(Boolean fetchUser) {
        this.fetchUser = fetchUser;
    }

    public MedicalWorkerQO getDoctorQO() {
        return doctorQO;
    }

    public void setDoctorQO(MedicalWorkerQO doctorQO) {
        this.doctorQO = doctorQO;
    }

    public Boolean getFetchDoctor() {
        return fetchDoctor;
    }

    public void setFetchDoctor(Boolean fetchDoctor) {
        this.fetchDoctor = fetchDoctor;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
