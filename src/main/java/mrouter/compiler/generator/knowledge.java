/*
 * Resolves seven knowledge page addresses, spanning the alliance, market, recovery, report and
 * skill packages, to activity classes, returning null for unmatched addresses.
 */
package mrouter.compiler.generator;

import com.calvera.knowledge.alliance.ui.activity.TechListActivity;
import com.calvera.knowledge.market.ui.KnowLedgeActivity;
import com.calvera.knowledge.market.ui.MyLessonActivity;
import com.calvera.knowledge.recovery.RecoveryMainActivity;
import com.calvera.knowledge.report.ui.ReportListActivity;
import com.calvera.knowledge.skill.SkillDetailActivity;
import com.calvera.knowledge.skill.SkillMainActivity;

import java.util.HashMap;
import java.util.Map;

public class knowledge {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                // The account address resolves to MyLessonActivity from the market package.
                pathMap.put("calvera://biz/knowledge/account", MyLessonActivity.class);
                pathMap.put("calvera://biz/knowledge/market/main", KnowLedgeActivity.class);
                pathMap.put("calvera://biz/knowledge/recovery/main", RecoveryMainActivity.class);
                pathMap.put("calvera://biz/knowledge/skill/main", SkillMainActivity.class);
                pathMap.put("calvera://biz/knowledge/skill/detail", SkillDetailActivity.class);

                // These two entries come after the blank line but go into the same map, and since
                // every key is distinct the order of the puts has no effect on lookups.
                pathMap.put("calvera://biz/knowledge/alliance/main", TechListActivity.class);
                pathMap.put("calvera://biz/knowledge/report/main", ReportListActivity.class);
        return pathMap.get(pageAddr);
    }
}
