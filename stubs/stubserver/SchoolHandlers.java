/*
 * Stands in for the app's server: the paths of the expert lecture room and of finding medical
 * workers that a plain query does not cover. Specials and lessons are answered with the asking
 * user's collect and praise state; collecting a special and praising a lesson each toggle the
 * sender's record (the answer's cancel tells whether it was taken back) and keep the counts; a
 * new special or lesson waits for review; hiding and showing a lesson, and counting a play, change
 * the kept lesson. Medical workers are the kept users of type medical_worker, found by the QO's
 * fields and by a search text over their name, unit, office and speciality.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class SchoolHandlers {

    private SchoolHandlers() {
    }

    /**
     * Specials as the QO asks, each with collectStatus for the QO's loginUserId when it asks for it.
     */
    static Object querySpecials(Call call) {
        JsonNode answer = call.store.query("health_special", call.body);
        if (call.body.path("fetchCollectStatus").asBoolean(false)) {
            String userId = call.text("loginUserId");
            each(answer, special -> special.put("collectStatus",
                    userId != null && collectRecord(call, userId, special.path("id").asText()) != null));
        }
        return answer;
    }

    /**
     * Lessons as the QO asks, each with praiseStatus for the QO's loginUserId when it asks for it.
     */
    static Object queryLessons(Call call) {
        JsonNode answer = call.store.query("health_lesson", call.body);
        if (call.body.path("fetchPraiseStatus").asBoolean(false)) {
            String userId = call.text("loginUserId");
            each(answer, lesson -> lesson.put("praiseStatus",
                    userId != null && praiseRecord(call, userId, lesson.path("id").asText()) != null));
        }
        return answer;
    }

    /**
     * Collects the special for the sender, or takes the collection back when there is one.
     */
    static Object collectSpecial(Call call) {
        String userId = call.sender();
        synchronized (call.store) {
            ObjectNode special = found(call, "health_special", call.text("healthSpecialId"));
            ObjectNode record = collectRecord(call, userId, special.path("id").asText());
            boolean cancel = record != null;
            if (cancel) {
                call.store.remove("health_special_collect", record.path("id").asText());
            } else {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("specialAuthorUserId", special.path("authorUserId").asText(null));
                call.store.create("health_special_collect", fields).set("special", special);
            }
            count((ObjectNode) special.path("status"), "collectNum", cancel ? -1 : 1);
            return answer(call, cancel);
        }
    }

    /**
     * Praises the lesson for the sender (the command's user, a visitor's id included), or takes
     * the praise back when there is one.
     */
    static Object praiseLesson(Call call) {
        String userId = call.text("userId") != null ? call.text("userId") : call.sender();
        synchronized (call.store) {
            ObjectNode lesson = found(call, "health_lesson", call.text("healthLessonId"));
            ObjectNode record = praiseRecord(call, userId, lesson.path("id").asText());
            boolean cancel = record != null;
            if (cancel) {
                call.store.remove("health_lesson_praise", record.path("id").asText());
            } else {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.set("lesson", StubServer.MAPPER.createObjectNode().put("id", lesson.path("id").asText()));
                call.store.create("health_lesson_praise", fields);
            }
            count((ObjectNode) lesson.path("status"), "praiseNum", cancel ? -1 : 1);
            return answer(call, cancel);
        }
    }

    /**
     * A new special of the sender's, waiting for review.
     */
    static Object createSpecial(Call call) {
        synchronized (call.store) {
            ObjectNode user = call.store.find("user", "id", call.sender());
            if (user == null) {
                throw new Refusal("user_not_found", "用户不存在");
            }
            ObjectNode author = StubServer.MAPPER.createObjectNode();
            author.put("userId", user.path("id").asText());
            author.put("userName", user.path("baseInfo").path("name").asText(null));
            author.put("userNickName", user.path("baseInfo").path("nickName").asText(null));
            ObjectNode fields = call.body.deepCopy();
            fields.put("authorUserId", user.path("id").asText());
            fields.set("authorInfo", author);
            fields.set("status", newStatus().put("collectNum", 0).put("totalPlayNum", 0).put("totalPraiseNum", 0)
                    .put("lessonNum", 0));
            return Store.visible(call.store.create("health_special", fields));
        }
    }

    /**
     * A new lesson of the command's special, waiting for review.
     */
    static Object createLesson(Call call) {
        synchronized (call.store) {
            ObjectNode special = found(call, "health_special", call.text("healthSpecialId"));
            ObjectNode fields = call.body.deepCopy();
            fields.remove("healthSpecialId");
            ObjectNode owner = StubServer.MAPPER.createObjectNode();
            for (String name : new String[]{"id", "title", "titleImage", "authorInfo"}) {
                owner.set(name, special.path(name).deepCopy());
            }
            fields.set("special", owner);
            fields.set("status", newStatus().put("playNum", 0).put("praiseNum", 0));
            count((ObjectNode) special.path("status"), "lessonNum", 1);
            return Store.visible(call.store.create("health_lesson", fields));
        }
    }

    /**
     * Shows or hides the command's lesson.
     */
    static StubServer.Handler showLesson(boolean show) {
        return call -> {
            synchronized (call.store) {
                ObjectNode lesson = found(call, "health_lesson", call.text("healthLessonId"));
                ((ObjectNode) lesson.path("status")).put("show", show);
                return null;
            }
        };
    }

    /**
     * Counts one play of the command's lesson.
     */
    static Object playLesson(Call call) {
        synchronized (call.store) {
            ObjectNode lesson = found(call, "health_lesson", call.text("healthLessonId"));
            count((ObjectNode) lesson.path("status"), "playNum", 1);
            return null;
        }
    }

    /**
     * Medical workers (users of type medical_worker) as the QO asks; its esSearchContent is found
     * in a worker's name, unit, office or speciality.
     */
    static Object queryMedicalWorkers(Call call) {
        ObjectNode qo = call.body.deepCopy();
        qo.put("userType", "medical_worker");
        String text = qo.path("esSearchContent").asText("");
        qo.remove("esSearchContent");
        int resultType = qo.path("resultType").asInt(Store.RESULT_TYPE_PAGINATION);
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode worker : call.store.query("user", qo)) {
            String words = worker.path("baseInfo").path("name").asText() + " " + worker.path("hospitalName").asText()
                    + " " + worker.path("administrativeOfficeName").asText() + " " + worker.path("majorTypeName").asText();
            if (words.contains(text)) {
                found.add(worker);
            }
        }
        if (resultType != Store.RESULT_TYPE_PAGINATION) {
            return Store.visibleList(found);
        }
        return Store.page(found, qo.path("pageNo").asInt(1), qo.path("pageSize").asInt(Store.DEFAULT_PAGE_SIZE));
    }

    private static ObjectNode found(Call call, String collection, String id) {
        ObjectNode record = id == null ? null : call.store.find(collection, "id", id);
        if (record == null) {
            throw new Refusal(collection + "_not_found", "数据不存在");
        }
        return record;
    }

    private static ObjectNode collectRecord(Call call, String userId, String specialId) {
        for (JsonNode record : ownRecords(call, "health_special_collect", userId)) {
            if (specialId.equals(record.path("special").path("id").asText())) {
                return call.store.find("health_special_collect", "id", record.path("id").asText());
            }
        }
        return null;
    }

    private static ObjectNode praiseRecord(Call call, String userId, String lessonId) {
        for (JsonNode record : ownRecords(call, "health_lesson_praise", userId)) {
            if (lessonId.equals(record.path("lesson").path("id").asText())) {
                return call.store.find("health_lesson_praise", "id", record.path("id").asText());
            }
        }
        return null;
    }

    private static JsonNode ownRecords(Call call, String collection, String userId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        qo.put("userId", userId);
        return call.store.query(collection, qo);
    }

    /**
     * The command as sent, with cancel telling whether the sender's record was taken back.
     */
    private static ObjectNode answer(Call call, boolean cancel) {
        ObjectNode answer = call.body.deepCopy();
        answer.remove("head");
        return answer.put("cancel", cancel);
    }

    private static ObjectNode newStatus() {
        return StubServer.MAPPER.createObjectNode().put("checkStatus", "wait").put("show", true).put("remove", false);
    }

    private static void count(ObjectNode status, String field, int by) {
        status.put(field, Math.max(0, status.path(field).asInt(0) + by));
    }

    /**
     * Each record of a query's answer: the one record, the list, or a page's list.
     */
    private static void each(JsonNode answer, Consumer<ObjectNode> action) {
        JsonNode list = answer.has("list") ? answer.get("list") : answer;
        if (list instanceof ArrayNode) {
            for (JsonNode record : list) {
                action.accept((ObjectNode) record);
            }
        } else if (list instanceof ObjectNode) {
            action.accept((ObjectNode) list);
        }
    }
}
