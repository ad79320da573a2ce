/*
 * Stand-in server: the vote module's vote for a candidate, within the vote activity's daily limit
 * per user (ruleInfo.oneDayVoteTimesPerUser, per candidate) while the activity is open.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VoteHandlers {

    private VoteHandlers() {
    }

    /**
     * Counts the sender's vote for the candidate and answers the candidate with its new count.
     */
    static Object vote(Call call) {
        synchronized (call.store) {
            String userId = call.currentUserId();
            if (userId == null || call.store.find("user", "id", userId) == null) {
                throw new Refusal("user_not_login", "请先登录");
            }
            ObjectNode candidate = call.store.find("candidate", "id", call.text("candidateId"));
            if (candidate == null) {
                throw new Refusal("candidate_not_found", "候选人不存在");
            }
            ObjectNode activity = call.store.find("vote_activity", "id", candidate.path("activityId").asText());
            if (activity == null || !activity.path("status").path("open").asBoolean(true)) {
                throw new Refusal("vote_activity_closed", "投票活动已结束");
            }
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            ObjectNode qo = StubServer.MAPPER.createObjectNode().put("userId", userId)
                    .put("candidateId", candidate.path("id").asText()).put("day", day).put("resultType", Store.RESULT_TYPE_LIST);
            if (call.store.query("vote_record", qo).size() >= activity.path("ruleInfo").path("oneDayVoteTimesPerUser").asInt(Integer.MAX_VALUE)) {
                throw new Refusal("vote_times_limit", "今日对该候选人的投票次数已用完");
            }
            qo.remove("resultType");
            call.store.create("vote_record", qo);
            candidate.put("voteNum", candidate.path("voteNum").asInt(0) + 1);
            return Store.visible(candidate);
        }
    }
}
