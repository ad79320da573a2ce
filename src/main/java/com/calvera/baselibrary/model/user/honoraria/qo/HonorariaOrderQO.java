/*
 * Collects filter and ordering values for querying honoraria orders. It adds status, giver id,
 * receiving doctor id, a visibility flag and a create-date ordering value to a BaseQO keyed by
 * String, and stores each value as given.
 */
package com.calvera.baselibrary.model.user.honoraria.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 心意订单 查询对象
 */
public class HonorariaOrderQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 订单状态，如 "pay_success"
     */
    private String status;

    /**
     * 赠送人id
     */
    private String userId;

    /**
     * 受赠医生id
     */
    private String doctorUserId;

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * 按创建时间排序
     */
    private Integer orderByCreateDate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    /**
     * show is a boxed Boolean, so it has three states: true, false, and null when never set.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * This class does not define what the Integer values mean; it only stores whatever is set.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
