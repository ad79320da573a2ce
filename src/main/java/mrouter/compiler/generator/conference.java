/*
 * Looks up one of five conference page addresses and returns the mapped activity class, or null
 * for any address not in the table, null input included.
 */
package mrouter.compiler.generator;

import com.calvera.conference.ui.ConferenceDetailActivity;
import com.calvera.conference.ui.ConferenceLearningMainActivity;
import com.calvera.conference.ui.ConferenceMainActivity;
import com.calvera.conference.ui.ConferenceManagerActivity;
import com.calvera.conference.ui.MyConferenceActivity;

import java.util.HashMap;
import java.util.Map;

public class conference {
    /**
     * The table is rebuilt on every call, so no state is kept between lookups and each call
     * repeats all five inserts before the single get.
     */
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/conference/account/doctor", MyConferenceActivity.class);
                pathMap.put("calvera://biz/conference/main/conference_learning", ConferenceLearningMainActivity.class);
                pathMap.put("calvera://biz/conference/main", ConferenceMainActivity.class);
                pathMap.put("calvera://biz/conference/account/manager", ConferenceManagerActivity.class);
                pathMap.put("calvera://biz/conference/detail", ConferenceDetailActivity.class);

        return pathMap.get(pageAddr);
    }
}
