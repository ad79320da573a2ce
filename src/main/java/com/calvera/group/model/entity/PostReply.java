/*
 * Reply to a post, holding author info, HTML content, floor number, reply time and a reference to
 * the reply it answers. Because targetReply has the same type, replies can form a chain that a
 * reader follows until it reaches a null targetReply.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 帖子回复
 */
public class PostReply extends StringIdBaseEntity {

    /**
     * 回复人信息
     */
    private PostAuthorInfo authorInfo;

    /**
     * 内容（html）
     */
    private String content;

    /**
     * 楼层
     */
    private Integer floor;

    /**
     * 回复时间
     */
    private Date createDate;

    /**
     * 被回复的回复
     */
    private PostReply targetReply;

    public PostAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(PostAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boxed Integer, so it is null when no floor has been set.
     */
    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public PostReply getTargetReply() {
        return targetReply;
    }

    public void setTargetReply(PostReply targetReply) {
        this.targetReply = targetReply;
    }
}
