/*
 * Bundles one change to a health lesson: its identifier, a new title and intro, and three separate
 * lists of item commands for items to add, change and remove. Each setter keeps the list it is
 * given by reference, so a caller that mutates that list later changes what the command carries.
 * Nothing here checks that any field is set, and any of the lists may be null.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

public class ModifyHealthLessonCommand extends BaseCommand {
    private String healthLessonId;
    private String title;
    private String intro;
    /**
     * The create, modify and remove lists are independent, and nothing here stops one item from
     * appearing in more than one of them.
     */
    private List<CreateHealthLessonItemCommand> createHealthLessonItemCommands;
    private List<ModifyHealthLessonItemCommand> modifyHealthLessonItemCommands;
    /**
     * Each entry names one existing lesson item by its lessonItemId.
     */
    private List<RemoveHealthLessonItemCommand> removeHealthLessonItemCommands;

    public String getHealthLessonId() {
        return healthLessonId;
    }

    public void setHealthLessonId(String healthLessonId) {
        this.healthLessonId = healthLessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<CreateHealthLessonItemCommand> getCreateHealthLessonItemCommands() {
        return createHealthLessonItemCommands;
    }

    public void setCreateHealthLessonItemCommands(List<CreateHealthLessonItemCommand> createHealthLessonItemCommands) {
        this.createHealthLessonItemCommands = createHealthLessonItemCommands;
    }

    public List<ModifyHealthLessonItemCommand> getModifyHealthLessonItemCommands() {
        return modifyHealthLessonItemCommands;
    }

    public void setModifyHealthLessonItemCommands(List<ModifyHealthLessonItemCommand> modifyHealthLessonItemCommands) {
        this.modifyHealthLessonItemCommands = modifyHealthLessonItemCommands;
    }

    public List<RemoveHealthLessonItemCommand> getRemoveHealthLessonItemCommands() {
        return removeHealthLessonItemCommands;
    }

    public void setRemoveHealthLessonItemCommands(List<RemoveHealthLessonItemCommand> removeHealthLessonItemCommands) {
        this.removeHealthLessonItemCommands = removeHealthLessonItemCommands;
    }
}
