/*
 * Wraps another NetResponseListener and interprets a token-refresh response before passing it on.
 * On success the raw string body is parsed as a WXToken. A token with an access_token becomes the
 * result's data and goes to the wrapped onSuccess. Otherwise the body is parsed as a WXError, set
 * as data when it parses, and sent to the wrapped onFailed. Network failures are forwarded
 * unchanged.
 */
package com.calvera.baseresource.bridge;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.wechat.entity.WXError;
import com.calvera.baselibrary.model.wechat.entity.WXToken;
import com.calvera.baselibrary.tools.json.JsonUtils;

/**
 * 刷新Token消息回调。
 */
public final class RefreshTokenListener extends NetResponseListener {

    /**
     * Receives every outcome and is called without a null check, so it must not be null.
     */
    private final NetResponseListener listener;

    public RefreshTokenListener(NetResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONResultO JSONResultO) {
        WXToken wxToken = null;
        WXError wxError = null;

        new StringBuilder("refreshToken response==").append(JsonUtils.toJson(JSONResultO));

        wxToken = JsonUtils.fromJson(JSONResultO.getObject(String.class), WXToken.class);
        if (wxToken == null || wxToken.getAccess_token() == null) {
            wxError = JsonUtils.fromJson(JSONResultO.getObject(String.class), WXError.class);
            if (wxError != null) {
                JSONResultO.setData(wxError);
            }

            listener.onFailed(JSONResultO);
        } else {
            JSONResultO.setData(wxToken);
            listener.onSuccess(JSONResultO);
        }

        new StringBuilder("refreshToken==").append(JsonUtils.toJson(wxToken));
        new StringBuilder("refreshToken==").append(JsonUtils.toJson(wxError));
    }

    @Override
    public void onFailed(JSONResultO JSONResultO) {
        new StringBuilder("refreshToken error==").append(JsonUtils.toJson(JSONResultO));
        listener.onFailed(JSONResultO);
    }
}
