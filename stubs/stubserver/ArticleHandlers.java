/*
 * Stands in for the app's server: the article and regulation paths that a plain query does not
 * cover. An article query that names a login user tells whether that user has collected and
 * liked each article (fetchCollectStatus, fetchPraiseStatus); collecting and liking (and taking
 * either back) keep one record per user and article, with the article's counts following; a
 * reading counts one more read of an article or a regulation.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Refusal;

import java.util.Collections;

final class ArticleHandlers {

    private ArticleHandlers() {
    }

    /**
     * The articles as the QO asks, each with the login user's collectStatus and praiseStatus
     * when the QO asks for them.
     */
    static Object queryArticles(Call call) {
        JsonNode found = call.store.query("article", call.body);
        String userId = call.text("loginUserId");
        JsonNode articles = found.has("list") ? found.get("list") : found;
        for (JsonNode article : articles.isArray() ? articles : Collections.singletonList(articles)) {
            if (!article.isObject()) {
                continue;
            }
            String articleId = article.path("id").asText();
            if (call.body.path("fetchCollectStatus").asBoolean(false)) {
                ((ObjectNode) article).put("collectStatus", marks(call, "article_collect", userId, articleId).size() > 0);
            }
            if (call.body.path("fetchPraiseStatus").asBoolean(false)) {
                ((ObjectNode) article).put("praiseStatus", marks(call, "article_praise", userId, articleId).size() > 0);
            }
        }
        return found;
    }

    static Object collect(Call call) {
        return mark(call, "article_collect", "collectNum");
    }

    static Object praise(Call call) {
        return mark(call, "article_praise", "praiseNum");
    }

    /**
     * Keeps a record of the user and article (holding the article itself), or drops it when the
     * command cancels; the article's counter follows each change. An unknown article is
     * "article_not_found".
     */
    private static Object mark(Call call, String collection, String counter) {
        String userId = call.text("userId");
        String articleId = call.text("articleId");
        ObjectNode article = call.store.find("article", "id", articleId);
        if (article == null) {
            throw new Refusal("article_not_found", "该资讯已不存在");
        }
        JsonNode marks = marks(call, collection, userId, articleId);
        int change = 0;
        if (call.body.path("cancel").asBoolean(false)) {
            for (JsonNode mark : marks) {
                call.store.remove(collection, mark.path("id").asText());
                change--;
            }
        } else if (marks.size() == 0) {
            ObjectNode mark = StubServer.MAPPER.createObjectNode().put("userId", userId).put("articleId", articleId);
            call.store.create(collection, mark).set("article", article);
            change++;
        }
        ObjectNode count = StubServer.MAPPER.createObjectNode().put(counter, article.path(counter).asInt() + change);
        call.store.modify("article", articleId, count, "id");
        return null;
    }

    private static JsonNode marks(Call call, String collection, String userId, String articleId) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("userId", userId).put("articleId", articleId)
                .put("resultType", Store.RESULT_TYPE_LIST);
        return userId == null ? StubServer.MAPPER.createArrayNode() : call.store.query(collection, qo);
    }

    /**
     * One more reading of the record whose id is the command's articleId.
     */
    static Handler readIn(String collection) {
        return call -> {
            ObjectNode record = call.store.find(collection, "id", call.text("articleId"));
            if (record == null) {
                throw new Refusal(collection + "_not_found", "该资讯已不存在");
            }
            ObjectNode read = StubServer.MAPPER.createObjectNode().put("readNum", record.path("readNum").asInt() + 1);
            call.store.modify(collection, record.path("id").asText(), read, "id");
            return null;
        };
    }
}
