/*
 * Shows one lesson: a header with cover, title, intro, date and prices, an embedded video player,
 * and three tabbed resource lists for media, files and questionnaires. onCreate binds the views
 * and player, then loadLesson fetches the lesson by the "lessonId" extra. On success the lesson is
 * stored in the lesson field, the header is filled and the tabs are built. Resource fragments call
 * back to play a video file, to open a web video through the router, or to ask for purchase.
 * Purchase goes through LessonOrderPopup and PayUtils with request code 304, and a confirmed
 * payment reloads the lesson.
 */
package com.calvera.knowledge.market.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonBaseInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonStatus;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBFile;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.KBResourceListFragment;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;
import com.superplayer.library.SuperPlayer;
import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频资源播放Activity
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class KnowLedgePlayActivity extends BaseActivity implements View.OnClickListener {

    // Read once in onCreate from ConfigStore for the "knowledge" module. Together with
    // pointsEnabled it decides whether the RMB price, the points price and their divider may be
    // shown.
    private boolean priceEnabled;
    private boolean pointsEnabled;
    /**
     * 唯一键
     */
    private String lessonId;

    /**
     * 跳转到的页面索引
     */
    private int initialPage;

    // Header views bound in onCreate. showLesson fills them, and playFile and
    // onConfigurationChanged hide or show the surrounding layouts.
    private TextView priceView;
    private TextView priceDividerView;
    private TextView pricePointView;
    private ImageView coverImage;
    private TextView titleView;
    private TextView introView;
    private TextView dateView;
    private LinearLayout infoLayout;
    private TextView buyButton;
    private TextView moreButton;
    private ViewPager viewPager;
    private TopTab topTab;
    // Created once, together with fragments, and kept index-aligned with it: position 0 is the
    // media list, 1 the file list and 2 the questionnaire list.
    private List<String> tabTitles;
    private List<KBResourceListFragment> fragments;
    private FragmentPagerAdapter pagerAdapter;
    // Built on the first purchase request and reused afterwards, so its order listener is attached
    // only once.
    private LessonOrderPopup purchaseView;

    SuperPlayer superPlayer;
    LinearLayout mainLayout;
    // Null until a loadLesson response arrives. The search icon, the buttons and the fragment
    // callbacks all read this field, so before that response they receive null.
    KBLesson lesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_ledge_video_play);
        showBackIcon();

        setTitleIcon(getTintedDrawable(R.drawable.base_ic_search_light, R.color.text_global_title));

        setTitle("视频资源");

        // Both flags are read before any lesson is shown, because showLesson depends on them for
        // every price visibility decision.
        pointsEnabled = ConfigStore.isPointAllow(this, "knowledge");
        priceEnabled = ConfigStore.isRmbAllow(this, "knowledge");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mainLayout = (LinearLayout) findViewById(R.id.sdvMain);
        infoLayout = (LinearLayout) findViewById(R.id.llLayout);
        coverImage = (ImageView) findViewById(R.id.lesson_image);
        titleView = (TextView) findViewById(R.id.tv_lesson_name);
        dateView = (TextView) findViewById(R.id.tv_lesson_creattime);
        introView = (TextView) findViewById(R.id.tv_lesson_intro);
        priceView = (TextView) findViewById(R.id.tvPrice);
        priceDividerView = (TextView) findViewById(R.id.tvPriceDivider);
        pricePointView = (TextView) findViewById(R.id.tvPricePoint);
        viewPager = (ViewPager) findViewById(R.id.vpMain);
        topTab = (TopTab) findViewById(R.id.topTabContainer);
        buyButton = (TextView) findViewById(R.id.toBuy);
        moreButton = (TextView) findViewById(R.id.tvMore);

        introView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        superPlayer = (SuperPlayer) findViewById(R.id.view_super_player);
        superPlayer.f = true;
        // These three callbacks only show toasts, saying in turn that the connection is mobile
        // data, that it dropped, and that there is none.
        superPlayer.g = new SuperPlayer.c_2() {
            @Override
            public void a() {
                ToastUtils.showToast(KnowLedgePlayActivity.this, "当前网络环境是手机网络");
            }

            @Override
            public void b() {
                ToastUtils.showToast(KnowLedgePlayActivity.this, "网络链接断开");
            }

            @Override
            public void i_() {
                ToastUtils.showToast(KnowLedgePlayActivity.this, "无网络链接");
            }
        };
        superPlayer.k = new SuperPlayer.d() {
        };

        superPlayer.i = new Runnable() {
            @Override
            public void run() {
            }
        };

        superPlayer.j = new SuperPlayer.b_2() {
            @Override
            public void a(int i) {
            }
        };

        superPlayer.h = new SuperPlayer.a_2() {
            @Override
            public void a(int i, int i1) {
            }
        };

        superPlayer.a((CharSequence) "");
        // 设置填充样式
        superPlayer.setScaleType("fitXY");


        // If the extra is missing this is null, and it is still sent as the query id.
        lessonId = getIntent().getStringExtra("lessonId");

        // The lesson field starts out null, so a fresh create takes the loadLesson path.
        // setupFragments runs directly only when a lesson is already held.
        if (lesson != null) {
            setupFragments(lesson);
        } else {
            loadLesson(lessonId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 304 is the same request code that showPurchase passes to PayUtils.payWithPaymentOrder;
        // any other result is ignored here.
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    // The buy button is hidden at once. The dialog cannot be cancelled, so the
                    // user must press OK, which reloads the lesson so that its permission and
                    // price state reflect the purchase.
                    buyButton.setVisibility(View.INVISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(KnowLedgePlayActivity.this);
                    builder.setMessage("您已支付成功！");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadLesson(lessonId);
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(KnowLedgePlayActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String errorStr) {
                    ToastUtils.showToast(KnowLedgePlayActivity.this, "支付失败:" + errorStr);
                }
            });
        }
    }


    /**
     * 搜索按钮
     */
    @Override
    protected final void onRightClick() {

        // The current lesson is handed over as JSON; before the first load this serializes null.
        Intent intent = new Intent(this, SearchLessonResourceActivity.class);
        intent.putExtra("kbLesson_data", JsonUtils.toJson(lesson));
        startActivity(intent);
    }

    // Builds a single-result query that includes images. Permission data is requested only for a
    // logged-in user. The method shows a loading indicator, posts to lessonQueryPath, and either
    // displays the returned lesson or shows the server's message as a toast.
    private void loadLesson(String id) {
        KBLessonQO qo = new KBLessonQO();
        qo.setId(id);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchImages(true);

        if (UserSession.isLogin(this)) {
            qo.setFetchPermission(true); // 若用户登录，需获取用户权限相关信息
        }
        qo.setLoginUserId(user.getId());

        showDefaultLoading();
        JsonUtils.toJson(qo);
        PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO JSONResultO) {
                dismissLoading();
                // The field is assigned before showLesson runs, because showLesson reads sale info
                // and permission from this field rather than from its argument.
                lesson = JSONResultO.getObject(KBLesson.class);

                // 设置头部信息
                showLesson(lesson);

                // 设置视频和资源列表
                setupFragments(lesson);

                // 为当前页面设置课程
                try {
                    // On a reload the fragments already exist and keep the lesson JSON from their
                    // first arguments. This pushes the fresh lesson into the visible page's field
                    // instead; for example, after a payment made on tab 1, that fragment sees the
                    // new permission. Exceptions such as an out-of-range index are swallowed.
                    KBResourceListFragment fragment = fragments.get(viewPager.getCurrentItem());
                    fragment.lesson = lesson;
                } catch (Exception e) { }
            }

            @Override
            public void onFailed(JSONResultO JSONResultO) {
                dismissLoading();
                ToastUtils.showToast(KnowLedgePlayActivity.this, JSONResultO.getMessage());
            }
        });
    }

    // The first call creates the three fragments, each with its resource type and the lesson JSON
    // as arguments, plus the tab titles. Later calls keep those same objects. Every call
    // reattaches the fragment listeners, installs a new adapter, jumps to initialPage and replaces
    // the page-change listener.
    private void setupFragments(KBLesson lesson) {
        if (fragments == null) {
            fragments = new ArrayList<>();

            KBResourceListFragment videoFragment = new KBResourceListFragment();
            Bundle argsVideo = new Bundle();
            argsVideo.putString("kbResource_type", "media");
            argsVideo.putString("kbLesson_data", JsonUtils.toJson(lesson));
            videoFragment.setArguments(argsVideo);
            fragments.add(videoFragment);

            KBResourceListFragment docFragment = new KBResourceListFragment();
            Bundle argsDoc = new Bundle();
            argsDoc.putString("kbResource_type", "file");
            argsDoc.putString("kbLesson_data", JsonUtils.toJson(lesson));
            docFragment.setArguments(argsDoc);
            fragments.add(docFragment);

            KBResourceListFragment examFragment = new KBResourceListFragment();
            Bundle argsExam = new Bundle();
            argsExam.putString("kbResource_type", "questionnaire");
            argsExam.putString("kbLesson_data", JsonUtils.toJson(lesson));
            examFragment.setArguments(argsExam);
            fragments.add(examFragment);

            tabTitles = new ArrayList<>();
            tabTitles.add("视频");
            tabTitles.add("素材");
            tabTitles.add("题库");
        }

        // 设置资源列表监听事件
        for (KBResourceListFragment fragment : fragments) {
            // The listener is set again on every call, which replaces the one from any previous
            // setupFragments run.
            fragment.setOnKBResourceActionListener(new KBResourceListFragment.ResourceActionListener() {
                @Override
                public void onBuyRequired() {
                    showPurchase(KnowLedgePlayActivity.this.lesson);
                }

                @Override
                public void onMediaReady(KBFile mainFile) {
                    // A null file re-shows the lesson header, and an empty URL does nothing. The
                    // "mediaWebsite" type goes to the router, and every other type goes to
                    // playFile.
                    if (mainFile != null) {
                        String url = mainFile.getUrl();
                        String mediaType = mainFile.getMediaType();
                        if (!TextUtils.isEmpty(url)) {
                            if (TextUtils.equals(mediaType, "mediaWebsite")) {
                                // 视频网址，交给路由打开
                                RouterHolder.Router.getInstance().navigate(url, null);
                            } else {
                                // 视频文件
                                playFile(url);
                            }
                        }
                    } else {
                        showLesson(KnowLedgePlayActivity.this.lesson);
                    }
                }
            });
        }

        topTab.setTabList(tabTitles);
        // getCount reads TopTab's titles rather than fragments. The title list set just above must
        // therefore have as many entries as fragments, or getItem would index past the end.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return topTab.tabTitles.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // initialPage is not assigned anywhere in this class, so it keeps its default of 0, the
        // media tab.
        viewPager.setCurrentItem(initialPage);

        // Clearing before adding keeps a reload from stacking a second listener on the same pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three pages, positions 0 and 1 pass the real scroll offset to TopTab, while
                // position 2, the last page, passes -1 instead.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that when scrolling comes to rest the highlight can be reset to
                // the selected tab.
                currentPosition = position;
                topTab.highlightTab(position);

                try {
                    KBResourceListFragment fragment = fragments.get(position);
                    // Gives the newly selected page the current lesson, which may be newer than
                    // the JSON in its arguments. Failures are ignored.
                    fragment.lesson = KnowLedgePlayActivity.this.lesson;
                } catch (Exception e) { }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The states 0, 1 and 2 are ViewPager's idle, dragging and settling. Only idle
                // acts, re-highlighting the last selected tab.
                switch (state) {
                    case 0:
                        topTab.highlightTab(currentPosition);
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        });

        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Passing false jumps straight to the page without a smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * 显示课程信息
     *
     * @param lesson lesson
     */
    final void showLesson(KBLesson lesson) {
        // The header is made visible again because playFile hides it while a video plays. The
        // whole body is in one try block, so any exception, for example from a null lesson,
        // silently stops the remaining view updates.
        mainLayout.setVisibility(View.VISIBLE);
        try {
            //标题图片
            Image titleImage = lesson.getTitleImage();

            // A cover is loaded only when the "default" spec image is non-empty. With no title
            // image the placeholder is shown, and an image without a default spec leaves the cover
            // as it was.
            if (titleImage != null) {
                Map<String, String> specImageMap = titleImage.getSpecImageMap();
                if (specImageMap != null
                        && !TextUtils.isEmpty(specImageMap.get("default"))) {
                    String path = specImageMap.get("default");
                    ImageLoaderManager.getInstance();
                    ImageLoaderManager.displayImage(path, coverImage);
                }
            } else {
                coverImage.setImageResource(R.drawable.test1);
            }

            KBLessonBaseInfo baseInfo = lesson.getBaseInfo();
            // A missing title or intro falls back to placeholder text. The date shows as
            // yyyy-MM-dd, or blank when there is no create date.
            if (baseInfo != null) {
                titleView.setText(baseInfo.getTitle() != null ? baseInfo.getTitle() : "暂无标题");
                introView.setText(baseInfo.getIntro() != null ? baseInfo.getIntro() : "暂无介绍");
            }
            KBLessonStatus status = lesson.getStatus();
            if (status != null) {
                dateView.setText(status.getCreateDate() != null ? new SimpleDateFormat("yyyy-MM-dd").format(status.getCreateDate()) : "");
            }

            //处理价格显示
            double price = 0.0;
            // Both prices start at 0. If the sale info is missing, the resulting exception is
            // caught, both stay 0, and the lesson is then shown as free.
            double pointPrice = 0.0;

            try {
                // Sale info is read from the lesson field, not from the parameter; every caller
                // shown passes that same field.
                KBLessonSaleInfo saleInfo = this.lesson.getSaleInfo();
                if (saleInfo.getPointPrice() != null) {
                    pointPrice = saleInfo.getPointPrice();
                }
                if (saleInfo.getPrice() != null) {
                    price = saleInfo.getPrice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: price display enabled, points disabled, price 9.9 and points price 50. The
            // RMB price is shown, while the points price and the divider are hidden.
            if (priceEnabled && price > 0) {
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }

            if (pointsEnabled && pointPrice > 0) {
                pricePointView.setVisibility(View.VISIBLE);
            } else {
                pricePointView.setVisibility(View.GONE);
            }

            // The divider appears only when both prices are enabled and both are positive.
            if (pointsEnabled && priceEnabled && pointPrice > 0 && price > 0) {
                priceDividerView.setVisibility(View.VISIBLE);
            } else {
                priceDividerView.setVisibility(View.GONE);
            }

            //免费处理
            if ((price <= 0) && (pointPrice <= 0)) {
                //价格
                priceView.setText("免费");
                // When both prices are zero or below, the price view shows the free label even if
                // RMB display is disabled, and the buy button is hidden.
                pricePointView.setText("");
                priceDividerView.setText("");
                priceView.setVisibility(View.VISIBLE);

                buyButton.setVisibility(View.INVISIBLE);

            } else {
                // Example: price 9.9 and points price 50 give "￥9.9" and "50.0积分", since both
                // values are doubles turned into text.
                priceDividerView.setText("/");
                pricePointView.setText(pointPrice + "积分");
                priceView.setText("￥" + price);

                //购买过的不显示购买按钮
                KBLessonPermission permission = this.lesson.getPermission();
                // The button is hidden only for a valid permission; otherwise it keeps whatever
                // visibility it already had.
                if (permission != null) {
                    if (permission.getValid()) {
                        buyButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_lesson_intro) {
            // Throws if the lesson or its base info is not loaded yet; a lesson without an intro
            // opens nothing.
            String intro = lesson.getBaseInfo().getIntro();
            if (intro != null) {
                Intent intent = new Intent(this, ContentDetailActivity.class);
                intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, intro.trim());
                startActivity(intent);
            }
        } else if (id == R.id.toBuy) {
            //购买
            showPurchase(lesson);
        } else if (id == R.id.tvMore) {
            //更多资源按钮
            Intent intent = new Intent(this, SearchLessonResourceActivity.class);
            // The "more" button opens the same resource search as the toolbar icon, passing the
            // lesson as JSON.
            intent.putExtra("kbLesson_data", JsonUtils.toJson(lesson));
            startActivity(intent);
        }
    }

    // Empty links are ignored. A link that FilePathUtils recognizes as a video hides the header
    // and goes to the player; any other link re-shows the lesson header instead.
    private void playFile(String resourceLink) {
        if (!TextUtils.isEmpty(resourceLink)) {
            if (FilePathUtils.isVideoFile(resourceLink)) {
                // 播放视频
                mainLayout.setVisibility(View.GONE);
                superPlayer.a(resourceLink);
            } else {
                showLesson(this.lesson);
            }
        }
    }

    // A user who is not logged in is sent to the home page. Otherwise the shared popup is shown
    // for the given lesson, and a created order starts payment with request code 304, whose result
    // arrives in onActivityResult.
    private void showPurchase(KBLesson lesson) {
        // 用户登录信息
        if (!UserSession.isLogin(this)) {
            openHomePage();
        } else {
            if (purchaseView == null) {
                purchaseView = new LessonOrderPopup(this, new LessonOrderPopup.OrderCreatedListener() {
                    @Override
                    public void onOrderCreated(KBLessonSaleOrder saleOrder) {
                        PayUtils.payWithPaymentOrder(KnowLedgePlayActivity.this, saleOrder.getPaymentOrder(), 304);
                    }
                });
            }
            purchaseView.show(lesson);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player gets its own call in onPause, onResume and onDestroy. Each call is skipped if
        // the player view was not found.
        if (superPlayer != null) {
            superPlayer.a();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (superPlayer != null) {
            superPlayer.b();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superPlayer != null) {
            superPlayer.c();
        }
    }

    // Landscape hides the info block and toolbar, and portrait restores them; any other
    // orientation value changes neither. Nothing happens here without a player.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (superPlayer != null) {
            superPlayer.onConfigurationChanged(newConfig);

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                infoLayout.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                infoLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player's e() returns false. When it returns true, or
        // when there is no player, this back press goes no further.
        if (superPlayer != null && !superPlayer.e()) {
            super.onBackPressed();
        }

    }
}
