/*
 * Stands in for the app's server: the conference paths that a plain query, create or modify does
 * not cover. A conference is answered with the asking user's join status and the buttons the
 * detail screen offers that user (manage and scan for its organiser and staff; the sign-up, the
 * user's own registration, on-site sign-in and credit for the others), registrations are kept in
 * "conference_apply_record" (one active registration per user and conference), and a fee is paid
 * through a "conference_order" whose payment joins the user. A registration is also the user's join
 * record (the live watch time is kept on it); staff are the conference's "managers", its results
 * a "conference_picture", sign-ins "conference_sign_in_record" and credit applications
 * "conference_apply_credit_record".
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
    private static final String SIGN_INS = "conference_sign_in_record";
    private static final String CREDITS = "conference_apply_credit_record";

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
        return Store.shape(found, call.body);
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
            if (points > 0) {
                due.put("pointAmount", points);
            }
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
        return Store.shape(found, call.body);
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
     * /conference/manager/query: the staff of the conference the QO's conferenceQO names.
     */
    static Object managers(Call call) {
        ObjectNode conference = conference(call.store, call.body.path("conferenceQO").path("id").asText(null));
        List<JsonNode> found = new ArrayList<>();
        conference.path("managers").forEach(found::add);
        return Store.shape(found, call.body);
    }

    /**
     * /conference/manager/create: the organiser adds the user with the mobile to the staff.
     */
    static Object addManager(Call call) {
        synchronized (call.store) {
            ObjectNode conference = organised(call, call.text("operateUserId"));
            ObjectNode user = call.store.find("user", "mobile", call.text("managerUserMobile"));
            if (user == null) {
                throw new Refusal("user_not_found", "用户不存在");
            }
            String userId = user.path("id").asText();
            if (isStaff(conference, userId)) {
                throw new Refusal("manager_exist", "该工作人员已存在");
            }
            ObjectNode manager = conference.withArray("managers").addObject();
            manager.put("id", call.store.newId());
            manager.put("conferenceId", conference.path("id").asText());
            manager.put("userId", userId);
            manager.put("userName", user.path("baseInfo").path("name").asText(null));
            manager.put("mobile", call.text("managerUserMobile"));
            return manager;
        }
    }

    /**
     * /conference/manager/delete: the organiser removes one of the staff.
     */
    static Object removeManager(Call call) {
        synchronized (call.store) {
            String id = call.text("conferenceManagerId");
            for (JsonNode found : call.store.query("conference", StubServer.MAPPER.createObjectNode())) {
                JsonNode managers = found.path("managers");
                for (int i = 0; i < managers.size(); i++) {
                    if (managers.get(i).path("id").asText().equals(id)) {
                        ObjectNode conference = organised(call, call.text("operatorUserId"), found.path("id").asText());
                        ((ArrayNode) conference.get("managers")).remove(i);
                        return null;
                    }
                }
            }
            throw new Refusal("conference_manager_not_found", "未找到该工作人员");
        }
    }

    /**
     * /conference/sign_in_date/modify: the organiser's sign-in periods; answers the conference.
     */
    static Object signInDates(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            if (!isStaff(conference, call.currentUserId())) {
                throw new Refusal("not_conference_manager", "您不是该会议的工作人员");
            }
            conference.with("applyInfo").set("signInDates", call.body.path("signInDates").deepCopy());
            call.message = "签到时间设置成功";
            return Store.visible(conference);
        }
    }

    /**
     * /conference/picture/upload: the conference's result text and pictures (the uploaded images
     * the ids name), kept as its one "conference_picture".
     */
    static Object savePicture(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            if (!isStaff(conference, call.currentUserId())) {
                throw new Refusal("not_conference_manager", "您不是该会议的工作人员");
            }
            ObjectNode picture = call.store.find("conference_picture", "conferenceId", conference.path("id").asText());
            if (picture == null) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("conferenceId", conference.path("id").asText());
                fields.put("createUserId", call.currentUserId());
                picture = call.store.create("conference_picture", fields);
            }
            picture.put("conferenceResult", call.text("conferenceResult"));
            picture.set("localeImages", images(call.store, call.body.path("locateImageIds")));
            picture.set("instructorImages", images(call.store, call.body.path("instructorImageIds")));
            return Store.visible(picture);
        }
    }

    private static ArrayNode images(Store store, JsonNode ids) {
        ArrayNode images = StubServer.MAPPER.createArrayNode();
        for (JsonNode id : ids) {
            ObjectNode image = store.find("image", "id", id.asText());
            if (image == null) {
                throw new Refusal("image_not_found", "图片不存在");
            }
            images.add(image.deepCopy());
        }
        return images;
    }

    /**
     * /conference/information: what the live control shows of the conference.
     */
    static Object information(Call call) {
        ObjectNode conference = conference(call.store, call.text("conferenceId"));
        JsonNode base = conference.path("baseInfo");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("conferenceId", conference.path("id").asText());
        answer.set("rtmpUrl", base.path("rtmpUrl"));
        answer.set("beginDate", base.path("beginDate"));
        answer.set("endDate", base.path("endDate"));
        answer.set("allowJoinNum", conference.path("applyInfo").path("allowJoinNum"));
        answer.set("tuitionFee", base.path("live_tuitionFee"));
        answer.set("tuitionFeePoint", base.path("live_tuitionFeePoint"));
        answer.set("liveMulti", base.path("liveMulti"));
        answer.set("serviceFee", conference.path("payInfo").path("liveServiceFee"));
        answer.set("liveStatus", base.path("liveStatus"));
        return answer;
    }

    /**
     * /conference/live/status: the organiser starts, pauses, resumes or ends the live stream;
     * answers the new status.
     */
    static Object liveStatus(Call call) {
        synchronized (call.store) {
            ObjectNode conference = organised(call, call.currentUserId(), call.text("conferenceId"));
            String status = call.text("liveStatus");
            String now = conference.path("baseInfo").path("liveStatus").asText("not_start");
            boolean allowed = "start".equals(status) ? !"end".equals(now)
                    : "pause".equals(status) ? "start".equals(now)
                    : "end".equals(status) && !"not_start".equals(now) && !"end".equals(now);
            if (!allowed) {
                throw new Refusal("live_status_invalid", "直播状态错误");
            }
            conference.with("baseInfo").put("liveStatus", status);
            ObjectNode answer = StubServer.MAPPER.createObjectNode();
            answer.put("conferenceId", conference.path("id").asText());
            answer.put("liveStatus", status);
            return answer;
        }
    }

    /**
     * /conference/join/query: the user's join record, the active registration with its watch time.
     */
    static Object joinRecord(Call call) {
        String id = call.body.path("conferenceQO").path("id").asText(call.text("conferenceId"));
        ObjectNode record = active(call.store, id, call.body.path("userId").asText(call.currentUserId()));
        return record == null ? null : Store.visible(record);
    }

    /**
     * /conference/watch/time: the live watch time the user's screen counted, in seconds.
     */
    static Object watchTime(Call call) {
        synchronized (call.store) {
            ObjectNode record = approved(call.store, call.text("conferenceId"), call.currentUserId());
            record.put("liveWatchTime", Math.max(record.path("liveWatchTime").asInt(0), call.body.path("liveWatchTime").asInt(0)));
            return null;
        }
    }

    /**
     * /conference/checkHaveSignInInTheCurrentTimePeriod: whether the user signed in during the
     * sign-in period of now.
     */
    static Object signedInNow(Call call) {
        ObjectNode conference = conference(call.store, call.text("conferenceId"));
        long[] period = period(conference, System.currentTimeMillis());
        return period != null && signIns(call.store, conference.path("id").asText(), call.currentUserId(), period[0], period[1]) > 0;
    }

    /**
     * /conference/sign_in: the user's online sign-in with a photo, during a sign-in period of the
     * live stream or, once it ended, before watching the replay.
     */
    static Object signIn(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            String userId = call.currentUserId();
            ObjectNode record = approved(call.store, conference.path("id").asText(), userId);
            if (call.store.find("image", "id", call.text("imageId")) == null) {
                throw new Refusal("sign_in_image_empty", "请上传签到照片");
            }
            String joinType = call.text("joinType");
            if (!"review".equals(joinType) || !"end".equals(conference.path("baseInfo").path("liveStatus").asText())) {
                long now = System.currentTimeMillis();
                long[] period = period(conference, now);
                if (period == null) {
                    throw new Refusal("sign_in_time_invalid", "不在签到时间内");
                }
                if (signIns(call.store, conference.path("id").asText(), userId, period[0], period[1]) > 0) {
                    throw new Refusal("sign_in_exist", "本时段您已签到");
                }
            }
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            fields.put("conferenceId", conference.path("id").asText());
            fields.putObject("conference").put("id", conference.path("id").asText());
            fields.put("userId", userId);
            fields.put("userName", record.path("userName").asText(null));
            fields.put("name", record.path("userName").asText(null));
            fields.put("unitName", record.path("unitName").asText(null));
            fields.put("professionName", record.path("professionName").asText(null));
            fields.put("majorTypeName", record.path("majorTypeName").asText(null));
            fields.put("joinType", joinType);
            fields.put("imageId", call.text("imageId"));
            fields.put("signResult", "签到成功");
            return Store.visible(call.store.create(SIGN_INS, fields));
        }
    }

    /**
     * /conference/sign/time: each sign-in period with the user's result in it: success, overtime
     * (passed without one) or no_sign (still to come or open).
     */
    static Object signTimes(Call call) {
        ObjectNode conference = conference(call.store, call.text("conferenceId"));
        String userId = call.body.path("userId").asText(call.currentUserId());
        long now = System.currentTimeMillis();
        ArrayNode answer = StubServer.MAPPER.createArrayNode();
        for (JsonNode period : conference.path("applyInfo").path("signInDates")) {
            long start = period.path(0).asLong();
            long end = period.path(1).asLong();
            ObjectNode sign = answer.addObject();
            sign.put("startTime", start);
            sign.put("endTime", end);
            sign.put("signResult", signIns(call.store, conference.path("id").asText(), userId, start, end) > 0 ? "success"
                    : end < now ? "overtime" : "no_sign");
        }
        return answer;
    }

    /**
     * /conference/apply/credit: the user applies for the conference's credit, having signed in
     * and watched long enough (and paid the credit fee where it is sold online).
     */
    static Object applyCredit(Call call) {
        synchronized (call.store) {
            ObjectNode conference = conference(call.store, call.text("conferenceId"));
            JsonNode base = conference.path("baseInfo");
            boolean sold = base.path("creditOnlineSale").asBoolean(false)
                    && (base.path("credit_tuitionFee").asDouble(0) > 0 || base.path("credit_tuitionFeePoint").asDouble(0) > 0);
            if (sold && PayHandlers.UN_PAY.equals(paidStatus(call.store, conference.path("id").asText(), call.currentUserId(), "credit"))) {
                throw new Refusal("conference_credit_unpaid", "请先支付学分费");
            }
            return Store.visible(applyCredit(call.store, conference, call.currentUserId()));
        }
    }

    private static ObjectNode applyCredit(Store store, ObjectNode conference, String userId) {
        String id = conference.path("id").asText();
        ObjectNode record = approved(store, id, userId);
        if (signIns(store, id, userId, 0, Long.MAX_VALUE) == 0
                || record.path("liveWatchTime").asInt(0) < conference.path("baseInfo").path("demandWatchTime").asInt(0)) {
            throw new Refusal("conference_credit_unqualified", "您的参会表现无法申请学分");
        }
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("conferenceId", id).put("userId", userId);
        if (store.query(CREDITS, qo).size() > 0) {
            throw new Refusal("conference_credit_applied", "您已申请过学分");
        }
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.put("conferenceId", id);
        fields.putObject("conference").put("id", id);
        fields.put("userId", userId);
        fields.put("userName", record.path("userName").asText(null));
        fields.put("mobile", record.path("mobile").asText(null));
        fields.put("status", "wait");
        return store.create(CREDITS, fields);
    }

    /**
     * Called when a conference order is paid: a paid scene or live fee registers its user, a paid
     * credit fee applies for the credit.
     */
    static void paid(Store store, ObjectNode order) {
        String type = order.path("businessType").asText();
        if ("credit".equals(type)) {
            applyCredit(store, conference(store, order.path("conferenceId").asText()), order.path("userId").asText());
        } else if (active(store, order.path("conferenceId").asText(), order.path("userId").asText()) == null) {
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
     * The user's approved registration for the conference.
     */
    private static ObjectNode approved(Store store, String conferenceId, String userId) {
        ObjectNode record = active(store, conferenceId, userId);
        if (record == null || !"approved".equals(record.path("status").asText())) {
            throw new Refusal("conference_apply_not_approved", "报名尚未通过审核");
        }
        return record;
    }

    /**
     * The conference the user organises (its admin; staff are refused).
     */
    private static ObjectNode organised(Call call, String userId) {
        return organised(call, userId, call.text("conferenceId"));
    }

    private static ObjectNode organised(Call call, String userId, String conferenceId) {
        ObjectNode conference = conference(call.store, conferenceId);
        if (userId == null || !userId.equals(conference.path("adminInfo").path("userId").asText())) {
            throw new Refusal("not_conference_admin", "您不是该会议的负责人");
        }
        return conference;
    }

    /**
     * The conference's sign-in period [start, end] that holds the time, or null.
     */
    private static long[] period(JsonNode conference, long time) {
        for (JsonNode period : conference.path("applyInfo").path("signInDates")) {
            long start = period.path(0).asLong();
            long end = period.path(1).asLong();
            if (start <= time && time <= end) {
                return new long[]{start, end};
            }
        }
        return null;
    }

    /**
     * How many times the user signed in to the conference between the two times.
     */
    private static int signIns(Store store, String conferenceId, String userId, long from, long to) {
        int count = 0;
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("conferenceId", conferenceId).put("userId", userId == null ? "" : userId);
        for (JsonNode sign : store.query(SIGN_INS, qo)) {
            long at = sign.path("createDate").asLong();
            count += from <= at && at <= to ? 1 : 0;
        }
        return count;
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
        int signs = signIns(store, id, userId, 0, Long.MAX_VALUE);
        conference.put("countSign", signs);
        conference.put("signIn", signs > 0);
        conference.put("watchTime", join.equals("apply_approved") || join.equals("sign_in")
                ? latest.path("liveWatchTime").asInt(0) >= conference.path("baseInfo").path("demandWatchTime").asInt(0) : false);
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
}
