/*
 * Query object for demonstration bases: it filters by applier id, group-member id and a remove
 * flag, with flags to fetch the related member and applier and a created-date sort value, on top
 * of BaseQO. Every field is a boxed type, so anything never set stays null.
 */
package com.calvera.demonstration.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class DemonstrationBaseQO extends BaseQO<String> {

    // 申请者id
    private String applierId;

    // 团体会员 ID
    private String memberId;

    //是否获取团体会员
    private Boolean fetchMember;

    // 是否获取申请者
    private Boolean fetchApplier;

    // 创建日期排序
    private Integer orderByCreatedDate;

    // 是否删除
    private Boolean remove;

    public String getApplierId() {
        return applierId;
    }

    public void setApplierId(String applierId) {
        this.applierId = applierId;
    }

    public Boolean getFetchMember() {
        return fetchMember;
    }

    public void setFetchMember(Boolean fetchMember) {
        this.fetchMember = fetchMember;
    }

    public Boolean getFetchApplier() {
        return fetchApplier;
    }

    public void setFetchApplier(Boolean fetchApplier) {
        this.fetchApplier = fetchApplier;
    }

    public Integer getOrderByCreatedDate() {
        return orderByCreatedDate;
    }

    public void setOrderByCreatedDate(Integer orderByCreatedDate) {
        this.orderByCreatedDate = orderByCreatedDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Boxed Boolean, so null, true and false are three distinct values a caller can send.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }
}
