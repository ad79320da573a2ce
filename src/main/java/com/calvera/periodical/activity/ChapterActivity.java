/*
 * Shows the articles of one issue (the PeriodicalIssue that IssueActivity passes as JSON in
 * "periodicalIssueStr"), each chapter's title above its first article, as
 * /periodical/article/query answers them.
 */
package com.calvera.periodical.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.PeriodicalArticleAdapter;
import com.calvera.periodical.model.entity.PeriodicalArticle;
import com.calvera.periodical.model.entity.PeriodicalIssue;
import com.calvera.periodical.model.qo.PeriodicalArticleQO;

/**
 * 期刊某一期的章节与文章
 */
public class ChapterActivity extends BaseActivity {

    /**
     * Builds the empty list first, then reads the issue from the intent and asks for its articles.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        showBackIcon();
        // The adapter is final because the callback below fills it; it is attached before any data
        // arrives, so the list starts empty.
        final PeriodicalArticleAdapter adapter = new PeriodicalArticleAdapter(user, this);
        ((ListView) findViewById(R.id.lv_chapter)).setAdapter(adapter);

        // If parsing gives null, the screen keeps its empty list and sends no request.
        PeriodicalIssue issue = JsonUtils.fromJson(getIntent().getStringExtra("periodicalIssueStr"), PeriodicalIssue.class);
        if (issue == null) {
            return;
        }
        // Base info is optional; without it the default title stays.
        if (issue.getBaseInfo() != null) {
            setTitle(issue.getBaseInfo().getTitle());
        }
        PeriodicalArticleQO qo = new PeriodicalArticleQO();
        qo.setPeriodicalIssueId(issue.getId());
        // Asks for the chapter data to come with the articles, which the adapter needs to group
        // them.
        qo.setFetchIssueChapter(true);
        // List result type, so the answer is read with `getList` in the success callback.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.requestObject(PeriodicalApi.periodicalArticleQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // Hands the parsed articles to the adapter that is already on the list view.
                adapter.setItems(resultO.getList(PeriodicalArticle.class));
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure, shows the server's message as a toast and leaves the list as it was.
                ToastUtils.showToast(ChapterActivity.this, resultO.getMessage());
            }
        });
    }
}
