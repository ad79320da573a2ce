/*
 * Holds a province name and its city list. getCityList returns the field itself, and callers fill
 * it through that list.
 */
package com.calvera.baselibrary.view.pickerview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public final class ProvinceBean {

    private String name;

    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
