/*
 * Maps article addresses to their activities; the router picks this table by the first path
 * segment, article, so the deeper medical addresses land here too, and it calls findActivity with
 * the address cut before its query.
 */
package mrouter.compiler.generator;

import com.calvera.article.medical.MedicalLawCaseMainActivity;
import com.calvera.article.medical.MedicalMainActivity;
import com.calvera.article.ui.ArticleActivity;
import com.calvera.article.ui.ArticleDetailActivity;
import com.calvera.article.ui.ArticleHtmlActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for article pages: the channel list, an article's detail and HTML pages, and the
 * medical appraisal pages.
 */
public class article {
    public static Class findActivity(String pageAddr) {
        // Rebuilt on each call; an address not put below, even one with a trailing slash, answers
        // null.
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/article/list", ArticleActivity.class);
                pathMap.put("calvera://biz/article/detail", ArticleDetailActivity.class);
                pathMap.put("calvera://biz/article/html", ArticleHtmlActivity.class);
                pathMap.put("calvera://biz/article/medical/main", MedicalMainActivity.class);
                pathMap.put("calvera://biz/article/medical/law_case/main", MedicalLawCaseMainActivity.class);

        return pathMap.get(pageAddr);
    }
}
