package mrouter.compiler.generator;

import com.calvera.setting.ui.AccountSettingActivity;
import com.calvera.setting.ui.ServiceProtocolHtmlActivity;
import com.calvera.task.ui.TaskListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the setting module: the account settings, the service agreement (which the
 * first-launch guide opens) and the task list of the task module.
 */
public class setting {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/setting/account", AccountSettingActivity.class);
                pathMap.put("calvera://biz/setting/protocol/service", ServiceProtocolHtmlActivity.class);
                pathMap.put("calvera://biz/setting/task/list", TaskListActivity.class);

        // Lookup is exact string match; any other address, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
