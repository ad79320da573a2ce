package mrouter.compiler.generator;

import com.calvera.vote.ui.VoteMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the vote module: the vote activities and their candidates.
 */
public class vote {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/vote/main", VoteMainActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
