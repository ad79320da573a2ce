/*
 * Stands in for the app's server: the certificate module's path. Personal and enterprise
 * certificates of the QO's certificateType, found by a keyword in the holder's or unit's name or
 * in the certificate number.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;

import java.util.ArrayList;
import java.util.List;

final class CertificateHandlers {

    private static final String[] SEARCHED = {"userName", "unitName", "code"};

    private CertificateHandlers() {
    }

    /**
     * The certificates as the QO asks; with keywords, those whose name or number holds them.
     */
    static Object query(Call call) {
        ObjectNode qo = call.body.deepCopy();
        String keywords = qo.path("keywords").asText("").trim();
        qo.remove("keywords");
        if (keywords.isEmpty()) {
            return call.store.query("certificate", qo);
        }
        ObjectNode all = qo.deepCopy();
        all.put("resultType", Store.RESULT_TYPE_LIST);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode certificate : call.store.query("certificate", all)) {
            for (String field : SEARCHED) {
                if (certificate.path(field).asText("").contains(keywords)) {
                    found.add(certificate);
                    break;
                }
            }
        }
        switch (qo.path("resultType").asInt(Store.RESULT_TYPE_PAGINATION)) {
            case Store.RESULT_TYPE_UNIQUE:
                return found.isEmpty() ? null : found.get(0);
            case Store.RESULT_TYPE_LIST:
                return Store.visibleList(found);
            default:
                return Store.page(found, qo.path("pageNo").asInt(1), qo.path("pageSize").asInt(0));
        }
    }
}
