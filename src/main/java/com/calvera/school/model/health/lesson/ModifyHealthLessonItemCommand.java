package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 修改节目条目，随修改节目的命令一起提交
 */
public class ModifyHealthLessonItemCommand extends BaseCommand {
}
