/*
 * Stand-in server: the activity module's volunteer (free-clinic) events with the asking user's
 * praise status, and praising or taking a praise back.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class ActivityHandlers {

    private ActivityHandlers() {
    }

    /**
     * Events as the QO asks; with fetchPraiseStatus each tells whether the QO's loginUserId (a
     * user's or a visitor's id) has praised it.
     */
    static Object query(Call call) {
        JsonNode answer = call.store.query("volunteer_activity", call.body);
        if (call.body.path("fetchPraiseStatus").asBoolean()) {
            JsonNode items = answer.has("list") ? answer.get("list") : answer;
            for (JsonNode event : items.isArray() ? items : java.util.Collections.singletonList(answer)) {
                if (event.isObject()) {
                    ((ObjectNode) event).put("praiseStatus", praise(call.store, call.text("loginUserId"), event.path("id").asText()) != null);
                }
            }
        }
        return answer;
    }

    /**
     * Keeps (or, with cancel, drops) the user's praise of the event and counts it on the event.
     */
    static Object praise(Call call) {
        synchronized (call.store) {
            String userId = call.text("userId");
            if (userId == null) {
                throw new Refusal("user_not_login", "请先登录");
            }
            ObjectNode event = call.store.find("volunteer_activity", "id", call.text("volunteerActivityId"));
            if (event == null) {
                throw new Refusal("volunteer_activity_not_found", "活动不存在");
            }
            ObjectNode kept = praise(call.store, userId, event.path("id").asText());
            boolean cancel = call.body.path("cancel").asBoolean();
            if (cancel == (kept == null)) {
                throw new Refusal(cancel ? "praise_not_found" : "praise_exist", cancel ? "尚未点赞" : "已经点过赞了");
            }
            if (cancel) {
                call.store.remove("volunteer_activity_praise", kept.path("id").asText());
            } else {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("volunteerActivityId", event.path("id").asText());
                call.store.create("volunteer_activity_praise", fields);
            }
            event.put("praiseNum", event.path("praiseNum").asInt(0) + (cancel ? -1 : 1));
            return Store.visible(event);
        }
    }

    private static ObjectNode praise(Store store, String userId, String eventId) {
        if (userId == null) {
            return null;
        }
        for (ObjectNode p : store.matching("volunteer_activity_praise", StubServer.MAPPER.createObjectNode()
                .put("userId", userId).put("volunteerActivityId", eventId))) {
            return p;
        }
        return null;
    }
}
