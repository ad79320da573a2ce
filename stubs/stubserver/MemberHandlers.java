/*
 * Stands in for the app's server: the membership paths that a plain query, create or modify does
 * not cover. The member status answers the user's valid membership or null; a member query by
 * the user alone answers the user's state as a refusal code (not a member, membership expired,
 * application under way); join records are the sending user's unless the
 * query names whose; an application for membership keeps the applicant's details and a join
 * record waiting for review; fee orders (an application's or a renewal's) are kept unpaid with
 * the payment they are due, and once paid start (or renew for a year) the membership; a renewal
 * costs the society's fee; work plans are started and ended;
 * a notice is marked read.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;

final class MemberHandlers {

    private MemberHandlers() {
    }

    /**
     * Society members as the QO asks. A query by the user alone (no society, group, id or result
     * type) is the user's member status: refused with is_not_member, member_expired or
     * member_apply unless some membership of the user is still valid.
     */
    static Object querySocietyMembers(Call call) {
        String userId = call.text("userId");
        if (userId != null && !call.body.hasNonNull("resultType") && call.text("organizationId") == null
                && call.text("groupId") == null && call.text("id") == null) {
            checkStatus(call.store, userId);
        }
        return call.store.query("society_member", call.body);
    }

    /**
     * The member status for member prices: the user's membership that is still valid, or null
     * when the user has none.
     */
    static Object memberStatus(Call call) {
        return validMember(call.store, call.text("userId"));
    }

    /**
     * The user's membership of which some role (or which, without roles) is still valid; null
     * when there is none or no user is named.
     */
    static JsonNode validMember(Store store, String userId) {
        if (userId == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (JsonNode member : store.query("society_member", byField("userId", userId))) {
            JsonNode roles = member.path("memberRoleVOList");
            if (roles.size() == 0) {
                return member;
            }
            for (JsonNode role : roles) {
                if (role.path("validityDate").path("expiredDate").asLong(Long.MAX_VALUE) >= now) {
                    return member;
                }
            }
        }
        return null;
    }

    private static void checkStatus(Store store, String userId) {
        if (validMember(store, userId) != null) {
            return;
        }
        if (store.query("society_member", byField("userId", userId)).size() > 0) {
            throw new Refusal("member_expired", "您的会员资格已过期");
        }
        for (JsonNode record : store.query("society_apply_join_record", byField("userId", userId))) {
            if (Arrays.asList("create", "wait", "approved").contains(record.path("status").asText())) {
                throw new Refusal("member_apply", "您的入会申请正在处理中");
            }
        }
        throw new Refusal("is_not_member", "您还不是学会会员");
    }

    /**
     * Join records as the QO asks; one that names neither a user nor a record asks for the
     * sending user's.
     */
    static Object queryJoinRecords(Call call) {
        if (call.text("userId") == null && call.text("id") == null) {
            call.body.put("userId", call.currentUserId());
        }
        // a student's applications (the edu module names their scene) are kept apart from the
        // societies' join records
        return call.store.query(call.body.hasNonNull("dataUseScene") ? "student_apply_join_record"
                : "society_apply_join_record", call.body);
    }

    /**
     * Keeps the applicant's details (the command's fields) as an auth record and a join record of
     * the society the command names, waiting for review.
     */
    static Object applyAuth(Call call) {
        String userId = call.signedIn();
        synchronized (call.store) {
            ObjectNode fields = call.body.deepCopy();
            fields.put("userId", userId);
            fields.putObject("user").put("id", userId);
            ObjectNode record = call.store.create("medical_worker_auth_apply_record", fields);
            ObjectNode society = call.store.find("society", "id", call.text("applyOrgId"));
            ObjectNode join = StubServer.MAPPER.createObjectNode();
            join.put("userId", userId);
            join.put("status", "wait");
            join.put("organizationId", call.text("applyOrgId"));
            join.put("organizationName", society == null ? null : society.path("name").asText());
            join.putObject("subject").put("domainType", "medicalWorkerAuthApplyRecord")
                    .put("domainId", record.path("id").asText()).put("domainName", call.text("name"));
            join.putArray("societyApplyJoinRecordOperateDetailVOList").addObject()
                    .put("operatorName", call.text("name")).put("status", "wait")
                    .put("statusRemark", "提交入会申请").put("createDate", System.currentTimeMillis());
            return Store.visible(call.store.create("society_apply_join_record", join));
        }
    }

    /**
     * Keeps a fee order of the sending user (an application's or a renewal's, by its domain) with
     * the payment it is due, unpaid.
     */
    static Object createOrder(Call call) {
        String userId = call.signedIn();
        double amount = call.body.path("amount").asDouble(0);
        if (amount <= 0) {
            throw new Refusal("amount_invalid", "缴费金额不正确");
        }
        synchronized (call.store) {
            ObjectNode fields = call.body.deepCopy();
            fields.put("userId", userId);
            fields.put("status", PayHandlers.UN_PAY);
            fields.putObject("baseInfo").put("amount", amount).put("createDate", System.currentTimeMillis());
            ObjectNode order = call.store.create("member_order", fields);
            ObjectNode society = call.store.find("society", "id", call.text("organizationId"));
            ObjectNode due = StubServer.MAPPER.createObjectNode();
            due.put("businessOrderType", "me_member_apply");
            due.put("businessOrderId", order.path("id").asText());
            due.put("amount", amount);
            due.put("remark", (society == null ? "" : society.path("name").asText() + " ") + "会费");
            due.put("type", "out");
            due.put("status", PayHandlers.UN_PAY);
            due.put("paySuccess", false);
            due.put("_collection", "member_order");
            due.put("_userId", userId);
            ObjectNode payment = call.store.create("payment_order", due);
            order.put("paymentOrderId", payment.path("id").asText());
            order.set("paymentOrder", Store.visible(payment));
            return Store.visible(order);
        }
    }

    /**
     * The membership a paid fee order is for: an application's starts for a year (its join record
     * paid), a renewal's is extended by a year.
     */
    static void paid(Store store, ObjectNode order) {
        String userId = order.path("userId").asText();
        String societyId = order.path("organizationId").asText();
        long now = System.currentTimeMillis();
        if ("member_renewal".equals(order.path("domainType").asText())) {
            for (ObjectNode kept : store.matching("society_member", byField("userId", userId).put("organizationId", societyId))) {
                for (JsonNode role : kept.path("memberRoleVOList")) {
                    ObjectNode validity = ((ObjectNode) role).with("validityDate");
                    validity.put("expiredDate", yearOn(Math.max(validity.path("expiredDate").asLong(0), now)));
                }
            }
            return;
        }
        ObjectNode record = store.find("society_apply_join_record", "id", order.path("domainId").asText());
        if (record != null) {
            record.put("status", "paid");
        }
        ObjectNode user = store.find("user", "id", userId);
        ObjectNode society = store.find("society", "id", societyId);
        String name = user == null ? null : user.path("baseInfo").path("name").asText(null);
        ObjectNode member = StubServer.MAPPER.createObjectNode();
        member.put("userId", userId);
        member.put("organizationId", societyId);
        member.put("name", name);
        member.putObject("subject").put("domainType", "user").put("domainId", userId).put("domainName", name);
        member.putObject("organization").put("id", societyId).put("name", society == null ? null : society.path("name").asText());
        member.putArray("memberRoleVOList").addObject().put("name", "会员").putObject("validityDate")
                .put("joinDate", now).put("expiredDate", yearOn(now));
        store.create("society_member", member);
    }

    private static long yearOn(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).plusYears(1).toInstant().toEpochMilli();
    }

    /**
     * Keeps a renewal of the command's user in the command's society, costing the society's fee.
     */
    static Object createRenewal(Call call) {
        ObjectNode fee = call.store.find("society_member_fee", "organizationId", call.text("organizationId"));
        if (fee == null) {
            throw new Refusal("society_member_fee_not_found", "学会未设置会费");
        }
        ObjectNode fields = call.body.deepCopy();
        fields.put("renewalFee", fee.path("applyFee").asDouble());
        return Store.visible(call.store.create("society_member_renewal", fields));
    }

    /**
     * The choices of the plan list's filters (one record).
     */
    static Object planConditions(Call call) {
        return call.store.query("work_plan_condition", StubServer.MAPPER.createObjectNode().put("resultType", Store.RESULT_TYPE_UNIQUE));
    }

    /**
     * Starts the command's plan: under way, by the sending user, now.
     */
    static Object startPlan(Call call) {
        ObjectNode change = StubServer.MAPPER.createObjectNode();
        change.put("status", "DOING");
        change.put("userBeginName", userName(call));
        change.put("beginDate", System.currentTimeMillis());
        return changePlan(call, change);
    }

    /**
     * Ends the command's plan: done, by the sending user, now, with its summary and the uploaded
     * images the command names.
     */
    static Object endPlan(Call call) {
        ObjectNode change = StubServer.MAPPER.createObjectNode();
        change.put("status", "DONE");
        change.put("userEndName", userName(call));
        change.put("endDate", System.currentTimeMillis());
        change.put("finishContent", call.text("content"));
        ArrayNode images = change.putArray("images");
        for (JsonNode id : call.body.path("imageIds")) {
            ObjectNode image = call.store.find("image", "id", id.asText());
            if (image != null) {
                images.add(Store.visible(image));
            }
        }
        return changePlan(call, change);
    }

    /**
     * Marks the command's notice read by its user.
     */
    static Object readAdvice(Call call) {
        ObjectNode read = StubServer.MAPPER.createObjectNode().put("userRead", true);
        ObjectNode advice = call.store.modify("msg_advice", call.text("adviceId"), read, "id");
        if (advice == null) {
            throw new Refusal("msg_advice_not_found", "通知不存在");
        }
        return Store.visible(advice);
    }

    private static Object changePlan(Call call, ObjectNode change) {
        ObjectNode plan = call.store.modify("work_plan", call.text("workPlanId"), change, "id");
        if (plan == null) {
            throw new Refusal("work_plan_not_found", "计划不存在");
        }
        return Store.visible(plan);
    }

    private static String userName(Call call) {
        ObjectNode user = call.store.find("user", "id", call.signedIn());
        return user.path("baseInfo").path("name").asText(null);
    }

    private static ObjectNode byField(String field, String value) {
        return StubServer.MAPPER.createObjectNode().put(field, value).put("resultType", Store.RESULT_TYPE_LIST);
    }
}
