package mrouter.compiler.generator;

import com.calvera.application.ui.AppCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the application module: the app centre.
 */
public class application {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/application/main", AppCenterActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
