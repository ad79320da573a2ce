package mrouter.compiler.generator;

import com.calvera.edu.apply.ui.EduApplyActivity;
import com.calvera.edu.medical.ui.EduCheckActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for medical education pages: the portal opens through the student check.
 */
public class medical_edu {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/medical_edu/main", EduCheckActivity.class);
                pathMap.put("calvera://biz/medical_edu/apply", EduApplyActivity.class);
        // Unlisted or null addresses return null.
        return pathMap.get(pageAddr);
    }
}
