/*
 * Holds a lesson's id, name, intro, image JSON and its list of knowledge-base resources, read back
 * through getters.
 */
package com.calvera.edu.model;

import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;

import java.util.List;

public class EduLessonVO {

    private String lessionId;
    private String lessionName;
    private String lessonIntro;
    private String lessionIdImageJSON;
    private List<KBResource> resources;

    /**
     * Leaves every field null, including the resource list.
     */
    public EduLessonVO(){
    }

    /**
     * Stores the given resource list by reference, so later changes to that list show through
     * getResources.
     */
    public EduLessonVO(String lessionId, String lessionName, String lessonIntro, String lessionIdImageJSON, List<KBResource> resources) {
        this.lessionId = lessionId;
        this.lessionName = lessionName;
        this.lessonIntro = lessonIntro;
        this.lessionIdImageJSON = lessionIdImageJSON;
        this.resources = resources;
    }

    public String getLessionId() {
        return lessionId;
    }

    public String getLessionName() {
        return lessionName;
    }

    public String getLessonIntro() {
        return lessonIntro;
    }

    public String getLessionIdImageJSON() {
        return lessionIdImageJSON;
    }

    /**
     * Returns the stored list itself, or null when the object was built with the no-argument
     * constructor.
     */
    public List<KBResource> getResources() {
        return resources;
    }
}
