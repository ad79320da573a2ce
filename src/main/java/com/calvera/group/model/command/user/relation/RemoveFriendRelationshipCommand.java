/*
 * Carries the id of the friend relationship to remove as a single string; the setter stores any
 * value, null included, without checks.
 */
package com.calvera.group.model.command.user.relation;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除好友关系命令
 */

public class RemoveFriendRelationshipCommand extends BaseCommand {
    private String friendRelationshipId;

    public String getFriendRelationshipId() {
        return friendRelationshipId;
    }

    public void setFriendRelationshipId(String friendRelationshipId) {
        this.friendRelationshipId = friendRelationshipId;
    }
}
