/*
 * Stands in for the app's server: the meeting paths. A meeting is answered with the sending
 * user's signStatus (whether a sign-in record of theirs is kept for it); a sign-in is made by the
 * meeting's manager for the user whose code was scanned, once per user and meeting.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class MeetingHandlers {

    private MeetingHandlers() {
    }

    /**
     * /meeting/query: the meetings as the QO asks, each with the sender's signStatus.
     */
    static Object query(Call call) {
        JsonNode found = call.store.query("meeting", call.body);
        JsonNode meetings = found.has("list") ? found.get("list") : found;
        for (JsonNode meeting : meetings.isArray() ? meetings : java.util.Collections.singletonList(meetings)) {
            if (meeting.isObject()) {
                ((ObjectNode) meeting).put("signStatus",
                        signRecord(call, meeting.path("id").asText(), call.currentUserId()) != null);
            }
        }
        return found;
    }

    /**
     * /meeting/sign_in: the manager signs the scanned user in.
     */
    static Object signIn(Call call) {
        ObjectNode meeting = call.store.find("meeting", "id", call.text("meetingId"));
        if (meeting == null) {
            throw new Refusal("meeting_not_found", "会议不存在");
        }
        if (!meeting.path("adminUserId").asText().equals(call.text("managerId"))) {
            throw new Refusal("not_meeting_admin", "您不是该会议的工作人员");
        }
        ObjectNode user = call.store.find("user", "id", call.text("userId"));
        if (user == null) {
            throw new Refusal("user_not_found", "用户不存在");
        }
        if (signRecord(call, call.text("meetingId"), call.text("userId")) != null) {
            throw new Refusal("meeting_signed", "该用户已签到");
        }
        ObjectNode record = call.body.deepCopy();
        record.put("userName", user.path("baseInfo").path("name").asText());
        record.put("unitName", user.path("hospitalName").asText(null));
        record.set("headImage", user.path("baseInfo").get("headImage"));
        return Store.visible(call.store.create("meeting_sign_record", record));
    }

    private static ObjectNode signRecord(Call call, String meetingId, String userId) {
        if (userId == null) {
            return null;
        }
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("meetingId", meetingId).put("userId", userId)
                .put("resultType", Store.RESULT_TYPE_UNIQUE);
        JsonNode found = call.store.query("meeting_sign_record", qo);
        return found.isObject() ? (ObjectNode) found : null;
    }
}
