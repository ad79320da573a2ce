/*
 * Runs an auto-scrolling banner carousel inside a list row: a ViewPager of image pages, a row of
 * dots and a title strip, all rebuilt from a list of BannerItem on each bind. The pages wrap the
 * real items, with a copy of the last item in front and a copy of the first at the end. selectPage
 * turns a landing on either copy into a jump to the matching real page, so the loop appears
 * endless. A Handler posts a delayed message that advances one page per tick while autoScrolling
 * is set. Dragging, detaching the row and rebinding pause it; the end of a drag, attaching the row
 * and showPages resume it.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.home.R;
import com.calvera.home.ui.main.adapter.ViewPagerAdapter;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播海报列表项ViewHolder
 *
 */
public class PictureCarouselViewHolder extends EntryBaseViewHolder {

    /**
     * 自动轮播消息处理
     */
    private static final class AutoScrollHandler extends Handler {

        /**
         * 弱引用
         */
        private WeakReference<PictureCarouselViewHolder> hostRef;

        @Override
        public final void handleMessage(Message msg) {
            // The handler holds the holder only weakly; once the holder is collected, the tick is
            // dropped and no further tick is queued.
            PictureCarouselViewHolder host = this.hostRef.get();
            if (host == null) {
                return;
            }
            switch (msg.what) {
                // 自动滚动
                case 0x1003:
                    try {
                        if (host.autoScrolling) {
                            // The next tick is queued before this one does its work, so an
                            // exception caught below still leaves the chain running every
                            // scrollDelay milliseconds until pauseAutoScroll removes it.
                            sendEmptyMessageDelayed(0x1003, host.scrollDelay);
                            // Page indices are offset by one from items because of the leading
                            // copy: with items A, B, C, page 1 is A, and the title comes from
                            // items[currentPage - 1].
                            host.currentPage++;

                            host.setCurrentPage(host.currentPage, true);
                            if (host.items.size() > 0) {
                                host.setTitle(host.items.get(host.currentPage - 1).getTitle());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in one tick is logged.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * data
     */
    private List<BannerItem> items;

    /**
     * pager
     */
    private ViewPager pager;

    /**
     * pager adapter
     *
     */
    private ViewPagerAdapter<View> pagerAdapter;

    /**
     * auto scroll flag
     */
    private boolean autoScrolling;

    /**
     * auto play sleep time
     */
    private int scrollDelay = 3000;

    /**
     * 当前页数
     */
    private int currentPage;

    /**
     * 背景布局
     */
    private LinearLayout backgroundLayout;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 页签容器
     */
    private LinearLayout dotContainer;

    /**
     * page views in pager
     */
    private List<View> pageViews;

    /**
     * page dots views
     */
    private List<View> dotViews;

    private AutoScrollHandler scrollHandler;

    protected PictureCarouselViewHolder() {
        super(null, null);
    }

    @Override
    protected final void initViews(final View itemView) {
        // init controls
        scrollHandler = new AutoScrollHandler();
        // This must be set before any message is sent, since handleMessage calls hostRef.get()
        // without checking hostRef itself.
        scrollHandler.hostRef = new WeakReference<>(this);
        pager = (ViewPager) findView(R.id.vp_home_horizontal);
        backgroundLayout = (LinearLayout) findView(R.id.bg_home_hos_page);
        titleView = (TextView) findView(R.id.tv_home_hospital_name);
        dotContainer = (LinearLayout) findView(R.id.llayout_home_dot_container);
        /**
         * 获取资源设置宽高比例
         */
        float widthHeightScale = 1.67f;
        try {
            // If the resource is missing or not a number, the 1.67 default stays. Pager height is
            // screenHeight divided by the ratio, e.g. 1000 / 1.67 gives 598 pixels after
            // truncation.
            widthHeightScale = Float.parseFloat(context.getResources().getString(
                    R.string.carousel_scale_ratio));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (DisplayState.screenHeight / widthHeightScale));
        pager.setLayoutParams(params);

        // pageViews has not been built yet here; the adapter gets its real pages later through
        // setViews in showPages.
        pagerAdapter = new ViewPagerAdapter<>(context, pageViews);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Records whether the current scroll began with a user drag, so that only the end of a
            // drag restarts auto scrolling; programmatic moves leave the flag false.
            private boolean wasDragging = false;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {
                // Every selection, including those caused by setCurrentPage, goes through
                // selectPage, which maps the end copies to real pages and updates the dots and
                // title.
                selectPage(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        wasDragging = true;
                        pauseAutoScroll();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (wasDragging) {
                            wasDragging = false;
                            resumeAutoScroll();
                        }
                        break;
                    // A release after a drag usually passes through settling first, so the timer
                    // restarts here, and clearing the flag stops a second restart on idle.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        if (wasDragging) {
                            wasDragging = false;
                            resumeAutoScroll();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Auto scrolling runs only while the row is attached, so a row that is recycled or
        // scrolled off stops posting ticks.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View v) {
                resumeAutoScroll();
            }

            @Override
            public final void onViewDetachedFromWindow(View v) {
                pauseAutoScroll();
            }
        });
    }

    @Override
    public final void bind(TypedItem data) {
        List<BannerItem> items = (List<BannerItem>) data.getData();
        // The timer is stopped before the data is swapped so a pending tick cannot move over pages
        // that are about to be replaced; showPages restarts it if there is anything to show.
        pauseAutoScroll();
        // A null or empty list becomes an empty list, so items is never null after bind and
        // refresh takes its empty branch.
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();
        }

        this.items = items;

        // 设置背景透明度
        backgroundLayout.getBackground().setAlpha(0);

        // The title strip starts fully transparent and becomes 153 of 255 opaque as soon as any
        // item has a non-empty title.
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).getTitle())) {
                backgroundLayout.getBackground().setAlpha(153);
            }
        }

