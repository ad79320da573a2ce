package mrouter.compiler.generator;

import com.calvera.school.ui.LectureRoomActivity;
import com.calvera.school.ui.LectureRoomListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the expert lecture room: the lecture room itself and the author's own specials.
 */
public class school {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/school/special/main", LectureRoomActivity.class);
                pathMap.put("calvera://biz/school/special/account", LectureRoomListActivity.class);

        // Exact-match lookup; anything else, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
