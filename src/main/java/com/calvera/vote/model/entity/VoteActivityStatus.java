/*
 * Three nullable Boolean flags for an activity's show, remove and open state; each stays null
 * until set, so readers must null-check before unboxing.
 */
package com.calvera.vote.model.entity;

/**
 * 投票活动状态值
 */
public class VoteActivityStatus {
    private Boolean show;

    private Boolean remove;

    private Boolean open;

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

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
