/*
 * Stands in for the app's server: the master/apprentice paths that a plain query does not cover.
 * The sender's place in the relation (master, active apprentice or plain user); the application
 * to be a master and the application to follow a master, each kept as the sender's draft
 * (status temporary) while its steps are saved and then submitted for review (waiting) with a
 * step of its record flow; opening one of the sender's notices, which marks it seen.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class MasterHandlers {

    /**
     * Command fields an application keeps in its baseInfo.
     */
    private static final String[] BASE_INFO = {"gender", "nation", "idCard", "birthday", "birthPlace", "homePlace",
            "email", "wechat", "graduateSchool", "graduateDate", "education", "degree", "profession", "hospitalId",
            "hospitalName", "titleName", "position", "officeName", "practiceTime", "creditCardNo", "certificateNo",
            "personIntro", "scholarship", "skillIntro"};

    private MasterHandlers() {
    }

    /**
     * The sender as a master, else as an active apprentice (holding the master), else a user.
     */
    static Object userType(Call call) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
        qo.put("userId", call.sender());
        ObjectNode dto = StubServer.MAPPER.createObjectNode();
        JsonNode master = call.store.query("inherit_master", qo);
        if (!master.isNull()) {
            dto.put("userType", "master");
            dto.set("master", master);
            return dto;
        }
        JsonNode apprentice = call.store.query("inherit_apprentice", qo.put("status", "active"));
        if (!apprentice.isNull()) {
            dto.put("userType", "apprentice");
            dto.set("apprentice", apprentice);
            return dto;
        }
        return dto.put("userType", "user");
    }

    /**
     * Keeps the command's fields on the sender's draft application to be a master.
     */
    static Object saveAuthRecord(Call call) {
        synchronized (call.store) {
            return Store.visible(authDraft(call));
        }
    }

    /**
     * Submits the sender's draft application to be a master for review; refused while the sender
     * is a master or has an application waiting.
     */
    static Object applyAuth(Call call) {
        String userId = call.sender();
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("resultType", Store.RESULT_TYPE_COUNT);
            qo.put("userId", userId);
            boolean master = call.store.query("inherit_master", qo).asInt() > 0;
            qo.remove("userId");
            qo.put("initiatorUserId", userId);
            qo.put("status", "waiting");
            if (master || call.store.query("apply_auth_master_record", qo).asInt() > 0) {
                throw new Refusal("inherit_apply_exist", "您已是导师或已有待审核的申请");
            }
            ObjectNode record = authDraft(call);
            submit(record, "applyAuthMasterRecordDetails", record.path("initiatorUserName").asText(), "提交导师认证申请");
            return Store.visible(record);
        }
    }

    /**
     * Keeps the command's fields on the sender's draft application to follow the command's
     * master.
     */
    static Object saveRelationRecord(Call call) {
        synchronized (call.store) {
            return Store.visible(relationDraft(call));
        }
    }

    /**
     * Submits the sender's draft application to follow a master; refused while the master takes
     * no applications.
     */
    static Object applyFollow(Call call) {
        synchronized (call.store) {
            ObjectNode record = relationDraft(call);
            if (!"apply".equals(record.path("master").path("applyStatus").asText())) {
                throw new Refusal("inherit_master_not_apply", "该导师暂不接受拜师申请");
            }
            submit(record, "settingUpRelationRecordDetailVOs", record.path("apprenticeUserName").asText(), "申请拜师");
            return Store.visible(record);
        }
    }

    /**
     * One of the sender's notices, from now on seen.
     */
    static Object openNotice(Call call) {
        String userId = call.sender();
        synchronized (call.store) {
            ObjectNode notice = call.store.find("msg_notice", "id", call.text("msgNoticeId"));
            if (notice == null || !userId.equals(notice.path("userId").asText())) {
                throw new Refusal("msg_notice_not_found", "通知不存在");
            }
            notice.put("status", "seen");
            return Store.visible(notice);
        }
    }

    private static ObjectNode authDraft(Call call) {
        String userId = call.sender();
        ObjectNode record = draft(call, "apply_auth_master_record", "initiatorUserId", userId, null);
        fill(call, record, "initiatorUserName", "initiatorUserName", "initiatorUserMobile", "initiatorUserMobile",
                "initiateRemark", "initiateRemark");
        return record;
    }

    private static ObjectNode relationDraft(Call call) {
        String userId = call.sender();
        ObjectNode master = call.store.find("inherit_master", "id", call.text("masterId"));
        if (master == null) {
            throw new Refusal("inherit_master_not_found", "导师不存在");
        }
        ObjectNode record = draft(call, "setting_up_relation_record", "apprenticeUserId", userId, master.path("id").asText());
        record.set("master", Store.visible(master));
        record.put("type", "apply");
        fill(call, record, "userName", "apprenticeUserName", "userMobile", "apprenticeUserMobile",
                "initiateRemark", "initiateRemark");
        return record;
    }

    /**
     * The sender's draft in the collection (with the master, when given), made when there is none.
     */
    private static ObjectNode draft(Call call, String collection, String ownerField, String userId, String masterId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
        qo.put(ownerField, userId);
        qo.put("status", "temporary");
        if (masterId != null) {
            qo.put("masterId", masterId);
        }
        JsonNode found = call.store.query(collection, qo);
        if (!found.isNull()) {
            return call.store.find(collection, "id", found.path("id").asText());
        }
        qo.remove("resultType");
        return call.store.create(collection, qo);
    }

    /**
     * Sets the command's form fields on the record: those of BASE_INFO in its baseInfo, the
     * renamed ones (command name, record name, ...) on the record, and the head image by its id.
     */
    private static void fill(Call call, ObjectNode record, String... renamed) {
        ObjectNode baseInfo = record.with("baseInfo");
        for (String field : BASE_INFO) {
            if (call.body.hasNonNull(field)) {
                baseInfo.set(field, call.body.get(field));
            }
        }
        for (int i = 0; i < renamed.length; i += 2) {
            if (call.body.hasNonNull(renamed[i])) {
                record.set(renamed[i + 1], call.body.get(renamed[i]));
            }
        }
        ObjectNode image = call.store.find("image", "id", call.text("headImageId"));
        if (image != null) {
            record.put("headImageId", image.path("id").asText());
            baseInfo.set("headImageMap", image.path("specImageMap").deepCopy());
        }
    }

    /**
     * Puts the record up for review, with the step in its record flow.
     */
    private static void submit(ObjectNode record, String flowField, String operator, String remark) {
        long now = System.currentTimeMillis();
        record.put("status", "waiting");
        record.put("createDate", now);
        ObjectNode step = record.withArray(flowField).addObject();
        step.put("status", "waiting");
        step.put("operatorName", operator);
        step.put("remark", remark);
        step.put("createDate", now);
    }
}
