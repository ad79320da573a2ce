package mrouter.compiler.generator;

import com.calvera.medical.ui.MedicalWorkerDetailActivity;
import com.calvera.medical.ui.MedicalWorkerSearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for finding medical workers: the office search and a worker's detail.
 */
public class medical {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/medical/search", MedicalWorkerSearchActivity.class);
                pathMap.put("calvera://biz/medical/detail", MedicalWorkerDetailActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
