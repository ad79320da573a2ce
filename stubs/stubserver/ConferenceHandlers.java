/*
 * Stands in for the app's server: the conference paths that a plain query, create or modify does
 * not cover. A conference is answered with the asking user's join status and the buttons the
 * detail screen offers that user (manage and scan for its organiser and staff; the sign-up, the
 * user's own registration, on-site sign-in and credit for the others), registrations are kept in
 * "conference_apply_record" (one active registration per user and conference), and a fee is paid
 * through a "conference_order" whose payment joins the user.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.List;

final class ConferenceHandlers {

    private static final String RECORDS = "conference_apply_record";
    private static final String ORDERS = "conference_order";

    private ConferenceHandlers() {
    }

    /**
     * /conference/query: the conferences the QO asks for (with dataUseScene "my_manage_conference"
     * only those the user organises or works at), each with the user's status and buttons.
     */
    static Object query(Call call) {
        String userId = call.body.path("loginUserId").asText(call.currentUserId());
        ObjectNode qo = call.body.deepCopy();
        qo.remove("loginUserId");
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode conference : call.store.query("conference", qo)) {
            boolean staff = isStaff(conference, userId);
            if (!"my_manage_conference".equals(call.text("dataUseScene")) || staff) {
                found.add(decorate(call.store, (ObjectNode) conference, userId, staff));
            }
        }
        return shape(found, call.body);
    }

    /**
     * /conference/apply/join: registers the sending user, free of charge or after paying.
     */
    static Object join(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            return Store.visible(register(call.store, conference, call.currentUserId(), call.text("joinType"), call.text("staySituation")));
        }
    }

    /**
     * /conference/apply/cancel: the user's registration becomes "cancel".
     */
    static Object cancel(Call call) {
        synchronized (call.store) {
            ObjectNode record = active(call.store, call.text("conferenceId"), call.currentUserId());
            if (record == null) {
                throw new Refusal("conference_apply_record_not_found", "未找到报名记录");
            }
            record.put("status", "cancel");
            return null;
        }
    }

    /**
     * /conference/single/order/create: an unpaid order of the conference's fee for the business
     * type (scene, live or credit), answered as the pay engine takes it.
     */
    static Object createOrder(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            String type = call.text("businessType");
            JsonNode base = conference.path("baseInfo");
            String prefix = "live".equals(type) ? "live_" : "credit".equals(type) ? "credit_" : "";
            String orderType = "live".equals(type) ? "co_conference_live_sale" : "credit".equals(type) ? "co_conference_credit_sale" : "co_conference_sale";
            double amount = base.path(prefix + "tuitionFee").asDouble(0);
            double points = base.path(prefix + "tuitionFeePoint").asDouble(0);
            if (amount <= 0 && points <= 0) {
                throw new Refusal("conference_free", "该会议无需支付");
            }
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            fields.put("userId", call.currentUserId());
            fields.put("conferenceId", conference.path("id").asText());
            fields.put("businessType", type == null ? "scene" : type);
            fields.put("staySituation", call.text("staySituation"));
            fields.put("status", PayHandlers.UN_PAY);
            ObjectNode order = call.store.create(ORDERS, fields);
            ObjectNode due = order.putObject("paymentOrder");
            due.put("businessOrderId", order.path("id").asText());
            due.put("businessOrderType", orderType);
            due.put("amount", amount);
            due.put("pointAmount", points);
            due.put("remark", base.path("title").asText() + ("live".equals(type) ? " 直播费" : "credit".equals(type) ? " 学分费" : " 报名费"));
            ObjectNode answer = due.deepCopy();
            answer.remove("businessOrderId");
            answer.put("businessOrderId", order.path("id").asText());
            return answer;
        }
    }

    /**
     * /conference/sign_in/qrcode: the on-site sign-in code of a user whose registration was
     * approved: the conference and user it stands for, as JSON.
     */
    static Object signQRCode(Call call) {
        ObjectNode conference = conference(call.store, call.text("conferenceId"));
        String userId = call.text("userId");
        ObjectNode record = active(call.store, conference.path("id").asText(), userId);
        if (record == null || !"approved".equals(record.path("status").asText())) {
            throw new Refusal("conference_apply_not_approved", "报名尚未通过审核");
        }
        ObjectNode code = StubServer.MAPPER.createObjectNode();
        code.put("conferenceId", conference.path("id").asText());
        code.put("userId", userId);
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("signQRCode", code.toString());
        ObjectNode user = call.store.find("user", "id", userId);
        answer.put("headImageJSON", user == null ? null : user.path("baseInfo").path("headImage").path("specImageMap").path("default").asText(null));
        return answer;
    }

    /**
     * /conference/new_sign_in: the organiser or staff scans a user's code; an approved user of
     * this conference is signed in on site.
     */
    static Object newSignIn(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            if (!isStaff(conference, call.text("operatorUserId"))) {
                throw new Refusal("not_conference_manager", "您不是该会议的工作人员");
            }
            JsonNode code;
            try {
                code = StubServer.MAPPER.readTree(call.text("signQRCode"));
            } catch (Exception e) {
                code = StubServer.MAPPER.missingNode();
            }
            if (!conference.path("id").asText().equals(code.path("conferenceId").asText())) {
                throw new Refusal("sign_qrcode_invalid", "该二维码不是本会议的签到码");
            }
            String userId = code.path("userId").asText();
            ObjectNode record = active(call.store, conference.path("id").asText(), userId);
            if (record == null || !"approved".equals(record.path("status").asText())) {
                throw new Refusal("conference_apply_not_approved", "该学员报名尚未通过审核");
            }
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            fields.put("conferenceId", conference.path("id").asText());
            ObjectNode brief = fields.putObject("conference");
            brief.put("id", conference.path("id").asText());
            brief.set("baseInfo", conference.path("baseInfo").deepCopy());
            fields.put("userId", userId);
            fields.put("userName", record.path("userName").asText(null));
            fields.put("name", record.path("userName").asText(null));
            fields.put("unitName", record.path("unitName").asText(null));
            fields.put("professionName", record.path("professionName").asText(null));
            fields.put("majorTypeName", record.path("majorTypeName").asText(null));
            fields.put("joinType", "scene");
            fields.put("signResult", "签到成功");
            return Store.visible(call.store.create("conference_sign_in_record", fields));
        }
    }

    /**
     * /conference/apply/queryConferenceListWithStatus: the registrations the QO asks for, each
     * with its id as conferenceApplyRecordId.
     */
    static Object listWithStatus(Call call) {
        ObjectNode qo = call.body.deepCopy();
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode record : call.store.query(RECORDS, qo)) {
            ((ObjectNode) record).put("conferenceApplyRecordId", record.path("id").asText());
            found.add(record);
        }
        return shape(found, call.body);
    }

    /**
     * /conference/apply/queryTotalAndHaveSignedInAndLossNumber: approved registrations, on-site
     * sign-ins, and the approved who have not signed in.
     */
    static Object stats(Call call) {
        String id = call.text("conferenceId");
        int total = 0;
        for (JsonNode record : records(call.store, id, null)) {
            total += "approved".equals(record.path("status").asText()) ? 1 : 0;
        }
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_COUNT);
        qo.put("conferenceId", id);
        int signed = call.store.query("conference_sign_in_record", qo).asInt();
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("totalNumber", total);
        answer.put("haveSignedInNumber", signed);
        answer.put("lossNumber", Math.max(total - signed, 0));
        return answer;
    }

    /**
     * /conference/apply/checkList (ids) and /conference/apply/check (conferenceApplyRecordId,
     * remark): the conference's organiser or staff approves or rejects waiting registrations.
     */
    static Object check(Call call) {
        synchronized (call.store) {
            List<String> ids = new ArrayList<>();
            for (JsonNode id : call.body.path("ids")) {
                ids.add(id.asText());
            }
            if (call.text("conferenceApplyRecordId") != null) {
                ids.add(call.text("conferenceApplyRecordId"));
            }
            if (ids.isEmpty()) {
                throw new Refusal("conference_apply_record_not_found", "请选择报名记录");
            }
            boolean approve = call.body.path("approve").asBoolean(false);
            for (String id : ids) {
                ObjectNode record = call.store.find(RECORDS, "id", id);
                if (record == null) {
                    throw new Refusal("conference_apply_record_not_found", "未找到报名记录");
                }
                if (!isStaff(conference(call.store, record.path("conferenceId").asText()), call.text("operatorUserId"))) {
                    throw new Refusal("not_conference_manager", "您不是该会议的工作人员");
                }
                if (!"wait".equals(record.path("status").asText())) {
                    throw new Refusal("conference_apply_checked", "该报名已审核");
                }
            }
            for (String id : ids) {
                ObjectNode record = call.store.find(RECORDS, "id", id);
                record.put("status", approve ? "approved" : "disapproved");
                if (call.text("remark") != null) {
                    record.put("remark", call.text("remark"));
                }
            }
            return null;
        }
    }

    /**
     * /conference/apply/queryConferenceJoinPeopleUnitName: the units of the conference's
     * registrations, each once.
     */
    static Object unitNames(Call call) {
        List<String> seen = new ArrayList<>();
        ArrayNode units = StubServer.MAPPER.createArrayNode();
        for (JsonNode record : records(call.store, call.text("conferenceId"), null)) {
            String unit = record.path("unitName").asText(null);
            if (unit != null && !seen.contains(unit)) {
                seen.add(unit);
                units.addObject().put("unitName", unit);
            }
        }
        return units;
    }

    /**
     * Called when a conference order is paid: a paid scene or live fee registers its user.
     */
    static void paid(Store store, ObjectNode order) {
        String type = order.path("businessType").asText();
        if (!"credit".equals(type) && active(store, order.path("conferenceId").asText(), order.path("userId").asText()) == null) {
            register(store, conference(store, order.path("conferenceId").asText()), order.path("userId").asText(), type,
                    order.path("staySituation").asText(null));
        }
    }

    private static ObjectNode register(Store store, ObjectNode conference, String userId, String joinType, String stay) {
        ObjectNode user = store.find("user", "id", userId);
        if (user == null) {
            throw new Refusal("user_not_login", "请先登录");
        }
        if (active(store, conference.path("id").asText(), userId) != null) {
            throw new Refusal("conference_applied", "您已报名该会议");
        }
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.put("conferenceId", conference.path("id").asText());
        ObjectNode brief = fields.putObject("conference");
        brief.put("id", conference.path("id").asText());
        brief.set("baseInfo", conference.path("baseInfo").deepCopy());
        brief.putObject("status").put("show", true).put("remove", false);
        fields.put("userId", userId);
        String name = user.path("baseInfo").path("name").asText(null);
        fields.put("userName", name);
        fields.put("name", name);
        fields.put("mobile", user.path("contactInfo").path("mobile").asText(null));
        fields.put("hospitalName", user.path("hospitalName").asText(null));
        fields.put("unitName", user.path("hospitalName").asText(null));
        fields.put("administrativeOfficeName", user.path("administrativeOfficeName").asText(null));
        fields.put("professionName", user.path("professionName").asText(null));
        fields.put("majorTypeName", user.path("majorTypeName").asText(null));
        fields.put("joinType", joinType == null || joinType.isEmpty() ? "scene" : joinType);
        fields.put("staySituation", stay);
        fields.put("status", "wait");
        return store.create(RECORDS, fields);
    }

    /**
     * The user's registration for the conference that is waiting or approved, or null.
     */
    private static ObjectNode active(Store store, String conferenceId, String userId) {
        if (userId == null) {
            return null;
        }
        for (JsonNode record : records(store, conferenceId, userId)) {
            String status = record.path("status").asText();
            if ("wait".equals(status) || "approved".equals(status)) {
                return store.find(RECORDS, "id", record.path("id").asText());
            }
        }
        return null;
    }

    /**
     * The registrations for the conference, newest first: the user's, or all when userId is null.
     */
    private static JsonNode records(Store store, String conferenceId, String userId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("conferenceId", conferenceId);
        qo.put("userId", userId);
        qo.put("orderByCreateDate", -1);
        return store.query(RECORDS, qo);
    }

    private static ObjectNode conference(Store store, String id) {
        ObjectNode conference = store.find("conference", "id", id);
        if (conference == null) {
            throw new Refusal("conference_not_found", "该会议已不存在");
        }
        return conference;
    }

    private static boolean isStaff(JsonNode conference, String userId) {
        if (userId == null) {
            return false;
        }
        if (userId.equals(conference.path("adminInfo").path("userId").asText())) {
            return true;
        }
        for (JsonNode manager : conference.path("managers")) {
            if (userId.equals(manager.path("userId").asText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's join and pay status and the detail screen's buttons, set on the answered copy.
     */
    private static JsonNode decorate(Store store, ObjectNode conference, String userId, boolean staff) {
        String id = conference.path("id").asText();
        ObjectNode status = conference.with("status");
        String joinType = null;
        String join = "not_apply";
        JsonNode latest = userId == null ? StubServer.MAPPER.missingNode() : records(store, id, userId).path(0);
        if (!latest.isMissingNode()) {
            joinType = latest.path("joinType").asText();
            switch (latest.path("status").asText()) {
                case "wait":
                    join = "apply_wait";
                    break;
                case "approved":
                    join = signedIn(store, id, userId) ? "sign_in" : "apply_approved";
                    break;
                case "disapproved":
                    join = "apply_disapproved";
                    break;
                default:
                    join = "apply_cancel";
            }
        }
        int applied = 0;
        int approved = 0;
        for (JsonNode record : records(store, id, null)) {
            String state = record.path("status").asText();
            applied += "wait".equals(state) || "approved".equals(state) ? 1 : 0;
            approved += "approved".equals(state) ? 1 : 0;
        }
        status.put("applyNum", applied);
        status.put("joinNum", approved);
        status.put("myJoinStatus", join);
        status.put("myJoinType", joinType);
        status.put("payStatus", paidStatus(store, id, userId, "scene"));
        status.put("livePayStatus", paidStatus(store, id, userId, "live"));
        status.put("creditPayStatus", paidStatus(store, id, userId, "credit"));
        ArrayNode buttons = conference.putArray("conferenceButtonDTOList");
        if (staff) {
            button(buttons, "conference_manage", "会议管理", "click");
            button(buttons, "scan", "签到扫描", "click");
        } else if (join.equals("apply_wait") || join.equals("apply_approved") || join.equals("sign_in")) {
            button(buttons, "apply_record", "报名信息", "click");
            if ("scene".equals(joinType) && !join.equals("apply_wait")) {
                button(buttons, "signup", join.equals("sign_in") ? "再次签到" : "我要签到", "click");
            } else if ("live".equals(joinType) && !join.equals("apply_wait")) {
                button(buttons, "live_credit", "申请学分", "click");
            }
        } else {
            long now = System.currentTimeMillis();
            JsonNode apply = conference.path("applyInfo");
            long from = Math.min(apply.path("applyBeginDate").asLong(Long.MAX_VALUE), apply.path("liveApplyBeginDate").asLong(Long.MAX_VALUE));
            long to = Math.max(apply.path("applyEndDate").asLong(0), apply.path("liveApplyEndDate").asLong(0));
            if (now < from) {
                button(buttons, "apply", "暂未开放报名", "disabled");
            } else if (now > to) {
                button(buttons, "apply", "报名截止", "disabled");
            } else {
                button(buttons, "apply", "我要报名", "click");
            }
        }
        return conference;
    }

    private static void button(ArrayNode buttons, String type, String name, String clickType) {
        ObjectNode button = buttons.addObject();
        button.put("buttonType", type);
        button.put("buttonName", name);
        button.put("clickType", clickType);
    }

    private static boolean signedIn(Store store, String conferenceId, String userId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_COUNT);
        qo.put("conferenceId", conferenceId);
        qo.put("userId", userId);
        return store.query("conference_sign_in_record", qo).asInt() > 0;
    }

    private static String paidStatus(Store store, String conferenceId, String userId, String type) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_COUNT);
        qo.put("conferenceId", conferenceId);
        qo.put("userId", userId == null ? "" : userId);
        qo.put("businessType", type);
        qo.put("status", PayHandlers.PAY_SUCCESS);
        return store.query(ORDERS, qo).asInt() > 0 ? PayHandlers.PAY_SUCCESS : PayHandlers.UN_PAY;
    }

    /**
     * Answers a list as the QO's resultType asks, as Store.query does.
     */
    static JsonNode shape(List<JsonNode> found, JsonNode qo) {
        int resultType = qo.path("resultType").asInt(qo.hasNonNull("pageNo") ? Store.RESULT_TYPE_PAGINATION : Store.RESULT_TYPE_LIST);
        switch (resultType) {
            case Store.RESULT_TYPE_UNIQUE:
                return found.isEmpty() ? StubServer.MAPPER.nullNode() : Store.visible(found.get(0));
            case Store.RESULT_TYPE_COUNT:
                return StubServer.MAPPER.getNodeFactory().numberNode(found.size());
            case Store.RESULT_TYPE_PAGINATION:
                return Store.page(found, qo.path("pageNo").asInt(1), qo.path("pageSize").asInt(Store.DEFAULT_PAGE_SIZE));
            default:
                return Store.visibleList(found);
        }
    }
}
