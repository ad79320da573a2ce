/*
 * Pairs a string id from its base entity with one Media object, read and replaced through its
 * getter and setter.
 */
package com.calvera.school.model.entity;

import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 节目条目：一个节目内的一段音频或视频
 */
public class HealthLessonItem extends StringIdBaseEntity {

    // 媒体
    private Media media;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
