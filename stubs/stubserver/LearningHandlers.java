/*
 * Stands in for the app's server: the continuing education (learning) paths that a plain query
 * does not cover. A learning carries the sending user's state of it, worked out from the user's
 * apply record, order and schedule: learningStatus not_apply, wait (a learning sold before study
 * and not paid yet), learning, or success once every lesson is learnt; learningOrderStatus
 * not_order, un_pay or pay_success. Applying keeps the record and the user's schedule and, for a
 * learning sold before study, an order with the payment it is due (cl_learning_sale); a learning
 * sold after study gets its order from the result screen. A lesson carries the user's state (open
 * once the learning may be studied and the lessons before it are learnt) and the user's answers to
 * its questions; learning a lesson moves the schedule on, and credits are applied for once all is
 * learnt (and, sold after study, paid).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class LearningHandlers {

    private LearningHandlers() {
    }

    /**
     * Learnings as the LearningQO asks, each with the sender's state when the QO fetches it.
     */
    static Object queryLearnings(Call call) {
        JsonNode answer = call.store.query("learning", call.body);
        if (call.body.path("fetchLearningStatus").asBoolean(false)) {
            for (JsonNode learning : KnowledgeHandlers.lessons(answer)) {
                state(call.store, call.currentUserId(), (ObjectNode) learning);
            }
        }
        return answer;
    }

    /**
     * The sender's apply records, each with its learning in the sender's state.
     */
    static Object queryApplyRecords(Call call) {
        JsonNode answer = call.store.query("learning_apply_record", Routes.owned(call, "userId"));
        for (JsonNode record : KnowledgeHandlers.lessons(answer)) {
            ObjectNode learning = learning(call, record.path("learningId").asText());
            ((ObjectNode) record).set("learning", learning);
            ((ObjectNode) record).put("status", learning.path("learningStatus").asText());
        }
        return answer;
    }

    /**
     * Applies the sender for the command's learning (again answering the kept record): the record,
     * the schedule, and for a learning sold before study its unpaid order.
     */
    static Object apply(Call call) {
        String userId = call.signedIn();
        String learningId = call.text("learningId");
        ObjectNode learning = call.store.find("learning", "id", learningId);
        if (learning == null) {
            throw new Refusal("learning_not_found", "该继续教育不存在");
        }
        if (learning.path("status").path("finish").asBoolean(false)) {
            throw new Refusal("learning_finished", "该继续教育已结束");
        }
        synchronized (call.store) {
            ObjectNode record = mine(call.store, "learning_apply_record", userId, learningId);
            if (record == null) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("learningId", learningId);
                fields.putObject("learning").put("id", learningId);
                record = call.store.create("learning_apply_record", fields);
                ObjectNode schedule = StubServer.MAPPER.createObjectNode();
                schedule.put("userId", userId);
                schedule.put("learningId", learningId);
                schedule.put("currentFinishSort", 0);
                schedule.put("finish", false);
                schedule.put("applyPoint", false);
                call.store.create("learning_schedule", schedule);
                ObjectNode status = learning.with("status");
                status.put("joinNum", status.path("joinNum").asInt() + 1);
            }
            if ("sale_before".equals(learning.path("saleMethod").asText())) {
                order(call.store, learning, record);
            }
            return recordAnswer(call, record);
        }
    }

    /**
     * The order of the sender's apply record the command names (made when there is none), for a
     * learning paid after study.
     */
    static Object createOrder(Call call) {
        String userId = call.signedIn();
        ObjectNode record = call.store.find("learning_apply_record", "id", call.text("applyRecordId"));
        if (record == null || !userId.equals(record.path("userId").asText())) {
            throw new Refusal("learning_apply_record_not_found", "申请记录不存在");
        }
        synchronized (call.store) {
            ObjectNode order = order(call.store, call.store.find("learning", "id", record.path("learningId").asText()), record);
            if (PayHandlers.PAY_SUCCESS.equals(order.path("status").asText())) {
                throw new Refusal("order_paid", "订单已支付");
            }
            return Store.visible(order);
        }
    }

    /**
     * Lessons as the LearningResourceQO asks, each with its learning, the sender's state of it and
     * the sender's answers to its questions.
     */
    static Object queryResources(Call call) {
        JsonNode answer = call.store.query("learning_resource", call.body);
        String userId = call.currentUserId();
        for (JsonNode node : KnowledgeHandlers.lessons(answer)) {
            ObjectNode resource = (ObjectNode) node;
            ObjectNode learning = learning(call, resource.path("learning").path("id").asText());
            resource.set("learning", learning);
            resource.put("finishStatus", finishStatus(call.store, userId, learning, resource.path("sort").asInt()));
            for (JsonNode question : resource.path("questionDto")) {
                ObjectNode qo = StubServer.MAPPER.createObjectNode();
                qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
                qo.put("userId", userId);
                qo.put("questionId", question.path("questionId").asText());
                JsonNode kept = call.store.query("learning_answer", qo);
                if (!kept.isNull()) {
                    ((ObjectNode) question).put("answerStatus", kept.path("answerStatus").asText());
                    ((ObjectNode) question).put("judgeAnswer", kept.path("answer").asText());
                }
            }
        }
        return answer;
    }

    /**
     * Keeps the sender's answer to a question of an open lesson, right when it is the question's
     * one standard answer; a later answer replaces it.
     */
    static Object answer(Call call) {
        String userId = call.signedIn();
        ObjectNode resource = openResource(call, userId);
        String questionId = call.text("questionId");
        for (JsonNode question : resource.path("questionDto")) {
            if (question.path("questionId").asText().equals(questionId)) {
                synchronized (call.store) {
                    ObjectNode kept = mine(call.store, "learning_answer", userId, null, "questionId", questionId);
                    if (kept != null) {
                        call.store.remove("learning_answer", kept.path("id").asText());
                    }
                    ObjectNode fields = call.body.deepCopy();
                    fields.put("userId", userId);
                    String right = "[\"" + call.text("answer") + "\"]";
                    fields.put("answerStatus", right.equals(question.path("standardAnswer").asText()) ? "right" : "wrong");
                    return Store.visible(call.store.create("learning_answer", fields));
                }
            }
        }
        throw new Refusal("kb_question_not_found", "题目不存在");
    }

    /**
     * The sender has learnt the command's lesson: the schedule moves on to it, and is finished
     * with the learning's last lesson.
     */
    static Object modifySchedule(Call call) {
        String userId = call.signedIn();
        ObjectNode resource = openResource(call, userId);
        synchronized (call.store) {
            ObjectNode schedule = mine(call.store, "learning_schedule", userId, resource.path("learning").path("id").asText());
            int sort = Math.max(schedule.path("currentFinishSort").asInt(), resource.path("sort").asInt());
            ObjectNode learning = call.store.find("learning", "id", schedule.path("learningId").asText());
            schedule.put("currentFinishSort", sort);
            schedule.put("finish", sort >= learning.path("status").path("resourceMaxSort").asInt());
            return scheduleAnswer(call, schedule);
        }
    }

    /**
     * The sender's schedule of the QO's learning, with the learning; null before applying.
     */
    static Object querySchedule(Call call) {
        ObjectNode schedule = mine(call.store, "learning_schedule", call.signedIn(), call.text("learningId"));
        return schedule == null ? null : scheduleAnswer(call, schedule);
    }

    /**
     * Applies for the credits of the command's learning, once the sender has learnt it all (and
     * paid for one sold after study).
     */
    static Object applyPoint(Call call) {
        String userId = call.signedIn();
        String learningId = call.text("learningId");
        synchronized (call.store) {
            ObjectNode schedule = mine(call.store, "learning_schedule", userId, learningId);
            if (schedule == null || !schedule.path("finish").asBoolean(false)) {
                throw new Refusal("learning_not_finished", "请先学完全部课程");
            }
            if (!"pay_success".equals(learning(call, learningId).path("learningOrderStatus").asText())
                    && "sale_after".equals(call.store.find("learning", "id", learningId).path("saleMethod").asText())) {
                throw new Refusal("learning_not_paid", "请先支付学费");
            }
            schedule.put("applyPoint", true);
            return scheduleAnswer(call, schedule);
        }
    }

    /**
     * The lesson the command names, which the sender may study; refused while it is locked.
     */
    private static ObjectNode openResource(Call call, String userId) {
        ObjectNode resource = call.store.find("learning_resource", "id", call.text("learningResourceId"));
        if (resource == null) {
            throw new Refusal("learning_resource_not_found", "课程不存在");
        }
        ObjectNode learning = learning(call, resource.path("learning").path("id").asText());
        if ("wait".equals(finishStatus(call.store, userId, learning, resource.path("sort").asInt()))) {
            throw new Refusal("learning_resource_locked", "请先学完上一课");
        }
        return resource;
    }

    /**
     * The learning (a copy) in the sender's state.
     */
    private static ObjectNode learning(Call call, String id) {
        ObjectNode learning = (ObjectNode) Store.visible(call.store.find("learning", "id", id));
        state(call.store, call.currentUserId(), learning);
        return learning;
    }

    private static void state(Store store, String userId, ObjectNode learning) {
        String id = learning.path("id").asText();
        ObjectNode record = mine(store, "learning_apply_record", userId, id);
        ObjectNode order = record == null ? null : store.find("learning_order", "applyRecordId", record.path("id").asText());
        boolean paid = order != null && PayHandlers.PAY_SUCCESS.equals(order.path("status").asText());
        String status = "not_apply";
        if (record != null && "sale_before".equals(learning.path("saleMethod").asText()) && !paid) {
            status = "wait";
        } else if (record != null) {
            status = mine(store, "learning_schedule", userId, id).path("finish").asBoolean(false) ? "success" : "learning";
        }
        learning.put("learningStatus", status);
        learning.put("learningOrderStatus", order == null ? "not_order" : order.path("status").asText());
    }

    /**
     * finish for a learnt lesson, learning for the next one of a learning the user may study,
     * wait for the others.
     */
    private static String finishStatus(Store store, String userId, JsonNode learning, int sort) {
        String status = learning.path("learningStatus").asText();
        if (!"learning".equals(status) && !"success".equals(status)) {
            return "wait";
        }
        int done = mine(store, "learning_schedule", userId, learning.path("id").asText()).path("currentFinishSort").asInt();
        return sort <= done ? "finish" : (sort == done + 1 ? "learning" : "wait");
    }

    /**
     * The record's order, made unpaid with the payment the learning's tuition is due when there
     * is none.
     */
    private static ObjectNode order(Store store, ObjectNode learning, ObjectNode record) {
        ObjectNode order = store.find("learning_order", "applyRecordId", record.path("id").asText());
        if (order != null) {
            return order;
        }
        JsonNode baseInfo = learning.path("baseInfo");
        ObjectNode fields = StubServer.MAPPER.createObjectNode();
        fields.put("applyRecordId", record.path("id").asText());
        fields.put("userId", record.path("userId").asText());
        fields.put("status", PayHandlers.UN_PAY);
        fields.putObject("baseInfo").put("amount", baseInfo.path("tuitionFee").asDouble(0));
        order = store.create("learning_order", fields);
        ObjectNode due = order.putObject("paymentOrder");
        due.put("businessOrderType", "cl_learning_sale");
        due.put("businessOrderId", order.path("id").asText());
        due.put("amount", baseInfo.path("tuitionFee").asDouble(0));
        if (baseInfo.path("tuitionFeePoint").asDouble(0) > 0) {
            due.put("pointAmount", baseInfo.path("tuitionFeePoint").asDouble());
        }
        due.put("remark", baseInfo.path("title").asText() + " 学费");
        due.put("type", "out");
        due.put("status", PayHandlers.UN_PAY);
        due.put("paySuccess", false);
        return order;
    }

    private static ObjectNode recordAnswer(Call call, ObjectNode record) {
        ObjectNode answer = (ObjectNode) Store.visible(record);
        ObjectNode learning = learning(call, record.path("learningId").asText());
        answer.set("learning", learning);
        answer.put("status", learning.path("learningStatus").asText());
        ObjectNode order = call.store.find("learning_order", "applyRecordId", record.path("id").asText());
        if (order != null) {
            answer.set("learningApplyOrder", Store.visible(order));
        }
        return answer;
    }

    private static ObjectNode scheduleAnswer(Call call, ObjectNode schedule) {
        ObjectNode answer = (ObjectNode) Store.visible(schedule);
        answer.set("learning", learning(call, schedule.path("learningId").asText()));
        return answer;
    }

    /**
     * The user's live record of the collection for the learning (and the extra field pair), or
     * null.
     */
    private static ObjectNode mine(Store store, String collection, String userId, String learningId, String... more) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode();
        qo.put("resultType", Store.RESULT_TYPE_UNIQUE);
        qo.put("userId", userId);
        if (learningId != null) {
            qo.put("learningId", learningId);
        }
        for (int i = 0; i < more.length; i += 2) {
            qo.put(more[i], more[i + 1]);
        }
        JsonNode found = userId == null ? null : store.query(collection, qo);
        return found == null || found.isNull() ? null : store.find(collection, "id", found.path("id").asText());
    }
}
