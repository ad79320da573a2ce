package mrouter.compiler.generator;

import com.calvera.guide.ui.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the guide module: the first-launch guide and splash page.
 */
public class guide {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/guide/main", SplashActivity.class);

        // Lookup is exact string match; any other address, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
