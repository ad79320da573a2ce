/*
 * Handles the WeChat authorization steps and binds a WeChat account to the current user.
 * checkWxAvailability and bindWechat send an authorization request to the WeChat app.
 * requestAccessToken exchanges a code for a WXToken, requestWxUserInfo takes an openid and access
 * token and yields a WXUser, and bindOuterAccount posts a WXUser's openid and unionid to the
 * server and saves the returned user. Results arrive through NetResponseListener with the parsed
 * object set as the JSONResultO data. The app id and secret come from DisplayState.commonConfig.
 */
package com.calvera.baseresource.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.user.command.ChangeUserOuterAccountCommand;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.wechat.entity.WXError;
import com.calvera.baselibrary.model.wechat.entity.WXToken;
import com.calvera.baselibrary.model.wechat.entity.WXUser;
import com.calvera.baselibrary.model.wechat.parameter.AccessTokenParameter;
import com.calvera.baselibrary.model.wechat.parameter.WXUserInfoParameter;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.support.AppCacheDirs;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信交互业务类。
 */
public final class WechatBridge {

    /**
     * 更新当前用户对象的外链账户为微信。
     */
    public static void bindOuterAccount(final Context context, WXUser wxUser, final NetResponseListener listener) {
        // The session user is dereferenced directly, so one must be stored. An empty id returns at
        // once without calling the listener.
        User currentUser = UserSession.getUser(context);
        final String userId = currentUser.getId();

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        String openId = null;
        String wxRefreshToken = null;
        String wxUnionid = null;
        // One try block covers all three reads; the outer-account info is read last, so a null
        // there leaves the wxUser fields already read.
        try {
            openId = wxUser.getOpenid();
            wxUnionid = wxUser.getUnionid();
            wxRefreshToken = currentUser.getOuterAccountInfo().getWxRefreshToken();
        } catch (Exception e) {
        }

        String url;
        BaseCommand queryObj;

        ChangeUserOuterAccountCommand changeUserOuterAccountCommand = new ChangeUserOuterAccountCommand();
        changeUserOuterAccountCommand.setUserId(userId);
        changeUserOuterAccountCommand.setOuterChannel("wx");

        // With no openId, only the user id and the "wx" channel are sent, with no outer user id,
        // refresh token or unionid.
        if (!TextUtils.isEmpty(openId)) { // 绑定
            changeUserOuterAccountCommand.setOuterUserId(openId);
            // The refresh token comes from the stored user's outer-account info, not from wxUser.
            changeUserOuterAccountCommand.setOuterRefreshToken(wxRefreshToken);
            changeUserOuterAccountCommand.setOuterUnionid(wxUnionid);
        }

        url = "/user/change_outer_account";
        queryObj = changeUserOuterAccountCommand;

        // The callback keeps the application context rather than the caller's, since it runs after
        // this method returns and only needs a context to save the user.
        final Context appContext = context.getApplicationContext();
        PostEngine.requestObject(url, queryObj, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO JSONResultO) {
                // The response data is read as a MedicalWorker. Only a non-null one replaces the
                // session user, and the caller's listener is optional either way.
                MedicalWorker medicalWorker = JSONResultO.getObject(MedicalWorker.class);
                if (medicalWorker != null) {
                    UserSession.saveUser(appContext, medicalWorker, true);
                }

                if (listener != null) {
                    listener.onSuccess(JSONResultO);
                }
            }

            @Override
            public void onFailed(JSONResultO JSONResultO) {
                if (listener != null) {
                    listener.onFailed(JSONResultO);
                }
            }
        });
    }

    /**
     * 当前用户是否有微信外链ID。
     */
    public static boolean hasWxUnionid(Context context) {
        // Any exception, such as no session user or no outer-account info, leaves the unionid
        // null, so the method returns false rather than throwing.
        String wxUnionid = null;
        try {
            User user = UserSession.getUser(context);
            wxUnionid = user.getOuterAccountInfo().getWxUnionid();
        } catch (Exception e) {
        }

        return !TextUtils.isEmpty(wxUnionid);
    }

    /**
     * 微信绑定。
     * 返回非空表示失败信息。
     */
    public static String bindWechat(Context context) {
        // Availability is checked first, so a missing or outdated WeChat app returns its message
        // before any request is built.
        String unavailableMsg = checkWxAvailability(context);
        if (unavailableMsg != null) {
            return unavailableMsg;
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, DisplayState.commonConfig.getWxAppID(), false);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat OAuth scope that allows fetching the user's profile. The
        // state carries the app name, which WeChat echoes back in the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = AppCacheDirs.getAppName(context);
        // A null return only means the request was handed to WeChat. The authorization code
        // arrives later through WeChat's callback, not from this method.
        boolean sendResult = iwxapi.sendReq(req);
        if (!sendResult) {
            return "绑定失败!";
        }

        return null;
    }

    /**
     * 微信可用性判断。
     */
    public static String checkWxAvailability(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, DisplayState.commonConfig.getWxAppID(), false);
        // Installation is tested before API support, so a device without WeChat gets the install
        // message and support is never checked.
        if (!iwxapi.isWXAppInstalled()) {
            return "请先安装微信应用";
        } else if (!iwxapi.isWXAppSupportAPI()) {
            return "请先更新微信应用";
        }

        return null;
    }

    /**
     * 获取微信accessToken。
     */
    public static void requestAccessToken(String code, final NetResponseListener listener) {
        AccessTokenParameter accessTokenParameter = new AccessTokenParameter();
        // App id, code and app secret form the parameter object of a GET to the wx_api base URL
        // plus /sns/oauth2/access_token.
        accessTokenParameter.setAppid(DisplayState.commonConfig.getWxAppID());
        accessTokenParameter.setCode(code);
        accessTokenParameter.setSecret(DisplayState.commonConfig.getWxAppSecret());
        PostEngine.get(BaseApplicationLib.getInstance().getString(R.string.wx_api) + "/sns/oauth2/access_token", accessTokenParameter, new NetResponseListener() {

            @Override
            public void onSuccess(JSONResultO JSONResultO) {
                WXToken wxToken = null;
                WXError wxError = null;

                new StringBuilder("accessToken response==").append(JsonUtils.toJson(JSONResultO));

                // The body is read as a raw string, and a response that does not parse as a token
                // or carries no access_token is treated as an error.
                wxToken = JsonUtils.fromJson(JSONResultO.getObject(String.class), WXToken.class);
                // For example, a body holding only an error code and message parses either to null
                // or to a WXToken with no access_token, and is then re-parsed as a WXError.
                if (wxToken == null || wxToken.getAccess_token() == null) {
                    wxError = JsonUtils.fromJson(JSONResultO.getObject(String.class), WXError.class);
                    if (wxError != null) {
                        JSONResultO.setData(wxError);
                    }

                    // onFailed is called even when the WXError parse gives null, in which case the
                    // data is left as received.
                    listener.onFailed(JSONResultO);
                } else {
                    JSONResultO.setData(wxToken);
                    listener.onSuccess(JSONResultO);
                }

                new StringBuilder("token==").append(JsonUtils.toJson(wxToken));
                new StringBuilder("wxError==").append(JsonUtils.toJson(wxError));
            }

            @Override
            public void onFailed(JSONResultO JSONResultO) {
                new StringBuilder("accessToken error==").append(JsonUtils.toJson(JSONResultO));
                listener.onFailed(JSONResultO);
            }
        });
    }

    /**
     * 获取微信用户基本信息。
     */
    public static void requestWxUserInfo(String openId, String accessToken, String lang, final NetResponseListener listener) {
        WXUserInfoParameter wxUserInfoParameter = new WXUserInfoParameter();
        wxUserInfoParameter.setOpenid(openId);
        wxUserInfoParameter.setAccess_token(accessToken);
        // An empty lang leaves the parameter's lang unset.
        if (!TextUtils.isEmpty(lang)) {
            wxUserInfoParameter.setLang(lang);
        }
        PostEngine.get(BaseApplicationLib.getInstance().getString(R.string.wx_api) + "/sns/userinfo", wxUserInfoParameter, new NetResponseListener() {

            @Override
            public void onSuccess(JSONResultO JSONResultO) {
                new StringBuilder("wx user response==").append(JsonUtils.toJson(JSONResultO));
                WXUser wxUser = JsonUtils.fromJson(JSONResultO.getObject(String.class), WXUser.class);
                // A body without an openid counts as failure. The result code is set to "-3"
                // before onFailed, so callers see "-3" for a body that did not parse as a user.
                if (wxUser != null && wxUser.getOpenid() != null) {
                    JSONResultO.setData(wxUser); // 显式注入结果对象
                    listener.onSuccess(JSONResultO);
                } else {
                    JSONResultO.setCode("-3");
                    listener.onFailed(JSONResultO);
                }
            }

            @Override
            public void onFailed(JSONResultO JSONResultO) {
                new StringBuilder("wx user error==").append(JsonUtils.toJson(JSONResultO));
                listener.onFailed(JSONResultO);
            }
        });
    }
}
