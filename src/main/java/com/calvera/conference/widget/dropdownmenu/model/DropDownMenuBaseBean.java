/*
 * A drop-down menu item holding only its title, fixed by the constructor since no setter exists.
 */
package com.calvera.conference.widget.dropdownmenu.model;

/**
 * 下拉菜单项
 */
public class DropDownMenuBaseBean {

    /**
     * 标题
     */
    private String title;

    public DropDownMenuBaseBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
