/*
 * Query conditions for looking up alliance access records: it filters by applicant id and can
 * order by application time, on top of the conditions BaseQO keys by String ids.
 */
package com.calvera.knowledge.alliance.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 技术联盟 访问权限申请记录 查询对象
 */
public class AllianceAuthRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 申请人id
     */
    private String userId;

    /**
     * 按申请时间排序
     */
    private Integer orderByCreateDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The value is a boxed Integer, so null means no ordering value was set.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
