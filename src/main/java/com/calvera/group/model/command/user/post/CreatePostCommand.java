/*
 * Command to publish a post. It carries the author's user id, the target group id, the title, the
 * content and the ids of already uploaded images that the content refers to. The class has only
 * plain getters and setters with no checks. The image list is stored and returned as the same
 * reference, so later changes to the caller's list show up in the command.
 */
package com.calvera.group.model.command.user.post;

import com.calvera.baselibrary.model.common.BaseCommand;
import java.util.List;

/**
 * 发表帖子
 */
public class CreatePostCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String groupId;

    private String title;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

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

    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }
}
