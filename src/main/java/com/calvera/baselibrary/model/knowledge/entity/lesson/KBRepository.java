/*
 * Represents a knowledge-base subject that has a name, one image and a link to its parent subject.
 * Subjects form a tree through that self-reference.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * <p>
 * 知识库 科目（一级、二级）
 *
 */
public class KBRepository extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 科目名称
     */
    private String name;

    /**
     * 科目图片
     */
    private Image images;

    /**
     * 上级科目
     */
    private KBRepository parentMenu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a single Image object, not a list.
     */
    public Image getImages() {
        return images;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    /**
     * Holds the parent subject object itself; a subject with no parent leaves it null.
     */
    public KBRepository getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(KBRepository parentMenu) {
        this.parentMenu = parentMenu;
    }
}
