/*
 * Stands in for the app's server: the contribution paths that a plain query does not cover. The
 * signed-in user's own papers and the papers given to them to review (the head's currentUserId,
 * "user_not_login" without one); the sending link of a campaign, for the signed-in user, while the
 * campaign takes papers ("contribute_not_found", "contribute_closed"); a reviewer's reply, which
 * marks the review "replied".
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Refusal;

final class PeriodicalHandlers {

    private PeriodicalHandlers() {
    }

    /**
     * The records of the collection whose userId is the signed-in user, as the QO asks.
     */
    static Handler mine(String collection) {
        return call -> {
            ObjectNode qo = call.body.deepCopy().put("userId", call.sender());
            return call.store.query(collection, qo);
        };
    }

    /**
     * The address at which the signed-in user sends a paper to the campaign.
     */
    static Object contributeUrl(Call call) {
        String userId = call.sender();
        ObjectNode contribute = call.store.find("contribute", "id", call.text("contributeId"));
        if (contribute == null) {
            throw new Refusal("contribute_not_found", "没有此投稿活动");
        }
        if (!contribute.path("status").path("accept").asBoolean(false)) {
            throw new Refusal("contribute_closed", "投稿活动已停止接收");
        }
        return call.base + "/contribute/upload?contributeId=" + contribute.path("id").asText() + "&userId=" + userId;
    }

    /**
     * Keeps the reply on the review and marks it replied.
     */
    static Object reply(Call call) {
        String id = call.text("readContributionId");
        ObjectNode fields = StubServer.MAPPER.createObjectNode().put("status", "replied")
                .put("replyContent", call.text("replyContent")).put("replyDate", System.currentTimeMillis());
        if (call.store.modify("read_contribute", id, fields, "id") == null) {
            throw new Refusal("read_contribute_not_found", "审阅记录不存在");
        }
        call.message = "评价成功";
        return null;
    }
}
