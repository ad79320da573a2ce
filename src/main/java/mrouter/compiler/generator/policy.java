package mrouter.compiler.generator;

import com.calvera.policy.activity.PolicyMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the policy module: the national and local regulations.
 */
public class policy {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/policy/main", PolicyMainActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
