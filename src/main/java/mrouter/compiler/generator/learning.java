/*
 * Maps three learning page addresses to activity classes by exact string match, returning null for
 * others.
 */
package mrouter.compiler.generator;

import com.calvera.learning.ui.AccountGradeActivity;
import com.calvera.learning.ui.LearningActivity;
import com.calvera.learning.ui.LearningEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class learning {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                // The main address opens LearningEntryActivity while the detail address opens
                // LearningActivity, so class names do not mirror the path segments.
                pathMap.put("calvera://biz/learning/main", LearningEntryActivity.class);
                pathMap.put("calvera://biz/learning/detail", LearningActivity.class);
                pathMap.put("calvera://biz/learning/account/grade", AccountGradeActivity.class);

        return pathMap.get(pageAddr);
    }
}
