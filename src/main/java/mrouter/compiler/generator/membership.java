/*
 * Turns one of ten membership page addresses into the activity class to start, using a map rebuilt
 * on each call and a single exact-key lookup. Entries come from the apply, list, main, message and
 * plan packages.
 */
package mrouter.compiler.generator;

import com.calvera.membership.apply.ui.MemberApplyCheckActivity;
import com.calvera.membership.apply.ui.MemberApplyMainActivity;
import com.calvera.membership.apply.ui.MemberApplyRecordActivity;
import com.calvera.membership.list.ui.MemberArchActivity;
import com.calvera.membership.list.ui.MemberArchGroupActivity;
import com.calvera.membership.list.ui.MemberFeeManageActivity;
import com.calvera.membership.list.ui.MemberMeActivity;
import com.calvera.membership.main.MemberMainActivity;
import com.calvera.membership.message.ui.MemberMessageMainActivity;
import com.calvera.membership.plan.ui.PlanListActivity;

import java.util.HashMap;
import java.util.Map;

public class membership {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/membership/main", MemberMainActivity.class);
                pathMap.put("calvera://biz/membership/message", MemberMessageMainActivity.class);
                pathMap.put("calvera://biz/membership/plan", PlanListActivity.class);
                // The apply addresses use underscores, such as apply_check, while feeManage uses
                // camel case, so callers must spell each key exactly as written here.
                pathMap.put("calvera://biz/membership/apply_check", MemberApplyCheckActivity.class);
                pathMap.put("calvera://biz/membership/apply_edit", MemberApplyMainActivity.class);
                pathMap.put("calvera://biz/membership/apply_record", MemberApplyRecordActivity.class);
                // The list address resolves to MemberArchGroupActivity and the structure address
                // to MemberArchActivity.
                pathMap.put("calvera://biz/membership/list", MemberArchGroupActivity.class);
                pathMap.put("calvera://biz/membership/feeManage", MemberFeeManageActivity.class);
                pathMap.put("calvera://biz/membership/structure", MemberArchActivity.class);
                pathMap.put("calvera://biz/membership/info", MemberMeActivity.class);

        // Null comes back for any unlisted or null address.
        return pathMap.get(pageAddr);
    }
}
