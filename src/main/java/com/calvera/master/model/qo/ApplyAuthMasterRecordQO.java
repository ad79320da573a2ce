/*
 * Collects optional filters for finding certification applications. They cover an exact status,
 * inclusion and exclusion lists of statuses, the initiator's id, name and mobile, the industry, a
 * create-date ordering value and a name-like flag. Every field is a reference type, so each stays
 * null when a caller does not set it. It extends BaseQO with String as its type argument and uses
 * the entity's RecordStatus constants directly.
 */
package com.calvera.master.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.master.model.entity.ApplyAuthMasterRecord.RecordStatus;

import java.util.List;

/**
 * @Description 申请认证师傅记录信息查询对象
 */
public class ApplyAuthMasterRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    private RecordStatus status;

    private String initiatorUserId;

    private String industry;

    private String initiatorUserName;

    private String initiatorUserMobile;

    private List<RecordStatus> inStatus;

    private List<RecordStatus> notInStatus;

    private Integer orderByCreateDate;

    private Boolean initiatorUserNameLike;


    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(String initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public RecordStatus getStatus() {
        return status;
    }

    public void setStatus(RecordStatus status) {
        this.status = status;
    }

    /**
     * The single status, the inStatus list and the notInStatus list are three separate fields, set
     * independently of each other.
     */
    public List<RecordStatus> getInStatus() {
        return inStatus;
    }

    public void setInStatus(List<RecordStatus> inStatus) {
        this.inStatus = inStatus;
    }

    public String getInitiatorUserName() {
        return initiatorUserName;
    }

    public void setInitiatorUserName(String initiatorUserName) {
        this.initiatorUserName = initiatorUserName;
    }

    public String getInitiatorUserMobile() {
        return initiatorUserMobile;
    }

    public void setInitiatorUserMobile(String initiatorUserMobile) {
        this.initiatorUserMobile = initiatorUserMobile;
    }

    /**
     * Boxed Integer, so it can be null as well as any number; which values mean which order is not
     * fixed in this class.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * A separate boxed flag kept next to initiatorUserName; setting one does not set the other.
     */
    public Boolean getInitiatorUserNameLike() {
        return initiatorUserNameLike;
    }

    public void setInitiatorUserNameLike(Boolean initiatorUserNameLike) {
        this.initiatorUserNameLike = initiatorUserNameLike;
    }

    public List<RecordStatus> getNotInStatus() {
        return notInStatus;
    }

    public void setNotInStatus(List<RecordStatus> notInStatus) {
        this.notInStatus = notInStatus;
    }
}
