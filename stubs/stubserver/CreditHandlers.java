/*
 * Stands in for the app's server: the credit module's claim of credit earned off-site. A claim is
 * kept as the sender's "out_credit_apply_record", waiting for review, with the project type
 * ("credit_project_type") and the uploaded images ("image") it names.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

final class CreditHandlers {

    private CreditHandlers() {
    }

    /**
     * Keeps the command as the sender's claim; refused with "credit_project_type_not_found" for
     * a project type the server doesn't have.
     */
    static Object apply(Call call) {
        ObjectNode claim = Routes.owned(call, "userId");
        ObjectNode type = call.store.find("credit_project_type", "id", call.text("projectTypeId"));
        if (type == null) {
            throw new Refusal("credit_project_type_not_found", "学分类型不存在");
        }
        claim.set("projectType", Store.visible(type));
        claim.put("scoreName", type.path("scoreName").asText());
        claim.put("currentStatus", "wait");
        ArrayNode images = claim.putArray("images");
        for (JsonNode id : call.body.path("imageIds")) {
            ObjectNode image = call.store.find("image", "id", id.asText());
            if (image != null) {
                images.add(Store.visible(image));
            }
        }
        return Store.visible(call.store.create("out_credit_apply_record", claim));
    }
}
