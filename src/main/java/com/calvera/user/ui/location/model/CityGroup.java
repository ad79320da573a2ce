/*
 * One letter section of the city list asset (city_list.txt): the initial letter and the cities
 * under it.
 */
package com.calvera.user.ui.location.model;

import java.io.Serializable;
import java.util.List;

/**
 * 模块： 定位模块
 * <p/>
 * 功能： 按首字母分组的城市
 * <p/>
 */
public final class CityGroup implements Serializable {

    /**
     * 首字母
     */
    private String letter;

    /**
     * 该字母下的城市
     */
    private List<CitySet> cityList;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<CitySet> getCityList() {
        return cityList;
    }

    public void setCityList(List<CitySet> cityList) {
        this.cityList = cityList;
    }
}
