package com.calvera.home.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * Advertising position entity with a type and a name.
 */
public class AdvertisingPositionVO extends StringIdBaseEntity {

    private String type;

    private String name;
}
