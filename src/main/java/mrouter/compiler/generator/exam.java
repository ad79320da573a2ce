/*
 * Resolves three exam page addresses to activity classes drawn from three different packages,
 * returning null when the address has no entry.
 */
package mrouter.compiler.generator;

import com.calvera.exam.activity.ExamJoinMainActivity;
import com.calvera.exam.offline.activity.ExamMainActivity;
import com.calvera.exam.online.activity.OnlineExamMainActivity;

import java.util.HashMap;
import java.util.Map;

public class exam {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/exam/join/main", ExamJoinMainActivity.class);
                pathMap.put("calvera://biz/exam/online/main", OnlineExamMainActivity.class);
                pathMap.put("calvera://biz/exam/main", ExamMainActivity.class);

        // The short exam/main key and the longer exam paths are separate entries, and no prefix
        // matching happens.
        return pathMap.get(pageAddr);
    }
}
