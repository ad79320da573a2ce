/*
 * Stands in for the app's server: the question module's paths that a plain query, create or
 * modify does not cover. Free consultations ("question": the asker's authorInfo, content, status
 * with reply count, repliers and collect state), their replies ("question_reply": a floor of the
 * question, or a reply to a floor when it has a replyId), the collections and praises of users,
 * the record of which user replied to which question ("question_reply_record"), and the
 * questionnaires a doctor sends with a reply ("diagnose_questionnaire", made from a
 * "diagnose_questionnaire_template", answered by the asker, marked read by the doctor).
 * Refusals: question_not_found, question_reply_not_found, author_user_not_found,
 * diagnose_questionnaire_template_not_found, diagnose_questionnaire_not_found,
 * questionnaire_doctor_read (answers the doctor has read cannot change).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.List;

final class QuestionHandlers {

    private static final String DOCTOR_NOT_REPLY = "doctor_not_reply_question_by_office";

    private QuestionHandlers() {
    }

    /**
     * Questions as the QuestionQO asks; the "doctor_not_reply_question_by_office" scene leaves out
     * those the login user has replied to, fetchCollectStatus sets status.collect for the login
     * user.
     */
    static Object query(Call call) {
        String loginUserId = call.text("loginUserId");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode question : list(call, "question")) {
            if (DOCTOR_NOT_REPLY.equals(call.text("dataUseScene"))
                    && replyRecord(call, question.path("id").asText(), loginUserId) != null) {
                continue;
            }
            if (call.body.path("fetchCollectStatus").asBoolean(false)) {
                ((ObjectNode) question.path("status")).put("collect", collectRecord(call, question.path("id").asText(), loginUserId) != null);
            }
            found.add(question);
        }
        return Store.shape(found, call.body);
    }

    /**
     * A new question of the asker (a user or a visitor) from CreateQuestionCommand, waiting for
     * replies.
     */
    static Object create(Call call) {
        ObjectNode question = StubServer.MAPPER.createObjectNode();
        question.put("authorUserId", call.text("userId"));
        question.set("authorInfo", author(call, call.text("userId")));
        ObjectNode content = question.putObject("content");
        content.put("title", call.text("title"));
        content.put("situation", call.text("situation"));
        question.put("gender", call.text("gender"));
        question.set("age", call.body.get("age"));
        question.set("images", images(call, call.body.path("imageIds")));
        question.put("targetDoctorUserId", call.text("targetDoctorUserId"));
        question.put("userStatus", "wait");
        question.put("hot", 0);
        question.put("sort", 0);
        ObjectNode status = question.putObject("status");
        status.put("replyNum", 0);
        status.putArray("replyUsers");
        status.put("remove", false);
        status.put("currentUserStatus", "wait");
        return Store.visible(call.store.create("question", question));
    }

    /**
     * The asker's change (ModifyQuestionBySelfCommand): the fields given, the images added.
     */
    static Object modify(Call call) {
        synchronized (call.store) {
            ObjectNode question = question(call, call.text("questionId"));
            ObjectNode content = (ObjectNode) question.path("content");
            for (String field : new String[]{"title", "situation"}) {
                if (call.text(field) != null) {
                    content.put(field, call.text(field));
                }
            }
            for (String field : new String[]{"gender", "age"}) {
                if (call.body.hasNonNull(field)) {
                    question.set(field, call.body.get(field));
                }
            }
            ArrayNode images = question.has("images") && question.get("images").isArray() ? (ArrayNode) question.get("images") : question.putArray("images");
            images.addAll(images(call, call.body.path("addImageIds")));
            return Store.visible(question);
        }
    }

    /**
     * Collects the question for the user, or with cancel drops the collection; answers the
     * command with the cancel state applied.
     */
    static Object collect(Call call) {
        synchronized (call.store) {
            String questionId = question(call, call.text("questionId")).path("id").asText();
            String userId = call.text("userId");
            ObjectNode record = collectRecord(call, questionId, userId);
            boolean cancel = call.body.path("cancel").asBoolean(false);
            if (cancel && record != null) {
                call.store.remove("question_collect_record", record.path("id").asText());
            } else if (!cancel && record == null) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode().put("userId", userId);
                fields.putObject("question").put("id", questionId);
                call.store.create("question_collect_record", fields);
            }
            ObjectNode answer = StubServer.MAPPER.createObjectNode();
            answer.put("questionId", questionId);
            answer.put("userId", userId);
            answer.put("cancel", cancel);
            return answer;
        }
    }

    /**
     * Collection records (QuestionCollectRecordQO), each with its whole question when asked.
     */
    static Object queryCollect(Call call) {
        return Store.shape(withQuestions(call, list(call, "question_collect_record")), call.body);
    }

    /**
     * Reply records (QuestionReplyRecordQO), each with its whole question when asked.
     */
    static Object queryReplyRecord(Call call) {
        return Store.shape(withQuestions(call, list(call, "question_reply_record")), call.body);
    }

    /**
     * Replies as the QuestionReplyQO asks: with notReplyReply only the floors, each with the
     * replies made to it (fetchReplies), the login user's praise (fetchPraiseStatus) and its
     * questionnaire (fetchQuestionnaire).
     */
    static Object queryReply(Call call) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode reply : list(call, "question_reply")) {
            if (call.body.hasNonNull("notReplyReply") && reply.hasNonNull("replyId")) {
                continue;
            }
            ObjectNode shown = (ObjectNode) reply;
            if (call.body.path("fetchReplies").asBoolean(false)) {
                ArrayNode replies = shown.putArray("replies");
                for (JsonNode child : all(call, "question_reply")) {
                    if (reply.path("id").asText().equals(child.path("replyId").asText(null))) {
                        replies.add(Store.visible(child));
                    }
                }
            }
            if (call.body.path("fetchPraiseStatus").asBoolean(false) && shown.path("status").isObject()) {
                ((ObjectNode) shown.get("status")).put("praise", praiseRecord(call, reply.path("id").asText(), call.text("loginUserId")) != null);
            }
            ObjectNode questionnaire = call.store.find("diagnose_questionnaire", "id", reply.path("questionnaireId").asText(null));
            if (call.body.path("fetchQuestionnaire").asBoolean(false) && questionnaire != null) {
                shown.set("questionnaire", Store.visible(questionnaire));
            }
            found.add(shown);
        }
        return Store.shape(found, call.body);
    }

    /**
     * A new floor of the question (CreateQuestionReplyCommand): counted in the question's status,
     * its author among the repliers unless it is the asker, kept as a reply record, and with the
     * questionnaire made from the template a doctor chose.
     */
    static Object createReply(Call call) {
        synchronized (call.store) {
            ObjectNode question = question(call, call.text("questionId"));
            String questionId = question.path("id").asText();
            String userId = call.text("userId");
            ObjectNode author = author(call, userId);
            int floors = 0;
            for (JsonNode reply : all(call, "question_reply")) {
                if (questionId.equals(reply.path("question").path("id").asText()) && !reply.hasNonNull("replyId")) {
                    floors++;
                }
            }
            ObjectNode reply = StubServer.MAPPER.createObjectNode();
            reply.putObject("question").put("id", questionId);
            reply.set("authorInfo", author);
            reply.put("content", call.text("content"));
            reply.put("floor", floors + 1);
            reply.putObject("status").put("praiseNum", 0).put("remove", false);
            reply = call.store.create("question_reply", reply);
            String templateId = call.body.path("createDiagnoseQuestionnaireCommand").path("templateId").asText(null);
            if (templateId != null) {
                ObjectNode questionnaire = questionnaire(call, templateId);
                questionnaire.putObject("reply").put("id", reply.path("id").asText());
                questionnaire.putObject("questionReply").put("id", reply.path("id").asText()).set("authorInfo", author);
                reply.put("questionnaireId", call.store.create("diagnose_questionnaire", questionnaire).path("id").asText());
            }
            ObjectNode status = (ObjectNode) question.path("status");
            status.put("replyNum", status.path("replyNum").asInt() + 1);
            status.put("lastReplyDate", reply.path("createDate").asLong());
            status.put("currentUserStatus", "communication");
            question.put("userStatus", "communication");
            if (!userId.equals(question.path("authorUserId").asText())) {
                ArrayNode repliers = status.has("replyUsers") && status.get("replyUsers").isArray() ? (ArrayNode) status.get("replyUsers") : status.putArray("replyUsers");
                boolean known = false;
                for (JsonNode replier : repliers) {
                    known |= userId.equals(replier.path("userId").asText());
                }
                if (!known) {
                    repliers.add(author.deepCopy());
                }
            }
            if (replyRecord(call, questionId, userId) == null) {
                ObjectNode record = StubServer.MAPPER.createObjectNode().put("userId", userId);
                record.putObject("question").put("id", questionId);
                record.put("questionAuthorUserId", question.path("authorUserId").asText());
                call.store.create("question_reply_record", record);
            }
            ObjectNode answer = (ObjectNode) Store.visible(reply);
            ObjectNode questionnaire = call.store.find("diagnose_questionnaire", "id", reply.path("questionnaireId").asText(null));
            if (questionnaire != null) {
                answer.set("questionnaire", Store.visible(questionnaire));
            }
            return answer;
        }
    }

    /**
     * A reply to a floor (CreateReplyReplyCommand).
     */
    static Object createReplyReply(Call call) {
        synchronized (call.store) {
            ObjectNode floor = reply(call, call.text("questionReplyId"));
            ObjectNode reply = StubServer.MAPPER.createObjectNode();
            reply.set("question", floor.path("question").deepCopy());
            reply.put("replyId", floor.path("id").asText());
            reply.set("authorInfo", author(call, call.text("userId")));
            reply.put("content", call.text("content"));
            return Store.visible(call.store.create("question_reply", reply));
        }
    }

    /**
     * Praises a reply for the user, or with cancel takes the praise back; the reply's praiseNum
     * follows.
     */
    static Object praise(Call call) {
        synchronized (call.store) {
            ObjectNode reply = reply(call, call.text("replyId"));
            String replyId = reply.path("id").asText();
            String userId = call.text("userId");
            ObjectNode record = praiseRecord(call, replyId, userId);
            ObjectNode status = reply.has("status") && reply.get("status").isObject() ? (ObjectNode) reply.get("status") : reply.putObject("status");
            if (call.body.path("cancel").asBoolean(false)) {
                if (record != null) {
                    call.store.remove("question_reply_praise_record", record.path("id").asText());
                    status.put("praiseNum", status.path("praiseNum").asInt() - 1);
                }
            } else if (record == null) {
                ObjectNode fields = StubServer.MAPPER.createObjectNode().put("userId", userId);
                fields.putObject("reply").put("id", replyId);
                call.store.create("question_reply_praise_record", fields);
                status.put("praiseNum", status.path("praiseNum").asInt() + 1);
            }
            return null;
        }
    }

    /**
     * The questionnaire a template makes (CreateDiagnoseQuestionnaireCommand), shown and not kept.
     */
    static Object previewQuestionnaire(Call call) {
        return questionnaire(call, call.text("templateId"));
    }

    /**
     * Keeps the asker's answers (SubmitQuestionnaireAnswersCommand) in the questionnaire's
     * questions, with who may see them and the images added.
     */
    static Object submitAnswers(Call call) {
        synchronized (call.store) {
            ObjectNode questionnaire = questionnaire(call);
            if (questionnaire.path("doctorRead").asBoolean(false)) {
                throw new Refusal("questionnaire_doctor_read", "医生已阅读，问卷不能再修改");
            }
            for (JsonNode answer : call.body.path("createDiagnoseAnswerCommands")) {
                for (JsonNode question : questionnaire.path("questions")) {
                    if (question.path("id").asText().equals(answer.path("diagnoseQuestionId").asText())) {
                        ObjectNode kept = ((ObjectNode) question).putObject("answer");
                        kept.put("diagnoseQuestionId", answer.path("diagnoseQuestionId").asText());
                        kept.set("content", answer.get("content"));
                        kept.set("answerOptionKeys", answer.get("answerOptionKeys"));
                    }
                }
            }
            questionnaire.put("answerd", true);
            questionnaire.put("answerShowPermission", call.text("showPermission"));
            ArrayNode images = questionnaire.has("answerImages") && questionnaire.get("answerImages").isArray()
                    ? (ArrayNode) questionnaire.get("answerImages") : questionnaire.putArray("answerImages");
            images.addAll(images(call, call.body.path("addImageIds")));
            return null;
        }
    }

    /**
     * Marks the questionnaire's answers read by the doctor.
     */
    static Object doctorRead(Call call) {
        synchronized (call.store) {
            questionnaire(call).put("doctorRead", true);
            return null;
        }
    }

    /**
     * The matches of the QO in the collection, unpaged, as copies a handler may add to.
     */
    private static List<JsonNode> list(Call call, String collection) {
        ObjectNode qo = call.body.deepCopy();
        qo.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        call.store.query(collection, qo).forEach(found::add);
        return found;
    }

    private static List<JsonNode> all(Call call, String collection) {
        List<JsonNode> found = new ArrayList<>();
        call.store.query(collection, StubServer.MAPPER.createObjectNode()).forEach(found::add);
        return found;
    }

    private static List<JsonNode> withQuestions(Call call, List<JsonNode> records) {
        if (call.body.path("fetchQuestion").asBoolean(false)) {
            for (JsonNode record : records) {
                ObjectNode question = call.store.find("question", "id", record.path("question").path("id").asText(null));
                ((ObjectNode) record).set("question", Store.visible(question));
            }
        }
        return records;
    }

    private static ObjectNode question(Call call, String id) {
        ObjectNode question = call.store.find("question", "id", id);
        if (question == null || question.path("status").path("remove").asBoolean(false)) {
            throw new Refusal("question_not_found", "该咨询不存在");
        }
        return question;
    }

    private static ObjectNode reply(Call call, String id) {
        ObjectNode reply = call.store.find("question_reply", "id", id);
        if (reply == null) {
            throw new Refusal("question_reply_not_found", "该回复不存在");
        }
        return reply;
    }

    private static ObjectNode questionnaire(Call call) {
        ObjectNode questionnaire = call.store.find("diagnose_questionnaire", "id", call.text("questionnaireId"));
        if (questionnaire == null) {
            throw new Refusal("diagnose_questionnaire_not_found", "问卷不存在");
        }
        return questionnaire;
    }

    /**
     * A new questionnaire of the template: its title and questions, unanswered and unread.
     */
    private static ObjectNode questionnaire(Call call, String templateId) {
        ObjectNode template = call.store.find("diagnose_questionnaire_template", "id", templateId);
        if (template == null) {
            throw new Refusal("diagnose_questionnaire_template_not_found", "问卷模板不存在");
        }
        ObjectNode questionnaire = StubServer.MAPPER.createObjectNode();
        questionnaire.put("id", call.store.newId());
        questionnaire.put("title", template.path("title").asText());
        questionnaire.putObject("template").put("id", templateId).put("title", template.path("title").asText());
        questionnaire.set("questions", template.path("questions").deepCopy());
        questionnaire.put("answerd", false);
        questionnaire.put("doctorRead", false);
        questionnaire.put("answerShowPermission", "current_doctor");
        return questionnaire;
    }

    /**
     * The PostAuthorInfo of a kept user or visitor.
     */
    private static ObjectNode author(Call call, String userId) {
        ObjectNode author = StubServer.MAPPER.createObjectNode().put("userId", userId);
        ObjectNode user = call.store.find("user", "id", userId);
        if (user != null) {
            JsonNode info = user.path("baseInfo");
            String gender = info.path("gender").asText("");
            author.put("userName", info.path("name").asText(null));
            author.put("userNickName", info.path("nickName").asText(null));
            author.put("userType", user.path("userType").asText(null));
            author.put("memberMark", user.path("memberMark").asText(null));
            author.put("authorGender", gender.isEmpty() ? null : gender);
            author.put("mobile", user.path("contactInfo").path("mobile").asText(null));
            author.set("headSpecImageMap", info.path("headImage").path("specImageMap").deepCopy());
        } else if (call.store.find("visitor", "id", userId) != null) {
            author.put("userName", "游客");
            author.put("userType", "visitor");
        } else {
            throw new Refusal("author_user_not_found", "用户不存在");
        }
        return author;
    }

    private static ArrayNode images(Call call, JsonNode ids) {
        ArrayNode images = StubServer.MAPPER.createArrayNode();
        for (JsonNode id : ids) {
            ObjectNode image = call.store.find("image", "id", id.asText());
            if (image != null) {
                images.add(Store.visible(image));
            }
        }
        return images;
    }

    private static ObjectNode collectRecord(Call call, String questionId, String userId) {
        return record(call, "question_collect_record", "question", questionId, userId);
    }

    private static ObjectNode replyRecord(Call call, String questionId, String userId) {
        return record(call, "question_reply_record", "question", questionId, userId);
    }

    private static ObjectNode praiseRecord(Call call, String replyId, String userId) {
        return record(call, "question_reply_praise_record", "reply", replyId, userId);
    }

    /**
     * The user's record in the collection whose object field (question, reply) has the id.
     */
    private static ObjectNode record(Call call, String collection, String field, String id, String userId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("userId", userId);
        qo.putObject(field + "QO").put("id", id);
        JsonNode found = call.store.query(collection, qo.put("resultType", Store.RESULT_TYPE_UNIQUE));
        return found.isNull() || userId == null ? null : call.store.find(collection, "id", found.path("id").asText());
    }
}
