/*
 * Shows a paginated, pull-to-refresh list of market lessons and a horizontal banner of
 * repositories that narrows the list. onCreate stores any repository id passed in the intent under
 * the "REPOSITORY" preferences, fetches the matching repositories, binds them to the banner, and
 * loads the first page of lessons. Pull-to-refresh, load-more and banner taps rebuild a lesson
 * query from currentRepositoryId, repositories or the stored id, then call loadLessons, which
 * fills the adapter and updates hasMoreData. Buying checks login, creates an order through a popup
 * and starts payment with request code 296. onActivityResult then marks the lesson at
 * selectedPosition as paid.
 */
package com.calvera.knowledge.market.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.adapter.LessonAdapter;
import com.calvera.knowledge.market.ui.adapter.RepositoryListAdapter;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;
import com.calvera.knowledge.market.ui.view.MyHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程列表页
 */
public class CourseListActivityDeprecated extends BaseSearchActivity implements View.OnClickListener {

    /**
     * 课程列表控件
     */
    PullToRefreshListView courseListView;
    /**
     * @功能:返回顶部按钮
     */
    ImageButton toTopButton;
    /**
     * 第一个可见的位置，在滚动过程中有用
     */
    int firstVisibleItem = -1;
    /**
     * 课程适配器
     */
    LessonAdapter lessonAdapter;
    /**
     * 当前页
     */
    int pageNo = 1;
    /**
     * 每一页码大小
     */
    int pageSize = 10;
    /**
     * listview控件
     */
    private ListView listView;
    /**
     * 内容是否有多页
     */
    boolean hasMoreData = true;
    /**
     * 列表显示的课程
     */
    List<KBLesson> lessons;
    /**
     * 简单日期格式化器。
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Banner of repositories; it is looked up in bindBanner rather than in onCreate, so it stays
     * null until a repository query succeeds.
     */
    MyHorizontalScrollView scrollView;
    RepositoryListAdapter bannerAdapter;
    LinearLayout groupLayout;

    /**
     * Repositories returned by the latest repository query, cleared and refilled on each success;
     * when it is empty, lessons are queried through allLessonQO instead of by repository ids.
     */
    List<KBRepository> repositories;

    /**
     * Set only by a banner tap; while non-empty, refresh and load-more filter lessons by this
     * single repository and ignore the repositories list.
     */
    String currentRepositoryId;

    /**
     * Preferences file "REPOSITORY"; the key "repositoryId" holds a repository id or "all", and
     * "all" means no single-repository filter.
     */
    SharedPreferences preferences;

    /**
     * 购买课程助手。
     */
    LessonOrderPopup purchaseHelper;

    /**
     * Adapter position of the last buy click, kept so the payment result can update that same
     * lesson.
     */
    int selectedPosition;


    /**
     * With a non-empty query the filter goes through setKbRepository2QO on that id; otherwise the
     * stored preference id goes through setKbRepository1QO, and a stored "all" leaves the lesson
     * query with no repository filter.
     */
    private KBLessonQO lessonQOForRepository(String query) {
        KBLessonQO qo = new KBLessonQO();

        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType("market");
        repositoryQO.setShow(true);
        repositoryQO.setRemove(false);
        if (!TextUtils.isEmpty(query)) {
            repositoryQO.setId(query);
            qo.setKbRepository2QO(repositoryQO);
        } else {
            String id = preferences.getString("repositoryId", "");
            if (!"all".equals(id)) {
                repositoryQO.setId(id);
                qo.setKbRepository1QO(repositoryQO);
            }
        }

        return qo;
    }

    /**
     * Gathers every repository id into one filter. With an empty list the ids are left unset, but
     * the market/show/not-removed repository filter is still attached.
     */
    private KBLessonQO lessonQOForRepositories(List<KBRepository> query) {
        KBLessonQO qo = new KBLessonQO();

        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType("market");
        repositoryQO.setShow(true);
        repositoryQO.setRemove(false);
        List<String> ids = new ArrayList<>();
        for (KBRepository r : query) {
            ids.add(r.getId());
        }
        if (ids.size() > 0) {
            repositoryQO.setIds(ids);
        }
        qo.setKbRepository2QO(repositoryQO);

        return qo;
    }

