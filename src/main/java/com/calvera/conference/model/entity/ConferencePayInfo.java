/*
 * Carries the per-conference payment switches and service-fee settings. Nine Boolean flags say
 * whether cash, balance or points are accepted for the on-site fee, the online fee and the credit
 * charge. Separate fields record whether the on-site and online service fees apply and their
 * amounts, plus a first-time flag for the service-fee setup. Every field is a nullable wrapper
 * exposed by a plain getter and setter, and the flags and fee amounts are independent, so nothing
 * stops a fee being set while its matching service flag is false or null.
 */
package com.calvera.conference.model.entity;

/**
 * 支付信息
 *
 */
public class ConferencePayInfo {
    /**
     * 现场会议费现金支持状态
     */
    private Boolean sceneCashPayChannel;
    /**
     * 现场会议费余额支持状态
     */
    private Boolean sceneBalancePayChannel;
    /**
     * 现场会议费积分支持状态
     */
    private Boolean scenePointPayChannel;
    /**
     * 网络会议费现金支持状态
     */
    private Boolean liveCashPayChannel;
    /**
     * 网络会议费余额支持状态
     */
    private Boolean liveBalancePayChannel;
    /**
     * 网络会议费积分支持状态
     */
    private Boolean livePointPayChannel;
    /**
     * 学分抵扣支持状态
     */
    private Boolean creditCashPayChannel;

    /**
     * 学分余额抵扣支持状态
     */
    private Boolean creditBalancePayChannel;

    /**
     * 学分积分抵扣支持状态
     */
    private Boolean creditPointPayChannel;

    /**
     * 是否是第一次验证填写服务费
     */
    private Boolean firstServiceSet;

    /**
     * 现场会议中会议服务费
     */
    private Double sceneServiceFee;

    /**
     * 网络会议中会议服务费
     */
    private Double liveServiceFee;
    /***
     *是否需要收服务费
     */
    private Boolean liveService;
    /**
     * Paired with liveService above, but for the on-site fee. Like liveService, this flag is not
     * tied to sceneServiceFee, so callers must check both.
     */
    private Boolean sceneService;

    public Boolean getSceneService() {
        return sceneService;
    }

    public void setSceneService(Boolean sceneService) {
        this.sceneService = sceneService;
    }

    /**
     * The fee is a Double with no range or precision handling, so binary rounding of decimal
     * amounts affects any sums built from it.
     */
    public Double getSceneServiceFee() {
        return sceneServiceFee;
    }

    public void setSceneServiceFee(Double sceneServiceFee) {
        this.sceneServiceFee = sceneServiceFee;
    }

    public Boolean getLiveService() {
        return liveService;
    }

    public void setLiveService(Boolean liveService) {
        this.liveService = liveService;
    }

    public Double getLiveServiceFee() {
        return liveServiceFee;
    }

    public void setLiveServiceFee(Double liveServiceFee) {
        this.liveServiceFee = liveServiceFee;
    }

    /**
     * Null, false and true are all possible, so code deciding whether the first-time service-fee
     * check still applies must handle null explicitly.
     */
    public Boolean getFirstServiceSet() {
        return firstServiceSet;
    }

    public void setFirstServiceSet(Boolean firstServiceSet) {
        this.firstServiceSet = firstServiceSet;
    }



    /**
     * Each channel getter returns only its own flag and no combined check exists, so a caller
     * asking whether any on-site channel is open has to test all three.
     */
    public Boolean getSceneCashPayChannel() {
        return sceneCashPayChannel;
    }

    public void setSceneCashPayChannel(Boolean sceneCashPayChannel) {
        this.sceneCashPayChannel = sceneCashPayChannel;
    }

    public Boolean getSceneBalancePayChannel() {
        return sceneBalancePayChannel;
    }

    public void setSceneBalancePayChannel(Boolean sceneBalancePayChannel) {
        this.sceneBalancePayChannel = sceneBalancePayChannel;
    }

    public Boolean getScenePointPayChannel() {
        return scenePointPayChannel;
    }

    public void setScenePointPayChannel(Boolean scenePointPayChannel) {
        this.scenePointPayChannel = scenePointPayChannel;
    }

    public Boolean getLiveCashPayChannel() {
        return liveCashPayChannel;
    }

    public void setLiveCashPayChannel(Boolean liveCashPayChannel) {
        this.liveCashPayChannel = liveCashPayChannel;
    }

    public Boolean getLiveBalancePayChannel() {
        return liveBalancePayChannel;
    }

    public void setLiveBalancePayChannel(Boolean liveBalancePayChannel) {
        this.liveBalancePayChannel = liveBalancePayChannel;
    }

    public Boolean getLivePointPayChannel() {
        return livePointPayChannel;
    }

    public void setLivePointPayChannel(Boolean livePointPayChannel) {
        this.livePointPayChannel = livePointPayChannel;
    }

    public Boolean getCreditCashPayChannel() {
        return creditCashPayChannel;
    }

    public void setCreditCashPayChannel(Boolean creditCashPayChannel) {
        this.creditCashPayChannel = creditCashPayChannel;
    }

    public Boolean getCreditBalancePayChannel() {
        return creditBalancePayChannel;
    }

    public void setCreditBalancePayChannel(Boolean creditBalancePayChannel) {
        this.creditBalancePayChannel = creditBalancePayChannel;
    }

    public Boolean getCreditPointPayChannel() {
        return creditPointPayChannel;
    }

    public void setCreditPointPayChannel(Boolean creditPointPayChannel) {
        this.creditPointPayChannel = creditPointPayChannel;
    }
}
