package com.calvera.home.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * Advertising type entity with a type and a name.
 */
public class AdvertisingTypeVO extends StringIdBaseEntity {

    private String type;

    private String name;
}
