/*
 * Stands in for the app's server: the medical education path that a plain create does not cover.
 * A student application is kept as the sender's join record of the school, waiting for review.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;

final class EduHandlers {

    private EduHandlers() {
    }

    /**
     * Keeps the sender's application to be a student (name, school, mobile, reason, head image) as
     * a join record of the school's scene, waiting for review.
     */
    static Object applyStudent(Call call) {
        String userId = call.sender();
        ObjectNode fields = call.body.deepCopy();
        fields.put("userId", userId);
        fields.put("status", "wait");
        fields.put("dataUseScene", "jiangsu_vocational_medicine_college");
        fields.put("organizationName", call.text("orgName"));
        return Store.visible(call.store.create("student_apply_join_record", fields));
    }
}
