/*
 * Data holder for one user's collect (favourite) record on an expert. It keeps the collecting
 * user, the expert object, the expert author's id and name, and the creation time. The id comes
 * from StringIdBaseEntity, and the getters and setters store and return values as given.
 */
package com.calvera.school.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 健康节专家收藏记录
 */
public class HealthSpecialCollectRecord extends StringIdBaseEntity {

    //  收藏用户id
    private String userId;

    //  收藏用户
    private String userName;

    //  关联的健康节专家
    private HealthSpecial special;

    //  专家作者用户id
    private String specialAuthorUserId;

    //  专家作者用户
    private String specialAuthorUserName;

    //  创建时间
    private Date createDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSpecialAuthorUserId() {
        return specialAuthorUserId;
    }

    /**
     * Stored apart from the special object, so it can be read without loading the nested expert.
     * Nothing here ties it to that expert's own author.
     */
    public void setSpecialAuthorUserId(String specialAuthorUserId) {
        this.specialAuthorUserId = specialAuthorUserId;
    }

    public String getSpecialAuthorUserName() {
        return specialAuthorUserName;
    }

    public void setSpecialAuthorUserName(String specialAuthorUserName) {
        this.specialAuthorUserName = specialAuthorUserName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the nested expert as it was set, or null if it was never assigned.
     */
    public HealthSpecial getSpecial() {
        return special;
    }

    public void setSpecial(HealthSpecial special) {
        this.special = special;
    }
}
