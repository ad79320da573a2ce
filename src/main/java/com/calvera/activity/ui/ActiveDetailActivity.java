/*
 * Shows one volunteer activity, fetched by the id passed in the intent: its title, holding and
 * publish times, sponsor, address, praise count and praise state, an HTML intro in a WebView, and
 * a looping photo pager. onCreate binds the views and sends one query, and the success callback
 * fills the views, calls loadIntro and builds the pager. Pager pages are laid out as [copy of last
 * image, real images..., copy of first image]. currentPage is shared by the page listener and
 * ActiveDetailHandler, which advances it every scrollDelay ms while autoScroll is true. Clicks
 * either toggle the praise state through a second request or expand and collapse the intro.
 */
package com.calvera.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.activity.R;
import com.calvera.activity.VolunteerActivityPaths;
import com.calvera.activity.model.command.CreateVolunteerActivityPraiseRecordCommand;
import com.calvera.activity.model.entity.VolunteerActivity;
import com.calvera.activity.model.qo.VolunteerActivityQO;
import com.calvera.activity.ui.adapter.ActivePagerAdapter;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 义诊活动详情
 */

public class ActiveDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in onCreate and passed to every remote image load, so an empty or failed URI
     * shows the default activity drawable, and loaded bitmaps are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions;
    ViewPager photoPager;
    ActivePagerAdapter pagerAdapter;

    LinearLayout dotContainer;

    List<Image> images;
    /**
     * Pager pages. When images exist it holds n+2 views, with wrap copies at both ends, and
     * onPageSelected uses its size to detect those ends.
     */
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * One dot per real image. Dot i is selected exactly when i == currentPage - 1.
     */
    List<View> dotViews = new ArrayList<>();
    /**
     * Pager index of the shown page. Index 1 is the first real image because index 0 holds a copy
     * of the last one; with 3 images the pages are 0..4 and the real ones are 1..3.
     */
    int currentPage = 1;
    /**
     * Read by the handler on each tick. Dragging clears it, so a tick that still fires stops
     * rescheduling itself.
     */
    boolean autoScroll = true;
    private int scrollDelay = 3000;
    /**
     * Set on drag so that the following SETTLING or IDLE state restarts auto scroll once, and not
     * on every later idle.
     */
    boolean userScrolling = false;

    /**
     * Holds the activity only through a weak reference, so queued delayed messages do not keep a
     * finished activity reachable.
     */
    ActiveDetailHandler handler = new ActiveDetailHandler(this);

    TextView activeTitleText ;
    TextView dateView;
    TextView organizerView;
    TextView addressView;
    TextView praiseCountView;
    TextView pubTimeView ;

    ImageView praiseView;

    private WebView webView;
    private String activityId;
    /**
     * Local praise state. onClick flips it before the praise request is sent and restores it if
     * the request fails.
     */
    boolean praised = false ;
    /**
     * Intro HTML. It is never null after the query because a null server value becomes "", so the
     * length checks in loadIntro and onClick are safe to call.
     */
    String  content = "";

    /**
     * Collapsed intro height of 50 scaled pixels; for example a scaledDensity of 3 gives 150 px.
     */
    private int introHeight = (int) (50 * DisplayState.scaledDensity);
    private boolean introExpandable = true;
    private boolean introExpanded = false;
    private WebSettings webSettings;
    private TextView introExpandView;
    private LinearLayout introContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_detail);
        setTitle("义诊活动");
        showBackIcon();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.activity_default_img);
        builder.showImageOnFail(R.drawable.activity_default_img);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        // Read from the "activity_id" extra that ActiveResultActivity sets, and sent as is in the
        // query.
        activityId = getIntent().getStringExtra("activity_id");

        /** bind view **/
        photoPager = (ViewPager) this.findViewById(R.id.vp_active_photos);
        // The pager is fixed at half the screen height; for example a 1920 px screen gives 960 px.
        photoPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , (int)(DisplayState.screenHeight/2.0f)));
        dotContainer = (LinearLayout) this.findViewById(R.id.llayout_home_dot_container);
        activeTitleText = (TextView) findViewById(R.id.tvActiveTitle);
        dateView = (TextView) findViewById(R.id.tv_activeDate);
        organizerView = (TextView) findViewById(R.id.tv_active_organizer);
        pubTimeView = (TextView) findViewById(R.id.tv_active_pubtime) ;
        addressView = (TextView) findViewById(R.id.tv_active_address);
        praiseCountView = (TextView) findViewById(R.id.tv_active_praise_count) ;
        praiseView = (ImageView) findViewById(R.id.iv_active_praise);
        introExpandView = (TextView) findViewById(R.id.tvIntroduceExpand) ;
        introExpandView.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_activity_intro) ;
        introContainer = (LinearLayout)findViewById(R.id.container_activity_intro);

        /*  事件绑定*/
        praiseView.setOnClickListener(this);

        /* 获取远程 数据*/
        String acticityInfoId = activityId;
        // Asks for a single record with its images and the praise state of the current user, or of
        // the visitor id when no user type is set.
        VolunteerActivityQO volunteerActivityQO = new VolunteerActivityQO();
        volunteerActivityQO.setId(acticityInfoId);
        volunteerActivityQO.setFetchImages(true);
        volunteerActivityQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        volunteerActivityQO.setLoginUserId(getLoginUserId());
        //获取点赞状态
        volunteerActivityQO.setFetchPraiseStatus(true);
        PostEngine.requestObject(VolunteerActivityPaths.queryPath, volunteerActivityQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // A null entity leaves every view unfilled and builds no pager.
                final VolunteerActivity volunteerActivity = jsonResultO.getObject(VolunteerActivity.class);
                if (volunteerActivity != null) {
                    activeTitleText.setText(volunteerActivity.getTitle());
                    // Times are shown to the minute, with no seconds.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    dateView.setText(format.format(volunteerActivity.getHoldingTime()));
                    organizerView.setText(volunteerActivity.getSponsor());
                    addressView.setText(volunteerActivity.getAddress().getDetail());
                    pubTimeView.setText(format.format(volunteerActivity.getCreateDate()));
                    praised = volunteerActivity.getPraiseStatus() ;
                    new StringBuilder(" volunteerActivity.getPraiseStatus() :").append(praised);
                    // The count is shown as plain decimal text. The praise callback later parses
                    // this text back to an int to adjust it by one.
                    praiseCountView.setText("" + volunteerActivity.getPraiseNum());
                    praiseView.setSelected(praised);
                    content = volunteerActivity.getContent() == null ? "" : volunteerActivity.getContent();
                    // The intro is first shown expanded, which takes effect only when the content
                    // is longer than 10 characters.
                    loadIntro(true);
                    // With no image list the pager gets a single default ScaleImageView page, with
                    // no dots, no wrap copies and no auto scroll.
                    if (volunteerActivity.getImages() == null) {
                        ScaleImageView imageView = new ScaleImageView(ActiveDetailActivity.this, 2);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        imageView.setImageResource(R.drawable.activity_default_img);
                        imageViews.add(imageView);
                        pagerAdapter = new ActivePagerAdapter(ActiveDetailActivity.this, imageViews);
                        photoPager.setAdapter(pagerAdapter);
                    } else {
                        // Drops the previous pages, dots and adapter contents so that a repeat
                        // fill starts from an empty pager at page 1.
                        images = volunteerActivity.getImages();
                        imageViews.clear();
                        dotViews.clear();
                        if (pagerAdapter != null) {
                            if (pagerAdapter.views != null) {
                                pagerAdapter.views.clear();
                            }
                            pagerAdapter.notifyDataSetChanged();
                        }
                        dotContainer.removeAllViews();
                        currentPage = 1;

                        // An empty list skips the build and leaves imageViews empty, so the
                        // adapter set after this block has no pages.
                        if (images != null && images.size() != 0) {
                            // a copy of the last image goes first and a copy of the first image goes last, for endless paging
                            final String defaultImageUrl = getImageUrl(0);
                            String lastImageUrl = getImageUrl(images.size() - 1);

                            // A fresh list, so the adapter created below does not share the list
                            // the old adapter held.
                            imageViews = new ArrayList<ImageView>();

                            ViewGroup.LayoutParams imageLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Each dot is 5 scaled pixels square, with 5 scaled pixels of margin
                            // on both sides.
                            LinearLayout.LayoutParams dotLayout = new LinearLayout.LayoutParams((int) (DisplayState.scaledDensity * 5), (int) (DisplayState.scaledDensity * 5));
                            dotLayout.leftMargin = (int) (DisplayState.scaledDensity * 5);
                            dotLayout.rightMargin = (int) (DisplayState.scaledDensity * 5);
                            ImageView imageView = null;
                            View dotView = null;
                            ImageLoaderManager imageLoaderManager = null;

                            // Leading page at index 0: a copy of the last image, so paging
                            // backwards from the first real image wraps around.
                            imageView = new ImageView(ActiveDetailActivity.this);
                            imageView.setLayoutParams(imageLayout);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            if (!TextUtils.isEmpty(lastImageUrl)) {
                                imageLoaderManager = ImageLoaderManager.getInstance();
                                ImageLoaderManager.displayImage(lastImageUrl, imageView, displayOptions);
                            } else {
                                imageView.setImageResource(R.drawable.ic_default_image_stub);
                            }
                            // Each page is tagged with its Image entity. Both wrap copies carry
                            // the entity of the image they copy.
                            imageView.setTag(images.get(images.size() - 1));
                            imageViews.add(imageView);
                            // Real images fill pager indices 1..n, and each one also gets a dot.
                            for (int i = 0; i < images.size(); i++) {
                                String imageUrl = getImageUrl(i);
                                imageView = new ImageView(ActiveDetailActivity.this);
                                imageView.setLayoutParams(imageLayout);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                if (!TextUtils.isEmpty(imageUrl)) {
                                    imageLoaderManager = ImageLoaderManager.getInstance();
                                    ImageLoaderManager.displayImage(imageUrl, imageView, displayOptions);
                                } else {
                                    imageView.setImageResource(R.drawable.ic_default_image_stub);
                                }
                                imageView.setTag(images.get(i));
                                imageViews.add(imageView);

                                dotView = new View(ActiveDetailActivity.this);
                                dotView.setLayoutParams(dotLayout);
                                dotView.setBackgroundResource(R.drawable.base_dot_selector);
                                dotContainer.addView(dotView);
                                dotViews.add(dotView);
                                // currentPage is 1 here, so only dot 0 starts selected.
                                if (i == currentPage - 1) {
                                    dotView.setSelected(true);
                                } else {
                                    dotView.setSelected(false);
                                }
                            }


                            // Trailing page at index n+1: a copy of the first image, so forward
                            // paging and auto scroll can wrap.
                            imageView = new ImageView(ActiveDetailActivity.this);
                            imageView.setLayoutParams(imageLayout);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            if (!TextUtils.isEmpty(defaultImageUrl)) {
                                imageLoaderManager = ImageLoaderManager.getInstance();
                                ImageLoaderManager.displayImage(defaultImageUrl, imageView, displayOptions);
                            } else {
                                imageView.setImageResource(R.drawable.ic_default_image_stub);
                            }
                            imageView.setTag(images.get(0));
                            imageViews.add(imageView);
                            pagerAdapter = new ActivePagerAdapter(ActiveDetailActivity.this, imageViews);
                            photoPager.setAdapter(pagerAdapter);
                            // Moves to index 1, the first real image, whenever the adapter has
                            // more than one page.
                            if (pagerAdapter.getCount() > currentPage) {
                                photoPager.setCurrentItem(currentPage);
                            }

                            // Starts the tick loop. The listener added next stops it on drag and
                            // restarts it afterwards.
                            startAutoScroll();
                            photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int state){
                                    switch (state) {
                                        case ViewPager.SCROLL_STATE_IDLE:
                                            if (userScrolling) {
                                                userScrolling = false;
                                                startAutoScroll();
                                            }

                                            break;
                                        // A drag removes any queued tick and clears autoScroll, so
                                        // a tick already being handled does not reschedule itself.
                                        case ViewPager.SCROLL_STATE_DRAGGING:
                                            userScrolling = true;
                                            autoScroll = false;
                                            handler.removeMessages(4144);
                                            break;
                                        // Settling after a drag restarts auto scroll with a full
                                        // delay. IDLE covers drags that end without a settle
                                        // phase.
                                        case ViewPager.SCROLL_STATE_SETTLING:
                                            if (userScrolling) {
                                                userScrolling = false;
                                                startAutoScroll();
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Landing on a wrap copy jumps without animation to the real
                                    // page it copies. With 3 images (size 5), position 4 becomes 1
                                    // and position 0 becomes 3, and any other position is used as
                                    // is.
                                    if (position == imageViews.size() - 1) {
                                        currentPage = 1;
                                        photoPager.setCurrentItem(1, false);
                                    } else if (position == 0) {
                                        currentPage = imageViews.size() - 2;
                                        photoPager.setCurrentItem(currentPage, false);
                                    } else {
                                        currentPage = position;
                                    }
                                    // The selected dot is always currentPage - 1, so dot indices
                                    // 0..n-1 follow pages 1..n.
                                    for (int i = 0; i < dotViews.size(); i++) {
                                        if (i == currentPage - 1) {
                                            dotViews.get(i).setSelected(true);
                                        } else {
                                            dotViews.get(i).setSelected(false);
                                        }
                                    }
                                }
                            });
                        }
                        // Runs for both image-list outcomes. With an empty list the pager gets an
                        // adapter with no pages, and the guard below then skips setCurrentItem.
                        pagerAdapter = new ActivePagerAdapter(ActiveDetailActivity.this, imageViews);
                        photoPager.setAdapter(pagerAdapter);
                        if (pagerAdapter.getCount() > currentPage) {
                            photoPager.setCurrentItem(currentPage);
                        }
                    }

                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On failure the server message is toasted and the views stay unfilled.
                Toast.makeText(ActiveDetailActivity.this, jsonResultO.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Removing the pending tick first keeps at most one 4144 message queued, so repeated calls
     * restart the delay and never speed up scrolling.
     */
    public final void startAutoScroll() {
        autoScroll = true;
        handler.removeMessages(4144);
        handler.sendEmptyMessageDelayed(4144, scrollDelay);
    }

    /**
     * Returns the "default" spec URL of image index. It returns null when the index is out of
     * range or when the entry, its spec map or the "default" key is missing, and callers then show
     * the stub drawable. images must be non-null.
     */
    private String getImageUrl(int index) {
        String url = null;
        if (images.size() <= index || images.get(index) == null || images.get(index).getSpecImageMap() == null || images.get(index).getSpecImageMap().get("default") == null) {
            return url;
        }
        return images.get(index).getSpecImageMap().get("default");
    }


    /**
     * Runs the auto scroll loop on the thread that created it. Message 4144 is the only code
     * handled, and a cleared weak reference turns every message into a no-op.
     */
    static final class ActiveDetailHandler extends Handler {
        private final WeakReference<ActiveDetailActivity> activityRef;

        public ActiveDetailHandler(ActiveDetailActivity activity) {
            activityRef = new WeakReference<ActiveDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActiveDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 4144:
                        // Each tick reschedules itself before advancing, so the loop runs until
                        // autoScroll is cleared. With 3 images a tick from page 3 moves to 4, the
                        // copy of the first image, and onPageSelected then resets currentPage to
                        // 1.
                        if (activity.autoScroll) {
                            sendEmptyMessageDelayed(4144, activity.scrollDelay);
                            activity.currentPage++;
                            if (activity.pagerAdapter != null && activity.pagerAdapter.getCount() > activity.currentPage) {
                                activity.photoPager.setCurrentItem(activity.currentPage,true);
                            }
                        }
                    // Case 4144 falls through into default, which only breaks.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets up the WebView settings once, on the first call. After that, expand gives the intro
     * container wrap_content height, but only for content longer than 10 characters; otherwise it
     * uses the fixed introHeight. For example, 8 characters of content always stay at the
     * collapsed height.
     */
    private void loadIntro(boolean expand) {
        if (webSettings == null) {
            webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.requestFocusFromTouch();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        LinearLayout.LayoutParams params;
        if (expand && content.length() > 10) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,introHeight );
        }
        // A new HtmlWebViewClient is attached on each call, before the HTML is loaded.
        HtmlWebViewClient webViewClient = new HtmlWebViewClient();
        webView.setWebViewClient(webViewClient);
        introContainer.setLayoutParams(params);

        if (content != null) {
            webView.loadData(content, "text/html; charset=UTF-8", null);
        }
        // The expand label is hidden when there is no intro and shown otherwise.
        if(content.length() == 0){
            this.introExpandView.setVisibility(View.GONE);
        }else{
            this.introExpandView.setVisibility(View.VISIBLE);
            webView.loadData(content, "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles two views: the praise icon and the intro expand label.
        int viewId = v.getId() ;
        if ( viewId == R.id.iv_active_praise) {

            /*先验证是否登录*/
            if (UserSession.isLogin(this)) {
                /*传到后台的是改变后的点赞状态*/
                praised = !praised;

                // The new state is captured for the callbacks. praised is flipped before the
                // reply, so a second tap while a request is pending flips it again and sends the
                // opposite request.
                final boolean isPraised = praised;
                CreateVolunteerActivityPraiseRecordCommand command = new CreateVolunteerActivityPraiseRecordCommand();
                command.setUserId(getLoginUserId());
                // cancel is true when the new state is unpraised, so the server removes the
                // record.
                command.setCancel(!isPraised);
                command.setVolunteerActivityId(activityId);
                PostEngine.requestObject(VolunteerActivityPaths.praisePath, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // 后台请求成功
                        praised = isPraised;
                        // The icon and the count change only after the server confirms, and only
                        // by one each way; the count is not fetched again.
                        praiseView.setSelected(praised);
                        new StringBuilder(" changed praised :").append(praised);
                        if (praised) {
                            Toast.makeText(ActiveDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();

                            // 前台数目更改
                            String countStr = praiseCountView.getText().toString();
                            int count = Integer.parseInt(countStr);
                            count += 1;
                            praiseCountView.setText(String.valueOf(count));
                        } else {
                            // 前台数目更改
                            String countStr = praiseCountView.getText().toString();
                            int count = Integer.parseInt(countStr);
                            count -= 1;
                            praiseCountView.setText(String.valueOf(count));
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // Restores the state from before the tap. The icon was never changed, so
                        // it still matches.
                        praised = !isPraised;
                        Toast.makeText(ActiveDetailActivity.this, "请求失败" + jsonResultO.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                /** 未登录去登录*/
                ToastUtils.showToast(this,"请先登录！");
                // A visitor who is not logged in gets a toast and is sent to the home page, and no
                // request is made.
                openHomePage();
            }
        }else if(viewId == R.id.tvIntroduceExpand){
            // The label's current text decides the action: the expand text loads the full intro
            // and switches the label to the collapse text; any other text collapses the intro and
            // sets the expand text again.
            if(content.length() > 0){
                introExpandView.setVisibility(View.VISIBLE);
                String text = introExpandView.getText().toString();
                if(TextUtils.equals(text, "展开更多")){
                    loadIntro(true);
                    introExpandView.setText("收起");
                }else{
                    loadIntro(false);
                    introExpandView.setText("展开更多");
                }
            }else{
                introExpandView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回当前登录用户ID 或返回虚拟账号
     */
    private String getLoginUserId() {
        // Stores the current user in the inherited user field. An empty user type means no login,
        // so the stored visitor id is returned in place of a user id.
        this.user = this.getCurrentUser();
        String userId;
        if (TextUtils.isEmpty(user.getUserType())) {
            userId = VisitorSession.getVisitorId(this);
        } else {
            userId = user.getId();
        }
        return userId;
    }
}
