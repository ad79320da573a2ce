package mrouter.compiler.generator;

import com.calvera.periodical.activity.PeriodicalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the periodical module: the journals' home page.
 */
public class periodical {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/periodical/main", PeriodicalActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
