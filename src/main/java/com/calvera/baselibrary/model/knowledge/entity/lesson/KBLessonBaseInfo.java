/*
 * Basic display fields of a knowledge-base lesson: the title, intro, author, subject name and
 * preview image address, all plain strings set and read without checks.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

/**
 * <p>
 * 知识库 课程 基本信息
 *
 */
public class KBLessonBaseInfo {

    /**
     * 课程标题
     */
    private String title;

    /**
     * 课程简介
     */
    private String intro;

    /**
     * 作者
     */
    private String author;

    /**
     * 科目名称
     */
    private String subjectName;

    /**
     * 预览图地址
     */
    private String preview;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain text with no length limit here.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Holds the subject's name as text, not a reference to a KBRepository, so renaming the subject
     * does not change it.
     */
    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * The address is a string; nothing here checks that it is a well-formed link.
     */
    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
