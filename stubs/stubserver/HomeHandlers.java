/*
 * Stands in for the app's server: the home screen's paths that a plain query, create or modify
 * does not cover. The banner query (answered from the "advertising" records unless a test has put
 * it out of service) and marking news read (each named item's "read" flag set and its read count
 * raised).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;

final class HomeHandlers {

    /**
     * Set by a test (from the stubserver package under src/test) to have the banner query fail
     * as a broken server would, with "server_error".
     */
    static volatile boolean advertisingOutOfService;

    private HomeHandlers() {
    }

    /**
     * The advertising records as the QO asks (e.g. those whose advertisingPosition.type is
     * "homepage").
     */
    static Object queryAdvertising(Call call) {
        if (advertisingOutOfService) {
            throw new IllegalStateException("advertising service unavailable");
        }
        return call.store.query("advertising", call.body);
    }

    /**
     * Marks each item of newsIds read and counts one more reading of it; unknown ids are skipped.
     */
    static Object readNews(Call call) {
        for (JsonNode id : call.body.path("newsIds")) {
            ObjectNode read = StubServer.MAPPER.createObjectNode().put("read", true);
            ObjectNode news = call.store.find("news", "id", id.asText());
            if (news != null) {
                read.put("readNum", news.path("readNum").asInt() + 1);
                call.store.modify("news", id.asText(), read, "id");
            }
        }
        return null;
    }
}
