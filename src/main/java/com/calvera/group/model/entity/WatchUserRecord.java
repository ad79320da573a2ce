/*
 * Pairs a userId string with targetUserInfo, the details of the watched user, and a createDate.
 * The setters store values unchecked, and the Date is kept as the reference given rather than a
 * copy.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.point.entity.EmUserInfo;

import java.util.Date;

/**
 * 关注用户记录
 */
public class WatchUserRecord extends StringIdBaseEntity {

    private String userId;

    private EmUserInfo targetUserInfo;

    private Date createDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public EmUserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    public void setTargetUserInfo(EmUserInfo targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
