/*
 * Holds the counters and flags that describe a lesson's usage and lifecycle: collects, buys,
 * resources, scans, creation date, removal and selling. collectNum is a primitive int that starts
 * at 0. The other counters are Integer and start as null, so any arithmetic on them needs a null
 * check first.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import java.util.Date;

/**
 * 消费知识课程的时候用到
 */
public class KBLessonStatus {

    /**
     * 收藏数
     */
    private int collectNum;
    /**
     * 创建时间
     */
    private Date createDate;
    /**
     * 是否为移除
     */
    private Boolean remove;
    /**
     * 是否参与销售
     */
    private Boolean selling;
    /**
     * 销售数量
     */
    private Integer buyNum;
    /**
     * 课程条目资源数目
     */
    private Integer resoureNum;
    /**
     * 浏览数量
     */
    private Integer scanNum;

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * selling is a Boolean that stays null until it is set, so using it directly in a condition
     * throws when it is unset.
     */
    public Boolean getSelling() {
        return selling;
    }

    public void setSelling(Boolean selling) {
        this.selling = selling;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public Integer getResoureNum() {
        return resoureNum;
    }

    public void setResoureNum(Integer resoureNum) {
        this.resoureNum = resoureNum;
    }

    public Integer getScanNum() {
        return scanNum;
    }

    public void setScanNum(Integer scanNum) {
        this.scanNum = scanNum;
    }
}
