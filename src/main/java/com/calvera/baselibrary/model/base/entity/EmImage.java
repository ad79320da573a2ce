/*
 * An image held inside another record: only the map from spec to image address, without the id
 * that Image inherits.
 */
package com.calvera.baselibrary.model.base.entity;

import java.util.Map;

/**
 * 内嵌图片：只带各规格的地址，不单独成实体
 */
public class EmImage {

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
