/*
 * A request to claim credit after finishing a learning, identified only by the learning id set
 * through its single setter.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 学完后申请学分命令
 */
public class ApplyPointCommand extends BaseCommand {

    //学习id
    private String learningId;

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }
}
