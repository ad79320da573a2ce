/*
 * Describes a meeting being prepared: its title, the meeting period, the sign-in window, the
 * place, the admin user, and whether the current user has signed in. Each field is plain, with a
 * getter and a setter. No rule here keeps the begin date before the end date or the sign-in window
 * inside the meeting period. Dates and the address are shared by reference with callers.
 */
package com.calvera.meeting.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 筹备会议
 */
public class Meeting extends StringIdBaseEntity {

    /**
     * 会议名称
     */
    private String title;

    /**
     * 会议开始时间
     */
    private Date beginDate;

    /**
     * 会议结束时间
     */
    private Date endDate;

    /**
     * 签到开始时间
     */
    private Date signBeginDate;

    /**
     * 签到结束时间
     */
    private Date signEndDate;

    /**
     * 会议地址
     */
    private EmAddress address;

    /**
     * 会议管理员id
     */
    private String adminUserId;

    /**
     * 当前用户是否已签到
     */
    private Boolean signStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned by reference. Nothing checks that it comes before endDate.
     */
    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Start of the sign-in window. Nothing here ties it to beginDate, so it may fall before or
     * after the meeting start.
     */
    public Date getSignBeginDate() {
        return signBeginDate;
    }

    public void setSignBeginDate(Date signBeginDate) {
        this.signBeginDate = signBeginDate;
    }

    /**
     * End of the sign-in window. Nothing checks that it comes after signBeginDate.
     */
    public Date getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(Date signEndDate) {
        this.signEndDate = signEndDate;
    }

    public EmAddress getAddress() {
        return address;
    }

    /**
     * Stores the address object itself, not a copy.
     */
    public void setAddress(EmAddress address) {
        this.address = address;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    /**
     * This is a boxed Boolean that can be null as well as true or false. Unboxing null into a
     * boolean throws, so compare with Boolean.TRUE.equals instead.
     */
    public Boolean getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Boolean signStatus) {
        this.signStatus = signStatus;
    }
}
