/*
 * Extends the organization entity with hospital ranking data: a level code, two sort numbers, an
 * answer-qualification flag, flags for provincial, area and country hospitals, and free-form
 * hospitalLevel and hospitalGrade strings. The LEVEL_ constants list the level codes, and
 * getLevelText turns the stored level into a short Chinese label for display. The other members
 * only store and return values.
 */
package com.calvera.baselibrary.model.hospital.entity;

import com.calvera.baselibrary.model.organization.entity.Organization;

/**
 * 信息:医院
 */
public class Hospital extends Organization {
    /**
     * 一级医院
     */
    public static final String LEVEL_1 = "1";

    /**
     * 一级甲等
     */
    public static final String LEVEL_1A = "1a";

    /**
     * 一级乙等
     */
    public static final String LEVEL_1B = "1b";

    /**
     * 一级丙等
     */
    public static final String LEVEL_1C = "1c";

    /**
     * 二级医院
     */
    public static final String LEVEL_2 = "2";

    /**
     * 二级甲等
     */
    public static final String LEVEL_2A = "2a";

    /**
     * 二级乙等
     */
    public static final String LEVEL_2B = "2b";

    /**
     * 二级丙等
     */
    public static final String LEVEL_2C = "2c";

    /**
     * 三级等次
     */
    public static final String LEVEL_3 = "3";

    /**
     * 三级甲等
     */
    public static final String LEVEL_3A = "3a";

    /**
     * 三级乙等
     */
    public static final String LEVEL_3B = "3b";

    /**
     * 三级丙等
     */
    public static final String LEVEL_3C = "3c";

    /**
     * 三级特等
     */
    public static final String LEVEL_3T = "3t";

    /**
     * 医院等级
     */
    private String level;

    /**
     * Starts at 0 rather than null, as sort does below, so a hospital that never had it set reads
     * back 0; calling setLevelSort(null) still stores null.
     */
    private Integer levelSort = 0;

    private Integer sort = 0;

    /**
     * 是否是答题资格   false 否 true 是
     */
    private Boolean answerQualification;

    private Boolean provincialHospital;

    private Boolean areaHospital;

    private Boolean countryHospital;

    private String hospitalLevel;

    private String hospitalGrade;

    /**
     * Returns the raw code, such as "2b"; getLevelText gives the label.
     */
    public String getLevel() {
        return level;
    }

    /**
     * Maps the level code to a label by exact, case-sensitive match: "3a" gives "三甲" and "3" gives
     * "三级", while "3A" or any unlisted code falls to the default and gives "未知". The null check
     * comes first because a switch on a null String throws NullPointerException. hospitalLevel and
     * hospitalGrade are not read here.
     */
    public String getLevelText() {
        String text ;
        if (level == null) {
            text = "未知";
        } else {
            switch (level) {
                case LEVEL_1: {
                    text = "一级";
                    break;
                }
                case LEVEL_2: {
                    text = "二级";
                    break;
                }
                case LEVEL_3: {
                    text = "三级";
                    break;
                }
                case LEVEL_1A: {
                    text = "一甲";
                    break;
                }
                case LEVEL_1B: {
                    text = "一乙";
                    break;
                }
                case LEVEL_1C: {
                    text = "一丙";
                    break;
                }
                case LEVEL_2A: {
                    text = "二甲";
                    break;
                }
                case LEVEL_2B: {
                    text = "二乙";
                    break;
                }
                case LEVEL_2C: {
                    text = "二丙";
                    break;
                }
                case LEVEL_3A: {
                    text = "三甲";
                    break;
                }
                case LEVEL_3B: {
                    text = "三乙";
                    break;
                }
                case LEVEL_3C: {
                    text = "三丙";
                    break;
                }
                case LEVEL_3T: {
                    text = "三特";
                    break;
                }
                default: {
                    text = "未知";
                }
            }
        }
        return text;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getLevelSort() {
        return levelSort;
    }

    public void setLevelSort(Integer levelSort) {
        this.levelSort = levelSort;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * answerQualification has no default and reads null until set.
     */
    public Boolean getAnswerQualification() {
        return answerQualification;
    }

    public void setAnswerQualification(Boolean answerQualification) {
        this.answerQualification = answerQualification;
    }

    public Boolean getProvincialHospital() {
        return provincialHospital;
    }

    public void setProvincialHospital(Boolean provincialHospital) {
        this.provincialHospital = provincialHospital;
    }

    /**
     * These overrides read and write the areaHospital and countryHospital fields declared in this
     * class, so through a Hospital these accessors use Hospital's own fields.
     */
    @Override
    public Boolean getAreaHospital() {
        return areaHospital;
    }

    @Override
    public void setAreaHospital(Boolean areaHospital) {
        this.areaHospital = areaHospital;
    }

    @Override
    public Boolean getCountryHospital() {
        return countryHospital;
    }

    @Override
    public void setCountryHospital(Boolean countryHospital) {
        this.countryHospital = countryHospital;
    }


    /**
     * hospitalLevel and hospitalGrade are stored apart from level; setting them leaves level, and
     * therefore getLevelText, unchanged.
     */
    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHospitalGrade() {
        return hospitalGrade;
    }

    public void setHospitalGrade(String hospitalGrade) {
        this.hospitalGrade = hospitalGrade;
    }
}
