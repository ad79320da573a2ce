/*
 * Carries only the id of the post reply to remove, held as a plain string that the setter stores
 * without checks.
 */
package com.calvera.group.model.command.user.post;

import com.calvera.baselibrary.model.common.BaseCommand;

public class RemovePostReplyCommand extends BaseCommand {
    private String postReplyId;

    public String getPostReplyId() {
        return postReplyId;
    }

    public void setPostReplyId(String postReplyId) {
        this.postReplyId = postReplyId;
    }
}
