/*
 * Carries the industry configuration; the only value it exposes is the HTML introduction to the
 * master-apprentice service.
 */
package com.calvera.master.model.entity;

import java.io.Serializable;

/**
 * @Description 师带徒行业配置
 */
public class IndustryConfigVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 师带徒服务介绍（html）
     */
    private String intro;

    public String getIntro() {
        return intro;
    }
}
