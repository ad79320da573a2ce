package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query filter on advertising position by its type, e.g. "homepage" for the home banner.
 */
public class AdvertisingPositionViewQO extends BaseQO<String> {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
