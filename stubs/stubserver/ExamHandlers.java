/*
 * Stands in for the app's server: the exam module's paths that a plain query, create or remove
 * does not cover. Offline exams ("offline_exam") are applied for ("offline_exam_apply_record",
 * wait -> approved / disapproved, or cancel), an approval gives the candidate a join record with an
 * exam number ("offline_exam_join_record"), whose id the candidate's QR code carries and the
 * exam's staff (its creator, adminInfo.userId, and "offline_exam_manager") scan to sign them in
 * ("offline_exam_sign_in_record"). A paid exam's fee is an "exam_order" paid through the pay
 * component's /exam/order/pay. Online exams and practices are sets of questions ("kb_question",
 * by kbQuestionnaire.id) marked against their standard answers; a question's "_score" counts
 * toward an online exam, whose "_passScore" decides pass or no_pass.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ExamHandlers {

    private static final List<String> OBJECTIVE = Arrays.asList("10_single_select_a1", "20_single_select_a2",
            "30_muti_select_x", "40_single_select_group_B1", "50_single_select_group_A3", "90_single_judge");

    private ExamHandlers() {
    }

    /**
     * Exams as the QO asks; with fetchJoinStatus each carries the sender's join and pay status,
     * with fetchManagers its staff.
     */
    static Object queryExam(Call call) {
        JsonNode answer = call.store.query("offline_exam", call.body);
        for (JsonNode exam : each(answer)) {
            ObjectNode status = ((ObjectNode) exam).with("status");
            if (call.body.path("fetchJoinStatus").asBoolean()) {
                status.put("myJoinStatus", joinStatus(call, exam.path("id").asText()));
                ObjectNode order = order(call.store, call.currentUserId(), exam.path("id").asText());
                status.put("payStatus", order == null ? null : order.path("status").asText());
            }
            if (call.body.path("fetchManagers").asBoolean()) {
                ((ObjectNode) exam).set("managers", call.store.query("offline_exam_manager",
                        qo().set("offlineExamQO", qo().put("id", exam.path("id").asText()))));
            }
        }
        return answer;
    }

    /**
     * Apply records as the QO asks, each with the apply counts of its exam and, in its exam's
     * status, whether its user has paid the fee.
     */
    static Object queryApply(Call call) {
        JsonNode answer = call.store.query("offline_exam_apply_record", call.body);
        for (JsonNode record : each(answer)) {
            String examId = record.path("offlineExam").path("id").asText();
            ObjectNode counts = (ObjectNode) record;
            List<ObjectNode> all = call.store.matching("offline_exam_apply_record", qo().set("offlineExamQO", qo().put("id", examId)));
            counts.put("applyCount", all.size());
            counts.put("waitCount", count(all, "wait"));
            counts.put("approvedCount", count(all, "approved"));
            counts.put("disapprovedCount", count(all, "disapproved"));
            ObjectNode order = order(call.store, record.path("userId").asText(), examId);
            counts.with("offlineExam").with("status").put("payStatus", order == null ? null : order.path("status").asText());
        }
        return answer;
    }

    /**
     * The sender's application for an exam whose sign-up is open, while none of theirs is waiting
     * or approved; the uploaded images named by id are attached.
     */
    static Object joinApply(Call call) {
        String userId = call.signedIn();
        ObjectNode exam = exam(call.store, call.text("offlineExamId"));
        long now = System.currentTimeMillis();
        if (now < exam.path("applyInfo").path("applyBeginDate").asLong() || now > exam.path("applyInfo").path("applyEndDate").asLong()) {
            throw new Refusal("offline_exam_apply_closed", "不在报名时间内");
        }
        if (active(call.store, userId, exam.path("id").asText()) != null) {
            throw new Refusal("offline_exam_apply_exist", "您已报名该考试");
        }
        ObjectNode record = StubServer.MAPPER.createObjectNode();
        for (String field : new String[]{"userName", "idCard", "gender", "email", "education", "workTime", "workUnit", "realImageId"}) {
            record.set(field, call.body.get(field));
        }
        for (String image : new String[]{"realImage", "degreeImage", "idCardImage", "workImage", "otherImage"}) {
            ObjectNode kept = call.text(image + "Id") == null ? null : call.store.find("image", "id", call.text(image + "Id"));
            record.set(image, kept == null ? null : Store.visible(kept));
        }
        record.put("userId", userId);
        record.put("mobile", call.store.find("user", "id", userId).path("contactInfo").path("mobile").asText(null));
        record.put("status", "wait");
        record.set("offlineExam", brief(exam));
        return Store.visible(call.store.create("offline_exam_apply_record", record));
    }

    /**
     * Cancels the sender's waiting or approved application for the exam.
     */
    static Object cancelApply(Call call) {
        ObjectNode record = active(call.store, call.signedIn(), call.text("offlineExamId"));
        if (record == null) {
            throw new Refusal("offline_exam_apply_record_not_found", "没有可取消的报名");
        }
        record.put("status", "cancel");
        return Store.visible(record);
    }

    /**
     * An exam's staff approves a waiting application, which gives its user a join record with an
     * exam number, or turns it down with a reason. The codes are those the review screen names.
     */
    static Object checkApply(Call call) {
        synchronized (call.store) {
            ObjectNode record = call.store.find("offline_exam_apply_record", "id", call.text("offlineExamApplyRecordId"));
            if (record == null) {
                throw new Refusal("conference_apply_record_not_found", "报名记录不存在");
            }
            ObjectNode exam = exam(call.store, record.path("offlineExam").path("id").asText());
            if (!isStaff(call.store, exam, call.currentUserId())) {
                throw new Refusal("not_conference_admin", "没有审核权限");
            }
            if (!"wait".equals(record.path("status").asText())) {
                throw new Refusal("offline_exam_apply_checked", "该报名已审核");
            }
            if (!call.body.path("approve").asBoolean()) {
                record.put("status", "disapproved");
                record.put("remark", call.text("remark"));
                return Store.visible(record);
            }
            List<ObjectNode> approved = call.store.matching("offline_exam_apply_record",
                    qo().put("status", "approved").set("offlineExamQO", qo().put("id", exam.path("id").asText())));
            if (approved.size() >= exam.path("applyInfo").path("allowJoinNum").asInt(Integer.MAX_VALUE)) {
                throw new Refusal("conference_join_num_full", "考试人数已满");
            }
            record.put("status", "approved");
            ObjectNode join = StubServer.MAPPER.createObjectNode();
            join.put("userId", record.path("userId").asText());
            join.set("userName", record.get("userName"));
            join.set("mobile", record.get("mobile"));
            join.set("idCard", record.get("idCard"));
            join.set("gender", record.get("gender"));
            join.set("unitName", record.get("workUnit"));
            join.put("examNumber", "ZJ" + exam.path("id").asText() + String.format("%04d", approved.size() + 1));
            join.set("specImageMap", record.path("realImage").get("specImageMap"));
            join.set("offlineExam", record.get("offlineExam"));
            join.put("offlineExamApplyRecordId", record.path("id").asText());
            call.store.create("offline_exam_join_record", join);
            return Store.visible(record);
        }
    }

    /**
     * The fee order of the sender for an exam they applied for: their unpaid one, else a new one
     * owing the exam's fee in yuan and in points.
     */
    static Object createOrder(Call call) {
        synchronized (call.store) {
            String userId = call.signedIn();
            ObjectNode exam = exam(call.store, call.text("offlineExamId"));
            ObjectNode record = active(call.store, userId, exam.path("id").asText());
            if (record == null) {
                throw new Refusal("offline_exam_apply_record_not_found", "请先报名");
            }
            ObjectNode order = order(call.store, userId, exam.path("id").asText());
            if (order != null && PayHandlers.PAY_SUCCESS.equals(order.path("status").asText())) {
                throw new Refusal("order_paid", "订单已支付");
            }
            if (order == null) {
                JsonNode base = exam.path("baseInfo");
                ObjectNode fields = StubServer.MAPPER.createObjectNode();
                fields.put("userId", userId);
                fields.put("offlineExamId", exam.path("id").asText());
                fields.put("offlineExamApplyRecordId", record.path("id").asText());
                fields.put("status", PayHandlers.UN_PAY);
                fields.putObject("userInfo").set("userName", record.get("userName"));
                fields.putObject("baseInfo").put("amount", base.path("examinationFee").asDouble())
                        .put("pointAmount", base.path("examinationPointFee").asDouble());
                order = call.store.create("exam_order", fields);
                ObjectNode payment = StubServer.MAPPER.createObjectNode();
                payment.put("businessOrderType", "ex_offline_exam_sale");
                payment.put("businessOrderId", order.path("id").asText());
                payment.put("amount", base.path("examinationFee").asDouble());
                payment.put("pointAmount", base.path("examinationPointFee").asDouble());
                payment.put("remark", base.path("title").asText() + " 报名费");
                payment.put("type", "out");
                payment.put("status", PayHandlers.UN_PAY);
                payment.put("paySuccess", false);
                payment.put("_collection", "exam_order");
                payment.put("_userId", userId);
                payment = call.store.create("payment_order", payment);
                order.put("paymentOrderId", payment.path("id").asText());
                order.set("paymentOrder", Store.visible(payment));
            }
            return Store.visible(order);
        }
    }

    /**
     * An exam's staff signs in the candidate whose join record id they scanned.
     */
    static Object signIn(Call call) {
        ObjectNode exam = exam(call.store, call.text("offlineExamId"));
        if (!isStaff(call.store, exam, call.currentUserId())) {
            throw new Refusal("not_offline_exam_admin", "没有签到权限");
        }
        ObjectNode join = call.store.find("offline_exam_join_record", "id", call.text("offlineExamJoinRecordId"));
        if (join == null || !exam.path("id").asText().equals(join.path("offlineExam").path("id").asText())) {
            throw new Refusal("offline_exam_join_record_not_found", "不是本场考试的考生");
        }
        ObjectNode record = StubServer.MAPPER.createObjectNode();
        record.put("userId", join.path("userId").asText());
        record.set("userName", join.get("userName"));
        record.put("offlineExamJoinRecordId", join.path("id").asText());
        record.put("operatorUserId", call.currentUserId());
        record.putObject("offlineExam").put("id", exam.path("id").asText());
        return Store.visible(call.store.create("offline_exam_sign_in_record", record));
    }

    /**
     * Adds the user with the given mobile to the exam's staff.
     */
    static Object createManager(Call call) {
        ObjectNode exam = exam(call.store, call.text("offlineExamId"));
        ObjectNode user = call.store.find("user", "mobile", call.text("managerUserMobile"));
        if (user == null) {
            throw new Refusal("user_not_found", "用户不存在");
        }
        String userId = user.path("id").asText();
        if (!call.store.matching("offline_exam_manager", qo().put("userId", userId)
                .set("offlineExamQO", qo().put("id", exam.path("id").asText()))).isEmpty()) {
            throw new Refusal("manager_exist", "该工作人员已存在");
        }
        ObjectNode manager = StubServer.MAPPER.createObjectNode();
        manager.put("userId", userId);
        manager.set("userName", user.path("baseInfo").get("name"));
        manager.set("mobile", user.path("contactInfo").get("mobile"));
        manager.putObject("offlineExam").put("id", exam.path("id").asText());
        return Store.visible(call.store.create("offline_exam_manager", manager));
    }

    /**
     * An online exam's questions (by the questionnaire id), as a page.
     */
    static Object examQuestions(Call call) {
        return questions(call.store, call.text("id"));
    }

    /**
     * A practice's questions (by its operating questionnaire id), as a page.
     */
    static Object practiceQuestions(Call call) {
        ObjectNode practice = call.store.find("practice", "id", practiceIdOf(call.store, call.text("id")));
        if (practice == null) {
            throw new Refusal("practice_not_found", "练习不存在");
        }
        return questions(call.store, practice.path("kbOperatingQuestionnaire").path("kbQuestionnaire").path("id").asText());
    }

    /**
     * Marks the sender's online exam: objective questions by their standard answer, the score
     * their "_score" sum, pass from the exam's "_passScore"; any other question leaves the paper
     * in marking. The application becomes "finish".
     */
    static Object assign(Call call) {
        String userId = call.signedIn();
        ObjectNode exam = exam(call.store, call.text("offlineExamId"));
        if (!call.store.matching("offline_exam_assign_record", qo().put("userId", userId)
                .set("offlineExamQO", qo().put("id", exam.path("id").asText()))).isEmpty()) {
            throw new Refusal("offline_exam_assigned", "您已交卷");
        }
        double score = 0;
        boolean marked = true;
        for (ObjectNode question : call.store.matching("kb_question",
                qo().set("kbQuestionnaireQO", qo().put("id", call.text("kbQuestionnaireId"))))) {
            marked &= OBJECTIVE.contains(question.path("questionType").asText());
            if (right(question, call.body.path("userAnswerMap"))) {
                score += question.path("_score").asDouble();
            }
        }
        ObjectNode record = StubServer.MAPPER.createObjectNode();
        record.put("userId", userId);
        record.put("examNo", "ON" + exam.path("id").asText() + call.store.newId());
        record.set("consumingTime", call.body.get("consumingTime"));
        record.set("offlineExam", brief(exam));
        record.put("status", marked ? "exam_finish" : "exam_marking");
        if (marked) {
            record.put("score", score);
            record.put("result", score >= exam.path("_passScore").asDouble() ? "pass" : "no_pass");
        }
        ObjectNode applied = active(call.store, userId, exam.path("id").asText());
        if (applied != null) {
            applied.put("status", "finish");
        }
        return Store.visible(call.store.create("offline_exam_assign_record", record));
    }

    /**
     * Practices as the QO asks, keeping those tagged with every name of practiceTagNames.
     */
    static Object queryPractice(Call call) {
        ArrayNode answer = StubServer.MAPPER.createArrayNode();
        for (JsonNode practice : call.store.query("practice", call.body.deepCopy().put("resultType", Store.RESULT_TYPE_LIST))) {
            List<String> tags = new ArrayList<>();
            for (JsonNode tag : practice.path("practiceTags")) {
                tags.add(tag.path("name").asText());
            }
            boolean all = true;
            for (JsonNode wanted : call.body.path("practiceTagNames")) {
                all &= tags.contains(wanted.asText());
            }
            if (all) {
                answer.add(practice);
            }
        }
        return answer;
    }

    /**
     * Marks a practice's answers: the questions, each with its answerStatus (right or wrong) and
     * the user's answer, and the practice, whose number of takers grows by one.
     */
    static Object practiceAssignment(Call call) {
        ObjectNode practice = call.store.find("practice", "id", call.text("practiceId"));
        if (practice == null) {
            throw new Refusal("practice_not_found", "练习不存在");
        }
        practice.put("applyNum", practice.path("applyNum").asInt() + 1);
        ArrayNode marked = StubServer.MAPPER.createArrayNode();
        for (ObjectNode question : call.store.matching("kb_question",
                qo().set("kbQuestionnaireQO", qo().put("id", call.text("questionnaireId"))))) {
            ObjectNode copy = (ObjectNode) Store.visible(question);
            copy.put("answerStatus", right(question, call.body.path("userAnswerMap")) ? "right" : "wrong");
            marked.add(copy);
        }
        ObjectNode record = StubServer.MAPPER.createObjectNode();
        record.put("userId", call.currentUserId());
        record.set("practice", Store.visible(practice));
        record.set("kbQuestionDTOs", marked);
        return Store.visible(call.store.create("practice_apply_record", record));
    }

    /**
     * Questions with their answers: those of the ids, else those of the questionnaire.
     */
    static Object analysisQuestion(Call call) {
        if (call.body.path("ids").size() > 0) {
            ArrayNode answer = StubServer.MAPPER.createArrayNode();
            for (JsonNode id : call.body.path("ids")) {
                ObjectNode question = call.store.find("kb_question", "id", id.asText());
                if (question != null) {
                    answer.add(Store.visible(question));
                }
            }
            return answer;
        }
        return Store.visibleList(call.store.matching("kb_question",
                qo().set("kbQuestionnaireQO", qo().put("id", call.text("questionnaireId")))));
    }

    private static JsonNode questions(Store store, String questionnaireId) {
        List<JsonNode> found = new ArrayList<JsonNode>(store.matching("kb_question", qo().set("kbQuestionnaireQO", qo().put("id", questionnaireId))));
        return Store.page(found, 1, Math.max(found.size(), 1));
    }

    private static String practiceIdOf(Store store, String operatingQuestionnaireId) {
        for (ObjectNode practice : store.matching("practice", qo())) {
            if (practice.path("kbOperatingQuestionnaire").path("id").asText().equals(operatingQuestionnaireId)) {
                return practice.path("id").asText();
            }
        }
        return null;
    }

    /**
     * Whether the answer to the question equals its first standard answer.
     */
    private static boolean right(JsonNode question, JsonNode answers) {
        String answer = answers.path(question.path("questionId").asText()).asText("");
        return !answer.isEmpty() && answer.equals(question.path("standardAnswers").path(0).asText());
    }

    /**
     * The join status of the sender for the exam, from their latest application: not_apply,
     * apply_wait, apply_approved (sign_in once signed in), apply_disapproved or apply_cancel.
     */
    private static String joinStatus(Call call, String examId) {
        ObjectNode latest = null;
        for (ObjectNode record : call.store.matching("offline_exam_apply_record",
                qo().put("userId", String.valueOf(call.currentUserId())).set("offlineExamQO", qo().put("id", examId)))) {
            if (latest == null || record.path("createDate").asLong() >= latest.path("createDate").asLong()) {
                latest = record;
            }
        }
        if (latest == null) {
            return "not_apply";
        }
        String status = latest.path("status").asText();
        if ("approved".equals(status) && !call.store.matching("offline_exam_sign_in_record",
                qo().put("userId", String.valueOf(call.currentUserId())).set("offlineExamQO", qo().put("id", examId))).isEmpty()) {
            return "sign_in";
        }
        return "apply_" + status;
    }

    private static ObjectNode active(Store store, String userId, String examId) {
        for (ObjectNode record : store.matching("offline_exam_apply_record",
                qo().put("userId", userId).set("offlineExamQO", qo().put("id", examId)))) {
            String status = record.path("status").asText();
            if ("wait".equals(status) || "approved".equals(status)) {
                return record;
            }
        }
        return null;
    }

    private static ObjectNode order(Store store, String userId, String examId) {
        List<ObjectNode> orders = store.matching("exam_order", qo().put("userId", String.valueOf(userId)).put("offlineExamId", examId));
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    private static boolean isStaff(Store store, ObjectNode exam, String userId) {
        return userId != null && (userId.equals(exam.path("adminInfo").path("userId").asText())
                || !store.matching("offline_exam_manager", qo().put("userId", userId)
                .set("offlineExamQO", qo().put("id", exam.path("id").asText()))).isEmpty());
    }

    private static ObjectNode exam(Store store, String id) {
        ObjectNode exam = store.find("offline_exam", "id", id);
        if (exam == null) {
            throw new Refusal("offline_exam_not_found", "考试不存在");
        }
        return exam;
    }

    /**
     * What a record keeps of its exam.
     */
    private static JsonNode brief(ObjectNode exam) {
        ObjectNode brief = (ObjectNode) Store.visible(exam);
        brief.remove("adminInfo");
        return brief;
    }

    private static int count(List<ObjectNode> records, String status) {
        int n = 0;
        for (ObjectNode record : records) {
            n += status.equals(record.path("status").asText()) ? 1 : 0;
        }
        return n;
    }

    /**
     * The records of a query's answer, whatever its result type.
     */
    private static List<JsonNode> each(JsonNode answer) {
        List<JsonNode> list = new ArrayList<>();
        JsonNode items = answer.isArray() ? answer : answer.has("list") ? answer.get("list") : null;
        if (items != null) {
            items.forEach(list::add);
        } else if (answer.isObject()) {
            list.add(answer);
        }
        return list;
    }

    private static ObjectNode qo() {
        return StubServer.MAPPER.createObjectNode();
    }
}
