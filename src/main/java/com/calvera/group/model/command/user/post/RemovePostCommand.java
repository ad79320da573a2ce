/*
 * Command carrying only the id of the post to delete. It has no user id field.
 */
package com.calvera.group.model.command.user.post;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除自己的帖子
 */
public class RemovePostCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String postId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
