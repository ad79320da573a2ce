/*
 * Read-only record of one enterprise certificate: fields are exposed through getters only, with no
 * setters in this class.
 */
package com.calvera.certificate.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 企业（单位）证书
 */
public class Enterprise extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 等级
     */
    private String level;

    /**
     * 负责人
     */
    private String representative;

    /**
     * 单位地址
     */
    private EmAddress address;

    /**
     * 证书编号
     */
    private String code;

    /**
     * 有效期限
     */
    private Date beginDate;

    /**
     * End of the validity period that starts at beginDate.
     */
    private Date endDate;

    /**
     * 证书图片
     */
    private List<Image> images;

    public String getUnitName() {
        return unitName;
    }

    public String getLevel() {
        return level;
    }

    public String getRepresentative() {
        return representative;
    }

    /**
     * Returns the stored address object itself, so changes made through it alter this entity.
     */
    public EmAddress getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the stored list itself rather than a copy, and null when it was never filled.
     */
    public List<Image> getImages() {
        return images;
    }
}
