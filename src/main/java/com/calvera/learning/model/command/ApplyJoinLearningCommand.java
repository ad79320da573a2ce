/*
 * A request to join a learning, naming the learning and the applying user by id. Both fields have
 * setters only, so Java code here can set them but not read them back.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 申请参加学习命令
 */
public class ApplyJoinLearningCommand extends BaseCommand {

    //学习id
    private String learningId;

    //用户id
    private String userId;

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
