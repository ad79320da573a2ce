/*
 * Query object for listing vote activities: paging and result type come from BaseQO, and this
 * class adds begin-date ordering and show/remove filters. VoteMainActivity sets orderByBeginDate
 * to 0 on every page request.
 */
package com.calvera.vote.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class VoteActivityQO extends BaseQO<String> {

    private Integer orderByBeginDate;

    private Boolean show;

    private Boolean remove;

    public Integer getOrderByBeginDate() {
        return orderByBeginDate;
    }

    public void setOrderByBeginDate(Integer orderByBeginDate) {
        this.orderByBeginDate = orderByBeginDate;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }
}
