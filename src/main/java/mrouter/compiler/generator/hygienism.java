package mrouter.compiler.generator;

import com.calvera.hygienism.ui.HygienismMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the calligraphy and health page, the list of partner web pages.
 */
public class hygienism {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/hygienism/main", HygienismMainActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
