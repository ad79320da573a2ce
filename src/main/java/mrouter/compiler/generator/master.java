package mrouter.compiler.generator;

import com.calvera.master.mvp.main.MasterMainActivity;
import com.calvera.master.mvp.master.apply.edtit.ApplyEditActivity;
import com.calvera.master.mvp.master.apply.record.ApplyRecordActivity;
import com.calvera.master.mvp.master.apply.result.ApplyResultInfoActivity;
import com.calvera.master.mvp.master.list.InheritLIstActivity;
import com.calvera.master.mvp.master.list.MasterListActivity;
import com.calvera.master.mvp.message.main.MessageMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for master/apprentice pages: the main menu, the master and lineage lists, the
 * application to be a master, the application records with their result, and the notices.
 */
public class master {
    /**
     * The router calls this reflectively as a static method taking one String; a renamed method or
     * a changed signature makes every master address fail with a logged error.
     */
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/master/main", MasterMainActivity.class);
                pathMap.put("calvera://biz/master/list/master", MasterListActivity.class);
                pathMap.put("calvera://biz/master/list/inherit", InheritLIstActivity.class);
                pathMap.put("calvera://biz/master/apply/auth_master", ApplyEditActivity.class);
                pathMap.put("calvera://biz/master/apply/records", ApplyRecordActivity.class);
                pathMap.put("calvera://biz/master/apply/master_result", ApplyResultInfoActivity.class);
                pathMap.put("calvera://biz/master/message/main", MessageMainActivity.class);

        return pathMap.get(pageAddr);
    }
}
