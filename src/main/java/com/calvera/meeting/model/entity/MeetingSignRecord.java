/*
 * One sign-in at a meeting: who signed in, their unit and head image, and the sign-in time. Each
 * field is plain, with a getter and a setter.
 */
package com.calvera.meeting.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 会议签到记录
 */
public class MeetingSignRecord extends StringIdBaseEntity {

    /**
     * Name of the user who signed in, as shown in the record.
     */
    private String userName;

    /**
     * 单位
     */
    private String unitName;

    /**
     * 头像
     */
    private Image headImage;

    /**
     * 签到时间
     */
    private Date createDate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the Image object itself, possibly null.
     */
    public Image getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Image headImage) {
        this.headImage = headImage;
    }

    /**
     * Sign-in time, returned as the stored Date object itself.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
