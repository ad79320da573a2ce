/*
 * Client context sent with every query and command through the head field of BaseQO and
 * BaseCommand. It records the client type and key, the request time, the user's current city or
 * province, the device id, the logged-in user and the client version name. Every field is a boxed
 * or String value with no validation, so any field the client leaves out stays null.
 */
package com.calvera.baselibrary.model.common;

import java.io.Serializable;

/**
 * 请求头：每个查询对象和命令随请求一并发送的客户端信息
 */
public class RequestHead implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户端类型，安卓端为 "android"
     */
    private String clientType;

    /**
     * 客户端标识
     */
    private String clientKey;

    /**
     * 请求时间戳（毫秒）
     */
    private Long timestamp;

    /**
     * 当前所在城市id
     */
    private String currentCityId;

    /**
     * 当前所在省份id，只在没有城市id时发送
     */
    private String currentProvinceId;

    /**
     * 设备号（推送注册id）
     */
    private String deviceId;

    /**
     * 当前登录用户id
     */
    private String currentUserId;

    /**
     * 客户端版本名
     */
    private String version;

    /**
     * Free-form string, with no check against a fixed set of values.
     */
    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * Boxed Long in epoch milliseconds, so it holds a value such as 1000 for one second after the
     * epoch; null means it was not set.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Usually set instead of currentProvinceId; both are plain strings, and nothing here stops
     * both being set at once.
     */
    public String getCurrentCityId() {
        return currentCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public String getCurrentProvinceId() {
        return currentProvinceId;
    }

    public void setCurrentProvinceId(String currentProvinceId) {
        this.currentProvinceId = currentProvinceId;
    }

    /**
     * Plain string; a client that has no push registration leaves it null.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Null for an anonymous request; no check ties it to clientKey.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
