/*
 * Resolves a page address string to its activity class by exact lookup in a one-entry table,
 * returning null for anything else.
 */
package mrouter.compiler.generator;

import com.calvera.activity.ui.ActiveActivity;

import java.util.HashMap;
import java.util.Map;

public class activity {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/activity/list", ActiveActivity.class);

        return pathMap.get(pageAddr);
    }
}
