package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建选择题
 */
public class CreateKBSelectQuestionCommand extends BaseCommand {

}
