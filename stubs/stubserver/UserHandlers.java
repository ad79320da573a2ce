/*
 * Stands in for the app's server: the user paths. Sign-in against the users it keeps (a user's
 * password is its server-only "_password" field), registration, password change and reset, mobile
 * binding, visitors and the SMS codes these check. No SMS is sent: the code is the setting
 * stub.sms.code (default 123456), answered with the saga as the "custom_test" SMS channel does.
 * Also the user jobs' own paths: removing in-site notices, withdrawing to WeChat and the account
 * trades in a date range.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class UserHandlers {

    /**
     * The system property holding the SMS code every send answers.
     */
    static final String SMS_CODE_SETTING = "stub.sms.code";

    private static final String[] MOBILE = {"contactInfo", "mobile"};
    private static final String[] WX_OPEN_ID = {"outerAccountInfo", "wxOpenId"};
    private static final String[] BALANCE = {"accountRMB", "balance", "avaiableAmount"};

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
     * Keeps an SMS saga {id, mobile, validCode, scene} for the mobile and answers it without the
     * code, which only the text message to that mobile carries.
     */
    static Object sendValidCode(Call call) {
        ObjectNode saga = StubServer.MAPPER.createObjectNode();
        saga.put("mobile", call.text("mobile"));
        saga.put("validCode", System.getProperty(SMS_CODE_SETTING, "123456"));
        saga.put("scene", call.text("scene"));
        call.message = "验证码已发送";
        ObjectNode answer = (ObjectNode) Store.visible(call.store.create("sms_saga", saga));
        answer.remove("validCode");
        return answer;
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
     * Links the user to a WeChat account (outerAccountInfo); a command naming no account unlinks.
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
        if (call.text("outerUserId") == null) {
            user.with("outerAccountInfo").putNull("wxOpenId").putNull("wxUnionid").putNull("wxRefreshToken");
        }
        return Store.visible(user);
    }

    /**
     * Drops the in-site notices of the command: its msgNoticeId and each of its msgNoticeIds.
     */
    static Object removeMsgNotices(Call call) {
        List<String> ids = new ArrayList<>();
        if (call.text("msgNoticeId") != null) {
            ids.add(call.text("msgNoticeId"));
        }
        for (JsonNode id : call.body.path("msgNoticeIds")) {
            ids.add(id.asText());
        }
        boolean removed = false;
        for (String id : ids) {
            removed |= call.store.remove("msg_notice", id);
        }
        if (!removed) {
            throw new Refusal("msg_notice_not_found", "通知不存在");
        }
        return null;
    }

    /**
     * A withdrawal to WeChat from the user's RMB account: refused with
     * "pay_channel_account_un_bind" while the user has no WeChat account bound, and with
     * "balance_not_enough" for an amount above the balance; else the balance goes down and the
     * order is kept as processing.
     */
    static Object applyWithdrawCash(Call call) {
        ObjectNode user = call.store.find("user", "id", call.text("loginUserId"));
        if (user == null) {
            throw new Refusal("user_not_found", "账号不存在");
        }
        JsonNode openId = Store.at(user, WX_OPEN_ID);
        if (openId == null || openId.asText("").isEmpty()) {
            throw new Refusal("pay_channel_account_un_bind", "尚未绑定微信提现账号");
        }
        double amount = call.body.path("amount").asDouble(0);
        synchronized (call.store) {
            JsonNode balance = Store.at(user, BALANCE);
            if (amount <= 0 || balance == null || amount > balance.asDouble()) {
                throw new Refusal("balance_not_enough", "余额不足");
            }
            Store.set(user, BALANCE, DoubleNode.valueOf(balance.asDouble() - amount));
        }
        ObjectNode order = StubServer.MAPPER.createObjectNode();
        order.put("userId", user.path("id").asText());
        order.put("accountId", call.text("accountId"));
        order.put("amount", amount);
        order.put("payChannel", call.text("payChannel"));
        order.put("userStatus", "processing");
        return Store.visible(call.store.create("withdraw_cash", order));
    }

    /**
     * A page of the sending user's account trades as the QO asks, also bounded by its
     * geCreateDate and leCreateDate.
     */
    static Object queryAccountTrades(Call call) {
        long from = call.body.path("geCreateDate").asLong(Long.MIN_VALUE);
        long to = call.body.path("leCreateDate").asLong(Long.MAX_VALUE);
        ObjectNode qo = Routes.owned(call, "userId");
        qo.remove("geCreateDate");
        qo.remove("leCreateDate");
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode trade : call.store.query("virtual_account_trade", qo)) {
            long at = trade.path("createDate").asLong();
            if (at >= from && at <= to) {
                found.add(trade);
            }
        }
        return Store.page(found, call.body.path("pageNo").asInt(1), call.body.path("pageSize").asInt(Store.DEFAULT_PAGE_SIZE));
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
