/*
 * Observable sign-in and registration data for one conference: sign-in state and coordinates, the
 * user's location and whether it is within range, distance, time and counts, and fees and seat
 * counts for online and offline attendance. Unlike the other view models it does not extend
 * BaseObservable, so only its observable fields notify bindings. SignInfoListener passes the model
 * either alone or with an index.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.calvera.conference.ui.model.ConferenceResultModel;

/**
 * 会议签到信息
 */

public final class SignInfoViewModel {

    /**
     * Starts out holding the TYPE_OFFLINE_RMB constant from ConferenceResultModel.
     */
    public ObservableInt color = new ObservableInt(ConferenceResultModel.TYPE_OFFLINE_RMB);
    // 是否签到
    public ObservableBoolean signed = new ObservableBoolean(false);
    // 签到纬度
    public ObservableDouble latitude = new ObservableDouble();
    // 签到经度
    public ObservableDouble longitude = new ObservableDouble();

    // 是否获取到签到定位
    public ObservableBoolean locationEnabled = new ObservableBoolean(false);
    // 定位纬度
    public ObservableDouble locationLatitude = new ObservableDouble();

    // 是否到达定位范围
    public ObservableBoolean locationValid = new ObservableBoolean(false);
    // 签到有效范围纬度
    public ObservableDouble validLatitude = new ObservableDouble();
    // 签到有效范围经度
    public ObservableDouble validLongitude = new ObservableDouble();
    // 是否对齐
    public ObservableBoolean checked = new ObservableBoolean(false);
    // 距离差
    public ObservableDouble distance = new ObservableDouble();
    // 签到时间
    public ObservableInt signTime = new ObservableInt();
    // 已签到人数
    public ObservableInt signCount = new ObservableInt();
    // 预签到人数
    public ObservableInt signNumber = new ObservableInt();

    public ObservableInt signStatus = new ObservableInt();

    // 是否签到完毕
    public ObservableBoolean finished = new ObservableBoolean(false);

    // 报名方式：直播服务费及是否组合支付（直播费用在 latitude、longitude）
    public ObservableDouble onlineServiceFee = new ObservableDouble();
    public ObservableBoolean onlinePlus = new ObservableBoolean(false);
    // 报名方式：是否有线下参会及其费用
    public ObservableBoolean hasOffline = new ObservableBoolean(false);
    public ObservableDouble offlineCNYFee = new ObservableDouble();
    public ObservableDouble offlineIntegralFee = new ObservableDouble();
    public ObservableDouble offlineServiceFee = new ObservableDouble();
    public ObservableBoolean offlinePlus = new ObservableBoolean(false);
    // 线下参会费用是否线下缴纳
    public ObservableBoolean offlinePay = new ObservableBoolean(false);
    // 报名人数：当前与上限（-1 为不限）
    public ObservableField<Integer> onlineCurrent = new ObservableField<>();
    /**
     * These boxed fields hold null until set, unlike the ObservableInt fields, which start at 0.
     * Unboxing one before it is loaded throws a NullPointerException.
     */
    public ObservableField<Integer> onlineTotal = new ObservableField<>();
    public ObservableField<Integer> offlineCurrent = new ObservableField<>();
    public ObservableField<Integer> offlineTotal = new ObservableField<>();

    /**
     * listener
     */
    public interface SignInfoListener {
        /**
         * onSignInfoIndex passes an index along with the model.
         */
        void onSignInfo(SignInfoViewModel info);
        void onSignInfoIndex(SignInfoViewModel info, int index);
    }
}
