/*
 * Holds one expert shown for a conference: name, title, hospital, department, introduction, avatar
 * image addresses and the id of the conference the expert belongs to. Every setter stores its
 * argument as given and every getter hands the stored value back, with no checks, defaults or
 * copying, so any field may be null.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Map;

/**
 * 会议专家
 */
public class ConferenceExpert extends StringIdBaseEntity {

    /**
     * Version id for Java serialization; changing it makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 姓名
     */
    private String name;

    /**
     * 职称
     */
    private String title;

    /**
     * 医院
     */
    private String hospital;

    /**
     * 科室
     */
    private String administrativeOffice;

    /**
     * 介绍
     */
    private String introduce;

    /**
     * 头像各规格地址
     */
    private Map<String, String> titleSpecImageMap;

    /**
     * 会议ID
     */
    private String conferenceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getAdministrativeOffice() {
        return administrativeOffice;
    }

    public void setAdministrativeOffice(String administrativeOffice) {
        this.administrativeOffice = administrativeOffice;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this entity.
     */
    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    /**
     * Keeps the caller's map by reference rather than copying it.
     */
    public void setTitleSpecImageMap(Map<String, String> titleSpecImageMap) {
        this.titleSpecImageMap = titleSpecImageMap;
    }

    /**
     * The expert is tied to a conference only through this id string; no conference object is
     * held.
     */
    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
