/*
 * Sale terms of a lesson: a cash price, an optional member price, a points price, and how many
 * days access lasts after purchase. All values are boxed, so any of them can be null.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

/**
 * <p>
 * 知识库 课程 销售信息
 *
 */
public class KBLessonSaleInfo {

    /**
     * 价格（元）
     */
    private Double price;

    /**
     * 会员价（元），为空时按 price 计
     */
    private Double memberPrice;

    /**
     * 积分价
     */
    private Double pointPrice;

    /**
     * 购买后有效天数
     */
    private Integer validDays;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * For example, with price 99.0 and memberPrice null a member is charged 99.0, and with
     * memberPrice 79.0 the member pays 79.0.
     */
    public Double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * A separate amount from the cash prices; nothing converts between the two.
     */
    public Double getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(Double pointPrice) {
        this.pointPrice = pointPrice;
    }

    /**
     * For example, 30 grants access for 30 days from purchase; nothing here rejects zero or
     * negative values.
     */
    public Integer getValidDays() {
        return validDays;
    }

    public void setValidDays(Integer validDays) {
        this.validDays = validDays;
    }
}
