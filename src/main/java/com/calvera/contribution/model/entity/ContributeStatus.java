/*
 * Holds a contribute's accept, remove, show and end-reply flags as nullable Booleans with plain
 * accessors.
 */
package com.calvera.contribution.model.entity;

/**
 * 投稿状态
 *
 */
public class ContributeStatus {

    /**
     * 是否接受投稿
     */
    private Boolean accept;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 是否展示
     */
    private Boolean show;

    /*
     * 是否回复投稿成果
     */
    private Boolean endReply;

    /**
     * Callers testing these flags must allow for null, because unboxing an unset Boolean in a
     * condition throws NullPointerException.
     */
    public Boolean getAccept() {
        return accept;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getEndReply() {
        return endReply;
    }

    public void setEndReply(Boolean endReply) {
        this.endReply = endReply;
    }
}
