/*
 * Stand-in server: the academia module's paths that do more than query/create/modify/remove:
 * academic meetings with the asking user's join and pay status, applying, cancelling and the
 * registration order. A paid order stands for an application: the application is kept (waiting
 * for review) once the order is paid.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class AcademiaHandlers {

    private AcademiaHandlers() {
    }

    /**
     * Meetings as the QO asks, each with its apply count and, when the QO fetches the join status,
     * the sender's join status and the status of their order.
     */
    static Object query(Call call) {
        JsonNode answer = call.store.query("academia", call.body);
        JsonNode items = answer.has("list") ? answer.get("list") : answer;
        for (JsonNode academia : items.isArray() ? items : java.util.Collections.singletonList(answer)) {
            if (!academia.isObject()) {
                continue;
            }
            String id = academia.path("id").asText();
            ObjectNode status = ((ObjectNode) academia).with("status");
            String userId = call.currentUserId();
            ObjectNode order = order(call.store, userId, id);
            ObjectNode record = record(call.store, userId, id, order);
            int applyNum = 0;
            for (JsonNode r : call.store.query("academia_apply_record", qo().put("academiaId", id).put("resultType", Store.RESULT_TYPE_LIST))) {
                applyNum += active(r) ? 1 : 0;
            }
            status.put("applyNum", applyNum);
            ((ObjectNode) academia).set("academiaButtonDTOList", buttons(academia, userId != null
                    && call.store.query("academia_apply_record", qo().put("userId", userId).put("academiaId", id).put("resultType", Store.RESULT_TYPE_LIST)).size() > 0));
            if (call.body.path("fetchJoinStatus").asBoolean()) {
                status.put("myJoinStatus", record == null ? "not_apply" : "apply_" + record.path("status").asText());
                status.put("payStatus", order == null ? null : order.path("status").asText());
            }
        }
        return answer;
    }

    /**
     * The detail screen's buttons: sign-up while its window is open (else why not, disabled), and
     * the sign-up records once the user has any.
     */
    private static ArrayNode buttons(JsonNode academia, boolean applied) {
        long now = System.currentTimeMillis();
        String name;
        if (now < academia.path("applyInfo").path("applyBeginDate").asLong()) {
            name = "暂未开放报名";
        } else if (now > academia.path("baseInfo").path("endDate").asLong(Long.MAX_VALUE)) {
            name = "活动过期";
        } else if (now > academia.path("applyInfo").path("applyEndDate").asLong(Long.MAX_VALUE)) {
            name = "报名截止";
        } else {
            name = "我要报名";
        }
        ArrayNode buttons = StubServer.MAPPER.createArrayNode();
        buttons.addObject().put("buttonName", name).put("buttonType", "apply").put("clickType", "我要报名".equals(name) ? "click" : "disabled");
        if (applied) {
            buttons.addObject().put("buttonName", "报名管理").put("buttonType", "apply_record").put("clickType", "click");
        }
        return buttons;
    }

    /**
     * The sender's records of the meeting the QO names, newest first.
     */
    static Object queryApply(Call call) {
        ObjectNode qo = Routes.owned(call, "userId");
        String academiaId = call.text("academiaId");
        record(call.store, qo.path("userId").asText(), academiaId, order(call.store, qo.path("userId").asText(), academiaId));
        qo.put("orderByCreateDate", -1);
        return call.store.query("academia_apply_record", qo);
    }

    /**
     * The sender's application to a free (or offline-paid) meeting, while none of theirs is
     * waiting or approved.
     */
    static Object join(Call call) {
        synchronized (call.store) {
            String userId = call.signedIn();
            ObjectNode academia = academia(call.store, call.text("academiaId"));
            if (record(call.store, userId, academia.path("id").asText(), null) != null) {
                throw new Refusal("academia_apply_exist", "您已报名该活动");
            }
            return Store.visible(apply(call.store, userId, academia.path("id").asText()));
        }
    }

    /**
     * Cancels the sender's waiting or approved application.
     */
    static Object cancel(Call call) {
        synchronized (call.store) {
            ObjectNode record = record(call.store, call.signedIn(), call.text("academiaId"), null);
            if (record == null) {
                throw new Refusal("academia_apply_record_not_found", "没有可取消的报名");
            }
            record.put("status", "cancel");
            return Store.visible(record);
        }
    }

    /**
     * The sender's unpaid order for the meeting's fee (kept and answered again until paid), with
     * its payment order.
     */
    static Object createOrder(Call call) {
        synchronized (call.store) {
            String userId = call.signedIn();
            ObjectNode academia = academia(call.store, call.text("academiaId"));
            String id = academia.path("id").asText();
            if (record(call.store, userId, id, null) != null) {
                throw new Refusal("academia_apply_exist", "您已报名该活动");
            }
            ObjectNode order = order(call.store, userId, id);
            if (order == null || PayHandlers.PAY_SUCCESS.equals(order.path("status").asText())) {
                JsonNode base = academia.path("baseInfo");
                ObjectNode fields = qo();
                fields.put("userId", userId);
                fields.put("academiaId", id);
                fields.put("status", PayHandlers.UN_PAY);
                fields.putObject("userInfo").set("userName", call.store.find("user", "id", userId).path("baseInfo").get("name"));
                order = call.store.create("academia_order", fields);
                ObjectNode payment = qo();
                payment.put("businessOrderType", "ac_academia");
                payment.put("businessOrderId", order.path("id").asText());
                payment.put("amount", base.path("tuitionFee").asDouble());
                if (base.hasNonNull("tuitionFeePoint")) {
                    payment.put("pointAmount", base.path("tuitionFeePoint").asDouble());
                }
                payment.put("remark", base.path("title").asText() + " 报名费");
                payment.put("type", "out");
                payment.put("status", PayHandlers.UN_PAY);
                payment.put("paySuccess", false);
                payment.put("_collection", "academia_order");
                payment.put("_userId", userId);
                PayHandlers.link(order, call.store.create("payment_order", payment));
            }
            return Store.visible(order);
        }
    }

    /**
     * The user's waiting or approved application for the meeting; a paid order not yet taken up
     * by an application is kept as one first.
     */
    private static ObjectNode record(Store store, String userId, String academiaId, ObjectNode order) {
        if (userId == null) {
            return null;
        }
        ObjectNode found = null;
        for (ObjectNode r : store.matching("academia_apply_record", qo().put("userId", userId).put("academiaId", academiaId))) {
            if (active(r)) {
                found = r;
            }
        }
        if (found == null && order != null && PayHandlers.PAY_SUCCESS.equals(order.path("status").asText()) && !order.has("applyRecordId")) {
            found = apply(store, userId, academiaId);
            order.put("applyRecordId", found.path("id").asText());
        }
        return found;
    }

    private static ObjectNode apply(Store store, String userId, String academiaId) {
        ObjectNode fields = qo();
        fields.put("userId", userId);
        fields.put("academiaId", academiaId);
        fields.put("status", "wait");
        return store.create("academia_apply_record", fields);
    }

    private static boolean active(JsonNode record) {
        String status = record.path("status").asText();
        return "wait".equals(status) || "approved".equals(status);
    }

    private static ObjectNode order(Store store, String userId, String academiaId) {
        if (userId == null) {
            return null;
        }
        ObjectNode last = null;
        for (ObjectNode o : store.matching("academia_order", qo().put("userId", userId).put("academiaId", academiaId))) {
            last = o;
        }
        return last;
    }

    private static ObjectNode academia(Store store, String id) {
        ObjectNode academia = id == null ? null : store.find("academia", "id", id);
        if (academia == null) {
            throw new Refusal("academia_not_found", "该活动不存在");
        }
        return academia;
    }

    private static ObjectNode qo() {
        return StubServer.MAPPER.createObjectNode();
    }
}