    /**
     * 购买课程
     */
    private void showLesson(KBLesson lesson) {
        // Guests are sent to the home page and never see the purchase popup.
        if (!UserSession.isLogin(this)) {
            openHomePage();
            return;
        }

        // The popup is created lazily once and reused; its callback hands the payment order to
        // PayUtils with request code 296, which onActivityResult checks for.
        if (purchaseHelper == null) {
            purchaseHelper = new LessonOrderPopup(this, new LessonOrderPopup.OrderCreatedListener() {
                @Override
                public void onOrderCreated(KBLessonSaleOrder kbLessonSaleOrder) {
                    PayUtils.payWithPaymentOrder(CourseListActivityDeprecated.this,
                            kbLessonSaleOrder.getPaymentOrder(), 296);
                }
            });
        }
        purchaseHelper.show(lesson);
    }

    /**
     * @功能:加载课程
     */
    private void loadLessons(KBLessonQO query, String value, final int page) {
        // Mutates the query it is given: paging from page and pageSize, only selling and
        // non-removed lessons, newest first, with images.
        query.setPageNo(page);
        query.setPageSize(pageSize);
        query.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        query.setRemove(false);
        query.setSelling(true);
        query.setOrderByCreateDate(BaseQO.ORDER_DESC);
        query.setFetchImages(true);
        // Permissions are fetched only for a logged-in user, so guest rows carry no permission
        // data.
        if (UserSession.isLogin(this)) {
            query.setFetchPermission(true);
        }
        query.setLoginUserId(user.getId());
        // The keyword becomes a title-contains filter only when it is non-empty.
        if (!TextUtils.isEmpty(value)) {
            query.setTitleLike(true);
            query.setTitle(value);
        }
        JsonUtils.fillCommonParams(query);
        PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, query, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO json) {
                PaginationO<KBLesson> lessonPaginationO = json.getObject(PaginationO.class);
                List<KBLesson> tempLessons = null;
                if (lessonPaginationO != null) {
                    tempLessons = lessonPaginationO.getList(KBLesson.class);
                }
                // Any non-null list is applied, even an empty one. Page 1 replaces the adapter
                // contents with a fresh lessons list, and later pages are appended to the adapter
                // only.
                if (tempLessons != null && tempLessons.size() >= 0) {
                    if (page > 1) {
                        lessonAdapter.addItems(tempLessons);
                    } else {
                        lessons = new ArrayList<>();
                        lessons.addAll(tempLessons);
                        lessonAdapter.setItems(lessons);
                    }
                }
                // The footer stays enabled only while the server reports that this is not the last
                // page; a missing pagination object disables it.
                hasMoreData = lessonPaginationO != null && !lessonPaginationO.isLastPage();

                refreshFinished();
            }

            @Override
            public void onFailed(JSONResultO json) {
                // 加载更多失败时回退页码，下次仍请求同一页
                if (page > 1 && page == pageNo) {
                    // The page == pageNo check keeps a late failure from an older page from
                    // rolling back a newer counter. For example, if pageNo is 3 and page 3 fails,
                    // pageNo drops to 2, and the next load-more requests page 3 again.
                    pageNo--;
                }
                refreshFinished();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        showBackIcon();

        repositories = new ArrayList<>();

        // The search keyword from the intent, reused as the title filter on every lesson load.
        keyword = getIntent().getStringExtra("key");
        preferences = getSharedPreferences("REPOSITORY", Context.MODE_PRIVATE);

        final String repositoryId = getIntent().getStringExtra("repositoryId");
        // An incoming repository id replaces the stored one when it differs. It is committed
        // before the preference is read again further down this method.
        if (!TextUtils.isEmpty(repositoryId)) {
            String id = preferences.getString("repositoryId", "");
            SharedPreferences.Editor editor = preferences.edit();
            if ("".equals(id)) {
                editor.putString("repositoryId", repositoryId);
            } else {
                if (!id.equals(repositoryId)) {
                    editor.putString("repositoryId", repositoryId);
                }
            }
            editor.commit();
        }

        // 初始化返回顶部按钮
        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);

        courseListView = (PullToRefreshListView) findViewById(R.id.lvCourse);
        courseListView.setScrollLoadEnabled(true);//滚动到底自动加载可用
        courseListView.setPullRefreshEnabled(true);//允许下拉刷新

        listView = courseListView.getRefreshableView();
        lessonAdapter = new LessonAdapter(this, new LessonAdapter.OnLessonBuyListener() {
            @Override
            public void onBuyClick(int position) {
                selectedPosition = position;
                KBLesson lesson = lessonAdapter.getItem(position);
                if (lesson != null) {
                    showLesson(lesson);
                }
            }
        });

