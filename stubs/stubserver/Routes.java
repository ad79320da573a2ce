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
     * address, "{year}" for the current year.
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
            "seed/conference.json",
            "seed/school.json",
            "seed/medical.json",
            "seed/hygienism.json",
            "seed/question.json",
            "seed/edu.json",
            "seed/learning.json",
            "seed/credit.json",
            "seed/rank.json",
            "seed/application.json",
            "seed/academia.json",
            "seed/activity.json",
            "seed/vote.json",
            "seed/group.json",
            "seed/meeting.json",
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
        // a hospital's doctors: the kept users of type doctor
        t.put("/doctor/query", call -> call.store.query("user", ((ObjectNode) call.body.deepCopy()).put("userType", "doctor")));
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
        t.put("/member/order/create", MemberHandlers::createOrder);
        t.put("/member/order/query", own("member_order", "userId"));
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
        t.put("/doctor/comment/create", DoctorHandlers::createComment);
        t.put("/doctor/collect", DoctorHandlers::collect);
        t.put("/doctor/collect/query", DoctorHandlers::queryCollects);
        t.put("/honoraria_order/create", DoctorHandlers::createHonorariaOrder);
        // a membership application names its society; a certification application does not
        t.put("/medical_worker/auth_apply", call -> call.body.hasNonNull("applyOrgId")
                ? MemberHandlers.applyAuth(call) : DoctorHandlers.applyAuth(call));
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
        // conference
        t.put("/conference/query", ConferenceHandlers::query);
        t.put("/conference/expert/query", query("conference_expert"));
        t.put("/conference/study_file/query", query("conference_study_file"));
        t.put("/conference/apply/join", ConferenceHandlers::join);
        t.put("/conference/apply/cancel", ConferenceHandlers::cancel);
        t.put("/conference/apply/query", query("conference_apply_record"));
        t.put("/conference/single/order/create", ConferenceHandlers::createOrder);
        t.put("/conference/sign_in/qrcode", ConferenceHandlers::signQRCode);
        t.put("/conference/new_sign_in", ConferenceHandlers::newSignIn);
        t.put("/conference/sign/query", query("conference_sign_in_record"));
        t.put("/conference/apply/queryConferenceListWithStatus", ConferenceHandlers::listWithStatus);
        t.put("/conference/apply/queryTotalAndHaveSignedInAndLossNumber", ConferenceHandlers::stats);
        t.put("/conference/apply/checkList", ConferenceHandlers::check);
        t.put("/conference/apply/check", ConferenceHandlers::check);
        t.put("/conference/order/query", query("conference_order"));
        t.put("/conference/apply/queryConferenceJoinPeopleUnitName", ConferenceHandlers::unitNames);
        t.put("/conference/manager/query", ConferenceHandlers::managers);
        t.put("/conference/manager/create", ConferenceHandlers::addManager);
        t.put("/conference/manager/delete", ConferenceHandlers::removeManager);
        t.put("/conference/sign_in_date/modify", ConferenceHandlers::signInDates);
        t.put("/conference/sign/havaSignInList", query("conference_sign_in_record"));
        t.put("/conference/picture/query", query("conference_picture"));
        t.put("/conference/picture/upload", ConferenceHandlers::savePicture);
        t.put("/conference/information", ConferenceHandlers::information);
        t.put("/conference/live/status", ConferenceHandlers::liveStatus);
        t.put("/conference/join/query", ConferenceHandlers::joinRecord);
        t.put("/conference/watch/time", ConferenceHandlers::watchTime);
        t.put("/conference/checkHaveSignInInTheCurrentTimePeriod", ConferenceHandlers::signedInNow);
        t.put("/conference/sign_in", ConferenceHandlers::signIn);
        t.put("/conference/sign/time", ConferenceHandlers::signTimes);
        t.put("/conference/apply/credit", ConferenceHandlers::applyCredit);
        // school
        t.put("/health/special/query", SchoolHandlers::querySpecials);
        t.put("/health/special/create", SchoolHandlers::createSpecial);
        t.put("/health/special/modify", modify("health_special", "healthSpecialId"));
        t.put("/health/special/remove", remove("health_special", "healthSpecialId"));
        t.put("/health/special/collect", SchoolHandlers::collectSpecial);
        t.put("/health/special/collect/query", own("health_special_collect", "userId"));
        t.put("/health/lesson/query", SchoolHandlers::queryLessons);
        t.put("/health/lesson/create", SchoolHandlers::createLesson);
        t.put("/health/lesson/remove", remove("health_lesson", "healthLessonId"));
        t.put("/health/lesson/hide", SchoolHandlers.showLesson(false));
        t.put("/health/lesson/show", SchoolHandlers.showLesson(true));
        t.put("/health/lesson/praise", SchoolHandlers::praiseLesson);
        t.put("/health/lesson/item/query", query("health_lesson_item"));
        t.put("/health/lesson/item/play", SchoolHandlers::playLesson);
        // medical
        t.put("/operating_medical_worker/query", SchoolHandlers::queryMedicalWorkers);
        // question
        t.put("/question/query", QuestionHandlers::query);
        t.put("/question/create", QuestionHandlers::create);
        t.put("/question/modify", QuestionHandlers::modify);
        t.put("/question/collect", QuestionHandlers::collect);
        t.put("/question/collect/query", QuestionHandlers::queryCollect);
        t.put("/question/reply/query", QuestionHandlers::queryReply);
        t.put("/question/reply/create", QuestionHandlers::createReply);
        t.put("/question/reply/create_reply", QuestionHandlers::createReplyReply);
        t.put("/question/reply/praise", QuestionHandlers::praise);
        t.put("/question/reply/record/query", QuestionHandlers::queryReplyRecord);
        t.put("/diagnose/questionnaire/template/query", query("diagnose_questionnaire_template"));
        t.put("/diagnose/questionnaire/preview", QuestionHandlers::previewQuestionnaire);
        t.put("/diagnose/questionnaire/query", query("diagnose_questionnaire"));
        t.put("/diagnose/questionnaire/answers/submit", QuestionHandlers::submitAnswers);
        t.put("/diagnose/questionnaire/doctor_read", QuestionHandlers::doctorRead);
        // edu
        t.put("/entry/query", query("main_entry"));
        t.put("/knowledge/career/imageList", query("edu_banner"));
        t.put("/knowledge/repository/career/list", query("edu_lesson_type"));
        t.put("/knowledge/careerLesson/query", query("edu_lesson"));
        t.put("/society/student/query", own("society_student", "userId"));
        t.put("/society/student/apply", EduHandlers::applyStudent);
        // learning
        t.put("/learning/query", LearningHandlers::queryLearnings);
        t.put("/learning/apply", LearningHandlers::apply);
        t.put("/learning/apply_record/query", LearningHandlers::queryApplyRecords);
        t.put("/learning/order/create", LearningHandlers::createOrder);
        t.put("/learning/resource/query", LearningHandlers::queryResources);
        t.put("/learning/resource/answer", LearningHandlers::answer);
        t.put("/learning/schedule/query", LearningHandlers::querySchedule);
        t.put("/learning/schedule/modify", LearningHandlers::modifySchedule);
        t.put("/learning/applyPoint", LearningHandlers::applyPoint);
        // credit
        t.put("/credit/queryAccount", own("credit_account", "userId"));
        t.put("/credit/queryTrade", own("credit_trade", "userId"));
        t.put("/credit/queryProjectType", query("credit_project_type"));
        t.put("/credit/apply", CreditHandlers::apply);
        t.put("/credit/queryApply", own("out_credit_apply_record", "userId"));
        // rank
        t.put("/rank/list", query("rank"));
        t.put("/rank/query", query("rank_item"));
        // application
        t.put("/common/application/query", query("application"));
        // academia
        t.put("/academia/query", AcademiaHandlers::query);
        t.put("/academia/apply/join", AcademiaHandlers::join);
        t.put("/academia/apply/cancel", AcademiaHandlers::cancel);
        t.put("/academia/apply/query", AcademiaHandlers::queryApply);
        t.put("/academia/order/create", AcademiaHandlers::createOrder);
        // activity
        t.put("/volunteer_activity/query", ActivityHandlers::query);
        t.put("/volunteer_activity/praise", ActivityHandlers::praise);
        // vote
        t.put("/voteActivity/query", query("vote_activity"));
        // the 排名 tab's orderByRankings (1: first place first) ranks the candidates by their votes
        t.put("/candidate/query", call -> call.store.query("candidate",
                ((ObjectNode) call.body.deepCopy()).put("orderByVoteNum", -call.body.path("orderByRankings").asInt())));
        t.put("/candidate/vote", VoteHandlers::vote);
        // group
        t.put("/group/query", query("group"));
        t.put("/group/recommend/query", query("group"));
        t.put("/group/watch/query", query("group_watch_record"));
        t.put("/group/watch", GroupHandlers::watch);
        t.put("/group/post/query", query("group_post"));
        t.put("/group/post/create", GroupHandlers::createPost);
        t.put("/group/post/remove", remove("group_post", "postId"));
        t.put("/group/post/reply/query", query("group_post_reply"));
        t.put("/group/post/reply/create", GroupHandlers::createReply);
        // meeting
        t.put("/meeting/query", MeetingHandlers::query);
        t.put("/meeting/sign_in", MeetingHandlers::signIn);
        t.put("/meeting/sign_record/query", query("meeting_sign_record"));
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
        String userId = call.sender();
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
                String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("{api}", base)
                        .replace("{year}", String.valueOf(java.time.Year.now().getValue()));
                store.load(StubServer.MAPPER.readTree(text));
            }
        }
    }
}
