/*
 * Shows a lecture-room screen: a list header with up to four hot specials and two "more" links,
 * above a paged pull-to-refresh list of approved lessons, newest first. onCreate sends the
 * specials query, builds the header and the list, then starts a pull-down refresh after 500 ms,
 * which loads page 1. Scrolling to the end loads the next pages through the same lesson query with
 * a higher pageNo. Both lesson callbacks append to the shared lessons list, pass it to the
 * adapter, update hasMoreData and stamp the refresh label. Taps on header tiles open a special by
 * its index in specials, and list taps open a lesson's video page.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthLesson;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.qo.HealthLessonQO;
import com.calvera.school.model.qo.HealthSpecialQO;
import com.calvera.school.ui.adapter.LectureLessonAdapter;
import com.calvera.school.ui.ui.RatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LectureRoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tinted hot icon for hotSpecialLogo, built in onCreate only while this field is still null.
     */
    private Drawable hotSpecialLogoDrawable;
    /**
     * 精品故事专辑
     */
    private ImageView hotSpecialLogo;

    /**
     * Pull-to-refresh wrapper whose inner ListView carries headerView as a header and adapter as
     * its data.
     */
    PullToRefreshListView refreshListView;
    /**
     * 故事专辑概览
     */
    private LinearLayout headerView;
    private ListView listView;

    /**
     * 专家讲堂 适配器
     */
    LectureLessonAdapter adapter;

    /**
     * Header "more" links. onClick sends each one to its full list screen.
     */
    private TextView hotSpecialMoreView;
    private TextView lessonMoreView;

    /**
     * Formats the last-updated label as month-day hour:minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 当前数据页
     */
    int pageNo = 1;

    /**
     * 每页条数
     */
    int pageSize = 10;

    /**
     * 本地登录账户
     */
    private User user;

    /**
     * 本地存储的课程数据（HealthLesson）
     */
    List<HealthLesson> lessons;

    /**
     * 故事专辑的数据集合
     */
    List<HealthSpecial> specials;

    /**
     * 图片集合
     */
    List<RatioImageView> hotSpecialImages;

    /**
     * The four header tiles. They are added to hotSpecialImages in this order, so tile n sits at
     * index n-1 and shows specials.get(n-1).
     */
    private RatioImageView hotSpecialImage1;
    private RatioImageView hotSpecialImage2;
    private RatioImageView hotSpecialImage3;
    private RatioImageView hotSpecialImage4;

    /**
     * 是否有更多数据
     */
    boolean hasMoreData = true;

    /**
     * 最新更新、讲堂
     */
    private ImageView lastUpdateLogo;

    /**
     * Tinted last-update icon for lastUpdateLogo, cached like hotSpecialLogoDrawable.
     */
    private Drawable lastUpdateLogoDrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.activity_lecture_room);
        // The current user is passed to the lesson adapter when it is constructed further down.
        user = getCurrentUser();

        String title = "";
        try {
            // A missing "entry_data" extra, bad JSON or a null entry makes this line or getName
            // throw. The catch then falls back to the default title.
            MainEntry entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "专家讲堂";
        }

        setTitle(title);
        showBackIcon();
        setTitleRes(R.drawable.base_ic_search_light);

        lessons = new ArrayList<>();
        //获取热门专辑
        HealthSpecialQO qo = new HealthSpecialQO();
        // Asks for approved, shown specials as a plain list, most collected first, with their
        // title images and without collect status.
        qo.setOrderByCollectNum(BaseQO.ORDER_DESC);//按收藏数降序
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);//返回的数据类型--list
        qo.setFetchCollectStatus(false);
        qo.setFetchImage(true);
        qo.setShow(true);
        qo.setCheckStatus("approved");
        JsonUtils.toJson(qo);
        PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Kept in a field because onClick maps tile taps to these same positions.
                specials = jsonResultO.getList(HealthSpecial.class);
                if (specials != null && specials.size() > 0) {
                    // Only the first four specials fill tiles. With fewer, only that many tiles
                    // are touched and the rest keep their layout image. For example, three
                    // specials set tiles 1 to 3 and leave tile 4 as it was.
                    if (specials.size() >= 4) {
                        for (int i = 0; i < 4; i++) {
                            Image image = specials.get(i).getTitleImage();
                            // A special with no title image leaves its tile unchanged. A null
                            // image map or an empty "default" URL shows the placeholder instead.
                            if (image == null) {
                                continue;
                            }
                            Map<String, String> map = image.getSpecImageMap();
                            if (map == null) {
                                hotSpecialImages.get(i).setImageResource(R.drawable.pic_morenremenzhuanjitu);
                                continue;
                            }
                            // Only the "default" entry of the spec image map is loaded. Other
                            // sizes are ignored.
                            if (!TextUtils.isEmpty(map.get("default"))) {
                                String imageUrl = map.get("default");
                                ImageLoaderManager.getInstance().displayImage(imageUrl, hotSpecialImages.get(i));
                            } else {
                                hotSpecialImages.get(i).setImageResource(R.drawable.pic_morenremenzhuanjitu);
                            }
                        }
                    } else {
                        for (int i = 0; i < specials.size(); i++) {
                            Image image = specials.get(i).getTitleImage();
                            if (image == null) {
                                continue;
                            }
                            Map<String, String> map = image.getSpecImageMap();
                            if (map == null) {
                                hotSpecialImages.get(i).setImageResource(R.drawable.pic_morenremenzhuanjitu);
                                continue;
                            }
                            if (!TextUtils.isEmpty(map.get("default"))) {
                                String imageUrl = map.get("default");
                                ImageLoaderManager.getInstance().displayImage(imageUrl, hotSpecialImages.get(i));
                            } else {
                                hotSpecialImages.get(i).setImageResource(R.drawable.pic_morenremenzhuanjitu);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed specials query only shows the server message as a toast. The tiles keep
                // their layout images.
                ToastUtils.showToast(LectureRoomActivity.this, jsonResultO.getMessage());
            }
        });

        // The specials callback above indexes this list by tile, so it must hold all four tiles
        // before a response is handled. The tiles are added further down in this method.
        hotSpecialImages = new ArrayList<>();
        hotSpecialImages.clear();

        refreshListView = (PullToRefreshListView) findViewById(R.id.rvLatestUpdate);
        // More pages load when the list is scrolled to its end, not through a pull-up gesture.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        adapter = new LectureLessonAdapter(this, user);

        LayoutInflater headerViewFlater = getLayoutInflater();
        // Inflated without a parent because the ListView takes it as a header below.
        headerView = (LinearLayout) headerViewFlater.inflate(R.layout.activity_lecture_room_head, null);

        //热门故事专辑 更多功能
        hotSpecialMoreView = (TextView) headerView.findViewById(R.id.hotHealthSpecialMore);
        hotSpecialMoreView.setOnClickListener(this);

        //最新更新 更多功能
        lessonMoreView = (TextView) headerView.findViewById(R.id.hotLessonMore);
        lessonMoreView.setOnClickListener(this);

        hotSpecialLogo = (ImageView) headerView.findViewById(R.id.ivLogo);
        lastUpdateLogo = (ImageView) headerView.findViewById(R.id.ivLogo1);

        if (hotSpecialLogoDrawable == null) {
            // Tinted with the primary color so both section icons match the theme.
            hotSpecialLogoDrawable = getTintedDrawable(R.drawable.hot, R.color.colorPrimary);
        }
        hotSpecialLogo.setImageDrawable(hotSpecialLogoDrawable);

        if (lastUpdateLogoDrawable == null) {
            lastUpdateLogoDrawable = getTintedDrawable(R.drawable.icon_last_updatenew, R.color.colorPrimary);
        }
        lastUpdateLogo.setImageDrawable(lastUpdateLogoDrawable);

        hotSpecialImage1 = (RatioImageView) headerView.findViewById(R.id.ratioImageView1);
        hotSpecialImage2 = (RatioImageView) headerView.findViewById(R.id.ratioImageView2);
        hotSpecialImage3 = (RatioImageView) headerView.findViewById(R.id.ratioImageView3);
        hotSpecialImage4 = (RatioImageView) headerView.findViewById(R.id.ratioImageView4);

        // The add order fixes the index mapping that the specials callback relies on.
        hotSpecialImages.add(hotSpecialImage1);
        hotSpecialImages.add(hotSpecialImage2);
        hotSpecialImages.add(hotSpecialImage3);
        hotSpecialImages.add(hotSpecialImage4);

        // Every tile tap goes to onClick, which chooses the target from the view id.
        hotSpecialImage1.setOnClickListener(this);
        hotSpecialImage2.setOnClickListener(this);
        hotSpecialImage3.setOnClickListener(this);
        hotSpecialImage4.setOnClickListener(this);

        // Passing false makes the header unselectable, so item clicks apply only to lesson rows.
        // It is added before setAdapter so the list wraps the adapter with the header.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down always asks for page 1 with the current pageSize. The filters are
                // the same as on pull-up: approved, shown, with author info, newest created first.
                HealthLessonQO healthLessonQO = new HealthLessonQO();
                healthLessonQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthLessonQO.setPageNo(1);
                healthLessonQO.setPageSize(pageSize);
                healthLessonQO.setFetchAuthorInfo(true);
                healthLessonQO.setShow(true);
                healthLessonQO.setCheckStatus("approved");
                healthLessonQO.setOrderByCreateDate(-1);//按创建时间降序
                JsonUtils.toJson(healthLessonQO);
                PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, healthLessonQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        List<HealthLesson> healthLessons = null;
                        // The paged result is read as PaginationO, and its lessons are read from
                        // that. A null pagination or an empty page adds nothing.
                        PaginationO<HealthLesson> healthLessonPaginationO = jsonResultO.getObject(PaginationO.class);
                        if (healthLessonPaginationO != null) {
                            healthLessons = healthLessonPaginationO.getList(HealthLesson.class);
                        }
                        if (healthLessons != null && healthLessons.size() > 0) {
                            for (HealthLesson healthLesson : healthLessons) {
                                // Lessons are appended to the shared list. The adapter always
                                // receives the whole accumulated list, not just this page.
                                lessons.add(healthLesson);
                            }
                        }

                        // hasMoreData follows isLastPage, and setHasMoreData below then stops or
                        // allows scroll loading. For example, a last page of 4 lessons turns
                        // loading off.
                        if (healthLessonPaginationO != null && !healthLessonPaginationO.isLastPage()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                        adapter.setItems(lessons);

                        // Both completion calls run so that whichever indicator is showing is
                        // stopped.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMoreData);
                        // Each successful load stamps the label with the current time.
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        refreshListView.onPullDownRefreshComplete();
                    }
                });
                // The list is emptied right after the page-1 request is sent, so the callback's
                // appends rebuild it rather than extend stale rows.
                adapter.clearItems();
                lessons.clear();

                // Resets paging so the next scroll load requests page 2.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // pageNo rises before the request is built. After a refresh with pageNo 1, the
                // first scroll load asks for page 2, the next for page 3.
                pageNo = pageNo + 1;
                HealthLessonQO healthLessonQO = new HealthLessonQO();
                healthLessonQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthLessonQO.setPageNo(pageNo);
                healthLessonQO.setPageSize(pageSize);
                healthLessonQO.setFetchAuthorInfo(true);
                healthLessonQO.setShow(true);
                healthLessonQO.setCheckStatus("approved");
                healthLessonQO.setOrderByCreateDate(-1);//按创建时间降序
                JsonUtils.toJson(healthLessonQO);
                PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, healthLessonQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        List<HealthLesson> healthLessons = null;
                        PaginationO<HealthLesson> healthLessonPaginationO = jsonResultO.getObject(PaginationO.class);
                        if (healthLessonPaginationO != null) {
                            healthLessons = healthLessonPaginationO.getList(HealthLesson.class);
                        }
                        // New rows are added to the existing lessons, so each page grows the list
                        // by up to pageSize, which is 10 at first.
                        if (healthLessons != null && healthLessons.size() > 0) {
                            for (HealthLesson healthLesson : healthLessons) {
                                lessons.add(healthLesson);
                            }
                        }

                        if (healthLessonPaginationO != null && !healthLessonPaginationO.isLastPage()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }

                        adapter.setItems(lessons);

                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        pageNo = pageNo - 1;
                        refreshListView.onPullUpRefreshComplete();
                    }
                });
            }
        });
        // Sets the label once before the first load so the header never shows an empty time.
        updateRefreshTimeLabel();
        // Starts a pull-down refresh automatically after 500 ms, so page 1 loads without a
        // gesture.
        refreshListView.doPullRefreshing(true, 500L);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id is used as an index into lessons. Those ids must therefore
                // equal lesson positions, not counting the header.
                int positions = (int) parent.getAdapter().getItemId(position);
                HealthLesson healthLesson = lessons.get(positions);
                if (healthLesson != null) {
                    Intent intent = new Intent(LectureRoomActivity.this, LecVideoPlayActivity.class);
                    // The lesson goes to the video screen as JSON under "health_lesson_data".
                    intent.putExtra("health_lesson_data", JsonUtils.toJson(healthLesson));
                    startActivity(intent);
                }
            }
        });
    }

    protected final boolean showSearchButton() {
        // Returns true so the title bar offers search for this screen.
        return true;
    }

    @Override
    protected final void onRightClick() {
        // SearchActivity gets the class that shows results and the history key for this screen's
        // past queries.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", LectureRoomResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lecture_room_history");
        startActivity(intent);
    }

    final void updateRefreshTimeLabel() {
        // The label always uses the time of this call, so it shows when the latest load finished.
        long lastUpdateTime = System.currentTimeMillis();
        String label = 0 == lastUpdateTime ? "" : dateFormat.format(new Date(lastUpdateTime));
        refreshListView.setLastUpdatedLabel(label);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Slot n holds specials.get(n-1) when that position exists, and null otherwise. This
        // mirrors the tiles filled by the specials callback.
        HealthSpecial specialDefaultItem1 = null, specialDefaultItem2 = null, specialDefaultItem3 = null, specialDefaultItem4 = null;
        if (specials != null && specials.size() > 0) {
            int length = specials.size();
            // The length checks fill only existing positions. For example, with length 2, slots 1
            // and 2 are set and slots 3 and 4 stay null. With 4 or more, only the first four are
            // used.
            if (length == 1) {
                specialDefaultItem1 = specials.get(0);
            }
            if (length == 2) {
                specialDefaultItem1 = specials.get(0);
                specialDefaultItem2 = specials.get(1);
            }
            if (length == 3) {
                specialDefaultItem1 = specials.get(0);
                specialDefaultItem2 = specials.get(1);
                specialDefaultItem3 = specials.get(2);
            }
            if (length >= 4) {
                specialDefaultItem1 = specials.get(0);
                specialDefaultItem2 = specials.get(1);
                specialDefaultItem3 = specials.get(2);
                specialDefaultItem4 = specials.get(3);
            }
        }
        int id = v.getId();
        // A tile with a special opens its detail with the special as JSON under
        // "health_special_data".
        if (id == R.id.ratioImageView1) {
            if (specialDefaultItem1 != null) {
                Intent intent = new Intent(this, LectureRoomDetailActivity.class);
                intent.putExtra("health_special_data", JsonUtils.toJson(specialDefaultItem1));
                startActivity(intent);
            } else {
                // A tile with no special, including before the specials response arrives, opens
                // LectureRoomNOActivity with "imageFlage" set to "1". All four tiles use the same
                // value.
                Intent intent = new Intent(this, LectureRoomNOActivity.class);
                intent.putExtra("imageFlage", "1");
                startActivity(intent);
            }
        } else if (id == R.id.ratioImageView2) {
            if (specialDefaultItem2 != null) {
                Intent intent = new Intent(this, LectureRoomDetailActivity.class);
                intent.putExtra("health_special_data", JsonUtils.toJson(specialDefaultItem2));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LectureRoomNOActivity.class);
                intent.putExtra("imageFlage", "1");
                startActivity(intent);
            }
        } else if (id == R.id.ratioImageView3) {
            if (specialDefaultItem3 != null) {
                Intent intent = new Intent(this, LectureRoomDetailActivity.class);
                intent.putExtra("health_special_data", JsonUtils.toJson(specialDefaultItem3));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LectureRoomNOActivity.class);
                intent.putExtra("imageFlage", "1");
                startActivity(intent);
            }
        } else if (id == R.id.ratioImageView4) {
            if (specialDefaultItem4 != null) {
                Intent intent = new Intent(this, LectureRoomDetailActivity.class);
                intent.putExtra("health_special_data", JsonUtils.toJson(specialDefaultItem4));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LectureRoomNOActivity.class);
                intent.putExtra("imageFlage", "1");
                startActivity(intent);
            }
        } else if (id == R.id.hotHealthSpecialMore) {
            //热门故事专辑 --更多
            Intent intent = new Intent(this, HotHealthSpecialMoreActivity.class);
            startActivity(intent);
        } else if (id == R.id.hotLessonMore) {
            //最新更新 --更多
            Intent intent = new Intent(this, HealthLessonMoreActivity.class);
            startActivity(intent);
        }
    }
}
