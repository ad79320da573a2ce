package mrouter.compiler.generator;

import com.calvera.setting.ui.ServiceProtocolHtmlActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the setting module. Only the service agreement is listed: the first-launch
 * guide opens it, and it is the one setting page in the build; the account pages join with the
 * rest of the module.
 */
public class setting {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/setting/protocol/service", ServiceProtocolHtmlActivity.class);

        // Lookup is exact string match; any other address, including null, returns null.
        return pathMap.get(pageAddr);
    }
}
