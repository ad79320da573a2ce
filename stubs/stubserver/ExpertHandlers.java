/*
 * Stands in for the app's server: the expert module's paths. Collecting experts (the asking user's
 * own favourites) and applications to be a certified expert (the asking user's own, newest first,
 * one waiting at a time, with the names of the chosen unit, office and profession and the
 * uploaded head photo).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class ExpertHandlers {

    private static final String COLLECT = "medical_expert_collect";
    private static final String APPLY_RECORD = "medical_expert_auth_apply_record";

    private ExpertHandlers() {
    }

    /**
     * Collects the command's expert for the asking user, or cancels that (cancel true).
     */
    static Object collect(Call call) {
        String userId = Routes.owned(call, "userId").path("userId").asText();
        String expertId = call.text("medicalExpertId");
        if (expertId == null || call.store.find("medical_expert", "id", expertId) == null) {
            throw new Refusal("medical_expert_not_found", "专家不存在");
        }
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
            qo.put("userId", userId);
            qo.put("medicalExpertId", expertId);
            JsonNode record = call.store.query(COLLECT, qo);
            if (call.body.path("cancel").asBoolean(false)) {
                if (!record.isNull()) {
                    call.store.remove(COLLECT, record.path("id").asText());
                }
            } else if (record.isNull()) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("medicalExpertId", expertId);
                call.store.create(COLLECT, fields);
            }
        }
        return null;
    }

    /**
     * The asking user's applications as the QO asks, newest first.
     */
    static Object queryRecords(Call call) {
        ObjectNode qo = Routes.owned(call, "userId");
        qo.put("orderByCreateDate", -1);
        return call.store.query(APPLY_RECORD, qo);
    }

    /**
     * Keeps the asking user's application, waiting for review, with the names of what its ids
     * choose and its head photo; refused while another of theirs waits.
     */
    static Object applyAuth(Call call) {
        String userId = Routes.owned(call, "userId").path("userId").asText();
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("userId", userId);
            qo.put("status", "wait");
            qo.put("resultType", Store.RESULT_TYPE_COUNT);
            if (call.store.query(APPLY_RECORD, qo).asInt() > 0) {
                throw new Refusal("medical_expert_apply_waiting", "您已有待审核的专家申请，请等待审核结果");
            }
            ObjectNode record = call.body.deepCopy();
            record.put("userId", userId);
            record.put("status", "wait");
            record.set("medicalExpertProfessionId", record.remove("professionId"));
            ObjectNode hospital = call.store.find("organization", "id", call.text("hospitalId"));
            record.put("hospitalName", hospital != null ? hospital.path("name").asText() : call.text("newHospitalName"));
            record.put("officeName", DoctorHandlers.name(DoctorHandlers.office(call.store, call.text("administrativeOfficeId"))));
            record.put("medicalExpertProfessionName", DoctorHandlers.name(call.store.find("medical_worker_profession", "id", call.text("professionId"))));
            record.set("headImage", Store.visible(call.store.find("image", "id", call.text("headImageId"))));
            return Store.visible(call.store.create(APPLY_RECORD, record));
        }
    }
}
