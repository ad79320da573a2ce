/*
 * Resolves the news list and news detail addresses to their activity classes, returning null for
 * any other string or for null.
 */
package mrouter.compiler.generator;

import com.calvera.news.ui.NewsListActivity;
import com.calvera.news.ui.detail.NewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class news {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/news/list", NewsListActivity.class);
                pathMap.put("calvera://biz/news/detail", NewsDetailActivity.class);

        return pathMap.get(pageAddr);
    }
}
