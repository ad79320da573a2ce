/*
 * Command to publish a reply. It points at a post through targetPostId and at a floor through
 * targetPostReplyId, and carries the content and the ids of already uploaded images. Every field
 * is a plain get and set pair with no validation, so any combination of targets can be sent.
 */
package com.calvera.group.model.command.user.post;

import com.calvera.baselibrary.model.common.BaseCommand;
import java.util.List;

/**
 * 发表回复
 */
public class CreatePostReplyCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String userId;

    /**
     * 回复的帖子
     */
    private String targetPostId;

    /**
     * 回复的楼层
     */
    private String targetPostReplyId;

    private String content;

    /**
     * 内容中引用的已上传图片id
     */
    private List<String> imageIds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetPostId() {
        return targetPostId;
    }

    public void setTargetPostId(String targetPostId) {
        this.targetPostId = targetPostId;
    }

    public String getTargetPostReplyId() {
        return targetPostReplyId;
    }

    public void setTargetPostReplyId(String targetPostReplyId) {
        this.targetPostReplyId = targetPostReplyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * the command.
     */
    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }
}
