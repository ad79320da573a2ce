package com.calvera.meeting.ui.model;

/**
 * 会议首页入口
 */
public final class MeetingEntry {

    /**
     * 文字
     */
    public String title;

    /**
     * 图片
     */
    public String imageUrl;

    /**
     * 备注
     */
    public String summary;
}
