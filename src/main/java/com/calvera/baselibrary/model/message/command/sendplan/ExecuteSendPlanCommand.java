package com.calvera.baselibrary.model.message.command.sendplan;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 执行发送计划 Command
 */
public class ExecuteSendPlanCommand extends BaseCommand {
}
