/*
 * Serializable value object for one banner slide, with plain getters and setters and no logic. Its
 * image URL and title feed EntryBannerViewHolder, which builds matching lists in item order. Its
 * router URI is what ViewPagerAdapter navigates to when a page tagged with the item is clicked.
 */
package com.calvera.home.ui.main.recycler.model;

import android.content.Intent;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.home.model.vo.AdvertisingVO;

import java.io.Serializable;

public class BannerItem implements Serializable {

    private String id;
    private String imgUrl;
    private String title;
    private String routerUri;
    private Intent dataIntent;
    private AdvertisingVO.Classify classify;
    private String outUrl;
    private DomainLink subject;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An empty or null value makes that click do nothing.
     */
    public String getRouterUri() {
        return routerUri;
    }

    public void setRouterUri(String routerUri) {
        this.routerUri = routerUri;
    }

    public Intent getDataIntent() {
        return dataIntent;
    }

    public void setDataIntent(Intent dataIntent) {
        this.dataIntent = dataIntent;
    }

    public AdvertisingVO.Classify getClassify() {
        return classify;
    }

    public void setClassify(AdvertisingVO.Classify classify) {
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
