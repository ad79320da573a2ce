/*
 * An attachment such as a video or a document, stored with its own string id, a title, the address
 * to fetch or play it from, storage details and the time it was created.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.Map;

/**
 * 媒体附件（视频、文档等）
 */
public class Media extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题（文件名）
     */
    private String title;

    /**
     * 下载或播放地址
     */
    private String url;

    /**
     * 存储信息，如 "size"（字节数）、"suffix"（后缀）
     */
    private Map<String, String> storageInfoMap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * All values are strings, so a caller must parse the byte count under "size" before using it
     * as a number.
     */
    public Map<String, String> getStorageInfoMap() {
        return storageInfoMap;
    }

    public void setStorageInfoMap(Map<String, String> storageInfoMap) {
        this.storageInfoMap = storageInfoMap;
    }

    /**
     * 创建时间
     */
    private Date createDate;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
