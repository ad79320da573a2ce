/*
 * Core content of a post: title, HTML content, attached images and publish time. No field has a
 * default, so each one is null until it is set. The Date and the image list are passed by
 * reference in both directions.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import java.util.Date;
import java.util.List;

/**
 * 帖子基本信息
 */
public class PostBaseInfo {

    /**
     * 标题
     */
    private String title;

    /**
     * 内容（html）
     */
    private String content;

    /**
     * 图片
     */
    private List<Image> images;

    /**
     * 发表时间
     */
    private Date createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
