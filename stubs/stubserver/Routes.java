/*
 * Stands in for the app's server: the table of the paths it serves, each with its collection and
 * kind (query, create, modify, remove, or a custom handler), and the seed files its collections
 * are loaded from. A module adds its paths to table() and its seed file to SEEDS.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Refusal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Routes {

    /**
     * Seed files, class path resources beside this class (stubs/stubserver/seed): one JSON object
     * each, collection name -> array of records. "{api}" in them stands for the server's own
     * address.
     */
    static final String[] SEEDS = {
            "seed/common.json",
            "seed/user.json",
            "seed/user_jobs.json",
            "seed/cmpt.json",
            "seed/home.json",
            "seed/knowledge.json",
            "seed/task.json",
            "seed/membership.json",
            "seed/master.json",
            "seed/doctor.json",
            "seed/news.json",
            "seed/article.json",
            "seed/policy.json",
            "seed/periodical.json",
            "seed/exam.json",
            "seed/expert.json",
            "seed/certificate.json",
            "seed/demonstration.json",
    };

    /**
     * Paths the app posts without a token: the multipart uploads.
     */
    static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList(
            "/common/image/upload",
            "/common/images/upload"));

    private Routes() {
    }

    static Map<String, Handler> table() {
        Map<String, Handler> t = new HashMap<>();
        // start-up and common
        t.put("/common/config/query", CommonHandlers::config);
        t.put("/common/checkTodayFirstLogin", CommonHandlers::checkTodayFirstLogin);
        t.put("/common/image/upload", CommonHandlers::uploadImage);
        t.put("/common/images/upload", CommonHandlers::uploadImages);
        t.put("/address/city/query", query("city"));
        t.put("/address/area/query", query("area"));
        // user
        t.put("/user/query", query("user"));
        t.put("/user/login", UserHandlers::login);
        t.put("/user/register", UserHandlers::register);
        t.put("/user/create_visitor", UserHandlers::createVisitor);
        t.put("/user/bind_mobile", UserHandlers::bindMobile);
        t.put("/user/change_password", UserHandlers::changePassword);
        t.put("/user/reset_password", UserHandlers::resetPassword);
        t.put("/user/change_device", modify("user", "userId"));
        t.put("/user/modify_user_info", UserHandlers::modifyUserInfo);
        t.put("/user/change_outer_account", UserHandlers::changeOuterAccount);
        t.put("/sms/send_valid_code", UserHandlers::sendValidCode);
        // user jobs
        t.put("/address/province/query", query("province"));
        t.put("/hospital/query", query("hospital"));
        t.put("/doctor/query", query("user"));
        t.put("/organization/org/query", query("organization"));
        t.put("/organization/query", query("organization"));
        t.put("/msg_notice/query", own("msg_notice", "userId"));
        t.put("/msg_notice/open", modify("msg_notice", "msgNoticeId"));
        t.put("/msg_notice/remove", UserHandlers::removeMsgNotices);
        t.put("/point/trade/query", own("point_trade", "userId"));
        t.put("/point/award_rule/query", query("point_award_rule"));
        t.put("/honoraria_order/query", own("honoraria_order", "userId", "doctorUserId"));
        t.put("/honoraria_order/remove", remove("honoraria_order", "orderId"));
        t.put("/recharge/query", own("recharge_order", "userId"));
        t.put("/withdraw_cash/query", own("withdraw_cash", "userId"));
        t.put("/withdraw_cash/apply", UserHandlers::applyWithdrawCash);
        t.put("/virtual_account/trade/query", UserHandlers::queryAccountTrades);
        t.put("/sns/oauth2/access_token", WechatHandlers::accessToken);
        t.put("/sns/oauth2/refresh_token", WechatHandlers::refreshToken);
        t.put("/sns/userinfo", WechatHandlers::userInfo);
        // cmpt
        t.put("/academia/order/pay", PayHandlers.pay("academia_order", "academiaOrderId", "academia"));
        t.put("/learning/order/pay", PayHandlers.pay("learning_order", "learningOrderId", "learning"));
        t.put("/conference/single/order/pay", PayHandlers.pay("conference_order", "conferenceOrderId", "conference"));
        t.put("/exam/order/pay", PayHandlers.pay("exam_order", "offlineExamOrderId", "offline_exam"));
        t.put("/honoraria_order/pay", PayHandlers.pay("honoraria_order", "honorariaOrderId", "honoraria"));
        t.put("/knowledge/sale_order/pay", PayHandlers.pay("lesson_sale_order", "lessonSaleOrderId", "knowledge"));
        t.put("/member/order/pay", PayHandlers.pay("member_order", "memberApplyOrderId", "member"));
        t.put("/recharge/create", PayHandlers::createRecharge);
        t.put("/order/query", query("payment_order"));
        // home
        t.put("/advertising/query", HomeHandlers::queryAdvertising);
        t.put("/advertising/read", create("advertising_read"));
        t.put("/news/query", query("news"));
        t.put("/news/read", HomeHandlers::readNews);
        // knowledge
        t.put("/knowledge/repository/query", KnowledgeHandlers::queryRepositories);
        t.put("/knowledge/lesson/query", KnowledgeHandlers::queryLessons);
        t.put("/knowledge/resource/query", KnowledgeHandlers::queryResources);
        t.put("/knowledge/file/query", query("kb_file"));
        t.put("/knowledge/article/query", query("kb_article"));
        t.put("/knowledge/questionnaire/preview", KnowledgeHandlers::previewQuestionnaire);
        t.put("/knowledge/sale_order/create", KnowledgeHandlers::createSaleOrder);
        t.put("/knowledge/sale_order/query", KnowledgeHandlers::querySaleOrders);
        t.put("/knowledge/sale_order/remove", remove("lesson_sale_order", "orderId"));
        t.put("/lesson/condition/query", KnowledgeHandlers.conditions("memoir"));
        t.put("/lesson/thesis/condition/query", KnowledgeHandlers.conditions("thesis"));
        t.put("/lesson/collect", KnowledgeHandlers::collectLesson);
        t.put("/skillPosition/query", query("skill_position"));
        t.put("/allianceAuthApplyRecord/apply", KnowledgeHandlers::applyAllianceAuth);
        t.put("/allianceAuthApplyRecord/query", query("alliance_auth_record"));
        // task
        t.put("/usertask/query", TaskHandlers::query);
        t.put("/usertask/query/gzh", TaskHandlers::queryGzh);
        t.put("/usertask/query/progress", TaskHandlers::progress);
        t.put("/usertask/record/create", TaskHandlers::execute);
        t.put("/usertask/record/receive/reward", TaskHandlers::receiveReward);
        // membership
        t.put("/society_member_entry/new/query", query("society_member_entry"));
        t.put("/society_member/query", MemberHandlers::querySocietyMembers);
        t.put("/society_member/getstatus", MemberHandlers::memberStatus);
        t.put("/society/query", query("society"));
        t.put("/society_member_fee/query", query("society_member_fee"));
        t.put("/society_apply_join_record/query", MemberHandlers::queryJoinRecords);
        t.put("/nation/query", query("nation"));
        t.put("/common/medical_worker_profession/query_list", query("medical_worker_profession"));
        t.put("/medical_worker/title/query", query("title"));
        t.put("/medical_worker/auth_apply", MemberHandlers::applyAuth);
        t.put("/medical_worker/auth_apply_record/query", query("medical_worker_auth_apply_record"));
        t.put("/member/order/create", MemberHandlers::createOrder);
        t.put("/member/order/query", query("member_order"));
        t.put("/society_member_renewal/create", MemberHandlers::createRenewal);
        t.put("/work_plan/condition/query", MemberHandlers::planConditions);
        t.put("/work_plan/query", query("work_plan"));
        t.put("/work_plan/start", MemberHandlers::startPlan);
        t.put("/work_plan/end", MemberHandlers::endPlan);
        t.put("/msgAdvice/query/advice", query("msg_advice"));
        t.put("/msgAdvice/read/advice", MemberHandlers::readAdvice);
        // master
        t.put("/inherit/industry_config_query", query("industry_config"));
        t.put("/inherit/query/user/type", MasterHandlers::userType);
        t.put("/inherit/master/query", query("inherit_master"));
        t.put("/inherit/apprentice/query", query("inherit_apprentice"));
        t.put("/inherit/query/apply_auth_master_record", own("apply_auth_master_record", "initiatorUserId"));
        t.put("/inherit/save_apply_auth_master_record", MasterHandlers::saveAuthRecord);
        t.put("/inherit/apply_auth", MasterHandlers::applyAuth);
        t.put("/inherit/query/setting_up_relation_record", own("setting_up_relation_record", "apprenticeUserId"));
        t.put("/inherit/save_relation_record", MasterHandlers::saveRelationRecord);
        t.put("/inherit/apply_follow", MasterHandlers::applyFollow);
        t.put("/msg_notice/open/one", MasterHandlers::openNotice);
        // doctor (/user/query again: a doctor with the asking user's collectStatus)
        t.put("/user/query", DoctorHandlers::queryUser);
        t.put("/administrative_office/query", query("administrative_office"));
        t.put("/medical_worker/query", DoctorHandlers::queryMedicalWorkers);
        t.put("/doctor/comment/query", DoctorHandlers::queryComments);
        t.put("/doctor/comment/create", create("doctor_comment"));
        t.put("/doctor/collect", DoctorHandlers::collect);
        t.put("/doctor/collect/query", DoctorHandlers::queryCollects);
        t.put("/honoraria_order/create", DoctorHandlers::createHonorariaOrder);
        t.put("/medical_worker/auth_apply", DoctorHandlers::applyAuth);
        t.put("/medical_worker/auth_apply_record/query", DoctorHandlers::queryApplyRecords);
        t.put("/medical_worker/title/query", query("medical_worker_title"));
        t.put("/common/medical_worker_profession/query_list", query("medical_worker_profession"));
        t.put("/common/doctor_major_type/query_list", query("doctor_major_type"));
        // article
        t.put("/article/channel/query", query("article_channel"));
        t.put("/article/query", ArticleHandlers::queryArticles);
        t.put("/article/read", ArticleHandlers.readIn("article"));
        t.put("/article/collect", ArticleHandlers::collect);
        t.put("/article/praise", ArticleHandlers::praise);
        t.put("/article/collect/query", query("article_collect"));
        t.put("/article/file/query", query("article_file"));
        t.put("/article/medical/query", query("article_medical"));
        t.put("/article/lawcase/query", query("law_case"));
        // policy
        t.put("/webarticle/query", query("web_article"));
        t.put("/webarticle/readnum/add", ArticleHandlers.readIn("web_article"));
        // periodical
        t.put("/periodical/query", query("periodical"));
        t.put("/periodical/issue/query", query("periodical_issue"));
        t.put("/periodical/article/query", query("periodical_article"));
        t.put("/contribute/query", query("contribute"));
        t.put("/contribute/url/create", PeriodicalHandlers::contributeUrl);
        t.put("/contribution/query", PeriodicalHandlers.mine("contribution"));
        t.put("/contribution/read/query", PeriodicalHandlers.mine("read_contribute"));
        t.put("/contribution/read/reply", PeriodicalHandlers::reply);
        // exam
        t.put("/exam/query", ExamHandlers::queryExam);
        t.put("/exam/join/query", query("offline_exam_join_record"));
        t.put("/exam/apply/join", ExamHandlers::joinApply);
        t.put("/exam/apply/cancel", ExamHandlers::cancelApply);
        t.put("/exam/apply/query", ExamHandlers::queryApply);
        t.put("/exam/apply/check", ExamHandlers::checkApply);
        t.put("/exam/order/create", ExamHandlers::createOrder);
        t.put("/exam/order/query", query("exam_order"));
        t.put("/exam/sign_in", ExamHandlers::signIn);
        t.put("/exam/sign/query", query("offline_exam_sign_in_record"));
        t.put("/exam/promise_record/query", query("offline_exam_promise_record"));
        t.put("/exam/manager/query", query("offline_exam_manager"));
        t.put("/exam/manager/create", ExamHandlers::createManager);
        t.put("/exam/manager/delete", remove("offline_exam_manager", "offlineExamManagerId"));
        t.put("/exam/queryOnlineExam", ExamHandlers::queryApply);
        t.put("/exam/queryQuestionnaire", ExamHandlers::examQuestions);
        t.put("/exam/exit/record", create("offline_exam_exit_record"));
        t.put("/exam/assign", ExamHandlers::assign);
        t.put("/exam/queryScore", query("offline_exam_assign_record"));
        t.put("/practice/query_practice", ExamHandlers::queryPractice);
        t.put("/practice/query_questionnaire", ExamHandlers::practiceQuestions);
        t.put("/practice/assignment", ExamHandlers::practiceAssignment);
        t.put("/practice/analysis_question", ExamHandlers::analysisQuestion);
        // expert
        t.put("/medical_expert/query", query("medical_expert"));
        t.put("/medical_expert/collect", ExpertHandlers::collect);
        t.put("/medical_expert/collect/query", own("medical_expert_collect", "userId"));
        t.put("/medical_expert/record/query", ExpertHandlers::queryRecords);
        t.put("/medical_expert/auth_apply", ExpertHandlers::applyAuth);
        // certificate
        t.put("/certificate/query", CertificateHandlers::query);
        // demonstration
        t.put("/demonstrationbase/utils/query/cities", query("demonstration_city"));
        t.put("/demonstrationbase/utils/query/units", query("demonstration_unit"));
        t.put("/demonstrationbase/utils/query/singleMember", DemonstrationHandlers::singleMember);
        t.put("/demonstrationbase/utils/query/medicalAssociation", query("medical_association"));
        t.put("/member/createUrl", DemonstrationHandlers::joinUrl);
        t.put("/demonstrationbase/record/apply", DemonstrationHandlers::apply);
        t.put("/demonstrationbase/record/query", DemonstrationHandlers::queryRecords);
        return t;
    }

    /**
     * Answers the QO from the collection as its resultType asks.
     */
    static Handler query(String collection) {
        return call -> call.store.query(collection, call.body);
    }

    /**
     * Answers the QO from the sending user's own records of the collection, as a real server keys
     * them to its session: those whose owner field (the one the QO names, else the first given)
     * holds the head's currentUserId.
     */
    static Handler own(String collection, String... owners) {
        return call -> call.store.query(collection, owned(call, owners));
    }

    /**
     * The QO with its owner field set to the sending user; refused with "user_not_login" when the
     * request names no user.
     */
    static ObjectNode owned(Call call, String... owners) {
        String userId = call.currentUserId();
        if (userId == null) {
            throw new Refusal("user_not_login", "请先登录");
        }
        ObjectNode qo = call.body.deepCopy();
        String owner = owners[0];
        for (String field : owners) {
            if (qo.hasNonNull(field)) {
                owner = field;
            }
        }
        qo.put(owner, userId);
        return qo;
    }

    /**
     * Keeps the command's fields as a new record and answers it.
     */
    static Handler create(String collection) {
        return call -> Store.visible(call.store.create(collection, call.body));
    }

    /**
     * Sets the command's fields on the record whose id is the command's idField, and answers it.
     */
    static Handler modify(String collection, String idField) {
        return call -> {
            ObjectNode record = call.store.modify(collection, call.text(idField), call.body, idField);
            if (record == null) {
                throw new Refusal(collection + "_not_found", "数据不存在");
            }
            return Store.visible(record);
        };
    }

    /**
     * Drops the record whose id is the command's idField.
     */
    static Handler remove(String collection, String idField) {
        return call -> {
            if (!call.store.remove(collection, call.text(idField))) {
                throw new Refusal(collection + "_not_found", "数据不存在");
            }
            return null;
        };
    }

    static void seed(Store store, String base) throws IOException {
        for (String name : SEEDS) {
            try (InputStream in = Routes.class.getResourceAsStream(name)) {
                if (in == null) {
                    throw new IOException("seed file missing from the class path: stubserver/" + name);
                }
                String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("{api}", base);
                store.load(StubServer.MAPPER.readTree(text));
            }
        }
    }
}