        listView.setAdapter(lessonAdapter);
        // firstVisibleItem starts at -1, so a fresh activity opens at the top.
        if (firstVisibleItem >= 0) {
            listView.setSelection(firstVisibleItem);
        }
        // 滚动监听
        courseListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {// 滚动状态改变时调用
            }

            @Override
            public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
                if (firstVisiblePosition > 0) {// 列表已滚离顶部时显示返回顶部按钮
                    toTopButton.setVisibility(View.VISIBLE);
                } else {// 位于顶部时隐藏返回顶部按钮
                    toTopButton.setVisibility(View.GONE);
                }
                // Remembered so the list position can be restored and is reset to -1 on refresh or
                // a banner change.
                firstVisibleItem = firstVisiblePosition;
            }
        });
        courseListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                try {
                    // Lesson source priority: a banner selection first, then the fetched
                    // repositories, then the stored id through allLessonQO.
                    if (TextUtils.isEmpty(currentRepositoryId)) {
                        if (repositories == null || repositories.size() == 0) {
                            loadLessons(allLessonQO(), keyword, 1);
                        } else {
                            loadLessons(lessonQOForRepositories(repositories), keyword, 1);
                        }
                    } else {
                        loadLessons(lessonQOForRepository(currentRepositoryId), keyword, 1);
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                }
                // The reset happens after the request is issued, but loadLessons received page 1
                // directly, so the request itself is not affected.
                pageNo = 1;
                firstVisibleItem = -1;
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadLessons rolls it back if this page
                // fails.
                pageNo++;
                try {
                    if (TextUtils.isEmpty(currentRepositoryId)) {
                        if (repositories == null || repositories.size() == 0) {
                            loadLessons(allLessonQO(), keyword, pageNo);
                        } else {
                            loadLessons(lessonQOForRepositories(repositories), keyword, pageNo);
                        }
                    } else {
                        loadLessons(lessonQOForRepository(currentRepositoryId), keyword, pageNo);
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions index the lessons list built from the first page; the tapped lesson
                // opens in KnowLedgePlayActivity by its id.
                if (lessons.size() > 0 && lessons != null) {
                    KBLesson kbLesson = lessons.get(position);
                    if (kbLesson != null) {
                        Intent intent = new Intent(CourseListActivityDeprecated.this, KnowLedgePlayActivity.class);
                        intent.putExtra("lessonId", kbLesson.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // An empty or "all" stored id loads every level-2 market repository, sorted descending.
        // Any other id loads the child repositories whose parent menu is that id.
        String id = preferences.getString("repositoryId", "");

        if (TextUtils.isEmpty(id) || "all".equals(id)) {
            KBRepositoryQO qo = new KBRepositoryQO();
            qo.setType("market");
            qo.setLevel(2);
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            qo.setFetchImages(true);
            qo.setOrderBySort(BaseQO.ORDER_DESC);
            qo.setFetchParentMenu(true);
            PostEngine.requestObject(KnowledgeUrls.repositoryQueryPath, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    List<KBRepository> list = resultO.getList(KBRepository.class);
                    repositories.clear();
                    repositories.addAll(list);

                    // In this branch lessons are always queried by repository ids, even when the
                    // returned list is empty.
                    loadLessons(lessonQOForRepositories(repositories), keyword, pageNo);

                    bindBanner(repositories);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // On failure the refresh indicators are stopped so the list does not keep
                    // spinning, and a toast reports the error.
                    refreshFinished();
                    ToastUtils.showToast(CourseListActivityDeprecated.this, "课程加载失败!");
                }
            });
        } else {
            KBRepositoryQO repositoryQO = new KBRepositoryQO();
            repositoryQO.setType("market");
            repositoryQO.setFetchParentMenu(true);
            KBRepositoryQO parentMenuQO = new KBRepositoryQO();
            parentMenuQO.setId(id);
            repositoryQO.setParentMenu(parentMenuQO);
            repositoryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            repositoryQO.setFetchImages(true);
            JsonUtils.fillCommonParams(repositoryQO);

            PostEngine.requestObject(KnowledgeUrls.repositoryQueryPath, repositoryQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    List<KBRepository> list = resultO.getList(KBRepository.class);
                    repositories.clear();
                    repositories.addAll(list);

                    // If the stored repository has no children, lessons fall back to allLessonQO,
                    // which filters by the stored id itself.
                    if (repositories == null || repositories.size() <= 0) {
                        loadLessons(allLessonQO(), keyword, pageNo);
                    } else {
                        loadLessons(lessonQOForRepositories(repositories), keyword, pageNo);
                    }

                    bindBanner(repositories);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    refreshFinished();
                    ToastUtils.showToast(CourseListActivityDeprecated.this, "课程加载失败!");
                }
            });
        }
    }

    /**
     * Always attaches a repository1 filter; the stored id is set on it unless it is "all".
     */
    private KBLessonQO allLessonQO() {
        KBLessonQO qo = new KBLessonQO();

        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType("market");
        repositoryQO.setShow(true);
        repositoryQO.setRemove(false);
        String id = preferences.getString("repositoryId", "");
        if (!"all".equals(id)) {
            repositoryQO.setId(id);
        }
        qo.setKbRepository1QO(repositoryQO);

        return qo;
    }

    /**
     * Builds the banner from the fetched repositories, or hides it when there are none.
     */
    private void bindBanner(final List<KBRepository> list) {
        // 加载分类数据，改变顶部可滚动课程分类
        scrollView = (MyHorizontalScrollView) findViewById(R.id.scrollView);
        groupLayout = (LinearLayout) findViewById(R.id.llGroup);

        if (list != null && list.size() > 0) {
            bannerAdapter = new RepositoryListAdapter(CourseListActivityDeprecated.this, list);
            scrollView.setCurrentImageChangeListener(new MyHorizontalScrollView.OnCurrentImageChangeListener() {
                @Override
                public void onCurrentImgChanged(int position, View viewIndicator) {
                }
            });

            scrollView.setOnItemClickListener(new MyHorizontalScrollView.OnScrollItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped item is highlighted, and lessons reload from page 1 of that
                    // repository, with paging and scroll state reset.
                    view.setBackgroundColor(ContextCompat.getColor(CourseListActivityDeprecated.this, R.color.colorPrimary));
                    KBRepository repository = list.get(position);
                    if (repository != null) {
                        currentRepositoryId = repository.getId();
                        pageNo = 1;
                        firstVisibleItem = -1;
                        loadLessons(lessonQOForRepository(currentRepositoryId), keyword, pageNo);
                    }
                }
            });

            scrollView.initDatas(bannerAdapter);
        } else {
            scrollView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only payment results started by showLesson (code 296) and finished with RESULT_OK are
        // handled here.
        if (requestCode == 296 && resultCode == Activity.RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    // Updates the lesson locally instead of reloading. A missing permission is
                    // created, marked valid for the current user, and the adapter redraws the row.
                    KBLessonPermission permission = lessonAdapter.getItem(selectedPosition).getPermission();
                    if (permission == null) {
                        permission = new KBLessonPermission();
                    }
                    permission.setValid(true);
                    permission.setUserId(user.getId());
                    lessonAdapter.getItem(selectedPosition).setPermission(permission);
                    lessonAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(CourseListActivityDeprecated.this, "支付成功!");
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(CourseListActivityDeprecated.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtils.showToast(CourseListActivityDeprecated.this, "支付失败:" + errMsg);
                }
            });
        }
    }

    /**
     * 课程列表刷新完成
     */
    private void refreshFinished() {
        // 调用了这个方法之后，listView就会停止刷新状态，然后根据hasMoreData来决定是否还有“更多”
        courseListView.onPullDownRefreshComplete();//完成一次刷新动作
        courseListView.onPullUpRefreshComplete();//完成一次加载更多动作
        // Called after every lesson load, success or failure, so both pull indicators stop and the
        // footer matches hasMoreData.
        courseListView.setHasMoreData(hasMoreData);//若hasMoreData为false，则会隐藏底部的加载更多布局
        long lastUpdatedTime = System.currentTimeMillis();
        // The label shows the current time formatted as month-day hour:minute.
        String label = 0 == lastUpdatedTime ? "" : dateFormat.format(new Date(lastUpdatedTime));
        courseListView.setLastUpdatedLabel(label);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_to_top) {//返回顶部
            // Jumps to the first row and hides the button until the list is scrolled again.
            listView.setSelection(0);
            toTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because inline search input is disabled; searching goes through SearchActivity
     * instead.
     */
    @Override
    protected void onSearch(String value) {

    }

    @Override
    protected void onRightClick() {
        onSearchClick();
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return false;
    }

    @Override
    protected void onSearchClick() {
        // Passes this class and the "lesson_history" key to SearchActivity, then finishes this
        // screen.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", CourseListActivityDeprecated.class);
        intent.putExtra("SP_HISTORY_KEY", "lesson_history");
        startActivity(intent);
        finish();
    }
}
