/*
 * Builds a swipeable guide with one indicator dot per page and a bottom bar that shows only on the
 * last page, driven by a SplashPresenter. The subclass supplies the pages through getPageCount and
 * createPageView; getGuideViews builds them once and caches the list, which showGuide then hands
 * to PagerViewAdapter. The subclass must also assign enterText, exitText, bottomContainer and
 * protocolCheck while building pages, because showGuide and the page listener use them. Dragging
 * the pager cancels the presenter's guide timer. The button ids are routed through onClick, and
 * the view callbacks let the presenter read the checkbox, move the pager, show loading and close
 * the screen.
 */
package com.calvera.guide.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.helper.BaseHelperActivity;
import com.calvera.guide.R;
import com.calvera.guide.splash.SplashPresenter;
import com.calvera.guide.splash.SplashView;
import com.calvera.guide.ui.adapter.PagerViewAdapter;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序引导页
 *
 */
public abstract class CommonGuideViewActivity extends BaseHelperActivity<SplashPresenter> implements View.OnClickListener, SplashView {

    /**
     * 进入应用程序按钮
     */
    protected TextView enterText;

    /**
     * 退出应用程序按钮
     */
    protected TextView exitText;

    /**
     * 底部整体按钮控件
     */
    protected LinearLayout bottomContainer;

    /**
     * 引导页容器
     */
    protected RelativeLayout rootContainer;

    /**
     * 页面轮播
     */
    protected ViewPager guideViewPager;

    /**
     * 使用条款CheckBox
     */
    protected AppCompatCheckBox protocolCheck;

    /**
     * 使用条款Text
     */
    protected TextView protocolText;

    /**
     * 页面轮播适配器
     */
    protected PagerViewAdapter pagerAdapter;

    /**
     * 页面轮播数据源
     */
    protected List<View> pageViews;

    /**
     * 轮播指示器
     */
    protected LinearLayout dotContainer;

    /**
     * 轮播指示器元素
     */
    protected List<View> dotViews;

    /**
     * The presenter is created in createHelper, which the base activity calls before this point;
     * helper.start drives showGuide and the rest of the flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_splash);
        helper.start(this);
    }

    @Override
    protected final void createHelper() {
        helper = new SplashPresenter(this);
    }

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    public final void showGuide() {
        guideViewPager = findViewById(R.id.vpGuide);
        dotContainer = findViewById(R.id.llayout_splash_dot_container);
        // Reuses an existing page list so a repeated showGuide does not rebuild pages; the first
        // call also runs createPageView, which fills the control fields used further down.
        if(null == pageViews){
            pageViews = getGuideViews();
        }

        if (null == dotViews) {
            // 底部引导页小圆点
            List<View> views = new ArrayList<>();
            // All dots share one params object: a square of global_padding pixels with that same
            // margin on each side, and weight 1 so the dots split the row evenly.
            int size = getResources().getDimensionPixelSize(R.dimen.global_padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.weight = 1;
            params.gravity = android.view.Gravity.CENTER;
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.global_padding);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.global_padding);
            dotContainer.removeAllViews();
            //多于一页时才设置指示点背景
            for (int i = 0; i < pageViews.size(); i++) {
                View dotView = new View(this);
                // getPageCount returns the page count, so the selector background is only set when
                // there is more than one page; a single page gets blank dots.
                if(getPageCount() > 1){

                    dotView.setBackgroundResource(R.drawable.base_dot_selector);
                }
                dotView.setLayoutParams(params);

                // 默认未选中，之后选中第一页
                dotView.setSelected(false);
                views.add(dotView);
            }

            // The pager opens on page 0, so the first dot starts selected; with zero pages the
            // list is empty and nothing is selected.
            if (views.size() > 0) {
                views.get(0).setSelected(true);
            }
            dotViews = views;
        }

        for (View dotView : dotViews) {
            dotContainer.addView(dotView);
        }

        // The adapter reads the same pageViews list, so the page count and the dot count both come
        // from it (3 pages give 3 dots).
        pagerAdapter = new PagerViewAdapter(pageViews);
        guideViewPager.setAdapter(pagerAdapter);

        // 指定进入按钮点击事件
        enterText.setOnClickListener(this);
        // A click on the pager itself also reaches onClick, but only the enter, exit and protocol
        // ids trigger anything there.
        guideViewPager.setOnClickListener(this);
        // 页面切换监听器
        guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageSelected(int position) {
                // bottomContainer and exitText hold whatever createPageView assigned last, which
                // is the last page's controls. With 3 pages, position 2 shows them; positions 0
                // and 1 hide the bar (INVISIBLE keeps its space) and remove exit (GONE).
                if (position == pageViews.size() - 1) {
                    bottomContainer.setVisibility(View.VISIBLE);
                    exitText.setVisibility(View.VISIBLE);
                } else {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    exitText.setVisibility(View.GONE);
                }
                // Exactly one dot ends up selected, the one at the current position: position 1 of
                // 3 gives false, true, false.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position) {
                        dotViews.get(i).setSelected(true);
                    } else {
                        dotViews.get(i).setSelected(false);
                    }
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Only a user drag cancels the timer. A programmatic smooth scroll from
                    // showPage passes through SETTLING instead, so automatic paging keeps the
                    // timer running.
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                        helper.cancelGuideTimer();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Default of three pages; getGuideViews uses it to decide how many times createPageView runs.
     */
    protected int getPageCount(){
        return 3;
    }

    /**
     * Lazily builds pageViews with createPageView(0..getPageCount()-1); later calls return the same
     * list.
     */
    @Override
    public final List<View> getGuideViews() {
        if (null == pageViews) {
            pageViews = new ArrayList<>();
            // 创建引导页
            for (int i=0;i<getPageCount();i++) {
                View view = createPageView(i);
                pageViews.add(view);
            }
        }
        return pageViews;
    }

    /**
     * Called once per index from 0 upward while the page list is built. It must return a view with
     * no parent so the adapter can add it to the pager.
     */
    public abstract View createPageView(int i);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Enter hands the decision to the presenter; exit only closes this screen; the protocol
        // link opens the service-protocol route with no extra parameters.
        if (viewId == R.id.tv_splash_enter) {
            helper.onAgreementConfirmed(this);

        } else if (viewId == R.id.tv_splash_exit) {
            finish();

        } else if (viewId == R.id.tv_splash_protocol) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.SETTING_PROTOCOL_SERVICE, null);
        }

    }

    @Override
    protected final boolean shouldCancelRequestsOnDestroy() {
        return false;
    }

    @Override
    public final boolean isAgreementAccepted() {
        // Reads the checkbox of the page built last, since protocolCheck is overwritten on each
        // createPageView call.
        return this.protocolCheck.isChecked();
    }

    @Override
    public final void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public final void showPage(int position) {
        // Smooth scroll, so the change does not register as a drag and the guide timer is not
        // cancelled.
        this.guideViewPager.setCurrentItem(position, true);
    }

    @Override
    public final void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public final void hideLoading() {
        dismissLoading();
    }

    @Override
    public final void enterApp() {
        // Entering the app only finishes this activity; nothing here starts another screen.
        this.finish();
    }
}
