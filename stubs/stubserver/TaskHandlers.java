/*
 * Stands in for the app's server: the task paths (/usertask/...). Tasks ("user_task") are
 * systematic or daily. Executing a task keeps a "user_task_record" of the user for it, a daily
 * task's for the day only; a task asks "_times" executions (one by default), and once they are done
 * its reward, rewardInfo.rewardValue points, can be collected once ("user_task_reward"), into the
 * user's point account with a point trade. Each task is answered with the sending user's state:
 * showStatus unfinished, reward (done, points to collect) or finished (collected), and for a task
 * of several executions counterTaskProgress "done/times". The official-account task is "_gzh".
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.time.LocalDate;

final class TaskHandlers {

    private TaskHandlers() {
    }

    /**
     * The tasks as the QO asks (one, a list or a page), each with the user's state.
     */
    static Object query(Call call) {
        String userId = call.signedIn();
        synchronized (call.store) {
            JsonNode found = call.store.query("user_task", call.body);
            JsonNode tasks = found.has("list") ? found.get("list") : found;
            if (tasks.isObject()) {
                state(call.store, (ObjectNode) tasks, userId);
            } else {
                for (JsonNode task : tasks) {
                    state(call.store, (ObjectNode) task, userId);
                }
            }
            return found;
        }
    }

    /**
     * The official-account task with the user's state; null when there is none.
     */
    static Object queryGzh(Call call) {
        String userId = call.signedIn();
        synchronized (call.store) {
            ObjectNode task = call.store.find("user_task", "_gzh", "true");
            if (task == null) {
                return null;
            }
            ObjectNode answer = (ObjectNode) Store.visible(task);
            state(call.store, answer, userId);
            return answer;
        }
    }

    /**
     * How many tasks of the type (systematic, daily; all for "all" or none) the user has finished
     * (reward collected), of how many.
     */
    static Object progress(Call call) {
        String userId = call.signedIn();
        String type = call.text("systematicOrDailyOrAll");
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("resultType", Store.RESULT_TYPE_LIST);
        if (type != null && !"all".equals(type)) {
            qo.put("systematicOrDaily", type);
        }
        int total = 0;
        int finished = 0;
        synchronized (call.store) {
            for (JsonNode task : call.store.query("user_task", qo)) {
                total++;
                if ("finished".equals(state(call.store, (ObjectNode) task, userId))) {
                    finished++;
                }
            }
        }
        return StubServer.MAPPER.createObjectNode().put("finishedNum", finished).put("totalNum", total);
    }

    /**
     * Executes the command's task once for the user; refused when it is already done.
     */
    static Object execute(Call call) {
        String userId = call.signedIn();
        synchronized (call.store) {
            ObjectNode task = task(call);
            if (count(call.store, "user_task_record", userId, task) >= task.path("_times").asInt(1)) {
                throw new Refusal("user_task_done", "任务已完成");
            }
            return Store.visible(call.store.create("user_task_record", mark(userId, task)));
        }
    }

    /**
     * Credits the reward of the command's task, done and not yet collected, to the user's points.
     */
    static Object receiveReward(Call call) {
        String userId = call.signedIn();
        synchronized (call.store) {
            ObjectNode task = task(call);
            if (count(call.store, "user_task_record", userId, task) < task.path("_times").asInt(1)) {
                throw new Refusal("user_task_unfinished", "任务未完成");
            }
            if (count(call.store, "user_task_reward", userId, task) > 0) {
                throw new Refusal("user_task_reward_received", "积分已领取");
            }
            double points = task.path("rewardInfo").path("rewardValue").asDouble(0);
            ObjectNode balance = call.store.find("user", "id", userId).with("accountPoint").with("balance");
            balance.put("avaiableAmount", balance.path("avaiableAmount").asDouble(0) + points);
            ObjectNode trade = StubServer.MAPPER.createObjectNode();
            trade.put("userId", userId);
            trade.put("type", "award");
            trade.put("amount", points);
            trade.put("remark", task.path("baseInfo").path("title").asText());
            call.store.create("point_trade", trade);
            return Store.visible(call.store.create("user_task_reward", mark(userId, task)));
        }
    }

    /**
     * Sets the user's showStatus (and counterTaskProgress) on an answered task, and returns it.
     */
    private static String state(Store store, ObjectNode answer, String userId) {
        ObjectNode task = store.find("user_task", "id", answer.path("id").asText());
        int times = task.path("_times").asInt(1);
        int done = count(store, "user_task_record", userId, task);
        if (times > 1) {
            answer.put("counterTaskProgress", Math.min(done, times) + "/" + times);
        }
        String status = done < times ? "unfinished" : count(store, "user_task_reward", userId, task) > 0 ? "finished" : "reward";
        answer.put("showStatus", status);
        return status;
    }

    private static int count(Store store, String collection, String userId, JsonNode task) {
        ObjectNode qo = mark(userId, task).put("resultType", Store.RESULT_TYPE_COUNT);
        return store.query(collection, qo).asInt();
    }

    /**
     * The user, the task and its period: the day for a daily task, "once" for any other.
     */
    private static ObjectNode mark(String userId, JsonNode task) {
        ObjectNode mark = StubServer.MAPPER.createObjectNode();
        mark.put("userId", userId);
        mark.put("taskId", task.path("id").asText());
        mark.put("period", "daily".equals(task.path("systematicOrDaily").asText()) ? LocalDate.now().toString() : "once");
        return mark;
    }

    private static ObjectNode task(Call call) {
        ObjectNode task = call.store.find("user_task", "id", call.text("taskId"));
        if (task == null) {
            throw new Refusal("user_task_not_found", "任务不存在");
        }
        return task;
    }
}
