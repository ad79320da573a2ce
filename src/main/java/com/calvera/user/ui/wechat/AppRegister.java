/*
 * On any broadcast it receives, creates a WeChat API object and registers the app ID held in the
 * shared common config, so later WeChat calls from the app are registered.
 */
package com.calvera.user.ui.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.data.DisplayState;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册广播
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp(DisplayState.commonConfig.getWxAppID());
    }
}
