package mrouter.compiler.generator;

import com.calvera.academia.ui.activity.AcademiaListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the academia module: the academic meetings.
 */
public class academia {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/academia/main", AcademiaListActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
