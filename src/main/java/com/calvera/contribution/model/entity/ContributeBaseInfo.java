/*
 * Read-only title and introduction of a contribution; with no setters or constructor, the fields
 * can only be filled by reflection or deserialization.
 */
package com.calvera.contribution.model.entity;

/**
 * 投稿基本信息
 */
public class ContributeBaseInfo {

    /**
     * 标题
     */
    private String title;

    /**
     * 简介
     */
    private String intro;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
