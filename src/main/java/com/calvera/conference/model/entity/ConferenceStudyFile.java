/*
 * Describes one study material of a conference, linked by conference id, with a title, a web
 * address, a type string and a media file. The class stores these as given; nothing here makes url
 * or media required, or forbidden, for any value of videoType, so a caller must check which of the
 * two is actually set before using it.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会议学习资料
 */
public class ConferenceStudyFile extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 标题
     */
    private String title;

    /**
     * 视频地址（videourl 类型）
     */
    private String url;

    /**
     * 资料类型，videourl 为网络视频
     */
    private String videoType;

    /**
     * 文件
     */
    private Media media;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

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

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
