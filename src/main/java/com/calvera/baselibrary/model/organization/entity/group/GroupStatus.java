/*
 * Holds a group's counters and flags: post count, watch count, and show and remove markers.
 */
package com.calvera.baselibrary.model.organization.entity.group;

/**
 * 圈子状态
 */
public class GroupStatus {

    /**
     * All four fields are boxed and read as null until set, so unboxing an unset one throws
     * NullPointerException.
     */
    private Integer postNum;

    private Boolean show;

    private Boolean remove;

    private Integer watchNum;

    public Integer getPostNum() {
        return postNum;
    }

    public void setPostNum(Integer postNum) {
        this.postNum = postNum;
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

    public Integer getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(Integer watchNum) {
        this.watchNum = watchNum;
    }
}
