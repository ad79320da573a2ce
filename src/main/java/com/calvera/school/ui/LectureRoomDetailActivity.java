/*
 * Shows one health column, passed in as JSON, above a paged list of its lessons. The header holds
 * the title, the author's avatar and name, a cover image, the intro and a favourite icon. Every
 * refresh first queries the column again, fills the header and settles the author-only controls,
 * and only then requests one page of lessons; that page is appended to the shared lessons list and
 * handed to LectureLessonAdapter. The adapter's selection callback toggles a lesson's visibility,
 * and a long press deletes a lesson only when the viewer is the author; the favourite, edit and
 * add-content actions each post a command or open another screen. A viewer without a user type is
 * identified throughout by VisitorSession's visitor id in place of a user id.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthLesson;
import com.calvera.school.model.entity.HealthLessonStatus;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.PostAuthorInfo;
import com.calvera.school.model.health.lesson.HideHealthLessonCommand;
import com.calvera.school.model.health.lesson.RemoveHealthLessonCommand;
import com.calvera.school.model.health.lesson.ShowHealthLessonCommand;
import com.calvera.school.model.health.special.CollectHealthSpecialCommand;
import com.calvera.school.model.qo.HealthLessonQO;
import com.calvera.school.model.qo.HealthSpecialQO;
import com.calvera.school.ui.adapter.LectureLessonAdapter;
import com.calvera.school.ui.ui.RoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 讲座室 细节界面的处理逻辑
 */
