/*
 * Shows one periodical's header (cover, title, sponsor and intro) above a paged, pull-to-refresh
 * list of its issues, with a title keyword search and a drop-down menu of contribution actions.
 * The periodical arrives as JSON in the "periodicalStr" intent extra, which PeriodicalActivity
 * writes. Tapping an issue passes that issue as JSON to ChapterActivity. loadIssues drives every
 * fetch: refresh and debounced keyword changes load page 1, scrolling loads pageNo + 1, and the
 * reply updates pageNo, hasMore, issues and the adapter. The menu opens the contribute,
 * contribution-reading and contribution-record screens, each only for a logged-in user.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.PeriodicalIssueAdapter;
import com.calvera.periodical.model.entity.Periodical;
import com.calvera.periodical.model.entity.PeriodicalIssue;
import com.calvera.periodical.model.qo.PeriodicalIssueQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 期刊期下
 *
 */
public class IssueActivity extends BaseSearchActivity {

    /**
     * Holds the rows of the most recent reply only, not every row the adapter shows; item clicks
     * read from the adapter by list position.
     */
    List<PeriodicalIssue> issues;
    int pageNo = 1;
    private int pageSize = 10;
    private boolean hasMore = true;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private Periodical periodical;
    private PeriodicalIssueAdapter adapter;
    private ImageView coverImage;
    private TextView titleView;
    private TextView sponsorView;
    private TextView introView;
    private LinearLayout parentLayout;

