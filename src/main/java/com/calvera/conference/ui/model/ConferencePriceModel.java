/*
 * Describes conference ticket prices, with separate online and offline sections. Callers start
 * from create(), which fills every fee with -1.0 and both open flags with false, then chain
 * hasOnline/online and hasOffline/offline, each returning the same instance. The open flags and
 * the fee setters are independent, so passing fees does not open a section, and opening a section
 * does not set its fees; readers see the values only through the getters.
 */
package com.calvera.conference.ui.model;

/**
 * 本方法使用 build 模式，可以按照需求设置不同的 price 对象，不用的调用不同的方法，比较灵活。
 *      线上线下标记是必须要写的
 */
public class ConferencePriceModel {
    private boolean hasOnline;
    private double onlineCNYFee;
    private double onlineIntegralFee;
    private boolean onlinePlus;
    private double onlineServiceFee;
    private boolean hasOffline;
    private double offlineCNYFee;
    private double offlineIntegralFee;
    private boolean offlinePlus;
    private double offlineServiceFee;
    //线下默认是需要支付的，但是"免费"会反馈线下不需要支付，所以默认是true，决定线下支付的方式是否展示
    private boolean offlinePay;

    /**
     * Fee fields start at -1.0 rather than 0, so a getter returning -1.0 shows that its section's
     * fees were never passed through online() or offline(); offlinePay starts true, matching the
     * field note.
     */
    public static ConferencePriceModel create() {
        ConferencePriceModel model = new ConferencePriceModel();
        model.hasOnline = false; //默认是不开放线上门票的
        model.onlineCNYFee = -1.0;
        model.onlineIntegralFee = -1.0;
        model.onlinePlus = false;
        model.onlineServiceFee = -1.0;
        model.hasOffline = false; //默认是不开放线下门票的
        model.offlineCNYFee = -1.0;
        model.offlineIntegralFee = -1.0;
        model.offlinePlus = false;
        model.offlineServiceFee = -1.0;
        model.offlinePay = true;
        return model;
    }

    /*是否开放线上门票*/
    public ConferencePriceModel hasOnline (boolean hasOnline) {
        this.hasOnline = hasOnline;
        return this;
    }

    /*线上*/
    public ConferencePriceModel online(double onlineCNYFee, double onlineIntegralFee, boolean onlinePlus, double onlineServiceFee) {
        // Each call overwrites all four online values at once, so a caller changing one of them
        // must pass the others again with their current values.
        this.onlineCNYFee = onlineCNYFee;
        this.onlineIntegralFee = onlineIntegralFee;
        this.onlinePlus = onlinePlus;
        this.onlineServiceFee = onlineServiceFee;
        return this;
    }

    /*是否开放线下门票*/
    public ConferencePriceModel hasOffline (boolean hasOffline) {
        this.hasOffline = hasOffline;
        return this;
    }

    /*线下*/
    public ConferencePriceModel offline(double offlineCNYFee, double offlineIntegralFee, boolean offlinePlus,double offlineServiceFee, boolean offlinePay) {
        // Unlike online(), this also sets offlinePay, so a caller that wants to keep the default
        // true must pass true explicitly.
        this.offlineCNYFee = offlineCNYFee;
        this.offlineIntegralFee = offlineIntegralFee;
        this.offlinePlus = offlinePlus;
        this.offlineServiceFee = offlineServiceFee;
        this.offlinePay = offlinePay;
        return this;
    }

    /**
     * Private, so instances come only from create(), which applies the defaults above.
     */
    private ConferencePriceModel () {

    }

    public boolean isHasOnline() {
        return hasOnline;
    }

    public double getOnlineCNYFee() {
        return onlineCNYFee;
    }

    public double getOnlineIntegralFee() {
        return onlineIntegralFee;
    }

    public double getOnlineServiceFee() {
        return onlineServiceFee;
    }

    public boolean isOnlinePlus() {
        return onlinePlus;
    }

    public boolean isHasOffline() {
        return hasOffline;
    }

    public double getOfflineCNYFee() {
        return offlineCNYFee;
    }

    public double getOfflineIntegralFee() {
        return offlineIntegralFee;
    }

    public boolean isOfflinePlus() {
        return offlinePlus;
    }

    public double getOfflineServiceFee() {
        return offlineServiceFee;
    }

    public boolean isOfflinePay() {
        return offlinePay;
    }
}
