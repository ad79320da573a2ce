/*
 * Maps five fixed page addresses under the certificate prefix to activity classes, including
 * classes from the demonstration and expert packages, and returns the match or null.
 */
package mrouter.compiler.generator;

import com.calvera.certificate.ui.CertificateMainActivity;
import com.calvera.demonstration.ui.DemonstrateActivity;
import com.calvera.expert.ui.ExpertActivity;
import com.calvera.expert.ui.ExpertCommandHintActivity;
import com.calvera.expert.ui.ExpertListActivity;

import java.util.HashMap;
import java.util.Map;

public class certificate {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/certificate/main", CertificateMainActivity.class);
                pathMap.put("calvera://biz/certificate/demonstration/main", DemonstrateActivity.class);
                pathMap.put("calvera://biz/certificate/account/expert", ExpertActivity.class);
                pathMap.put("calvera://biz/certificate/expert/list", ExpertListActivity.class);
                // Matching is by exact string, so an address with anything extra, such as a
                // trailing slash, returns null rather than this class.
                pathMap.put("calvera://biz/certificate/expert/apply/main", ExpertCommandHintActivity.class);

        return pathMap.get(pageAddr);
    }
}
