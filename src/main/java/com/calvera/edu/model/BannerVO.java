/*
 * Holds one banner's image JSON string, readable only through its getter.
 */
package com.calvera.edu.model;

/**
 * 教育轮播图VO
 *
 */
public class BannerVO {

    private String imagejson;

    public String getImagejson() {
        return imagejson;
    }


}
