/*
 * Receives the result of a WeChat authorization request and turns it into stored account data.
 * onCreate shows a full-screen status TextView, creates the IWXAPI with the configured app id and
 * hands the launch intent to handleIntent, which calls back onReq or onResp on this activity.
 * onResp toasts a message chosen by error code. With no code it opens the bind-result route
 * directly. Otherwise it exchanges the code for a token through WechatBridge, stores openid,
 * refresh token and unionid on the current Doctor, and opens the bind-result route with openid and
 * access token as JSON.
 */
package com.calvera.baseresource.base.wx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.UserOuterAccountInfo;
import com.calvera.baselibrary.model.wechat.entity.WXToken;
import com.calvera.baselibrary.model.wechat.parameter.WXUserInfoParameter;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.bridge.WechatBridge;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import mrouter.RouterHolder;

public class WXAuthActivity extends BaseActivity implements IWXAPIEventHandler {

    protected IWXAPI wxApi;

    protected TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets PostEngine's current tag to null before the token request below is posted.
        PostEngine.setCurrentTag(null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        statusView = new TextView(this);
        statusView.setLayoutParams(layoutParams);
        statusView.setGravity(Gravity.CENTER);
        setContentView(statusView);
        showBackIcon();
        wxApi = WXAPIFactory.createWXAPI(this, DisplayState.commonConfig.getWxAppID(), false);
        Intent intent = getIntent();
        new StringBuilder("intent==").append(intent);
        // handleIntent reads the intent and calls onReq or onResp on this handler.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        new StringBuilder("base req==").append(JsonUtils.toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses are expected here; any other BaseResp type fails this cast.
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        String code = authResp.code;
        String result = "";
        new StringBuilder("result==").append(result).append("\ncode==").append(code);
        // Chooses the toast text from errCode: success, user cancel and denial each have their own
        // text, and every other code gets the generic failure text.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "授权成功!";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消了授权";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "拒绝授权!";
                break;
            default:
                result = "授权失败!";
                break;
        }

        new StringBuilder("resp==").append(JsonUtils.toJson(resp));

        ToastUtils.showToast(this, result);

        // Without a code nothing can be exchanged, so the bind-result route opens with no extras
        // and this screen closes.
        if (code == null) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_WX_BIND_RESULT);
            BaseApplicationLib.getInstance().addActivity(this);
            finish();
        } else {
            // The code is exchanged for a WXToken; both callbacks end by finishing this activity.
            WechatBridge.requestAccessToken(code, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO response) {
                    WXToken wxToken = response.getObject(WXToken.class);
                    try {
                        // Assumes the signed-in user is a Doctor; if this cast or any later step
                        // throws, the save is skipped but the route below still opens.
                        Doctor doctor = (Doctor) getCurrentUser();
                        UserOuterAccountInfo accountInfo = doctor.getOuterAccountInfo();
                        // Keeps any existing outer-account fields and only overwrites the three
                        // token fields, creating the object when the doctor has none.
                        if (accountInfo == null) {
                            accountInfo = new UserOuterAccountInfo();
                        }
                        accountInfo.setWxOpenId(wxToken.getOpenid());
                        accountInfo.setWxRefreshToken(wxToken.getRefresh_token());
                        accountInfo.setWxUnionid(wxToken.getUnionid());
                        doctor.setOuterAccountInfo(accountInfo);
                        UserSession.saveUser(WXAuthActivity.this, doctor, true);
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent();
                    WXUserInfoParameter userParam = new WXUserInfoParameter();
                    userParam.setOpenid(wxToken.getOpenid());
                    userParam.setAccess_token(wxToken.getAccess_token());
                    // Sent under the key wx_user_info_parameter as JSON holding only openid and
                    // access token.
                    intent.putExtra("wx_user_info_parameter", JsonUtils.toJson(userParam));
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_WX_BIND_RESULT, intent);
                    BaseApplicationLib.getInstance().addActivity(WXAuthActivity.this);
                    finish();
                }

                @Override
                public void onFailed(JSONResultO response) {
                    // On failure the server message is toasted and no route opens.
                    ToastUtils.showToast(WXAuthActivity.this, response.getMessage());
                    finish();
                }
            });
        }
    }
}
