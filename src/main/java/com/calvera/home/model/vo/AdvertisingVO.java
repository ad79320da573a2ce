/*
 * Advertisement shown in the home carousel. Its name is used as the slide title, an image map
 * gives image addresses by size key, and classify chooses between opening outUrl in a browser
 * (outside) and opening the page for subject (inside).
 */
package com.calvera.home.model.vo;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Map;

/**
 * 广告：名称、图片、类别（站外链接或站内对象）和链接目标
 */
public class AdvertisingVO extends StringIdBaseEntity {

    /**
     * 广告类别
     */
    public enum Classify {
        /**
         * 站外链接，点击时用浏览器打开 outUrl
         */
        outside,
        /**
         * 站内对象，点击时按 subject 打开对应页面
         */
        inside
    }

    /**
     * 广告状态
     */
    public enum Status {
        /**
         * 上架
         */
        online,
        /**
         * 下架
         */
        offline
    }

    /**
     * 广告名称，轮播时作为标题
     */
    private String name;

    /**
     * 图片规格到地址的映射，首页轮播取 "default"
     */
    private Map<String, String> imageMap;

    /**
     * A boxed enum reference, so it can be null as well as one of its two values. Code that
     * switches on it must handle null, because a switch on a null enum throws.
     */
    private Classify classify;

    /**
     * 站外链接地址
     */
    private String outUrl;

    /**
     * 站内链接对象
     */
    private DomainLink subject;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getImageMap() {
        return imageMap;
    }

    public void setImageMap(Map<String, String> imageMap) {
        this.imageMap = imageMap;
    }

    public Classify getClassify() {
        return classify;
    }

    public void setClassify(Classify classify) {
        this.classify = classify;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public DomainLink getSubject() {
        return subject;
    }

    public void setSubject(DomainLink subject) {
        this.subject = subject;
    }
}
