/*
 * Write-only query of certificates by type and keyword, built on BaseQO with a String id.
 */
package com.calvera.certificate.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 证书查询（个人 personal / 企业 enterprise）
 */
public class CertificateQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 证书类型：personal 或 enterprise
     */
    private String certificateType;

    /**
     * 关键字（姓名、单位名称或编号）
     */
    private String keywords;

    /**
     * Meant to be personal or enterprise; the value is stored without a check.
     */
    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
