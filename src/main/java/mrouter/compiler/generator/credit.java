package mrouter.compiler.generator;

import com.calvera.credit.ui.CreditApplyActivity;
import com.calvera.credit.ui.CreditMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the credit module: the credit account and the off-site credit claim.
 */
public class credit {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/credit/main", CreditMainActivity.class);
                pathMap.put("calvera://biz/credit/apply", CreditApplyActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
