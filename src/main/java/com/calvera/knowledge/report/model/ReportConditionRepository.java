/*
 * Holds four lists of Menu entities, subjects, species, classifies and buys, behind getter and
 * setter pairs with no logic. Each getter returns the stored list itself, which is null until its
 * setter runs. MenuMapper.fromMenu turns one Menu into a menu item model, and ReportConditions
 * holds three such lists, without the buys.
 */
package com.calvera.knowledge.report.model;

import java.util.List;

/**
 * Report conditions.
 *
 */
public class ReportConditionRepository {

    /**
     * Report subjects.
     */
    private List<Menu> subjects;

    /**
     * Report species.
     */
    private List<Menu> species;

    /**
     * Report classifies.
     */
    private List<Menu> classifies;

    /**
     * Report buys.
     */
    private List<Menu> buys;

    public List<Menu> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Menu> subjects) {
        this.subjects = subjects;
    }

    public List<Menu> getSpecies() {
        return species;
    }

    public void setSpecies(List<Menu> species) {
        this.species = species;
    }

    public List<Menu> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<Menu> classifies) {
        this.classifies = classifies;
    }

    public List<Menu> getBuys() {
        return buys;
    }

    public void setBuys(List<Menu> buys) {
        this.buys = buys;
    }
}
