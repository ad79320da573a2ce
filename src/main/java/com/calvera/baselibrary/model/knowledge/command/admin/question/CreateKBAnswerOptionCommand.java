package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建试题答案选项
 */
public class CreateKBAnswerOptionCommand extends BaseCommand {

}
