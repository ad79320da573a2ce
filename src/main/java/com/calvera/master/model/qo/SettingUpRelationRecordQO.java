/*
 * Collects optional filters for finding relation records. They cover a master id or a nested
 * MasterQO, the apprentice id, name and mobile, status by exact value or by inclusion and
 * exclusion lists, type, industry, two date-ordering values, agency and city ids, and a
 * fetchMaster flag. All fields are reference types with no initializer, so an unset filter is
 * null. Status and type use the enums nested in SettingUpRelationRecord, so a new constant there
 * is at once a valid filter value here.
 */
package com.calvera.master.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.master.model.entity.SettingUpRelationRecord.RecordStatus;
import com.calvera.master.model.entity.SettingUpRelationRecord.RecordType;

import java.util.List;

/**
 * @Description 师徒关系记录信息查询对象
 */
public class SettingUpRelationRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    private String masterId;

    private String apprenticeUserId;

    private RecordStatus status;

    private MasterQO masterQO;

    private Integer orderByCreateDate;

    private Integer orderByFinishDate;

    private String industry;

    private RecordType type;

    private List<RecordStatus> inStatus;

    private List<RecordStatus> notInStatus;

    private String apprenticeUserName;

    private Boolean apprenticeUserNameLike;

    private String apprenticeUserMobile;

    private String operatingAgencyId;

    private String operatingCityId;

    private Boolean fetchMaster;

    /**
     * fetchMaster is a boxed Boolean, so it has three states: true, false and null.
     */
    public Boolean getFetchMaster() {
        return fetchMaster;
    }

    public void setFetchMaster(Boolean fetchMaster) {
        this.fetchMaster = fetchMaster;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getApprenticeUserId() {
        return apprenticeUserId;
    }

    public void setApprenticeUserId(String apprenticeUserId) {
        this.apprenticeUserId = apprenticeUserId;
    }

    public RecordType getType() {
        return type;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public RecordStatus getStatus() {
        return status;
    }

    public void setStatus(RecordStatus status) {
        this.status = status;
    }

    /**
     * A nested MasterQO, kept alongside the plain masterId string; both can be set at once.
     */
    public MasterQO getMasterQO() {
        return masterQO;
    }

    public void setMasterQO(MasterQO masterQO) {
        this.masterQO = masterQO;
    }

    /**
     * There are two separate ordering values, one for create date and one for finish date. Both
     * are boxed Integers that may be null, and their relative priority is not set in this class.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderByFinishDate() {
        return orderByFinishDate;
    }

    public void setOrderByFinishDate(Integer orderByFinishDate) {
        this.orderByFinishDate = orderByFinishDate;
    }

    /**
     * Lists are stored as given, without copying, so a caller that changes its list after setting
     * it changes this query too.
     */
    public List<RecordStatus> getInStatus() {
        return inStatus;
    }

    public void setInStatus(List<RecordStatus> inStatus) {
        this.inStatus = inStatus;
    }


    /**
     * Flag kept next to apprenticeUserName; the two are set independently.
     */
    public Boolean getApprenticeUserNameLike() {
        return apprenticeUserNameLike;
    }

    public void setApprenticeUserNameLike(Boolean apprenticeUserNameLike) {
        this.apprenticeUserNameLike = apprenticeUserNameLike;
    }

    public String getApprenticeUserName() {
        return apprenticeUserName;
    }

    public void setApprenticeUserName(String apprenticeUserName) {
        this.apprenticeUserName = apprenticeUserName;
    }

    public String getApprenticeUserMobile() {
        return apprenticeUserMobile;
    }

    public void setApprenticeUserMobile(String apprenticeUserMobile) {
        this.apprenticeUserMobile = apprenticeUserMobile;
    }

    /**
     * SettingUpRelationRecord has no agency or city field, so these two filters have no matching
     * property on the record itself.
     */
    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public String getOperatingCityId() {
        return operatingCityId;
    }

    public void setOperatingCityId(String operatingCityId) {
        this.operatingCityId = operatingCityId;
    }

    public List<RecordStatus> getNotInStatus() {
        return notInStatus;
    }

    public void setNotInStatus(List<RecordStatus> notInStatus) {
        this.notInStatus = notInStatus;
    }
}
