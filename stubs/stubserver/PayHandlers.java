/*
 * Stands in for the app's server: the payment paths of the pay component (cmpt). A business order
 * (honoraria, conference, lesson sale, ...) holds the payment it is due as "paymentOrder"; paying
 * it with a CommonPayCommand makes a new payment order for the chosen channel. Balance and points
 * are taken from the sending user's accounts (accountRMB, accountPoint), with the trade the bills
 * list, and the order is paid at once (points only for an order with a points price); a wallet
 * channel (alipay, wx and their wap forms) answers an unpaid payment order with a Ping++ charge,
 * which stays unpaid: no payment platform reaches this server. A recharge order is a wallet
 * payment of the same kind, whose payment credits the user's balance.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Refusal;

import java.util.Arrays;
import java.util.List;

final class PayHandlers {

    static final String UN_PAY = "un_pay";
    static final String PAY_SUCCESS = "pay_success";

    private static final List<String> WALLET_CHANNELS = Arrays.asList("alipay", "alipay_wap", "wx", "wx_wap");

    private PayHandlers() {
    }

    /**
     * Pays the order of the collection whose id is the command's idField, by the command's
     * payChannel, when the pay rules of the business type allow that channel.
     */
    static Handler pay(String collection, String idField, String businessType) {
        return call -> {
            synchronized (call.store) {
                ObjectNode order = call.store.find(collection, "id", call.text(idField));
                if (order == null) {
                    throw new Refusal("order_not_found", "订单不存在");
                }
                if (PAY_SUCCESS.equals(order.path("status").asText())) {
                    throw new Refusal("order_paid", "订单已支付");
                }
                String channel = call.text("payChannel");
                checkRule(call.store, businessType, channel);
                JsonNode due = order.path("paymentOrder");
                if ("balance".equals(channel)) {
                    debit(call, "accountRMB", due.path("amount").asDouble(0), due.path("remark").asText(null), "balance_not_enough", "余额不足");
                } else if ("point".equals(channel)) {
                    if (!due.hasNonNull("pointAmount")) {
                        throw new Refusal("point_pay_not_allowed", "该订单不能用积分支付");
                    }
                    debit(call, "accountPoint", due.path("pointAmount").asDouble(0), due.path("remark").asText(null), "point_not_enough", "积分不足");
                }
                ObjectNode payment = payment(call, collection, order.path("id").asText(), due.path("businessOrderType").asText(null),
                        due.path("amount").asDouble(0), due.path("remark").asText(null), channel);
                if (due.hasNonNull("pointAmount")) {
                    payment.put("pointAmount", due.path("pointAmount").asDouble());
                }
                if (WALLET_CHANNELS.contains(channel)) {
                    charge(call, payment);
                } else {
                    settle(call.store, payment);
                }
                link(order, payment);
                return answer(payment);
            }
        };
    }

    /**
     * A recharge order of the sending user for the command's amount, paid through a wallet
     * channel: answered unpaid with its charge.
     */
    static Object createRecharge(Call call) {
        String userId = call.signedIn();
        double amount = call.body.path("amount").asDouble(0);
        if (amount <= 0) {
            throw new Refusal("amount_invalid", "充值金额不正确");
        }
        String channel = call.text("payChannel");
        if (!WALLET_CHANNELS.contains(channel)) {
            throw new Refusal("pay_channel_invalid", "支付渠道错误");
        }
        synchronized (call.store) {
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            fields.put("userId", userId);
            fields.put("amount", amount);
            fields.put("payChannel", channel);
            fields.put("status", UN_PAY);
            ObjectNode recharge = call.store.create("recharge_order", fields);
            ObjectNode payment = payment(call, "recharge_order", recharge.path("id").asText(), "recharge", amount, "余额充值", channel);
            payment.put("type", "in");
            charge(call, payment);
            link(recharge, payment);
            return answer(payment);
        }
    }

    /**
     * Marks a payment order paid, with its business order; a paid recharge credits the user's
     * balance, a paid conference fee registers its user, a paid membership fee starts or renews
     * the membership.
     */
    static void settle(Store store, ObjectNode payment) {
        synchronized (store) {
            payment.put("status", PAY_SUCCESS);
            payment.put("paySuccess", true);
            payment.put("payFinishDate", System.currentTimeMillis());
            ObjectNode order = store.find(payment.path("_collection").asText(), "id", payment.path("businessOrderId").asText());
            if (order != null) {
                order.put("status", PAY_SUCCESS);
                link(order, payment);
                if ("conference_order".equals(payment.path("_collection").asText())) {
                    ConferenceHandlers.paid(store, order);
                }
                if ("member_order".equals(payment.path("_collection").asText())) {
                    MemberHandlers.paid(store, order);
                }
            }
            if ("recharge".equals(payment.path("businessOrderType").asText())) {
                ObjectNode user = store.find("user", "id", payment.path("_userId").asText());
                ObjectNode balance = balance(user, "accountRMB");
                balance.put("avaiableAmount", balance.path("avaiableAmount").asDouble(0) + payment.path("amount").asDouble());
            }
        }
    }

    /**
     * Refuses a channel that no allowing pay rule of the business type names (a wap channel goes
     * by its plain name).
     */
    private static void checkRule(Store store, String businessType, String channel) {
        if (channel == null) {
            throw new Refusal("pay_channel_invalid", "支付渠道错误");
        }
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_COUNT);
        qo.put("businessType", businessType);
        qo.put("payChannel", channel.replace("_wap", ""));
        qo.put("allow", true);
        if (store.query("pay_type_rule", qo).asInt() == 0) {
            throw new Refusal("pay_channel_not_allowed", "该支付方式不可用");
        }
    }

    /**
     * A new unpaid payment order of the sending user for a business order of the collection.
     */
    static ObjectNode payment(Call call, String collection, String orderId, String orderType, double amount, String remark, String channel) {
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.put("businessOrderType", orderType);
        fields.put("businessOrderId", orderId);
        fields.put("payChannel", channel);
        fields.put("amount", amount);
        fields.put("remark", remark);
        fields.put("type", "out");
        fields.put("status", UN_PAY);
        fields.put("paySuccess", false);
        fields.put("_collection", collection);
        fields.put("_userId", call.currentUserId());
        return call.store.create("payment_order", fields);
    }

    /**
     * Takes the amount from the sending user's account, or refuses when it holds less, and keeps
     * the trade that the bills list: a point trade for points, else an account trade.
     */
    private static void debit(Call call, String account, double amount, String remark, String code, String message) {
        ObjectNode user = call.store.find("user", "id", call.currentUserId());
        if (user == null) {
            throw new Refusal("user_not_login", "请先登录");
        }
        ObjectNode balance = balance(user, account);
        double available = balance.path("avaiableAmount").asDouble(0);
        if (available < amount) {
            throw new Refusal(code, message);
        }
        balance.put("avaiableAmount", available - amount);
        boolean points = "accountPoint".equals(account);
        ObjectNode trade = StubServer.MAPPER.createObjectNode();
        trade.put("userId", user.path("id").asText());
        trade.put("type", points ? "consume" : "out");
        trade.put("amount", amount);
        trade.put(points ? "remark" : "description", remark);
        if (!points) {
            trade.putObject("virtualAccount").put("id", user.path(account).path("id").asText());
        }
        call.store.create(points ? "point_trade" : "virtual_account_trade", trade);
    }

    private static ObjectNode balance(ObjectNode user, String account) {
        ObjectNode holder = user.with(account);
        return holder.with("balance");
    }

    /**
     * The Ping++ charge of a wallet payment: {channel, credential: {channel: url}}, the url on
     * this server.
     */
    private static void charge(Call call, ObjectNode payment) {
        String channel = payment.path("payChannel").asText();
        String id = payment.path("id").asText();
        ObjectNode charge = payment.putObject("charge");
        charge.put("id", "ch_" + id);
        charge.put("channel", channel);
        charge.putObject("credential").put(channel, call.base + "/charge/" + id);
        payment.put("chargeId", "ch_" + id);
    }

    /**
     * Points the business order at its latest payment order.
     */
    static void link(ObjectNode order, ObjectNode payment) {
        order.put("paymentOrderId", payment.path("id").asText());
        order.set("paymentOrder", Store.visible(payment));
    }

    private static ObjectNode answer(ObjectNode payment) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("paymentOrderId", payment.path("id").asText());
        answer.set("paymentOrder", Store.visible(payment));
        return answer;
    }
}
