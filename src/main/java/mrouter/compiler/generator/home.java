package mrouter.compiler.generator;

import com.calvera.home.ui.HomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the home module: the main screen with its tabs.
 */
public class home {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/home/main", HomeActivity.class);

        // Lookup is exact string match; any other address, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
