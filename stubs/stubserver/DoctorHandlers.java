/*
 * Stands in for the app's server: the doctor module's paths. Finding doctors and medical workers
 * (a search text over their names, hospital, office and skills, and a region by their hospital's
 * address), a doctor's comments, collecting doctors (the asking user's own favourites), gifts to a
 * medical worker (an unpaid honoraria order with the payment it is due, paid through the pay
 * paths), and applications for medical-worker certification (the asking user's own, one waiting
 * at a time, with the names of the chosen unit, office, profession and major type and the
 * uploaded photos).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class DoctorHandlers {

    private static final List<String> WORKER_TYPES = Arrays.asList("doctor", "medical_worker");

    private static final String[][] SEARCHED = {{"baseInfo", "name"}, {"hospitalName"}, {"administrativeOfficeName"},
            {"majorTypeName"}, {"skillIntro"}};

    private static final String APPLY_RECORD = "medical_worker_auth_apply_record";

    private DoctorHandlers() {
    }

    /**
     * Doctors and medical workers as the QO asks (its plain fields and order), of them those whose
     * name, hospital, office, major or skills hold the search text, and whose hospital lies in the
     * QO's province, city and district.
     */
    static Object queryMedicalWorkers(Call call) {
        ObjectNode qo = call.body.deepCopy();
        String text = qo.path("esSearchContent").asText("");
        qo.remove("esSearchContent");
        JsonNode[] regions = {qo.remove("provinceQO"), qo.remove("cityQO"), qo.remove("areaQO")};
        String[] regionNames = {"province", "city", "area"};
        int pageNo = qo.path("pageNo").asInt(1);
        int pageSize = qo.path("pageSize").asInt(Store.DEFAULT_PAGE_SIZE);
        qo.remove("pageNo");
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode worker : call.store.query("user", qo)) {
            boolean keep = WORKER_TYPES.contains(worker.path("userType").asText()) && (text.isEmpty() || mentions(worker, text));
            JsonNode hospital = call.store.find("hospital", "id", worker.path("hospitalId").asText(null));
            for (int i = 0; i < regions.length && keep; i++) {
                String id = regions[i] == null ? null : regions[i].path("id").asText(null);
                keep = id == null || (hospital != null && id.equals(hospital.path("address").path(regionNames[i]).path("id").asText()));
            }
            if (keep) {
                found.add(worker);
            }
        }
        return Store.page(found, pageNo, pageSize);
    }

    private static boolean mentions(JsonNode worker, String text) {
        for (String[] path : SEARCHED) {
            JsonNode value = Store.at(worker, path);
            if (value != null && value.asText("").contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A user as /user/query answers it; a doctor or medical worker with collectStatus telling
     * whether the asking user has collected them.
     */
    static Object queryUser(Call call) {
        JsonNode answer = call.store.query("user", call.body);
        if (answer.isObject() && WORKER_TYPES.contains(answer.path("userType").asText())) {
            ((ObjectNode) answer).put("collectStatus", collectRecord(call, call.currentUserId(), answer.path("id").asText()) != null);
        }
        return answer;
    }

    /**
     * A doctor's comments: the QO's doctorQO names the doctor by id.
     */
    static Object queryComments(Call call) {
        ObjectNode qo = call.body.deepCopy();
        JsonNode doctor = qo.remove("doctorQO");
        if (doctor != null && doctor.hasNonNull("id")) {
            qo.put("doctorId", doctor.get("id").asText());
        }
        return call.store.query("doctor_comment", qo);
    }

    /**
     * A comment on the command's doctor, counted into the doctor's average score and comment count.
     */
    static Object createComment(Call call) {
        synchronized (call.store) {
            ObjectNode doctor = call.store.find("user", "id", call.text("doctorId"));
            if (doctor != null) {
                ObjectNode status = doctor.with("doctorStatus");
                int count = status.path("commentNum").asInt(0);
                status.put("avgScore", (status.path("avgScore").asDouble(0) * count + call.body.path("score").asDouble()) / (count + 1));
                status.put("commentNum", count + 1);
            }
            return Store.visible(call.store.create("doctor_comment", call.body));
        }
    }

    /**
     * Collects the command's doctor for the asking user, or cancels that (cancel true).
     */
    static Object collect(Call call) {
        String userId = Routes.owned(call, "userId").path("userId").asText();
        String doctorId = call.text("doctorId");
        if (doctorId == null || call.store.find("user", "id", doctorId) == null) {
            throw new Refusal("user_not_found", "医生不存在");
        }
        synchronized (call.store) {
            JsonNode record = collectRecord(call, userId, doctorId);
            if (call.body.path("cancel").asBoolean(false)) {
                if (record != null) {
                    call.store.remove("doctor_collect", record.path("id").asText());
                }
            } else if (record == null) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("doctorId", doctorId);
                call.store.create("doctor_collect", fields);
            }
        }
        return null;
    }

    private static JsonNode collectRecord(Call call, String userId, String doctorId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
        qo.put("userId", userId);
        qo.put("doctorId", doctorId);
        JsonNode record = userId == null ? null : call.store.query("doctor_collect", qo);
        return record == null || record.isNull() ? null : record;
    }

    /**
     * The asking user's collected doctors, each record with its doctor.
     */
    static Object queryCollects(Call call) {
        JsonNode answer = call.store.query("doctor_collect", Routes.owned(call, "userId"));
        for (JsonNode record : answer.has("list") ? answer.get("list") : answer) {
            ((ObjectNode) record).set("doctor", Store.visible(call.store.find("user", "id", record.path("doctorId").asText())));
        }
        return answer;
    }

    /**
     * A gift of the asking user to the command's medical worker: an unpaid honoraria order holding
     * the payment order it is due.
     */
    static Object createHonorariaOrder(Call call) {
        ObjectNode user = call.store.find("user", "id", call.currentUserId());
        if (user == null) {
            throw new Refusal("user_not_login", "请先登录");
        }
        double amount = call.body.path("amount").asDouble(0);
        if (amount <= 0) {
            throw new Refusal("amount_invalid", "金额不正确");
        }
        ObjectNode doctor = call.store.find("user", "id", call.text("targetUserId"));
        if (doctor == null || !WORKER_TYPES.contains(doctor.path("userType").asText())) {
            throw new Refusal("user_not_found", "医生不存在");
        }
        String doctorName = doctor.path("baseInfo").path("name").asText();
        synchronized (call.store) {
            ObjectNode fields = StubServer.MAPPER.createObjectNode();
            ObjectNode baseInfo = fields.putObject("baseInfo");
            baseInfo.put("amount", amount);
            baseInfo.put("wish", call.text("wish"));
            baseInfo.put("createDate", System.currentTimeMillis());
            fields.putObject("userInfo").put("userId", user.path("id").asText()).put("userName", user.path("baseInfo").path("name").asText());
            fields.putObject("doctorUserInfo").put("doctorUserId", doctor.path("id").asText()).put("doctorUserName", doctorName);
            fields.put("status", PayHandlers.UN_PAY);
            ObjectNode order = call.store.create("honoraria_order", fields);
            ObjectNode payment = PayHandlers.payment(call, "honoraria_order", order.path("id").asText(), "honoraria", amount,
                    "赠予" + doctorName + "医生", null);
            PayHandlers.link(order, payment);
            return Store.visible(order);
        }
    }

    /**
     * The asking user's applications as the QO asks; createDateDesc orders them by date.
     */
    static Object queryApplyRecords(Call call) {
        ObjectNode qo = Routes.owned(call, "userId");
        if (qo.has("createDateDesc")) {
            qo.put("orderByCreateDate", qo.get("createDateDesc").asInt());
        }
        return call.store.query(APPLY_RECORD, qo);
    }

    /**
     * Keeps the asking user's application, waiting for review, with the names of what its ids
     * choose and its photos; refused while another of theirs waits.
     */
    static Object applyAuth(Call call) {
        String userId = Routes.owned(call, "userId").path("userId").asText();
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("userId", userId);
            qo.put("status", "wait");
            qo.put("resultType", Store.RESULT_TYPE_COUNT);
            if (call.store.query(APPLY_RECORD, qo).asInt() > 0) {
                throw new Refusal("auth_apply_waiting", "您已有待审核的申请，请等待审核结果");
            }
            ObjectNode record = call.body.deepCopy();
            record.put("userId", userId);
            record.putObject("user").put("id", userId);
            record.put("status", "wait");
            record.set("medicalWorkerProfessionId", record.remove("professionId"));
            ObjectNode hospital = call.store.find("organization", "id", call.text("hospitalId"));
            record.put("hospitalName", hospital != null ? hospital.path("name").asText() : call.text("newHospitalName"));
            record.put("officeName", name(office(call.store, call.text("administrativeOfficeId"))));
            record.put("medicalWorkerProfessionName", name(call.store.find("medical_worker_profession", "id", call.text("professionId"))));
            record.put("doctorMajorTypeName", name(call.store.find("doctor_major_type", "id", call.text("doctorMajorTypeId"))));
            String[][] images = {{"headImageId", "headImage"}, {"cerImageId1", "cerImage1"}, {"cerImageId2", "cerImage2"}};
            for (String[] image : images) {
                record.set(image[1], Store.visible(call.store.find("image", "id", call.text(image[0]))));
            }
            return Store.visible(call.store.create(APPLY_RECORD, record));
        }
    }

    /**
     * An office by id, among the kept offices and their child offices.
     */
    static JsonNode office(Store store, String id) {
        for (JsonNode parent : store.query("administrative_office", StubServer.MAPPER.createObjectNode())) {
            for (JsonNode office : parent.path("childOffices")) {
                if (office.path("id").asText().equals(id)) {
                    return office;
                }
            }
            if (parent.path("id").asText().equals(id)) {
                return parent;
            }
        }
        return null;
    }

    static String name(JsonNode record) {
        return record == null ? null : record.path("name").asText(null);
    }
}
