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
            "seed/edu.json",
            "seed/learning.json",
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
        // edu
        t.put("/entry/query", query("main_entry"));
        t.put("/knowledge/career/imageList", query("edu_banner"));
        t.put("/knowledge/repository/career/list", query("edu_lesson_type"));
        t.put("/knowledge/careerLesson/query", query("edu_lesson"));
        t.put("/society/student/query", own("society_student", "userId"));
        t.put("/society/student/apply", EduHandlers::applyStudent);
        t.put("/society_apply_join_record/query", own("society_apply_join_record", "userId"));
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
