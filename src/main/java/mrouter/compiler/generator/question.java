/*
 * Maps six question page addresses to activity classes and returns the match or null.
 */
package mrouter.compiler.generator;

import com.calvera.question.ui.AccountConsultActivity;
import com.calvera.question.ui.ConsultEditListActivity;
import com.calvera.question.ui.ConsultListActivity;
import com.calvera.question.ui.ConsultationGuidanceActivity;
import com.calvera.question.ui.DoctorConsultActivity;
import com.calvera.question.ui.ShowConsultationPhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class question {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/question/search/list", ConsultListActivity.class);
                pathMap.put("calvera://biz/question/account/user", AccountConsultActivity.class);
                pathMap.put("calvera://biz/question/raise/guide", ConsultationGuidanceActivity.class);
                // The detail address opens ConsultEditListActivity, while the search list address
                // opens ConsultListActivity.
                pathMap.put("calvera://biz/question/detail", ConsultEditListActivity.class);
                pathMap.put("calvera://biz/question/photo/show", ShowConsultationPhotoActivity.class);
                // The account addresses split by role: account/user opens AccountConsultActivity
                // and account/doctor opens DoctorConsultActivity.
                pathMap.put("calvera://biz/question/account/doctor", DoctorConsultActivity.class);

        // No prefix matching or case folding is done, so a differently cased address returns null.
        return pathMap.get(pageAddr);
    }
}
