package mrouter.compiler.generator;

import com.calvera.rank.ui.RankMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the rank module: the leaderboards.
 */
public class rank {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/rank/main", RankMainActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
