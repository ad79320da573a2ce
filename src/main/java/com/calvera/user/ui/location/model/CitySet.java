/*
 * Pairs a City with an alias string as one entry in the city lists; being Serializable, an
 * instance can be put into an Intent or Bundle.
 */
package com.calvera.user.ui.location.model;

import com.calvera.baselibrary.model.base.entity.City;

import java.io.Serializable;

/**
 * 模块： 定位模块
 * <p/>
 * 功能： 构建城市集合
 * <p/>
 */
public final class CitySet implements Serializable {

    /**
     * 城市别名
     */
    private String alias;

    /**
     * 关联城市
     */
    private City city;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
