/*
 * An uploaded image stored with its own string id; its addresses sit in one map keyed by spec, so
 * a spec that is not in the map reads as null.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Map;

/**
 * 图片
 *
 * 上传后的图片，specImageMap 以规格为键（如 "default"）保存图片地址
 */
public class Image extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 规格 → 图片地址
     */
    private Map<String, String> specImageMap;

    public Map<String, String> getSpecImageMap() {
        return specImageMap;
    }

    public void setSpecImageMap(Map<String, String> specImageMap) {
        this.specImageMap = specImageMap;
    }
}