        // 每次刷新清空adapter
        ViewPagerAdapter<View> adapter = this.pagerAdapter;
        // The adapter is emptied and notified before the pager's children are removed, so the
        // pager stops showing pages from the previous data.
        if (adapter.views != null) {
            adapter.views.clear();
        }
        adapter.notifyDataSetChanged();

        pager.removeAllViews();

        refresh();
    }

    @Override
    protected final void refresh() {
        if (items != null && items.size() != 0) {
            pageViews = createPageViews(items);
            dotViews = createDots(items);
            currentPage = 1;
            showPages(pageViews, dotViews);
        } else {
            dotViews = new ArrayList<>();
            pageViews = new ArrayList<>();
            showPages(pageViews, dotViews);
        }
    }

    //显示页面
    private void showPages(List<View> pageViews, List<View> dotViews) {
        titleView.setText("");
        dotContainer.removeAllViews();

        // With no pages, the dots and title stay cleared and the timer is not restarted.
        if (pageViews == null || pageViews.size() == 0) {
            return;
        }
        for (int i = 0; i < dotViews.size(); i++) {
            View view = dotViews.get(i);
            // A dot may still sit in an earlier container, and addView throws for a child that
            // already has a parent, so that parent is emptied first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            dotContainer.addView(dotViews.get(i));
        }
        // 装将view 加入到pagerAdapter
        pagerAdapter.setViews(pageViews);
        // 加载完成后、 显示第一页
        this.selectPage(1);

        // 开启自动滚动的接口
        resumeAutoScroll();
        pager.invalidate();
    }

    /**
     * 创建所有页View(第一个View、最后一个View、所有中间View)
     */
    private List<View> createPageViews(List<BannerItem> items) {
        List<View> pageViews = null;
        if (items != null && items.size() != 0) {
            pageViews = new ArrayList<>();
            /*添加第一个View*/
            pageViews.add(createPageView(items.get(items.size() - 1)));
            /*添加所有中间view*/
            for (int i = 0; i < items.size(); i++) {
                pageViews.add(createPageView(items.get(i)));
            }
            /*添加最后一个View*/
            pageViews.add(createPageView(items.get(0)));
        }
        return pageViews;
    }

    /**
     * 创建点View
     */
    private List<View> createDots(List<BannerItem> items) {
        List<View> dotViews = null;
        if (items != null && items.size() != 0) {
            dotViews = new ArrayList<>();
            // 创建页签的点
            for (int i = 0; i < items.size(); i++) {
                // Each dot is 5 times DisplayState.density on each side, with the same margin left
                // and right, e.g. density 2 gives 10 px dots 10 px apart from their neighbours on
                // each side; the selector background draws the selected state.
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) (5 * DisplayState.density),
                        (int) (5 * DisplayState.density));
                dotParams.leftMargin = (int) (5 * DisplayState.density);
                dotParams.rightMargin = (int) (5 * DisplayState.density);
                View dot = new View(context);
                dot.setLayoutParams(dotParams);
                dot.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
                dotViews.add(dot);
            }

        }
        return dotViews;
    }

    //选中页面
    public final void selectPage(int page) {
        /*选中最后一个View时，跳到第二个View*/
        if (page == pageViews.size() - 1) {
            currentPage = 1;
            /*选中第一个View时，跳到倒数第二个View*/
        } else if (page == 0) {
            currentPage = pageViews.size() - 2;
            /*选中其余view时，按位选中*/
        } else {
            currentPage = page;
        }
        setCurrentPage(currentPage, false);
        // 设置页签点的选中状态
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == currentPage - 1) {
                dotViews.get(i).setSelected(true);
            } else {
                dotViews.get(i).setSelected(false);
            }
        }
        if (items.size() > currentPage - 1) {
            setTitle(items.get(currentPage - 1).getTitle());
        }
    }

    // 暂停滚动
    public final void pauseAutoScroll() {
        autoScrolling = false;
        // Removing the queued message as well as clearing the flag stops the next tick from
        // running at all.
        scrollHandler.removeMessages(0x1003); // 删除自动滚动消息队列
    }

    // 唤醒滚动
    public final void resumeAutoScroll() {
        // 根据图片集合是否为空进行判断，为空不进行操作
        if (pageViews != null && pageViews.size() > 0) {
            autoScrolling = true;
            // Any queued tick is removed first so only one chain runs, even when resume is called
            // several times in a row, e.g. by attach and then showPages.
            scrollHandler.removeMessages(0x1003); // 删除消息队列
            scrollHandler.sendEmptyMessageDelayed(0x1003, scrollDelay);
        }
    }

    // 设置标题
    public final void setTitle(String title) {
        titleView.setText(title);
    }

    // 设置当前页
    public final void setCurrentPage(int page, boolean smooth) {
        // A page at or beyond the adapter's count is ignored, so a tick before any pages exist
        // does nothing.
        if (this.pagerAdapter != null && pagerAdapter.getCount() > page) {
            this.pager.setCurrentItem(page, smooth);
        }
    }

    /**
     * 创建展示页View(ViewPager里面的View)
     */
    private View createPageView(BannerItem item) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //dot样式
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                (int) (5 * DisplayState.density),
                (int) (5 * DisplayState.density));
        dotParams.leftMargin = (int) (5 * DisplayState.density);
        dotParams.rightMargin = (int) (5 * DisplayState.density);

        //页面View
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = null;
        // A failure while reading the URL is printed and handled like a missing URL, so the page
        // shows the default stub image.
        try {
            url = item.getImgUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(url, imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_default_image_stub);
        }
        imageView.setTag(item);
        return imageView;
    }
}
