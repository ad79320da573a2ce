/*
 * Stands in for the app's server: the knowledge paths that a plain query, create, modify or
 * remove does not cover. Queries name the nested repository, lesson and resource as the records
 * hold them; a lesson carries the sending user's permission, worked out from the user's lesson
 * sale orders (a paid one is valid for the lesson's validDays from the order, an expired one is
 * not); a sale order is made from its lesson with the payment it is due (a member's at the
 * member price); collecting a lesson,
 * the report filters, the questionnaire preview and the alliance application.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Refusal;

final class KnowledgeHandlers {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private KnowledgeHandlers() {
    }

    /**
     * Lessons as the KBLessonQO asks: its kbRepository1QO/kbRepository2QO filter the lesson's
     * repository1/repository2, keywords its title; each answered lesson with the sender's
     * permission when the QO fetches it.
     */
    static Object queryLessons(Call call) {
        ObjectNode qo = renamed(call.body, "kbRepository1QO", "repository1QO", "kbRepository2QO", "repository2QO");
        if (qo.hasNonNull("keywords")) {
            qo.set("title", qo.remove("keywords"));
            qo.put("titleLike", true);
        }
        JsonNode answer = call.store.query("kb_lesson", qo);
        if (qo.path("fetchPermission").asBoolean(false)) {
            for (JsonNode lesson : lessons(answer)) {
                permit(call, (ObjectNode) lesson);
            }
        }
        return answer;
    }

    /**
     * Repositories as the KBRepositoryQO asks, its parentMenu filtering the repository's parent.
     */
    static Object queryRepositories(Call call) {
        return call.store.query("kb_repository", renamed(call.body, "parentMenu", "parentMenuQO"));
    }

    /**
     * Resource-lesson links as the KBResourceLessonLinkQO asks, its kbLessonQO and kbResourceQO
     * filtering the link's lesson and resource.
     */
    static Object queryResources(Call call) {
        return call.store.query("kb_resource_link", renamed(call.body, "kbLessonQO", "lessonQO", "kbResourceQO", "resourceQO"));
    }

    /**
     * The questions of the questionnaire the QO names.
     */
    static Object previewQuestionnaire(Call call) {
        ObjectNode qo = call.body.deepCopy();
        qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
        JsonNode questionnaire = call.store.query("kb_questionnaire", qo);
        if (questionnaire.isNull()) {
            throw new Refusal("kb_questionnaire_not_found", "题库不存在");
        }
        return questionnaire.path("questions");
    }

    /**
     * The options of the memoir or thesis filters (a "report_condition" record).
     */
    static Handler conditions(String id) {
        return call -> Store.visible(call.store.find("report_condition", "id", id));
    }

    /**
     * A sale order of the sender for the command's lesson, unpaid, holding the lesson and the
     * payment it is due (kb_lesson_<repository type>_sale, the member price for a member); refused for a lesson no longer on sale.
     */
    static Object createSaleOrder(Call call) {
        String userId = call.signedIn();
        ObjectNode lesson = call.store.find("kb_lesson", "id", call.text("lessonId"));
        if (lesson == null) {
            throw new Refusal("kb_lesson_not_found", "课程不存在");
        }
        if (!lesson.path("status").path("selling").asBoolean(true) || lesson.path("status").path("remove").asBoolean(false)) {
            throw new Refusal("kb_lesson_not_selling", "课程已下架");
        }
        JsonNode sale = lesson.path("saleInfo");
        // a member pays the lesson's member price where it has one
        double price = sale.hasNonNull("memberPrice") && MemberHandlers.validMember(call.store, userId) != null
                ? sale.path("memberPrice").asDouble() : sale.path("price").asDouble(0);
        String type = lesson.path("repository1").path("type").asText("market");
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.putObject("baseInfo").put("price", price).set("lesson", Store.visible(lesson));
        fields.put("buyerInfoId", userId);
        fields.putObject("buyerInfo");
        fields.put("type", type);
        fields.put("status", PayHandlers.UN_PAY);
        synchronized (call.store) {
            ObjectNode order = call.store.create("lesson_sale_order", fields);
            ObjectNode due = order.putObject("paymentOrder");
            due.put("businessOrderType", "kb_lesson_" + type + "_sale");
            due.put("businessOrderId", order.path("id").asText());
            due.put("amount", price);
            if (sale.hasNonNull("pointPrice")) {
                due.put("pointAmount", sale.path("pointPrice").asDouble());
            }
            due.put("remark", lesson.path("baseInfo").path("title").asText() + " 课程");
            due.put("type", "out");
            due.put("status", PayHandlers.UN_PAY);
            due.put("paySuccess", false);
            return Store.visible(order);
        }
    }

    /**
     * Sale orders as the QO asks, each order's lesson with the sender's permission.
     */
    static Object querySaleOrders(Call call) {
        JsonNode answer = call.store.query("lesson_sale_order", call.body);
        for (JsonNode order : lessons(answer)) {
            JsonNode lesson = order.path("baseInfo").path("lesson");
            if (lesson.isObject()) {
                permit(call, (ObjectNode) lesson);
            }
        }
        return answer;
    }

    /**
     * Collects the lesson for the sender, or cancels that; the lesson's collect count follows.
     * Answers the command.
     */
    static Object collectLesson(Call call) {
        String userId = call.currentUserId();
        String lessonId = call.text("lessonId");
        ObjectNode lesson = call.store.find("kb_lesson", "id", lessonId);
        if (lesson == null) {
            throw new Refusal("kb_lesson_not_found", "课程不存在");
        }
        synchronized (call.store) {
            ObjectNode qo = StubServer.MAPPER.createObjectNode();
            qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
            qo.put("userId", userId);
            qo.put("lessonId", lessonId);
            JsonNode kept = call.store.query("lesson_collect", qo);
            boolean cancel = call.body.path("cancel").asBoolean(false);
            ObjectNode status = lesson.with("status");
            if (cancel && !kept.isNull()) {
                call.store.remove("lesson_collect", kept.path("id").asText());
                status.put("collectNum", Math.max(0, status.path("collectNum").asInt() - 1));
            } else if (!cancel && kept.isNull()) {
                call.store.create("lesson_collect", StubServer.MAPPER.createObjectNode().put("userId", userId).put("lessonId", lessonId));
                status.put("collectNum", status.path("collectNum").asInt() + 1);
            }
            lesson.put("collectStatus", !cancel);
        }
        ObjectNode answer = call.body.deepCopy();
        answer.remove("head");
        return answer;
    }

    /**
     * Keeps the sender's alliance application, waiting for review, with the uploaded images it
     * names.
     */
    static Object applyAllianceAuth(Call call) {
        String userId = call.sender();
        ObjectNode fields = call.body.deepCopy();
        fields.put("userId", userId);
        fields.put("status", "wait");
        image(call, fields, "idCardImageId", "idCardImage");
        image(call, fields, "licenseImageId", "licenseImage");
        return Store.visible(call.store.create("alliance_auth_record", fields));
    }

    private static void image(Call call, ObjectNode fields, String idField, String imageField) {
        ObjectNode image = call.store.find("image", "id", fields.path(idField).asText(null));
        if (image != null) {
            fields.set(imageField, Store.visible(image));
        }
    }

    /**
     * Sets the lesson's permission for the sender from the sender's sale orders of it.
     */
    private static void permit(Call call, ObjectNode lesson) {
        String userId = call.currentUserId();
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        qo.put("buyerInfoId", userId);
        qo.putObject("lessonQO").put("id", lesson.path("id").asText());
        JsonNode granted = null;
        for (JsonNode order : userId == null ? StubServer.MAPPER.createArrayNode() : call.store.query("lesson_sale_order", qo)) {
            String status = order.path("status").asText();
            if (PayHandlers.PAY_SUCCESS.equals(status) || ("permission_invalid".equals(status) && granted == null)) {
                granted = order;
            }
        }
        if (granted == null) {
            lesson.remove("permission");
            return;
        }
        long from = granted.path("createDate").asLong();
        ObjectNode permission = lesson.putObject("permission");
        permission.put("userId", userId);
        permission.put("valid", PayHandlers.PAY_SUCCESS.equals(granted.path("status").asText()));
        permission.put("createDate", from);
        permission.put("invalidDate", from + lesson.path("saleInfo").path("validDays").asLong(365) * DAY);
    }

    /**
     * The records of an answer: the one record, the list, or a page's list.
     */
    static Iterable<JsonNode> lessons(JsonNode answer) {
        if (answer.isArray()) {
            return answer;
        }
        if (answer.has("list")) {
            return answer.path("list");
        }
        return answer.isObject() ? java.util.Collections.singletonList(answer) : java.util.Collections.<JsonNode>emptyList();
    }

    /**
     * A copy of the QO with the fields renamed (from, to, from, to, ...).
     */
    private static ObjectNode renamed(ObjectNode qo, String... names) {
        ObjectNode copy = qo.deepCopy();
        for (int i = 0; i < names.length; i += 2) {
            if (copy.has(names[i])) {
                copy.set(names[i + 1], copy.remove(names[i]));
            }
        }
        return copy;
    }
}