    /**
     * Raw JSON from the intent, kept alongside the parsed periodical.
     */
    private String periodicalJson;

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        coverImage = (ImageView) findViewById(R.id.iv_periodical);
        titleView = (TextView) findViewById(R.id.tv_title);
        sponsorView = (TextView) findViewById(R.id.tv_sponsor);
        introView = (TextView) findViewById(R.id.tv_intro);

        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_issue);
        listView = refreshListView.getRefreshableView();
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);

        showBackIcon();
        setSearchHint("");
        setTitleRes(R.drawable.ic_more);
        // The extra key must match the one PeriodicalActivity uses when it starts this screen.
        periodicalJson = getIntent().getStringExtra("periodicalStr");
        periodical = JsonUtils.fromJson(periodicalJson, Periodical.class);
        // If no periodical is parsed, the header keeps its layout text, no adapter is attached and
        // no initial load starts.
        if (periodical != null) {
            titleView.setText(textOrDefault(periodical.getTitle()));
            sponsorView.setText(textOrDefault(periodical.getSponsor()));
            introView.setText(textOrDefault(periodical.getIntro()));

            ImageLoaderManager loaderManager = ImageLoaderManager.getInstance();
            String url = null;
            // A missing image, spec map or entry throws inside the try and is caught, which leaves
            // url null for displayImage.
            try {
                url = periodical.getImage().getSpecImageMap().get("default");
            } catch (Exception e) {
                e.printStackTrace();
            }
            loaderManager.displayImage(url, coverImage);
            refreshListView.setScrollLoadEnabled(true);
            refreshListView.setPullRefreshEnabled(true);

            // On first creation the initial refresh starts here; if an adapter already exists,
            // only the indicators and label are reset.
            if (adapter == null) {
                adapter = new PeriodicalIssueAdapter(user, this);
                refreshListView.doPullRefreshing(true, 0L);
            } else {
                updateListState();
            }
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IssueActivity.this, ChapterActivity.class);
                // The tapped issue is sent to ChapterActivity as JSON under "periodicalIssueStr".
                intent.putExtra("periodicalIssueStr", JsonUtils.toJson(adapter.getItem(position)));
                startActivity(intent);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                loadIssues(1);
            }

            @Override
            public void onLoadMore() {
                loadIssues(pageNo + 1);
            }
        });
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected void onSearchCleared() {

    }

    @Override
    protected void onSearch(String searchContent) {
    }

    /**
     * Each settled keyword restarts from page 1, so results for the new title filter replace the
     * list instead of being appended.
     */
    @Override
    protected void onDebouncedKeyword(String keyword) {
        super.onDebouncedKeyword(keyword);
        loadIssues(1);
    }

    /**
     * Null or empty text is replaced by a fixed placeholder, so a header field is never left
     * blank.
     */
    private static String textOrDefault(String text) {
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    /**
     * Uses the same paging gate as the other list screens: page 1 resets hasMore, and other pages
     * stop once the last page has been reported.
     */
    private void loadIssues(final int requestPageNo) {
        if (1 == requestPageNo) {
            hasMore = true;
        }
        if (!hasMore) {
            return;
        }
        pageNo = requestPageNo;

        PeriodicalIssueQO periodicalIssueQO = new PeriodicalIssueQO();
        periodicalIssueQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // periodical is dereferenced here, so this method depends on onCreate having parsed one;
        // the id filter is added only when the id is set.
        if (periodical.getId() != null) {
            periodicalIssueQO.setPeriodicalId(periodical.getId());
        }
        periodicalIssueQO.setFetchPeriodical(true);

        // keyword comes from the search base class; any non-null value, even an empty one, turns
        // on titleLike matching with that title.
        if (keyword != null) {
            periodicalIssueQO.setTitleLike(true);
            periodicalIssueQO.setTitle(keyword);
        }
        PostEngine.requestObject(PeriodicalApi.periodicalIssueQueryUrl, periodicalIssueQO, new
                NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {

                        PaginationO pagination = resultO.getObject(PaginationO.class);
                        // The server's page number decides below whether the rows are appended or
                        // replace the list.
                        if (pagination != null) {
                            pageNo = pagination.getPageNo();
                        }
                        hasMore = null != pagination && !pagination.isLastPage();
                        // The indicators stop and the label is refreshed before the new rows are
                        // applied.
                        updateListState();

                        if (pagination != null) {
                            issues = pagination.getList(PeriodicalIssue.class);
                        }

                        // Only a null list or pagination returns early, so an empty page-1 reply,
                        // such as a search with no matches, still reaches setData and empties the
                        // list.
                        if (null == pagination || null == issues) {
                            return;
                        }
                        if (pageNo > 1) {
                            adapter.addItems(issues);
                        } else {
                            adapter.setItems(issues);
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // Failure stops the indicators, lets a failed later page be asked for
                        // again and shows the server's message as a toast.
                        if (requestPageNo > 1 && pageNo == requestPageNo) {
                            pageNo = requestPageNo - 1;
                        }
                        updateListState();
                        ToastUtils.showToast(IssueActivity.this, resultO.getMessage());

                    }
                });
    }


    /**
     * Builds a new popup menu each time the right title-bar icon is tapped.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        View popview = getLayoutInflater().inflate(R.layout.item_more, null);
        popupWindow = new PopupWindow(popview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // On older Android versions a PopupWindow needs a background drawable for outside touches
        // to dismiss it, so a bitmap-less drawable is set here.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        LinearLayout ll_periodical = (LinearLayout) popview.findViewById(R.id.ll_periodical);
        LinearLayout ll_check = (LinearLayout) popview.findViewById(R.id.ll_check);

        ll_periodical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IssueActivity.this, ContributeActivity.class);
                // Login is checked first; even a logged-in user gets nothing if no periodical was
                // parsed.
                if (UserSession.isLogin(IssueActivity.this)) {
                    if (periodical == null) {
                        return;
                    }
                    // ContributeActivity opens with the linked contribute id only when the
                    // periodical has one; otherwise a toast explains that there is none.
                    if (periodical.getContribute() == null || periodical.getContribute().getId() == null) {
                        ToastUtils.showToast(IssueActivity.this, "没有添加期刊活动");
                    } else {
                        intent.putExtra("contributeId", periodical.getContribute().getId());
                        startActivity(intent);
                    }
                } else {
                    // All three menu entries handle a logged-out user the same way: openHomePage from
                    // the base class, then a toast asking the user to log in.
                    IssueActivity.openHomePage();
                    ToastUtils.showToast(IssueActivity.this, "请先登录！");
                }
            }
        });
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLogin(IssueActivity.this)) {
                    Intent intent = new Intent(IssueActivity.this, ContributeReadActivity.class);
                    startActivity(intent);
                } else {
                    IssueActivity.openHomePage();
                    ToastUtils.showToast(IssueActivity.this, "请先登录！");
                }
            }
        });
        LinearLayout ll_recode = (LinearLayout) popview.findViewById(R.id.ll_recode);
        ll_recode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLogin(IssueActivity.this)) {
                    Intent intent = new Intent(IssueActivity.this, ContributeRecodeActivity.class);
                    startActivity(intent);
                } else {
                    IssueActivity.openHomePage();
                    ToastUtils.showToast(IssueActivity.this, "请先登录！");
                }
            }
        });
        // Anchored below the title bar and shifted right by the full screen width, which puts the
        // popup at the right edge once it is kept on screen.
        popupWindow.showAsDropDown(titleView, getWindowManager().getDefaultDisplay().getWidth(), 0);
    }

    /**
     * Used by onCreate and by the success and failure callbacks. It stops both indicators, publishes
     * hasMore so scroll loading stops after the last page, and stamps the label with the current
     * time as MM-dd HH:mm.
     */
    private void updateListState() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        long lastLabelMills = System.currentTimeMillis();
        String lastLabelStr = (0 == lastLabelMills) ? "" :
                (dateFormat.format(new Date(lastLabelMills)));
        refreshListView.setLastUpdatedLabel(lastLabelStr);
    }

}
