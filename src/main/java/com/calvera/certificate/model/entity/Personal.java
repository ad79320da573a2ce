/*
 * Read-only record of one personal certificate; its fields have getters but no setters in this
 * class.
 */
package com.calvera.certificate.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 个人证书
 */
public class Personal extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 持证人姓名
     */
    private String userName;

    /**
     * 职业
     */
    private String occupation;

    /**
     * 等级
     */
    private String level;

    /**
     * 证书编号
     */
    private String code;

    /**
     * 获得时间
     */
    private Date issueDate;

    /**
     * 证书图片
     */
    private List<Image> images;

    public String getUserName() {
        return userName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getLevel() {
        return level;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored Date itself, so changing it changes this entity.
     */
    public Date getIssueDate() {
        return issueDate;
    }

    /**
     * Returns the stored image list itself rather than a copy, and null when it was never set.
     */
    public List<Image> getImages() {
        return images;
    }
}
