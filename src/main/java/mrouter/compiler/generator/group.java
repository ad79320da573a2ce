/*
 * Maps seven group page addresses to activity classes and returns the match, or null when none
 * matches.
 */
package mrouter.compiler.generator;

import com.calvera.group.ui.GroupActivity;
import com.calvera.group.ui.GroupMainActivity;
import com.calvera.group.ui.GroupSearchActivity;
import com.calvera.group.ui.MyGroupActivity;
import com.calvera.group.ui.PostActivity;
import com.calvera.meeting.ui.MeetingSignManagerScanQRActivity;
import com.calvera.meeting.ui.MeetingSignRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class group {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/group/post/detail", PostActivity.class);
                pathMap.put("calvera://biz/group/search", GroupSearchActivity.class);
                pathMap.put("calvera://biz/group/main", GroupMainActivity.class);
                pathMap.put("calvera://biz/group/detail", GroupActivity.class);
                pathMap.put("calvera://biz/group/account", MyGroupActivity.class);
                // The two meeting sign addresses sit under the group prefix but resolve to
                // activities from the meeting package, so lookups for them go through this class.
                pathMap.put("calvera://biz/group/meeting/sign/scan", MeetingSignManagerScanQRActivity.class);
                pathMap.put("calvera://biz/group/meeting/sign/record", MeetingSignRecordActivity.class);

        // A new map is filled on each call, so adding a route only needs another put before this
        // return.
        return pathMap.get(pageAddr);
    }
}
