/*
 * Query object for topics with a bizType filter and an orderBySort value; both are nullable
 * references, and MsgAdviceQO nests it to filter advices by their topic.
 */
package com.calvera.membership.message.data.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class MsgTopicQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * bizType
     */
    private String bizType;
    /**
     * sort
     */
    private Integer orderBySort;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

}
