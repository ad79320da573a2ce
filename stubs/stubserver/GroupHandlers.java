/*
 * Stands in for the app's server: the group paths that a plain query does not cover. Following a
 * group keeps one record of the user with a copy of the group (cancel drops it), the group's
 * watchNum following; a new post is made from the command with its author, group and an open
 * status, the group's postNum following; a new reply gets the next floor of its post, a copy of
 * the reply it answers, and the post's reply count and last reply time follow.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class GroupHandlers {

    private GroupHandlers() {
    }

    /**
     * /group/watch: follows the target group, or stops following it when the command cancels.
     */
    static Object watch(Call call) {
        String userId = call.text("userId");
        ObjectNode group = group(call, call.text("targetGroupId"));
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("userId", userId);
        qo.putObject("groupQO").put("id", group.path("id").asText());
        JsonNode records = call.store.query("group_watch_record", qo);
        int change = 0;
        if (call.body.path("cancel").asBoolean(false)) {
            for (JsonNode record : records) {
                call.store.remove("group_watch_record", record.path("id").asText());
                change--;
            }
        } else if (records.size() == 0) {
            ObjectNode record = StubServer.MAPPER.createObjectNode().put("userId", userId);
            record.set("group", Store.visible(group));
            call.store.create("group_watch_record", record);
            change++;
        }
        ObjectNode status = (ObjectNode) group.with("status");
        status.put("watchNum", status.path("watchNum").asInt() + change);
        return null;
    }

    /**
     * /group/post/create: the post, in a group the sender may post in.
     */
    static Object createPost(Call call) {
        ObjectNode group = group(call, call.text("groupId"));
        if (!group.path("status").path("canCreatePost").asBoolean(false)) {
            throw new Refusal("group_post_create_forbidden", "没有发帖权限");
        }
        long now = System.currentTimeMillis();
        ObjectNode post = StubServer.MAPPER.createObjectNode().put("authorId", call.text("userId"));
        post.set("authorInfo", author(call));
        ObjectNode embedded = post.putObject("group").put("id", group.path("id").asText());
        embedded.putObject("baseInfo").put("name", group.path("baseInfo").path("name").asText());
        ObjectNode baseInfo = post.putObject("baseInfo").put("title", call.text("title"))
                .put("content", call.text("content")).put("createDate", now);
        baseInfo.set("images", images(call));
        post.putObject("status").put("replyNum", 0).put("remove", false).put("onTop", false)
                .put("canReply", true).put("canPostShow", true).put("lastReplyDate", now);
        ObjectNode status = (ObjectNode) group.with("status");
        status.put("postNum", status.path("postNum").asInt() + 1);
        return Store.visible(call.store.create("group_post", post));
    }

    /**
     * /group/post/reply/create: the reply on the next floor of the post it is for.
     */
    static Object createReply(Call call) {
        ObjectNode post = call.store.find("group_post", "id", call.text("targetPostId"));
        if (post == null) {
            throw new Refusal("group_post_not_found", "该帖子已不存在");
        }
        if (!post.path("status").path("canReply").asBoolean(false)) {
            throw new Refusal("group_post_reply_forbidden", "没有回复权限");
        }
        String postId = post.path("id").asText();
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("resultType", Store.RESULT_TYPE_COUNT);
        qo.putObject("postQO").put("id", postId);
        int floor = call.store.query("group_post_reply", qo).asInt() + 1;
        ObjectNode reply = StubServer.MAPPER.createObjectNode().put("floor", floor).put("content", call.text("content"));
        reply.putObject("post").put("id", postId);
        reply.set("authorInfo", author(call));
        if (call.text("targetPostReplyId") != null) {
            ObjectNode target = call.store.find("group_post_reply", "id", call.text("targetPostReplyId"));
            if (target == null) {
                throw new Refusal("group_post_reply_not_found", "该回复已不存在");
            }
            ObjectNode copy = (ObjectNode) Store.visible(target);
            copy.remove("targetReply");
            reply.set("targetReply", copy);
        }
        reply.set("images", images(call));
        ObjectNode created = call.store.create("group_post_reply", reply);
        ObjectNode status = (ObjectNode) post.with("status");
        status.put("replyNum", status.path("replyNum").asInt() + 1).put("lastReplyDate", created.path("createDate").asLong());
        return Store.visible(created);
    }

    private static ObjectNode group(Call call, String groupId) {
        ObjectNode group = call.store.find("group", "id", groupId);
        if (group == null) {
            throw new Refusal("group_not_found", "该圈子已不存在");
        }
        return group;
    }

    /**
     * The sending user as a post's or reply's author.
     */
    private static ObjectNode author(Call call) {
        ObjectNode user = call.store.find("user", "id", call.text("userId"));
        if (user == null) {
            throw new Refusal("user_not_found", "用户不存在");
        }
        JsonNode baseInfo = user.path("baseInfo");
        ObjectNode author = StubServer.MAPPER.createObjectNode()
                .put("userNickName", baseInfo.path("nickName").asText(baseInfo.path("name").asText()));
        JsonNode head = baseInfo.path("headImage").path("specImageMap");
        author.set("headSpecImageMap", head.isObject() ? head : null);
        return author;
    }

    /**
     * The uploaded images the command names, as kept by the upload paths.
     */
    private static JsonNode images(Call call) {
        ArrayNode images = StubServer.MAPPER.createArrayNode();
        for (JsonNode id : call.body.path("imageIds")) {
            ObjectNode image = call.store.find("image", "id", id.asText());
            if (image != null) {
                images.add(Store.visible(image));
            }
        }
        return images;
    }
}
