/*
 * Stands in for the app's server: the user paths. Sign-in against the users it keeps (a user's
 * password is its server-only "_password" field), registration, password change and reset, mobile
 * binding, visitors and the SMS codes these check. No SMS is sent: the code is the setting
 * stub.sms.code (default 123456), answered with the saga as the "custom_test" SMS channel does.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.Objects;

final class UserHandlers {

    /**
     * The system property holding the SMS code every send answers.
     */
    static final String SMS_CODE_SETTING = "stub.sms.code";

    private static final String[] MOBILE = {"contactInfo", "mobile"};

    private UserHandlers() {
    }

    /**
     * Signs in by mobile, login name (member number) or id card with the password: an unknown
     * account is "user_not_found", a wrong password "password_wrong", an account without a mobile
     * "login_mobile_not_bind"; else the user.
     */
    static Object login(Call call) {
        String loginName = call.text("loginName");
        ObjectNode user = null;
        for (String field : new String[]{"mobile", "loginName", "idCard"}) {
            if (user == null) {
                user = call.store.find("user", field, loginName);
            }
        }
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        if (!Objects.equals(user.path("_password").asText(null), call.text("password"))) {
            throw new Refusal("password_wrong", "密码错误");
        }
        JsonNode mobile = Store.at(user, MOBILE);
        if (mobile == null || mobile.asText("").isEmpty()) {
            throw new Refusal("login_mobile_not_bind", "账号尚未绑定手机号");
        }
        return Store.visible(user);
    }

    /**
     * Keeps an SMS saga {id, mobile, validCode, scene} for the mobile and answers it.
     */
    static Object sendValidCode(Call call) {
        ObjectNode saga = StubServer.MAPPER.createObjectNode();
        saga.put("mobile", call.text("mobile"));
        saga.put("validCode", System.getProperty(SMS_CODE_SETTING, "123456"));
        saga.put("scene", call.text("scene"));
        call.message = "验证码已发送";
        return Store.visible(call.store.create("sms_saga", saga));
    }

    /**
     * A new user for a mobile whose SMS code checks, with the repeated password.
     */
    static Object register(Call call) {
        String mobile = call.text("mobile");
        checkRepeat(call.text("password"), call.text("passwordRepeat"));
        String sagaId = checkCode(call, call.text("smsValidToken"), mobile);
        if (call.store.find("user", "mobile", mobile) != null) {
            throw new Refusal("mobile_registered", "手机号已被注册");
        }
        ObjectNode user = StubServer.MAPPER.createObjectNode();
        user.put("userType", "user");
        user.putObject("baseInfo").put("loginName", mobile).put("nickName", mobile)
                .put("deviceId", call.body.path("head").path("deviceId").asText(null));
        user.putObject("contactInfo").put("mobile", mobile);
        user.putObject("status").put("mobileValid", true).put("forbidden", false);
        user.put("_password", call.text("password"));
        call.store.remove("sms_saga", sagaId);
        return Store.visible(call.store.create("user", user));
    }

    /**
     * A new password for the user of a mobile whose SMS code checks.
     */
    static Object resetPassword(Call call) {
        String mobile = call.text("mobile");
        checkRepeat(call.text("newPassword"), call.text("repeatPassword"));
        String sagaId = checkCode(call, call.text("sagaId"), mobile);
        ObjectNode user = call.store.find("user", "mobile", mobile);
        if (user == null) {
            throw new Refusal("user_not_found", "手机号未注册");
        }
        call.store.remove("sms_saga", sagaId);
        setPassword(call, user, call.text("newPassword"));
        return null;
    }

    /**
     * A new password for the user (userId, else the sender) when the old one is right.
     */
    static Object changePassword(Call call) {
        String userId = call.text("userId") != null ? call.text("userId") : call.currentUserId();
        ObjectNode user = call.store.find("user", "id", userId);
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        if (!Objects.equals(user.path("_password").asText(null), call.text("oldPassword"))) {
            throw new Refusal("password_wrong", "旧密码错误");
        }
        checkRepeat(call.text("newPassword"), call.text("repeatPassword"));
        setPassword(call, user, call.text("newPassword"));
        return null;
    }

    /**
     * Binds a mobile whose SMS code checks to the user of the id card or member number (login
     * name) given.
     */
    static Object bindMobile(Call call) {
        String mobile = call.text("mobile");
        String sagaId = checkCode(call, call.text("sagaId") != null ? call.text("sagaId") : call.text("smsValidToken"), mobile);
        ObjectNode user = call.text("idCard") != null
                ? call.store.find("user", "idCard", call.text("idCard"))
                : call.store.find("user", "loginName", call.text("memberNo"));
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        if (call.store.find("user", "mobile", mobile) != null) {
            throw new Refusal("mobile_registered", "手机号已被注册");
        }
        call.store.remove("sms_saga", sagaId);
        ObjectNode fields = StubServer.MAPPER.createObjectNode().put("mobile", mobile).put("mobileValid", true);
        return Store.visible(call.store.modify("user", user.path("id").asText(), fields, null));
    }

    /**
     * The visitor of the device, made on its first visit.
     */
    static Object createVisitor(Call call) {
        String deviceId = call.text("deviceId");
        ObjectNode visitor = deviceId == null ? null : call.store.find("visitor", "deviceId", deviceId);
        if (visitor == null) {
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            fields.put("userType", "visitor");
            fields.put("deviceId", deviceId);
            fields.put("firstVisitDate", System.currentTimeMillis());
            visitor = call.store.create("visitor", fields);
        }
        return Store.visible(visitor);
    }

    /**
     * Sets the user's own fields (nickName, name, gender, birthday into baseInfo); a headImageId
     * also sets the head image to that uploaded image.
     */
    static Object modifyUserInfo(Call call) {
        ObjectNode user = call.store.modify("user", call.text("userId"), call.body, "userId");
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        ObjectNode image = call.store.find("image", "id", call.text("headImageId"));
        if (image != null) {
            synchronized (call.store) {
                ObjectNode head = StubServer.MAPPER.createObjectNode();
                head.set("specImageMap", image.path("specImageMap").deepCopy());
                Store.set(user, new String[]{"baseInfo", "headImage"}, head);
                Store.set(user, new String[]{"headImage"}, image.deepCopy());
            }
        }
        return Store.visible(user);
    }

    /**
     * Links the user to a WeChat account (outerAccountInfo).
     */
    static Object changeOuterAccount(Call call) {
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.put("wxOpenId", call.text("outerUserId"));
        fields.put("wxUnionid", call.text("outerUnionid"));
        fields.put("wxRefreshToken", call.text("outerRefreshToken"));
        ObjectNode user = call.store.modify("user", call.text("userId"), fields, null);
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        return Store.visible(user);
    }

    /**
     * The id of the kept saga when it was sent to this mobile with the command's code; else a
     * "valid_code_wrong" refusal.
     */
    private static String checkCode(Call call, String sagaId, String mobile) {
        ObjectNode saga = call.store.find("sms_saga", "id", sagaId);
        if (saga == null || !Objects.equals(saga.path("mobile").asText(null), mobile)
                || !Objects.equals(saga.path("validCode").asText(null), call.text("smsValidCode"))) {
            throw new Refusal("valid_code_wrong", "验证码错误");
        }
        return sagaId;
    }

    private static void checkRepeat(String password, String repeat) {
        if (password == null || !password.equals(repeat)) {
            throw new Refusal("password_not_same", "两次输入的密码不同");
        }
    }

    private static void setPassword(Call call, ObjectNode user, String password) {
        ObjectNode fields = StubServer.MAPPER.createObjectNode().put("_password", password);
        call.store.modify("user", user.path("id").asText(), fields, null);
    }
}
