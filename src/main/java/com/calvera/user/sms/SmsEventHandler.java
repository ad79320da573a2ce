/*
 * Base SMS SDK event handler. On result code 0 it treats data as a Throwable whose message is
 * JSON, and shows its detail text as a toast when status is positive and detail is non-empty.
 * Every other callback only delegates to the superclass, and afterEvent delegates after its own
 * handling.
 */
package com.calvera.user.sms;

import android.text.TextUtils;

import cn.smssdk.EventHandler;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseApplicationRes;

import org.json.JSONObject;

/**
 * Sms事件handler
 */

public class SmsEventHandler extends EventHandler {

    public SmsEventHandler() {
        super();
    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    @Override
    public void beforeEvent(int event, Object data) {
        super.beforeEvent(event, data);
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        switch (result) {
            case 0:
                //出错时data为Throwable，其message为json
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    // If data is not a Throwable, or its message is not valid JSON, the catch
                    // below swallows the exception and no toast appears.
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");
                    //错误代码
                    int status = object.optInt("status");
                    // optInt gives 0 for a missing status, so JSON without a status never shows a
                    // toast.
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        ToastUtils.showToast(BaseApplicationRes.getInstance(), des);
                    }
                } catch (Exception e) {
                    //解析异常，不处理
                }
                break;
            default:
                break;
        }
        super.afterEvent(event, result, data);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
    }
}
