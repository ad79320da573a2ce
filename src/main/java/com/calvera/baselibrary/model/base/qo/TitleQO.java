/*
 * Carries title query criteria as plain state: a name with a companion flag, a fetch flag with a
 * nested MedicalWorkerProfessionQO, a profession id and an ordering value. Each accessor reads or
 * writes its one field with no check, so any value, null included, passes through unchanged.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 职称 查询对象
 *
 */
public class TitleQO extends BaseQO<String> {


    private static final long serialVersionUID = 1L;
    /**
     * 职称名称
     */
    private String name;

    /**
     * Boxed, so besides true and false it can be null; getNameLike returns that null as is, and
     * unboxing it into a boolean throws NullPointerException.
     */
    private Boolean nameLike;

    /**
     * 是否抓取其从表——医护人员系列
     */
    private Boolean fetchMedicalWorkerProfession;

    private MedicalWorkerProfessionQO medicalWorkerProfessionQO;

    private String professionId;

    /**
     * An Integer, not a flag: any int value or null is stored as given, with no range check in
     * this class.
     */
    private Integer orderByName;

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getFetchMedicalWorkerProfession() {
        return fetchMedicalWorkerProfession;
    }

    public void setFetchMedicalWorkerProfession(Boolean fetchMedicalWorkerProfession) {
        this.fetchMedicalWorkerProfession = fetchMedicalWorkerProfession;
    }

    public MedicalWorkerProfessionQO getMedicalWorkerProfessionQO() {
        return medicalWorkerProfessionQO;
    }

    public void setMedicalWorkerProfessionQO(MedicalWorkerProfessionQO medicalWorkerProfessionQO) {
        this.medicalWorkerProfessionQO = medicalWorkerProfessionQO;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public Integer getOrderByName() {
        return orderByName;
    }

    public void setOrderByName(Integer orderByName) {
        this.orderByName = orderByName;
    }
}