public class LectureRoomDetailActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Holds every loaded page of lessons in the order received. It is the list given to the
     * adapter and indexed by the long-press delete, and only a pull-down refresh empties it.
     */
    List<HealthLesson> lessons;

    /**
     * Holds the add-content button; updateEditState shows it only when the viewer is the column's
     * author.
     */
    LinearLayout addContentLayout;
    private Button addContentButton;
    private LinearLayout headerView;

    TextView specialTitleView;
    RoundImageView headImage;
    RoundAngleImageView mainImage;
    TextView introView;
    ImageView collectImage;
    TextView doctorNameView;

    /**
     * Formats the list's last-updated label as month-day hour:minute in 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * 1-based page of the next lesson request; a pull-up raises it by one and a pull-down resets
     * it to 1.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Holds whether the last lesson page reported more pages; every completed request passes it to
     * setHasMoreData, and a lesson page updates it before doing so.
     */
    boolean hasMoreData = true;
    /**
     * Favourite state behind collectImage, set first from the column query and then from each
     * collect response.
     */
    boolean collectStatus = false;

    User currentUser;
    /**
     * Column id read from the launching intent; every column and lesson query is scoped to it.
     */
    String specialId;
    /**
     * Latest column returned by the query; it is null until the first response, and edit and
     * add-content show an error toast while it is null.
     */
    HealthSpecial special;
    /**
     * Author's user id from the intent data; it is compared with the viewer's id to decide whether
     * queries are limited to shown, approved items.
     */
    String authorId;
    private PostAuthorInfo authorInfo;

    LectureLessonAdapter lessonAdapter;
    HealthLesson selectedLesson;

    /**
     * Reads the column from the intent, builds the header and list, wires paging and lesson
     * toggles, then starts the first refresh.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_view_type);
        // Read once here; the queries and updateEditState use this value, while the collect click
        // reads getCurrentUser again.
        currentUser = getCurrentUser();
        setTitleText("栏目详情");
        showBackIcon();
        // The right title text starts as 提交; updateEditState replaces it with 编辑 once the column
        // loads.
        setTitleText("提交");
        lessons = new ArrayList<>();
        // The column arrives as JSON under health_special_data; if parsing yields null, specialId
        // and authorId stay null and the column query carries no id.
        HealthSpecial healthSpecial = JsonUtils.fromJson(getIntent().getStringExtra("health_special_data"), HealthSpecial.class);
        if (healthSpecial != null) {
            specialId = healthSpecial.getId();
            authorInfo = healthSpecial.getAuthorInfo();
            if (authorInfo != null) {
                authorId = authorInfo.getUserId();
            }
        }
        refreshListView = (PullToRefreshListView) findViewById(R.id.recyclerView);
        // More lessons load by scrolling to the end rather than by a pull-up gesture.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        lessonAdapter = new LectureLessonAdapter(this, currentUser);
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.portion_lecture_detail_head, null);
        addContentLayout = (LinearLayout) headerView.findViewById(R.id.llAddContent);
        addContentButton = (Button) headerView.findViewById(R.id.btAddContent);
        addContentButton.setOnClickListener(this);
        specialTitleView = (TextView) headerView.findViewById(R.id.tvTitle);
        headImage = (RoundImageView) headerView.findViewById(R.id.ivHead);
        doctorNameView = (TextView) headerView.findViewById(R.id.doctor_name);
        mainImage = (RoundAngleImageView) headerView.findViewById(R.id.ivMain);
        introView = (TextView) headerView.findViewById(R.id.intro);
        introView.setOnClickListener(this);
        collectImage = (ImageView) headerView.findViewById(R.id.collectStaus);
        collectImage.setOnClickListener(this);
        // The header is added before setAdapter, so the list wraps lessonAdapter with it; the
        // header is not selectable, and item positions seen by listeners count it first.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(lessonAdapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // The column is requested before the data is cleared; requestSpecial reads pageNo
                // only in its success callback, so the reset below applies to the lesson request
                // that follows once the response arrives after this method returns.
                requestSpecial();
                lessonAdapter.clearItems();
                lessons.clear();
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // Next page: the column is queried again too, and its success handler requests
                // lessons for the raised pageNo and appends them.
                pageNo += 1;
                requestSpecial();
            }
        });
        updateRefreshTimeLabel();
        // Starts an initial pull-down refresh, which runs onPullDownToRefresh and so performs the
        // first column and lesson load.
        refreshListView.doPullRefreshing(true, 500L);
        // Selecting a lesson toggles its visibility: a shown lesson is hidden and a hidden one is
        // shown. The local status is flipped only after the server accepts, and a lesson with no
        // status is ignored.
        lessonAdapter.setOnItemSelectedListener(new LectureLessonAdapter.ItemSelectedListener() {
            @Override
            public void onItemSelected(final HealthLesson healthLesson) {
                selectedLesson = healthLesson;
                HealthLessonStatus healthLessonStatus = selectedLesson.getStatus();
                selectedLesson.getId();
                if (healthLessonStatus != null) {
                    if (healthLessonStatus.getShow()) {
                        HideHealthLessonCommand hideHealthLessonCommand = new HideHealthLessonCommand();
                        hideHealthLessonCommand.setHealthLessonId(healthLesson.getId());
                        PostEngine.requestObject(SchoolApiPaths.lessonHideUrl, hideHealthLessonCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                // Ends any refresh animation and stamps the update time, then
                                // mirrors the change locally instead of reloading the page.
                                finishRefresh();
                                HealthLessonStatus healthLessonStatus = healthLesson.getStatus();
                                healthLessonStatus.setShow(false);
                                healthLesson.setStatus(healthLessonStatus);
                                lessonAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                finishRefresh();
                                ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
                            }
                        });
                    } else {
                        ShowHealthLessonCommand showHealthLessonCommand = new ShowHealthLessonCommand();
                        showHealthLessonCommand.setHealthLessonId(healthLesson.getId());
                        PostEngine.requestObject(SchoolApiPaths.lessonShowUrl, showHealthLessonCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                HealthLessonStatus healthLessonStatus = healthLesson.getStatus();
                                healthLessonStatus.setShow(true);
                                healthLesson.setStatus(healthLessonStatus);
                                lessonAdapter.notifyDataSetChanged();
                                finishRefresh();
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                // On failure the local status is left unchanged.
                                ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Loads the column itself; once it has arrived its lessons are requested.
     */
    private void requestSpecial() {
        HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
        // With an empty id the query is not scoped to a column.
        if (!TextUtils.isEmpty(specialId)) {
            healthSpecialQO.setId(specialId);
        }
        // A viewer with a user type is matched by user id and any other viewer by visitor id. A
        // viewer who is not the author gets only shown, approved content: author a with viewer b
        // sets show=true and checkStatus=approved. No filter is set for the author, or when
        // authorId is empty.
        if (currentUser != null) {
            if (!TextUtils.isEmpty(currentUser.getUserType())) {
                String loginUserId = currentUser.getId();
                if (!TextUtils.isEmpty(loginUserId)) {
                    healthSpecialQO.setLoginUserId(loginUserId);
                    if (!TextUtils.isEmpty(authorId) && !authorId.equals(loginUserId)) {
                        healthSpecialQO.setShow(true);
                        healthSpecialQO.setCheckStatus("approved");
                    }
                }
            } else {
                String visitorId = VisitorSession.getVisitorId(LectureRoomDetailActivity.this);
                if (!TextUtils.isEmpty(visitorId)) {
                    healthSpecialQO.setLoginUserId(visitorId);
                    if (!TextUtils.isEmpty(authorId) && !authorId.equals(visitorId)) {
                        healthSpecialQO.setShow(true);
                        healthSpecialQO.setCheckStatus("approved");
                    }
                }
            }
        }
        // Asks for the viewer's favourite state and the images, and for one object rather than a
        // page.
        healthSpecialQO.setFetchCollectStatus(true);
        healthSpecialQO.setFetchImage(true);
        healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                special = resultO.getObject(HealthSpecial.class);
                // No column came back: this opens LectureRoomNOActivity with imageFlage set to 2
                // and closes this screen.
                if (special == null) {
                    Intent intent = new Intent(LectureRoomDetailActivity.this, LectureRoomNOActivity.class);
                    intent.putExtra("imageFlage", "2");
                    startActivity(intent);
                    finish();
                } else {
                    String title = special.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        specialTitleView.setText(title);
                    }
                    PostAuthorInfo authorInfo = special.getAuthorInfo();
                    if (authorInfo != null) {
                        // The avatar uses the map's default entry; a missing map or an empty
                        // default URL falls back to the bundled head image.
                        Map<String, String> map = authorInfo.getHeadSpecImageMap();
                        if (map != null) {
                            if (!TextUtils.isEmpty(map.get("default"))) {
                                ImageLoaderManager.getInstance().displayImage(map.get("default"), headImage);
                            } else {
                                headImage.setImageResource(R.drawable.photo_account_head_default);
                            }
                        } else {
                            headImage.setImageResource(R.drawable.photo_account_head_default);
                        }
                        // The nickname is shown trimmed, and a null one shows as empty.
                        doctorNameView.setText(authorInfo.getUserNickName() != null ? authorInfo.getUserNickName().trim() : "");
                        if (authorInfo.getUserId() != null) {
                            currentUser = getCurrentUser();
                            // Viewer id is the visitor id when the user has no type, else the user
                            // id, the same rule the queries use.
                            String loginId = TextUtils.isEmpty(currentUser.getUserType()) ? VisitorSession.getVisitorId(LectureRoomDetailActivity.this) : currentUser.getId();
                            // only the author may delete lessons by a long press
                            if (loginId.equals(authorInfo.getUserId())) {
                                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The entry is found through the wrapping adapter's item
                                        // id for the pressed position, used as an index into
                                        // lessons.
                                        final HealthLesson healthLesson = lessons.get((int) (parent.getAdapter().getItemId(position)));
                                        SimpleDialogUtils.showSimpleDialog(LectureRoomDetailActivity.this, "是否确定删除?", new SimpleDialogFragment.SimpleDialogListener() {
                                            @Override
                                            public void onOk() {
                                                // Only a lesson with a non-empty id is sent for
                                                // removal; otherwise confirming does nothing.
                                                if (healthLesson != null) {
                                                    String healthLessonId = healthLesson.getId();
                                                    if (!TextUtils.isEmpty(healthLessonId)) {
                                                        RemoveHealthLessonCommand removeHealthLessonCommand = new RemoveHealthLessonCommand();
                                                        removeHealthLessonCommand.setHealthLessonId(healthLessonId);
                                                        PostEngine.requestObject(SchoolApiPaths.lessonRemoveUrl, removeHealthLessonCommand, new NetResponseListener() {
                                                            @Override
                                                            public void onSuccess(JSONResultO resultO) {
                                                                finishRefresh();
                                                                ToastUtils.showToast(LectureRoomDetailActivity.this, "删除成功!");
                                                                // Removes the entry locally and rebinds the adapter
                                                                // instead of reloading, so pageNo keeps its value.
                                                                lessons.remove(healthLesson);
                                                                lessonAdapter.setItems(lessons);
                                                            }

                                                            @Override
                                                            public void onFailed(JSONResultO resultO) {
                                                                finishRefresh();
                                                                ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
                                                            }
                                                        });
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onBack() {

                                            }
                                        });
                                        // Returning true consumes the long press, so no regular
                                        // item click follows it.
                                        return true;
                                    }
                                });
                            }
                        }
                    } else {
                        headImage.setImageResource(R.drawable.photo_account_head_default);
                    }
                    // An empty intro leaves the view's existing text in place.
                    String intro = special.getIntro();
                    if (!TextUtils.isEmpty(intro)) {
                        introView.setText(intro);
                    }
                    // The cover uses the same default-entry rule as the avatar, falling back to
                    // the bundled cover drawable when the image, its map or its URL is missing.
                    Image titleImage = special.getTitleImage();
                    if (titleImage != null) {
                        Map<String, String> map = titleImage.getSpecImageMap();
                        if (map != null) {
                            if (!TextUtils.isEmpty(map.get("default"))) {
                                ImageLoaderManager.getInstance().displayImage(map.get("default"), mainImage);
                            } else {
                                mainImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
                            }
                        } else {
                            mainImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
                        }
                    } else {
                        mainImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
                    }
                    collectStatus = special.getCollectStatus();
                    if (collectStatus) {
                        collectImage.setImageResource(R.drawable.ic_favorite_primary_selected);
                    } else {
                        collectImage.setImageResource(R.drawable.icon_collection_no);
                    }
                    // The header is settled before lessons load; the lesson request uses the
                    // current pageNo, so a pull-up loads the next page and a pull-down loads page
                    // 1.
                    updateEditState(special);
                    requestLessons(pageNo);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // If the column fails to load, the server message is shown and the screen closes.
                ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
                finish();
            }
        });
    }

    /**
     * Shows the edit button and the add-content area only to the author of the column.
     */
    private void updateEditState(HealthSpecial healthSpecial) {
        // The label is set to 编辑 each time, and authorship decides below whether it is visible. If
        // the column has no author info, the button and the add-content area keep their previous
        // visibility.
        setTitleText("编辑");
        if (healthSpecial != null) {
            String userType = currentUser.getUserType();
            // A viewer with a non-empty user type is matched by user id; otherwise the visitor id
            // is compared.
            if (!"".equals(userType) && userType != null) {
                PostAuthorInfo specialAuthorInfo = healthSpecial.getAuthorInfo();
                if (specialAuthorInfo != null) {
                    if (specialAuthorInfo.getUserId().equals(currentUser.getId())) {
                        setTitleBarVisible(true);
                        addContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        setTitleBarVisible(false);
                        addContentLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                PostAuthorInfo specialAuthorInfo = healthSpecial.getAuthorInfo();
                if (specialAuthorInfo != null) {
                    if (VisitorSession.getVisitorId(this).equals(specialAuthorInfo.getUserId())) {
                        setTitleBarVisible(true);
                        addContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        setTitleBarVisible(false);
                        addContentLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Requests one page of the column's lessons, newest first, of pageSize items, and appends them
     * to lessons.
     */
    private void requestLessons(final int page) {
        HealthLessonQO healthLessonQO = new HealthLessonQO();
        HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
        healthSpecialQO.setId(specialId);
        healthLessonQO.setSpecialQO(healthSpecialQO);
        healthLessonQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        healthLessonQO.setPageNo(page);
        healthLessonQO.setPageSize(pageSize);
        healthLessonQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        if (currentUser != null) {
            if (!TextUtils.isEmpty(currentUser.getUserType())) {
                String loginUserId = currentUser.getId();
                // Non-authors see only shown, approved lessons, the same filter the column query
                // uses.
                if (!TextUtils.isEmpty(loginUserId) && !TextUtils.isEmpty(authorId) && !authorId.equals(loginUserId)) {
                    healthLessonQO.setShow(true);
                    healthLessonQO.setCheckStatus("approved");
                }
            } else {
                String visitorId = VisitorSession.getVisitorId(this);
                if (!TextUtils.isEmpty(visitorId) && !TextUtils.isEmpty(authorId) && !authorId.equals(visitorId)) {
                    healthLessonQO.setShow(true);
                    healthLessonQO.setCheckStatus("approved");
                }
            }
        }
        JsonUtils.toJson(healthLessonQO);
        PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, healthLessonQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // This page's last-page flag is stored below and passed to setHasMoreData once the
                // page has been added.
                PaginationO paginationO = resultO.getObject(PaginationO.class);
                List<HealthLesson> list = null;
                if (paginationO != null) {
                    list = paginationO.getList(HealthLesson.class);
                }
                // A missing or empty page adds nothing, but the adapter is still rebound with the
                // whole accumulated list.
                if (list != null && list.size() > 0) {
                    for (HealthLesson healthLesson : list) {
                        lessons.add(healthLesson);
                    }
                }
                // Passed to setHasMoreData here, where it decides whether scrolling may load
                // another page.
                if (paginationO != null && !paginationO.isLastPage()) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                finishRefresh();
                // The whole accumulated list is handed over each time; after pages 1 and 2 with
                // pageSize 10 it holds up to 20 lessons.
                lessonAdapter.setItems(lessons);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                if (page > 1 && pageNo == page) {
                    pageNo = page - 1;
                }
                finishRefresh();
                ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * Edit opens LectureRoomEditActivity with the current column as JSON under health_special_data
     * and closes this screen.
     */
    @Override
    protected final void onRightClick() {
        if (special != null) {
            Intent intent = new Intent(this, LectureRoomEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("health_special_data", JsonUtils.toJson(special));
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, "传值错误!");
        }
    }

    /**
     * Ends both pull states, passes hasMoreData to the list and stamps the last-updated label.
     */
    private void finishRefresh() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        updateRefreshTimeLabel();
    }

    /**
     * Stamps the list's last-updated label with the current time; a zero clock value gives an
     * empty label.
     */
    void updateRefreshTimeLabel() {
        long refreshTime = System.currentTimeMillis();
        String lastUpdateTime = 0 == refreshTime ? "" : dateFormat.format(new Date(refreshTime));
        refreshListView.setLastUpdatedLabel(lastUpdateTime);
    }

    /**
     * Handles header clicks by view id after the base class has handled the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btAddContent) {
            if (special != null) {
                // Add-content opens HealthLessonEditActivity with the column as JSON under the
                // same key and closes this screen.
                Intent intent = new Intent(this, HealthLessonEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("health_special_data", JsonUtils.toJson(special));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(this, "传值错误!");
            }
        } else if (viewId == R.id.collectStaus) {
            // Favouriting needs a user type on the freshly read user; without one a login prompt
            // is shown instead.
            if (!TextUtils.isEmpty(getCurrentUser().getUserType())) {
                CollectHealthSpecialCommand collectHealthSpecialCommand = new CollectHealthSpecialCommand();
                collectHealthSpecialCommand.setHealthSpecialId(special != null ? special.getId() : specialId);
                if (currentUser != null) {
                    if (!TextUtils.isEmpty(currentUser.getUserType())) {
                        String userId = currentUser.getId();
                        if (!TextUtils.isEmpty(userId)) {
                            collectHealthSpecialCommand.setUserId(userId);
                        }
                    } else {
                        collectHealthSpecialCommand.setUserId(VisitorSession.getVisitorId(LectureRoomDetailActivity.this));
                    }
                }
                PostEngine.requestObject(SchoolApiPaths.specialCollectUrl, collectHealthSpecialCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        // The response carries a collect command whose cancel flag gives the new
                        // state: cancel true means the favourite was removed, so the empty icon is
                        // shown, and collectStatus holds that cancel flag.
                        CollectHealthSpecialCommand collectCommand = resultO.getObject(CollectHealthSpecialCommand.class);
                        if (collectCommand != null) {
                            collectStatus = collectCommand.getCancel();
                            if (collectStatus) {
                                collectImage.setImageResource(R.drawable.icon_collection_no);
                            } else {
                                collectImage.setImageResource(R.drawable.ic_favorite_primary_selected);
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        ToastUtils.showToast(LectureRoomDetailActivity.this, resultO.getMessage());
                    }
                });
            } else {
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.intro) {
            // Opens the full intro text, trimmed, or 暂无信息 when the text is null.
            Intent intent = new Intent(this, ContentDetailActivity.class);
            intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, introView.getText() != null ? introView.getText().toString().trim() : "暂无信息");
            startActivity(intent);
        }
    }
}
