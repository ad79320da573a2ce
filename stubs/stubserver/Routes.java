/*
 * Stands in for the app's server: the table of the paths it serves, each with its collection and
 * kind (query, create, modify, remove, or a custom handler), and the seed files its collections
 * are loaded from. A module adds its paths to table() and its seed file to SEEDS.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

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
            "seed/question.json",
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
        t.put("/msg_notice/query", query("msg_notice"));
        t.put("/msg_notice/open", modify("msg_notice", "msgNoticeId"));
        t.put("/msg_notice/remove", UserHandlers::removeMsgNotices);
        t.put("/point/trade/query", query("point_trade"));
        t.put("/point/award_rule/query", query("point_award_rule"));
        t.put("/honoraria_order/query", query("honoraria_order"));
        t.put("/honoraria_order/remove", remove("honoraria_order", "orderId"));
        t.put("/recharge/query", query("recharge_order"));
        t.put("/withdraw_cash/query", query("withdraw_cash"));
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
        return t;
    }

    /**
     * Answers the QO from the collection as its resultType asks.
     */
    static Handler query(String collection) {
        return call -> call.store.query(collection, call.body);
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
