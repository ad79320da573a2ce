/*
 * A district record with a string id from StringIdBaseEntity, its name and the city it belongs to;
 * that city in turn points to its province.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 区县
 */
public class Area extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 区县名称
     */
    private String name;

    /**
     * 所属城市
     */
    private City city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
