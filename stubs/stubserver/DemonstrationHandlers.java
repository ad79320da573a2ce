/*
 * Stands in for the app's server: the demonstration module's paths. A member unit by its member
 * id, the link through which a unit joins, and the asking user's applications to be a
 * demonstration base or unit (one waiting at a time for a member unit, each with the flow of its
 * review, started by the applicant).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DemonstrationHandlers {

    private static final String RECORD = "demonstration_apply_record";

    private DemonstrationHandlers() {
    }

    /**
     * The member unit whose id the QO's memberId names, or null.
     */
    static Object singleMember(Call call) {
        return Store.visible(call.store.find("demonstration_member", "id", call.text("memberId")));
    }

    /**
     * The link through which the command's unit (by its organization) joins the medical
     * association as a member.
     */
    static Object joinUrl(Call call) {
        String organizationId = call.text("organizationId");
        for (JsonNode unit : call.store.query("demonstration_unit", StubServer.MAPPER.createObjectNode())) {
            if (unit.path("organization").path("id").asText().equals(organizationId)) {
                return call.base + "/member/join?organizationId=" + organizationId;
            }
        }
        throw new Refusal("organization_not_found", "单位不存在");
    }

    /**
     * The asking user's applications as the QO asks; a unique one (by unitId) comes with the
     * user, as the record detail reads it.
     */
    static Object queryRecords(Call call) {
        ObjectNode qo = Routes.owned(call, "createdBy");
        qo.put("orderByApplyNo", -1);
        JsonNode answer = call.store.query(RECORD, qo);
        if (qo.path("resultType").asInt() != Store.RESULT_TYPE_UNIQUE || answer.isNull()) {
            return answer;
        }
        ObjectNode info = StubServer.MAPPER.createObjectNode();
        info.set("record", answer);
        info.set("user", Store.visible(call.store.find("user", "id", qo.path("createdBy").asText())));
        return info;
    }

    /**
     * Keeps the asking user's application for the command's member unit, waiting, with the
     * member's place and the flow's first step; refused for a unit that is no member and while an
     * application for the unit waits.
     */
    static Object apply(Call call) {
        String userId = Routes.owned(call, "createdBy").path("createdBy").asText();
        ObjectNode member = call.store.find("demonstration_member", "id", call.text("unitId"));
        if (member == null) {
            throw new Refusal("demonstration_member_not_found", "该单位还不是会员单位");
        }
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("unitId", member.path("id").asText());
            qo.put("reviewStatus", "waiting");
            qo.put("resultType", Store.RESULT_TYPE_COUNT);
            if (call.store.query(RECORD, qo).asInt() > 0) {
                throw new Refusal("demonstration_apply_exist", "该单位已有待处理的申请");
            }
            ObjectNode user = call.store.find("user", "id", userId);
            long now = System.currentTimeMillis();
            ObjectNode record = call.body.deepCopy();
            record.remove("head");
            record.put("createdBy", userId);
            record.put("applyNo", "SF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
            ObjectNode shown = record.putObject("member");
            shown.put("id", member.path("id").asText());
            shown.put("memberName", member.path("memberName").asText());
            record.put("reviewStatus", "waiting");
            JsonNode address = member.path("org").path("address");
            JsonNode area = address.path("area");
            record.put("ssqStr", area.path("city").path("province").path("name").asText("")
                    + area.path("city").path("name").asText("") + area.path("name").asText(""));
            record.put("address", address.path("detail").asText(null));
            record.set("joinOrgTime", member.get("joinDate"));
            record.putObject("baseRecordInfo").put("createdDate", now);
            ArrayNode flows = record.putArray("flows");
            ObjectNode start = flows.addObject();
            start.put("id", call.store.newId());
            start.put("operatorName", user == null ? null : user.path("baseInfo").path("name").asText(null));
            start.put("operateType", "starting");
            start.put("reviewRemark", "发起申请");
            start.putObject("baseRecordInfo").put("createdDate", now);
            return Store.visible(call.store.create(RECORD, record));
        }
    }
}
