/*
 * Query object for listing demonstration-base apply records. It carries filters on creator, unit
 * and review status, flags asking for the related flow and member to be fetched, and a
 * created-date sort value, on top of whatever BaseQO already supplies. All fields are boxed types
 * or a list, so each starts null until its setter is called, and a caller sets only the criteria
 * it needs.
 */
package com.calvera.demonstration.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.demonstration.model.entity.DemonstrationBaseApplyRecord;

import java.util.List;

public class DemonstrationBaseApplyRecordQO extends BaseQO<String> {

    // 创建者
    private String createdBy;

    // 单位 ID
    private String unitId;

    // 是否要fetchFlow
    private Boolean fetchFlow;

    // 创建时间排序
    private Integer orderByCreatedDate;

    // 是否要fetchMember
    private Boolean fetchMember;

    // 审核状态 List
    private List<DemonstrationBaseApplyRecord.ReviewStatus> reviewStatuses;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getFetchFlow() {
        return fetchFlow;
    }

    public void setFetchFlow(Boolean fetchFlow) {
        this.fetchFlow = fetchFlow;
    }

    public Integer getOrderByCreatedDate() {
        return orderByCreatedDate;
    }

    public void setOrderByCreatedDate(Integer orderByCreatedDate) {
        this.orderByCreatedDate = orderByCreatedDate;
    }

    public Boolean getFetchMember() {
        return fetchMember;
    }

    public void setFetchMember(Boolean fetchMember) {
        this.fetchMember = fetchMember;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Returns the caller's list as it was set, with no copy; it may be null or empty.
     */
    public List<DemonstrationBaseApplyRecord.ReviewStatus> getReviewStatuses() {
        return reviewStatuses;
    }

    public void setReviewStatuses(List<DemonstrationBaseApplyRecord.ReviewStatus> reviewStatuses) {
        this.reviewStatuses = reviewStatuses;
    }
}
