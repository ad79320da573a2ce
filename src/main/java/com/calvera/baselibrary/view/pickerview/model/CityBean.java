/*
 * Holds a city name, set once in the constructor.
 */
package com.calvera.baselibrary.view.pickerview.model;

/**
 * 市
 */
public final class CityBean {

    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
