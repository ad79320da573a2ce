/*
 * Holds application-wide configuration as plain properties. It covers server time, the image
 * prefix, the SMS channel and client app versions with download links and release notes. It also
 * holds API addresses, third-party keys and tokens, home entries, pay type rules and an amount
 * limit. Nothing is computed or checked: every setter stores its argument as given, and every
 * getter returns the stored value. Reference fields start as null and currentTime as 0.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;

import java.util.List;

public class CommonConfig extends StringIdBaseEntity {

    /**
     * Primitive long, so an unset time reads as 0 rather than null.
     */
    private long currentTime;

    private String imagePrefix;

    /**
     * String constants declared next to smsChannel; this class itself never compares smsChannel
     * against them, so the setter accepts any string.
     */
    public static final String SMS_VALID_CODE_MOB = "mob";

    public static final String SMS_VALID_CODE_CUSTOM = "custom_test";

    /**
     * Free-form string with no validation; it may hold one of the SMS constants above or anything
     * else.
     */
    private String smsChannel;

    /**
     * 热门问题的搜索词
     */
    private String hotQuestionSearchWords;

    /**
     * 安卓app版本号
     */
    private String androidVersion;

    /**
     * 安卓app版本下载地址
     */
    private String androidUrl;

    /**
     * 苹果app版本号
     */
    private String iosVersion;

    /**
     * 苹果app下载地址
     */
    private String iosUrl;

    /**
     * 安卓版本更新日志
     */
    private String androidVersionRemark;

    /**
     * 苹果版本更新日志
     */
    private String iosVersionRemark;

    /**
     * API接口地址
     */
    private String apiAddress;

    /**
     * 七牛AccessKey
     */
    private String qiniuAccessKey;

    /**
     * 七牛SecretKey
     */
    private String qiniuSecretKey;

    /**
     * 微信AppID
     */
    private String wxAppID;

    /**
     * 微信AppSecret
     */
    private String wxAppSecret;

    /**
     * QQAppKey
     */
    private String qqAppKey;

    /**
     * QQAppID
     */
    private String qqAppID;

    /**
     * 七牛Token
     */
    private String qiniuToken;

    /**
     * PingxxTestPublishableKey
     */
    private String pingxxTestPublishableKey;

    /**
     * PingxxLivePublishableKey
     */
    private String pingxxLivePublishableKey;

    /**
     * mobSMSKey_安卓
     */
    private String mobSMSAppKeyAndroid;

    /**
     * mobSMSKey_ios
     */
    private String mobSMSAppKeyIOS;

    /**
     * mobSMSSecret_安卓
     */
    private String mobSMSAppSecretAndroid;

    /**
     * mobSMSSecret_ios
     */
    private String mobSMSAppSecretIOS;

    /**
     * 安卓app签名
     */
    private String androidSign;

    /**
     * 安卓app下载地址
     */
    private String androidDownloadUrl;

    /**
     * app分享地址
     */
    private String appShareAddress;

    /**
     * API接口SSL地址
     */
    private String apiAddressSSL;

    /**
     * APP首页入口
     */
    private List<MainEntry> mainEntryList;

    /**
     * Null until set; callers iterating it must handle the null case.
     */
    private List<PayTypeRule> payTypeRules;

    /**
     * Boxed Double, so it can be null; unboxing it into a primitive double throws
     * NullPointerException when unset.
     */
    private Double honorariaLimitAmount;

    /**
     * Returns the stored time unchanged; this class does not refresh it from the clock.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Despite its name, this writes currentTime. It and setCurrentTime below assign the same
     * field, so whichever runs last wins.
     */
    public void setCurrentDate(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public String getSmsChannel() {
        return smsChannel;
    }

    public void setSmsChannel(String smsChannel) {
        this.smsChannel = smsChannel;
    }

    public String getHotQuestionSearchWords() {
        return hotQuestionSearchWords;
    }

    public void setHotQuestionSearchWords(String hotQuestionSearchWords) {
        this.hotQuestionSearchWords = hotQuestionSearchWords;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAndroidVersionRemark() {
        return androidVersionRemark;
    }

    public void setAndroidVersionRemark(String androidVersionRemark) {
        this.androidVersionRemark = androidVersionRemark;
    }

    public String getIosVersionRemark() {
        return iosVersionRemark;
    }

    public void setIosVersionRemark(String iosVersionRemark) {
        this.iosVersionRemark = iosVersionRemark;
    }

    /**
     * Plain and SSL API addresses are stored independently; neither setter derives or updates the
     * other.
     */
    public String getApiAddress() {
        return apiAddress;
    }

    public void setApiAddress(String apiAddress) {
        this.apiAddress = apiAddress;
    }

    public String getQiniuAccessKey() {
        return qiniuAccessKey;
    }

    public void setQiniuAccessKey(String qiniuAccessKey) {
        this.qiniuAccessKey = qiniuAccessKey;
    }

    public String getQiniuSecretKey() {
        return qiniuSecretKey;
    }

    public void setQiniuSecretKey(String qiniuSecretKey) {
        this.qiniuSecretKey = qiniuSecretKey;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public void setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    public String getQqAppKey() {
        return qqAppKey;
    }

    public void setQqAppKey(String qqAppKey) {
        this.qqAppKey = qqAppKey;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public void setQqAppID(String qqAppID) {
        this.qqAppID = qqAppID;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    public String getPingxxTestPublishableKey() {
        return pingxxTestPublishableKey;
    }

    public void setPingxxTestPublishableKey(String pingxxTestPublishableKey) {
        this.pingxxTestPublishableKey = pingxxTestPublishableKey;
    }

    public String getPingxxLivePublishableKey() {
        return pingxxLivePublishableKey;
    }

    public void setPingxxLivePublishableKey(String pingxxLivePublishableKey) {
        this.pingxxLivePublishableKey = pingxxLivePublishableKey;
    }

    public String getMobSMSAppKeyAndroid() {
        return mobSMSAppKeyAndroid;
    }

    public void setMobSMSAppKeyAndroid(String mobSMSAppKeyAndroid) {
        this.mobSMSAppKeyAndroid = mobSMSAppKeyAndroid;
    }

    public String getMobSMSAppKeyIOS() {
        return mobSMSAppKeyIOS;
    }

    public void setMobSMSAppKeyIOS(String mobSMSAppKeyIOS) {
        this.mobSMSAppKeyIOS = mobSMSAppKeyIOS;
    }

    public String getMobSMSAppSecretAndroid() {
        return mobSMSAppSecretAndroid;
    }

    public void setMobSMSAppSecretAndroid(String mobSMSAppSecretAndroid) {
        this.mobSMSAppSecretAndroid = mobSMSAppSecretAndroid;
    }

    public String getMobSMSAppSecretIOS() {
        return mobSMSAppSecretIOS;
    }

    public void setMobSMSAppSecretIOS(String mobSMSAppSecretIOS) {
        this.mobSMSAppSecretIOS = mobSMSAppSecretIOS;
    }

    public String getAndroidSign() {
        return androidSign;
    }

    public void setAndroidSign(String androidSign) {
        this.androidSign = androidSign;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getAppShareAddress() {
        return appShareAddress;
    }

    public void setAppShareAddress(String appShareAddress) {
        this.appShareAddress = appShareAddress;
    }

    public String getApiAddressSSL() {
        return apiAddressSSL;
    }

    public void setApiAddressSSL(String apiAddressSSL) {
        this.apiAddressSSL = apiAddressSSL;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<MainEntry> getMainEntryList() {
        return mainEntryList;
    }

    public void setMainEntryList(List<MainEntry> mainEntryList) {
        this.mainEntryList = mainEntryList;
    }

    /**
     * Same sharing as the entry list: the returned list is the one held here.
     */
    public List<PayTypeRule> getPayTypeRules() {
        return payTypeRules;
    }

    public void setPayTypeRules(List<PayTypeRule> payTypeRules) {
        this.payTypeRules = payTypeRules;
    }

    /**
     * Second setter for currentTime, identical in effect to setCurrentDate.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public Double getHonorariaLimitAmount() {
        return honorariaLimitAmount;
    }

    /**
     * Accepts null, which clears the limit.
     */
    public void setHonorariaLimitAmount(Double honorariaLimitAmount) {
        this.honorariaLimitAmount = honorariaLimitAmount;
    }

}
