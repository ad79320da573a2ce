package com.calvera.knowledge.report.model;

/**
 * Report condition menu: one option of a filter (subject, species, classify or buy); an empty id
 * stands for "all".
 *
 */
public class Menu {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
