/*
 * Stands in for WeChat's open API (the sns/* paths of its outside host), which the app reads with
 * plain GETs (WechatBridge, BindWXResultActivity) at the host its setting R.string.wx_api names:
 * this server. The app's WeChat stand-in (WXAPIFactory) answers an auth request with the code of
 * the setting stub.wechat.code; here that code, sent with the app id and secret of the kept config,
 * is exchanged for an access token of the one WeChat user this machine knows, and the token for
 * that user's profile. Answers are WeChat's own JSON; a refusal is {"errcode", "errmsg"}.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.Objects;

final class WechatHandlers {

    /**
     * The system property holding the code the WeChat stand-in grants (as WXAPIFactory reads it).
     */
    static final String CODE_SETTING = "stub.wechat.code";

    private static final String OPEN_ID = "stub-openid";
    private static final String UNION_ID = "stub-unionid";
    private static final String NICKNAME = "微信用户";

    private WechatHandlers() {
    }

    /**
     * sns/oauth2/access_token: a new token for the granted code.
     */
    static Object accessToken(Call call) {
        checkApp(call, true);
        if (!Objects.equals(call.text("code"), System.getProperty(CODE_SETTING, "stub-wx-code"))) {
            throw new Refusal("40029", "invalid code");
        }
        return newToken(call);
    }

    /**
     * sns/oauth2/refresh_token: a new token for a refresh token given out before.
     */
    static Object refreshToken(Call call) {
        checkApp(call, false);
        if (call.store.find("wx_token", "refresh_token", call.text("refresh_token")) == null) {
            throw new Refusal("40030", "invalid refresh_token");
        }
        return newToken(call);
    }

    /**
     * sns/userinfo: the profile of the user a kept access token belongs to.
     */
    static Object userInfo(Call call) {
        ObjectNode token = call.store.find("wx_token", "access_token", call.text("access_token"));
        if (token == null || !Objects.equals(token.path("openid").asText(null), call.text("openid"))) {
            throw new Refusal("40001", "invalid credential, access_token is invalid");
        }
        ObjectNode user = StubServer.MAPPER.createObjectNode();
        user.put("openid", OPEN_ID);
        user.put("nickname", NICKNAME);
        user.put("unionid", UNION_ID);
        return user;
    }

    private static void checkApp(Call call, boolean withSecret) {
        ObjectNode config = call.store.find("config", "id", "config");
        if (config == null || !Objects.equals(config.path("wxAppID").asText(null), call.text("appid"))
                || (withSecret && !Objects.equals(config.path("wxAppSecret").asText(null), call.text("secret")))) {
            throw new Refusal("40013", "invalid appid");
        }
    }

    private static ObjectNode newToken(Call call) {
        String n = call.store.newId();
        ObjectNode token = StubServer.MAPPER.createObjectNode();
        token.put("access_token", "stub-access-" + n);
        token.put("expires_in", 7200);
        token.put("refresh_token", "stub-refresh-" + n);
        token.put("openid", OPEN_ID);
        token.put("scope", "snsapi_userinfo");
        token.put("unionid", UNION_ID);
        call.store.create("wx_token", token.deepCopy());
        return token;
    }
}
