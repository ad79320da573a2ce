/*
 * Shows one lesson, passed in as JSON under the "LESSON" extra, with its header image, title,
 * intro, price or purchase period, and a pull-to-refresh list of its resources loaded 30 per page.
 * onCreate parses the lesson, fills the header from its sale info and permission, wires the list
 * listeners and requests page 1. loadResources then fills the shared resources list and the
 * adapter, and finishRefresh closes the spinners. A tap on a resource reads the lesson permission
 * at tap time and either opens RecoveryResourceActivity, downloads and opens a file, or asks the
 * user to buy. Buying goes through LessonOrderPopup and PayUtils with request code 306, and
 * onActivityResult then marks the lesson as paid in memory.
 */
package com.calvera.knowledge.recovery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.accs.ACCSManager;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBResourceLessonLink;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceLessonLinkQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;
import com.calvera.knowledge.recovery.adapter.ResourceAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资源详情
 */
public class RecoveryDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 购买界面
     */
    private LessonOrderPopup buyView;

    /**
     * Lesson传递的JSON数据
     */
    String lessonJson;

    /**
     * 课程详细信息
     */
    KBLesson lesson;

    /**
     * 是否启用积分
     */
    private boolean pointsEnabled;

    /**
     * 是否启用现金
     */
    private boolean moneyEnabled;

    /**
     * 是否免费
     */
    boolean free;

    /**
     * 顶部信息
     */
    private ImageView recoverImage;
    private TextView recoveryTitleText;
    private TextView introView;
    /**
     * Shown for free lessons and whenever no current purchase period applies; it holds the price
     * texts and the buy button.
     */
    private LinearLayout unbuyLayout;
    private TextView priceView;
    private TextView priceDividerView;
    private TextView pointPriceView;
    private TextView buyNowView;
    /**
     * Shown only when the permission is valid and the current time lies strictly between its
     * create and invalid dates.
     */
    private LinearLayout buyedLayout;
    private TextView buyDateView;
    private TextView overDateView;

    /**
     * 刷新显示
     */
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Reset to true whenever page 1 is requested and set from the server's last-page flag after
     * each successful load; once it is false, load-more calls return without sending a request.
     */
    private boolean hasMoreData = true;                                 //是否具有更多数据
    /**
     * Month-day hour:minute pattern used for the last-updated label in finishRefresh.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 列表的适配器
     */
    private ResourceAdapter adapter;

    /**
     * 滚动的位置
     */
    int scrollPosition = -1;
    /**
     * 分页参数
     */
    int pageNo = 1;
    /**
     * 资源列表
     */
    List<KBResource> resources;
    /**
     * 分页读取的资源
     */
    private List<KBResource> pageResources;

    /**
     * Visible while the first visible row index is above 0; a tap scrolls to the top and hides it
     * again.
     */
    ImageButton toTopButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recovery_detail);
        this.showBackIcon();
        setTitle("资源详情");

        // 初始化
        lessonJson = getIntent().getStringExtra("LESSON");
        // The lesson comes only from this extra; the raw JSON is kept because it is forwarded
        // unchanged to RecoveryResourceActivity for media resources.
        lesson = JsonUtils.fromJson(lessonJson,KBLesson.class);
        // These config switches for the knowledge module decide whether point and cash prices are
        // shown at all.
        pointsEnabled = ConfigStore.isPointAllow(this, "knowledge");
        moneyEnabled = ConfigStore.isRmbAllow(this, "knowledge");

        // 价格
        double pointPrice = 0;
        // Missing sale info or a null price throws inside the try and leaves the value at 0, so a
        // lesson without sale info counts as free; free is true only when both prices are 0 or
        // below.
        try {
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            pointPrice = saleInfo.getPointPrice();
        } catch (Exception ignored) {
        }
        double price = 0;
        try {
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            price = saleInfo.getPrice();
        } catch (Exception ignored) {
        }
        //判断是否免费
        free = pointPrice <= 0 && price <= 0;

        // 初始化控件
        recoverImage = (ImageView) findViewById(R.id.iv_recover_img);
        recoveryTitleText = (TextView) findViewById(R.id.tv_recovery_title);
        introView = (TextView) findViewById(R.id.tv_recovery_intro);
        // Tapping the intro opens the full intro screen through onClick.
        introView.setOnClickListener(this);
        unbuyLayout = (LinearLayout) findViewById(R.id.ll_resource_unbuy);
        priceView = (TextView) findViewById(R.id.tv_resource_price);
        priceDividerView = (TextView) findViewById(R.id.tv_resource_price_divider);
        pointPriceView = (TextView) findViewById(R.id.tv_resource_price_point);
        buyNowView = (TextView) findViewById(R.id.tv_buy_now);
        buyNowView.setOnClickListener(this);
        buyedLayout = (LinearLayout) findViewById(R.id.ll_resource_buyed);
        buyDateView = (TextView) findViewById(R.id.tv_recovery_buydate);
        overDateView = (TextView) findViewById(R.id.tv_recovery_overdate);

        //回到顶部
        toTopButton  = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);

        // 初始化刷新列表
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_recovery_skills_list);
        // 启用加载模式
        refreshListView.setScrollLoadEnabled(true);
        // 启用下拉刷新
        refreshListView.setPullRefreshEnabled(true);
        // 列表
        listView = refreshListView.getRefreshableView();

        // valid stays false when the permission is missing; the adapter gets valid OR free as its
        // unlock flag, evaluated once here.
        boolean valid = false;
        try {
            valid = lesson.getPermission().getValid();
        } catch (Exception ignored) {
        }
        // 适配器
        adapter = new ResourceAdapter(this, valid |free);

        if (scrollPosition >= 0) {
            listView.setSelection(scrollPosition);
        }
        // 设置列表的适配器
        listView.setAdapter(adapter);

        // Tracks the first visible row to toggle the back-to-top button and to remember
        // scrollPosition.
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // loadResources(1) itself sets pageNo to 1 and resets hasMoreData; scrollPosition
                // is cleared so the refreshed list counts from the top.
                loadResources(1);
                pageNo = 1;
                scrollPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // The page number is incremented before the request; if the request fails,
                // onFailed steps pageNo back so the next pull retries the same page.
                pageNo = pageNo+1;
                loadResources(pageNo);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // resources is the list built from page 1 in loadResources, and position indexes
                // it directly.
                final  KBResource  resource = resources.get(position);
                final String url = resource.getUrl();
                // Boxed so that three states exist: null when there is no permission (getValid on
                // a null permission throws), true, or false. A free lesson forces true.
                Boolean valid = null;
                try {
                    valid = lesson.getPermission().getValid();
                } catch (Exception ignored) {
                }
                if(free) {
                    valid = true;
                }
                // Without a permission, only the first row may be opened, and only if it is media;
                // it opens as a preview with resource_media set. Any other row asks the user to
                // buy first.
                if (valid==null) {
                    Intent intent = new Intent(RecoveryDetailActivity.this,RecoveryResourceActivity.class);
                    if(position==0&&resource.getResourceType().equals("media")){
                        intent.putExtra("resource_url","media");
                        intent.putExtra("resource_id",resource.getId());
                        intent.putExtra("resource_lesson",lessonJson);
                        intent.putExtra("resource_media",true);
                        startActivity(intent);
                    }else {
                        ToastUtils.showToast(RecoveryDetailActivity.this, "请先购买课程");
                    }
                }else if(valid){
                    Intent intent = new Intent(RecoveryDetailActivity.this,RecoveryResourceActivity.class);
                    // Media opens in RecoveryResourceActivity with the lesson JSON, and articles
                    // open with just their id; every other type is treated as a file to download
                    // or open.
                    if(resource.getResourceType().equals("media")){
                        intent.putExtra("resource_url","media");
                        intent.putExtra("resource_id",resource.getId());
                        intent.putExtra("resource_lesson",lessonJson);
                        startActivity(intent);
                    }else if(!resource.getResourceType().equals("article")){
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showToast(RecoveryDetailActivity.this, "无效资源地址");
                        } else {
                            // The local path is the cache download folder plus the last path
                            // segment of the URL, which is the same place downloadResource saves
                            // to.
                            File file = getDownloadFile(url);
                            // When the file is absent, the user is asked to confirm; off Wi-Fi, a
                            // second confirmation is needed before downloadResource starts.
                            if (!file.exists()) {
                                SimpleDialogUtils.showSimpleDialog(RecoveryDetailActivity.this, "是否点击下载该资源?", new SimpleDialogFragment.SimpleDialogListener() {
                                    @Override
                                    public void onOk() {
                                        // A URL without "/" is rejected here, even though
                                        // getDownloadFile would then use the whole URL as the file
                                        // name.
                                        if (!TextUtils.isEmpty(url) && url.contains("/")) {
                                            boolean isWifi = NetworkUtil.isWifiConnected(RecoveryDetailActivity.this);
                                            if (!isWifi) {
                                                SimpleDialogUtils.showSimpleDialog(RecoveryDetailActivity.this, "您正在使用的是非wifi网络,是否继续下载?", new SimpleDialogFragment.SimpleDialogListener() {
                                                    @Override
                                                    public void onOk() {
                                                        downloadResource(url);
                                                    }

                                                    @Override
                                                    public void onBack() {

                                                    }
                                                });
                                            } else {
                                                downloadResource(url);
                                            }
                                        } else {
                                            ToastUtils.showToast(RecoveryDetailActivity.this, "地址异常!");
                                        }
                                    }

                                    @Override
                                    public void onBack() {

                                    }
                                });
                            }
                            // Checked again after the dialog is shown; a file downloaded after
                            // confirmation is opened by the onDownloadSuccess callback in
                            // downloadResource instead.
                            if (file.exists()) {
                                FilePathUtils.openFile(file, RecoveryDetailActivity.this);
                            }
                        }
                    }else {
                        intent.putExtra("resource_url","article");
                        intent.putExtra("resource_id",resource.getId());
                        startActivity(intent);
                    }
                }else {
                    // A permission that exists but is not valid gets the same preview-only rule as
                    // a missing one.
                    Intent intent = new Intent(RecoveryDetailActivity.this,RecoveryResourceActivity.class);
                    if(position==0&&resource.getResourceType().equals("media")){
                        intent.putExtra("resource_url","media");
                        intent.putExtra("resource_id",resource.getId());
                        intent.putExtra("resource_lesson",lessonJson);
                        intent.putExtra("resource_media",true);
                        startActivity(intent);
                    }else {
                        ToastUtils.showToast(RecoveryDetailActivity.this, "请先购买课程");
                    }
                }
            }
        });

        // Prices are cleared first and then refilled; their visibility depends on both the price
        // value and the config switches for points and cash.
        priceView.setText("");
        priceDividerView.setText("");
        pointPriceView.setText("");

        double pointPriceValue = 0;
        double priceValue;
        try {
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            // Null prices stay 0 instead of throwing, and any other exception also leaves
            // priceValue at 0.
            if(saleInfo!=null&&saleInfo.getPointPrice()!=null){
                pointPriceValue = saleInfo.getPointPrice();
            }
            if(saleInfo!=null&&saleInfo.getPrice()!=null){
                priceValue = saleInfo.getPrice();
            } else {
                priceValue = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
            priceValue = 0;
        }

        if (moneyEnabled && priceValue >0) {
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        if (pointsEnabled && pointPriceValue >0) {
            pointPriceView.setVisibility(View.VISIBLE);
        } else {
            pointPriceView.setVisibility(View.GONE);
        }

        // The "/" divider appears only when both payment types are enabled and both prices are
        // positive, as in ￥12.0 / 100.0积分; with only one price it stays hidden.
        if (pointsEnabled && moneyEnabled) {
            if (pointPriceValue > 0 && priceValue > 0) {
                priceDividerView.setVisibility(View.VISIBLE);
                priceDividerView.setText("/");
            } else {
                priceDividerView.setVisibility(View.GONE);
            }
        } else {
            priceDividerView.setVisibility(View.GONE);
        }

        // Doubles print with a decimal point, so a price of 12 shows as ￥12.0 and 100 points shows
        // as 100.0积分.
        priceView.setText("￥" + priceValue);
        pointPriceView.setText(pointPriceValue + "积分");

        // Free lessons show 免费 in place of the prices and hide the buy button; this branch does
        // not touch buyedLayout.
        if (pointPriceValue <= 0 && priceValue <= 0) {
            //免费资源,隐藏购买按钮,显示价格为免费
            unbuyLayout.setVisibility(View.VISIBLE);
            priceView.setText("免费");
            priceView.setVisibility(View.VISIBLE);
            priceDividerView.setText("");
            pointPriceView.setText("");
            buyNowView.setVisibility(View.GONE);
        } else {
            //收费资源,判断是否已经购买
            KBLessonPermission permission = lesson.getPermission();
            // With a null permission, no layout visibility is set here, so both layouts keep the
            // state the layout file gives them.
            if (permission != null) {
                if (permission.getValid()) {
                    //当有一条可用
                    long currentTimeMillis = System.currentTimeMillis();
                    Date createDate = permission.getCreateDate();            //权限生效时间
                    Date invalidDate = permission.getInvalidDate();          //权限失效时间
                    if (createDate != null && invalidDate != null) {
                        // The bounds are strict: the period counts only when now is after
                        // createDate and before invalidDate. On either boundary or outside the
                        // range, the buy button is offered again.
                        if (currentTimeMillis > createDate.getTime() && currentTimeMillis < invalidDate.getTime()) {
                            //当前时间处于权限时间内,即购买权可用
                            buyedLayout.setVisibility(View.VISIBLE);
                            unbuyLayout.setVisibility(View.GONE);
                            buyDateView.setText(permission.getCreateDate() != null ? "购买时间:" +
                                    (new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")).format(permission.getCreateDate()) : "");
                            overDateView.setText(permission.getInvalidDate() != null ? "截止时间:" +
                                    (new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")).format(permission.getInvalidDate()) : "");
                        } else {
                            //无效时间,显示购买按钮
                            buyedLayout.setVisibility(View.GONE);
                            unbuyLayout.setVisibility(View.VISIBLE);
                            buyNowView.setEnabled(true);
                        }
                    } else {
                        buyedLayout.setVisibility(View.GONE);
                        unbuyLayout.setVisibility(View.VISIBLE);
                        buyNowView.setEnabled(true);
                    }
                } else {
                    buyedLayout.setVisibility(View.GONE);
                    unbuyLayout.setVisibility(View.VISIBLE);
                    buyNowView.setEnabled(true);
                }
            }
        }

        String titleImage = null;
        try {
            // A missing level anywhere in the title image chain falls back to the bundled
            // placeholder drawable.
            titleImage = lesson.getTitleImage().getSpecImageMap().get("default");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(titleImage)){
            recoverImage.setImageResource(R.drawable.test1);
        }else {
            ImageLoaderManager.getInstance().displayImage(titleImage,recoverImage);
        }

        // The title falls back to 暂无 only if reading it throws; a null title from the base info is
        // passed to setText as it is.
        String title = "暂无" ;
        try {
            title = lesson.getBaseInfo().getTitle();
        }catch (Exception e){
            e.printStackTrace();
        }
        recoveryTitleText.setText(title);

        String intro = "暂无介绍";
        try {
            intro = lesson.getBaseInfo().getIntro();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Covers both a thrown exception and a null intro returned from the base info.
        if (intro == null) {
            intro = "暂无介绍";
        }
        // Inline images hosted under UrlConstants.articleAppId are replaced by the [图片] marker
        // before rendering; the pattern needs a file extension of 2 to 6 characters followed by an
        // alt attribute.
        Matcher matcher = Pattern.compile("(<img src=\"" + UrlConstants.articleAppId + ".*?\\..{2,6}\" alt=\".*?>)").matcher(intro);
        while (matcher.find()) {
            intro = intro.replace(matcher.group(1), "[图片]");
        }
        // Any remaining img tags get a drawable built without a bitmap, so this preview loads no
        // images; the full intro opens in RecoveryIntroActivity on tap.
        introView.setText(Html.fromHtml(intro, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = new BitmapDrawable(ACCSManager.mContext.getResources(), (Bitmap) null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));

        // Initial page load; it runs after the adapter and listeners are in place so the result
        // can be shown.
        loadResources(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 306 is the request code passed to PayUtils.payWithPaymentOrder in onClick; results with
        // other codes are ignored here.
        if (requestCode == 306 && resultCode == RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    // Only the in-memory lesson is updated. Item taps read the permission at tap
                    // time, so resources unlock at once, but createDate and invalidDate stay unset
                    // and buyedLayout is not shown.
                    KBLessonPermission permission = lesson.getPermission();
                    if (permission == null) {
                        permission = new KBLessonPermission();
                    }
                    permission.setValid(true);
                    permission.setUserId(user.getId());
                    lesson.setPermission(permission);
                    buyNowView.setVisibility(View.GONE);
                    buyNowView.setEnabled(false);
                    ToastUtils.showToast(RecoveryDetailActivity.this, "支付成功!");
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(RecoveryDetailActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.showToast(RecoveryDetailActivity.this, "支付失败:" + errorMsg);
                }
            });
        }
    }

    /**
     * 分页加载课程的资源
     */
    private void loadResources(final int pageNo) {
        // Page 1 always starts fresh, so a pull-down refresh works even after the last page was
        // reached.
        if (pageNo == 1) {
            hasMoreData = true;
        }

        // Load-more past the last page only closes the spinners, without sending a request.
        if (!hasMoreData) {
            finishRefresh();
            return;
        }
        // Recorded before the request so that onFailed can tell whether a later request has moved
        // pageNo on.
        this.pageNo = pageNo;

        //封装课程条件
        KBLessonQO lessonQO = new KBLessonQO();
        // The query asks for links of this lesson (not removed, on sale) to resources that are not
        // removed, 30 per page, with each link's resource fetched and a paginated result.
        lessonQO.setRemove(false);
        lessonQO.setSelling(true);
        lessonQO.setId(lesson.getId());

        //封装查询条件
        KBResourceQO resourceQO = new KBResourceQO();
        resourceQO.setRemove(false);

        //封装Link
        KBResourceLessonLinkQO linkQO = new KBResourceLessonLinkQO();
        linkQO.setFetchResource(true);
        linkQO.setKbLessonQO(lessonQO);
        linkQO.setKbResourceQO(resourceQO);
        linkQO.setPageNo(pageNo);
        linkQO.setPageSize(30);
        linkQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        PostEngine.requestObject(KnowledgeUrls.resourceQueryPath, linkQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Null links and links with a null resource are skipped, so a page may hold fewer
                // than 30 rows.
                PaginationO page = jsonResultO.getObject(PaginationO.class);
                List<KBResourceLessonLink> resourceLessonLinks = page.getList(KBResourceLessonLink.class);

                pageResources = new ArrayList<>();
                if (resourceLessonLinks != null && resourceLessonLinks.size() > 0) {
                    for (int i = 0;i < resourceLessonLinks.size();i++) {
                        KBResourceLessonLink link = resourceLessonLinks.get(i);
                        if (link != null) {
                            KBResource resource = link.getResource();
                            if (resource != null) {
                                pageResources.add(resource);
                            }
                        }
                    }
                }

                // Later pages are appended to the adapter; page 1 replaces resources with a new
                // list and hands that list to the adapter.
                if (pageNo > 1) {
                    // 上拉加载
                    adapter.addItems(pageResources);
                } else{
                    resources = new ArrayList<>();
                    resources.addAll(pageResources);
                    adapter.setItems(resources);
                }

                // Taken from the response: after page 3 of 3, for example, isLastPage is true and
                // further load-more calls stop in loadResources.
                hasMoreData = !page.isLastPage();

                finishRefresh();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Steps back only if no newer request has changed pageNo. For example, load-more
                // moves pageNo from 2 to 3, page 3 fails, pageNo returns to 2, and the next
                // load-more asks for page 3 again.
                if (pageNo > 1 && RecoveryDetailActivity.this.pageNo == pageNo) {
                    RecoveryDetailActivity.this.pageNo = pageNo - 1;
                }
                finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
        final  int vId = v.getId();
        if(vId==R.id.tv_buy_now){
            final KBLesson selectedLesson = lesson;
            // Buying requires a logged-in user; otherwise openHomePage is called and no popup
            // appears.
            if (!UserSession.isLogin(this)) {
                openHomePage();
                return;
            }

            // The popup is built once and reused; its order callback starts payment with request
            // code 306, which onActivityResult handles.
            if (buyView == null) {
                buyView = new LessonOrderPopup(RecoveryDetailActivity.this, new LessonOrderPopup.OrderCreatedListener() {
                    @Override
                    public void onOrderCreated(KBLessonSaleOrder lessonSaleOrder) {
                        PayUtils.payWithPaymentOrder(RecoveryDetailActivity.this, lessonSaleOrder.getPaymentOrder(), 306);
                    }
                });
            }
            buyView.show(selectedLesson);
        }else if(vId==R.id.iv_to_top){
            // Jumps to the first row and hides the button until onScroll sees a first visible row
            // above 0 again.
            listView.setSelection(0);
            toTopButton.setVisibility(View.GONE);
        }else if(vId==R.id.tv_recovery_intro){
            Intent intent = new Intent(RecoveryDetailActivity.this,RecoveryIntroActivity.class);
            // Passes the raw intro, whose images are not replaced by markers here.
            intent.putExtra("resource_intro",lesson.getBaseInfo().getIntro());
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新相关
     */
    private void finishRefresh() {
        // Closes both the pull-down and pull-up indicators, since either one may have started the
        // load, then tells the list whether load-more remains.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        long currentTime = System.currentTimeMillis();
        String label = 0 == currentTime ? "" : dateFormat.format(new Date(currentTime));
        refreshListView.setLastUpdatedLabel(label);
    }

    private File getDownloadFile(String resUrl) {
        // Takes the text after the last "/", so files/docs/guide.pdf gives guide.pdf; with no "/",
        // lastIndexOf returns -1 and the whole URL becomes the name.
        String filename = resUrl.substring(resUrl.lastIndexOf("/") + 1);
        return new File(AppCacheDirs.getCacheDir(this) + "/download", filename);
    }

    public final void downloadResource(String resUrl) {

        // Uses the same folder and name as getDownloadFile, so a finished download is found by the
        // exists() check on the next tap.
        final File file = getDownloadFile(resUrl);
        // The URL doubles as the task id, and a notification titled with the file name uses the
        // launcher icon.
        DownloadTask task = new DownloadTask.Builder()
                .setUrl(resUrl)
                .setId(resUrl)
                .setFileName(file.getName())
                .setSaveDirPath(AppCacheDirs.getCacheDir(this) + "/download")
                .setNotificationConfig(RecoveryDetailActivity.this, file.getName(), R.drawable.ic_launcher)
                .setListener(new DownloadTaskListener() {
                    @Override
                    public void onDownloading(DownloadTask task, long alreadyWriteCount, long currentCount, String speed) {

                    }

                    @Override
                    public void onPause(DownloadTask task, long alreadyWriteCount, long currentCount, String speed) {

                    }

                    @Override
                    public void onCancel(DownloadTask task) {

                    }

                    @Override
                    public void onDownloadSuccess(DownloadTask task, File file) {
                        // Opens the file once it is saved; the progress, pause, cancel and error
                        // callbacks do nothing.
                        FilePathUtils.openFile(file, RecoveryDetailActivity.this);
                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {

                    }
                })
                .build();
        // Queues the task on the shared DownloadManager instance; the listener above receives its
        // result.
        DownloadManager.getInstance().addDownloadTask(task);
    }
}
