/*
 * Groups the subject, species and classify menu item lists used as query conditions. The
 * constructor stores the given lists themselves, not copies, and accepts null.
 */
package com.calvera.knowledge.report.filter;

import java.util.List;

/**
 * Report conditions for query.
 *
 */
public final class ReportConditions {



    public List<MenuItemObservable> subjects;
    public List<MenuItemObservable> species;
    public List<MenuItemObservable> classifies;

    public ReportConditions(List<MenuItemObservable> subjects, List<MenuItemObservable> species, List<MenuItemObservable> classifies) {
        this.subjects = subjects;
        this.species = species;
        this.classifies = classifies;
    }



}
