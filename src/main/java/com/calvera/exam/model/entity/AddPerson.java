/*
 * Holds the phone number of one staff member waiting to be added.
 */
package com.calvera.exam.model.entity;

/**
 * 待添加的工作人员
 */
public class AddPerson {

    /**
     * 手机号
     */
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
