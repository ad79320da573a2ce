/*
 * Holds a certified medical expert's profile: the linked user, title, department name, hospital
 * name, hospital location, skill summary, personal bio and login name. Only getters are declared,
 * so this class never changes a value itself. The expert search screen reads the user, title and
 * hospital name from it to build each result row.
 */
package com.calvera.expert.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.user.entity.User;

/**
 * 认证专家
 */
public class MedicalExpert extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 专家的用户（姓名、头像、性别、在线状态）
     */
    private User user;

    /**
     * 职称
     */
    private String title;

    /**
     * 科室名称
     */
    private String administrativeOfficeName;

    /**
     * 所属医院
     */
    private String hospitalName;

    /**
     * 医院地址
     */
    private String hosptialPlace;

    /**
     * 擅长
     */
    private String skillIntro;

    /**
     * 人员简介
     */
    private String personIntro;

    /**
     * 登录名（电话）
     */
    private String loginName;

    /**
     * Can be null. The search screen checks both this and the user's base info before it reads a
     * name.
     */
    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getAdministrativeOfficeName() {
        return administrativeOfficeName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHosptialPlace() {
        return hosptialPlace;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public String getLoginName() {
        return loginName;
    }
}
