/*
 * Carries the input for creating an honoraria order: the giver's id, the receiving medical
 * worker's id, an amount and a wish, as a BaseCommand whose fields are set and read unchanged.
 */
package com.calvera.baselibrary.model.user.honoraria.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建心意订单（向医护人员赠送心意）
 */
public class CreateHonorariaOrderCommand extends BaseCommand {

    /**
     * 赠送人id
     */
    private String userId;

    /**
     * 受赠医护人员id
     */
    private String targetUserId;

    /**
     * 金额
     */
    private Double amount;

    /**
     * 祝福语
     */
    private String wish;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * The amount is a boxed Double, so it is null until set; this class does not check that it is
     * positive.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }
}
