/*
 * Displays a looping image carousel: a ViewPager fills this RelativeLayout and a row of dot
 * indicators sits at one of six corner or edge-centre spots. Each constructor reads styling from
 * XML attributes. Each call to setViewRes or setViewUrls builds the page views and hands them to
 * setViews, which rebuilds the pager and indicators, installs an adapter with a near-endless page
 * count and starts the handler-driven auto-advance. itemCount is shared state: the adapter wraps
 * positions over the page views, while the indicators and page listener wrap over itemCount, the
 * real image count. Touches and window visibility pause and resume auto-play.
 */
package com.calvera.conference.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.conference.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ImageShowNewView extends RelativeLayout {
    private Drawable selectedIndicatorDrawable;
    private Drawable unSelectedIndicatorDrawable;
    private int defaultImageRes;
    private int indicatorMargin = 10;
    private ViewPager viewPager;
    /**
     * Message code that marks an auto-advance tick; the start and stop methods add and remove only
     * messages with this code.
     */
    private int autoPlayWhat = 1000;
    /**
     * Each tick moves the pager one page forward with animation and queues the next tick after
     * autoPlayDuration, so once started, the loop keeps running until stopAutoPlay removes the
     * pending message. A tick that arrives before any pager exists is ignored and does not
     * reschedule.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == autoPlayWhat && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
                return false;
            } else {
                return false;
            }
        }
    });
    /**
     * 点击事件
     */
    private OnBannerItemClickListener onItemClickListener;
    /**
     * Also gates stopAutoPlay, which removes pending ticks only while this is true.
     */
    private boolean isAutoPlay = true;
    /**
     * 自动播放的时间间隔
     */
    private int autoPlayDuration = 4000;
    /**
     * 滚动动画持续的时间
     */
    private int scrollDuration = 900;
    /**
     * 间隔
     */
    private int indicatorSpace = 3;
    /**
     * 被选中的指示器的颜色
     */
    private int selectedIndicatorColor = Color.RED;
    /**
     * 未被选中的指示器的颜色
     */
    private int unSelectedIndicatorColor = 0x88888888;
    /**
     * 指示器的形状
     */
    private int indicatorShape = IndicatorShape.OVAL;
    /**
     * 被选中的指示器的高度
     */
    private int selectedIndicatorHeight = 6;
    /**
     * 被选中的指示器的宽度
     */
    private int selectedIndicatorWidth = 6;
    /**
     * 未被选中的指示器的高度
     */
    private int unSelectedIndicatorHeight = 6;
    /**
     * 未被选中的指示器的宽度
     */
    private int unSelectedIndicatorWidth = 6;


    /**
     * 指示器的显示位置
     */
    private int indicatorPosition = IndicatorPosition.CENTER_BOTTOM;
    /**
     * 容纳指示器的布局
     */
    private LinearLayout indicatorLayout;
    /**
     * 图片总数
     */
    private int itemCount;

    /**
     * 指示器的形状
     */
    static final class IndicatorShape {

        public static final int RECT = 1;
        public static final int OVAL = 2;
        private static final int[] ALL = new int[]{
                RECT, OVAL
        };

        /**
         * Returns a copy, so callers cannot change the array used for lookup.
         */
        public static int[] values() {
            return ALL.clone();
        }

        protected IndicatorShape() {
        }
    }

    /**
     * 指示器的位置
     */
    static final class IndicatorPosition {

        public static final int CENTER_BOTTOM = 1;
        public static final int RIGHT_BOTTOM = 2;
        public static final int LEFT_BOTTOM = 3;
        public static final int CENTER_TOP = 4;
        public static final int RIGHT_TOP = 5;
        public static final int LEFT_TOP = 6;
        private static final int[] ALL = new int[]{
                CENTER_BOTTOM, RIGHT_BOTTOM, LEFT_BOTTOM, CENTER_TOP, RIGHT_TOP, LEFT_TOP
        };

        public static int[] values() {
            return ALL.clone();
        }

        protected IndicatorPosition() {
        }
    }

    public ImageShowNewView(Context context) {
        super(context);
        this.readAttributes((AttributeSet) null, 0);
    }

    public ImageShowNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs, 0);
    }

    public ImageShowNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(attrs, defStyle);
    }

    /**
     * The shape and position attributes are zero-based and are matched against each one-based
     * constant minus one: an indicatorShape of 0 selects RECT (1), and the default OVAL - 1 = 1
     * selects OVAL. A value that matches no constant leaves the field at its initial value.
     * Dimensions come back in pixels and are truncated to int, so when an attribute is absent,
     * field defaults such as 6 and 10 count as raw pixels.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        this.selectedIndicatorColor = typedArray.getColor(R.styleable.BannerLayoutStyle_selectedIndicatorColor, selectedIndicatorColor);
        this.unSelectedIndicatorColor = typedArray.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, unSelectedIndicatorColor);
        int shape = typedArray.getInt(R.styleable.BannerLayoutStyle_indicatorShape, IndicatorShape.OVAL - 1);
        for (int item : IndicatorShape.values()) {
            if (shape == item - 1) {
                indicatorShape = item;
                break;
            }
        }
        selectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, unSelectedIndicatorWidth);
        int position = typedArray.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, IndicatorPosition.CENTER_BOTTOM - 1);
        // This loop has no break, but the constants are distinct, so at most one of them matches.
        for (int item : IndicatorPosition.values()) {
            if (position == item - 1) {
                indicatorPosition = item;
            }
        }
        indicatorSpace = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);
        autoPlayDuration = typedArray.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = typedArray.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        isAutoPlay = typedArray.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, isAutoPlay);
        defaultImageRes = typedArray.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, defaultImageRes);
        typedArray.recycle();
        // The two indicator drawables are built once here, then shared by every indicator
        // ImageView and swapped in by updateIndicator.
        GradientDrawable unSelectedDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();
        switch (indicatorShape) {
            case IndicatorShape.RECT:
                unSelectedDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case IndicatorShape.OVAL:
                unSelectedDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
        }

        //设置未被选中的indicator色彩以及形状
        unSelectedDrawable.setColor(unSelectedIndicatorColor);
        unSelectedDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        unSelectedIndicatorDrawable = new LayerDrawable(new Drawable[]{unSelectedDrawable});
        //设置被选中的indicator色彩以及形状
        selectedDrawable.setColor(selectedIndicatorColor);
        selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedIndicatorDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
    }

    /**
     * 设置资源图片
     *
     * @param resList 资源图片列表
     */
    public void setViewRes(List<Integer> resList) {
        List<View> views = new ArrayList<>();
        itemCount = resList.size();
        // An empty list throws here; otherwise the later modulo operations by itemCount in
        // setViews would divide by zero.
        if (itemCount <= 0) {
            throw new IllegalStateException("item count not equal zero");
        } else if (itemCount < 2){
            // itemCount keeps the real count of 1 while three copies go to the pager, so the
            // current page and both its neighbours, taken modulo the view count, are three
            // different View objects; with a single view, instantiateItem would keep moving that
            // one View between positions.
            views.add(createResItemView(resList.get(0),0));
            //如果只有一个item的情况，要设置三个item
            views.add(createResItemView(resList.get(0),0));
            views.add(createResItemView(resList.get(0),0));
        } else if(itemCount < 3){
            views.add(createResItemView(resList.get(0),0));
            // Two images become A, B, A, B for the same reason; the pager wraps over four views
            // while the indicators wrap over two.
            views.add(createResItemView(resList.get(1),1));
            views.add(createResItemView(resList.get(0),0));
            views.add(createResItemView(resList.get(1),1));
        }else {
            // Three or more images need no padding, so the pages and the indicators share the same
            // modulus.
            for (int i = 0; i < resList.size(); i++) {
                View view = createResItemView(resList.get(i), i);
                views.add(view);
            }
        }
        setViews(views);
    }

    /**
     * 创建并返回图片资源的view
     * 对于本view实际上就是一个imageView
     * @param res      资源id
     * @param position 对应postion
     */
    @NonNull
    private ImageView createResItemView(Integer res, int position) {
        ImageView view = new ImageView(getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    //监听接口没有回调方法，不做任何处理
                }
            }
        });
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(res);
        return view;
    }

    /**
     * 设置图片地址
     *
     * @param urls url列表
     */
    public void setViewUrls(List<String> urls) {
        List<View> views = new ArrayList<>();
        // Mirrors setViewRes, padding one or two URLs to three or four views, but each view loads
        // its image by URL through ImageLoaderManager.
        itemCount = urls.size();
        if (itemCount <= 0) {
            throw new IllegalStateException("item count not equal zero");
        } else if (itemCount < 2){
            views.add(createUrlItemView(urls.get(0),0));
            //如果只有一个item的情况，要设置三个item
            views.add(createUrlItemView(urls.get(0),0));
            views.add(createUrlItemView(urls.get(0),0));
        } else if(itemCount < 3){
            views.add(createUrlItemView(urls.get(0),0));
            views.add(createUrlItemView(urls.get(1),1));
            views.add(createUrlItemView(urls.get(0),0));
            views.add(createUrlItemView(urls.get(1),1));
        }else {
            for (int i = 0; i < urls.size(); i++) {
                View view = createUrlItemView(urls.get(i), i);
                views.add(view);
            }
        }
        setViews(views);
    }
    @NonNull
    private ImageView createUrlItemView(String url, int position) {
        ImageView view = new ImageView(getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    //监听接口没有回调方法，不做任何处理
                }
            }
        });
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.getInstance().displayImage(url, view);

        return view;
    }

    /**
     * Each call replaces the pager and indicator layout of an earlier call with new ones.
     */
    private void setViews(List<View> views) {
        if (viewPager != null) {
            this.removeView(viewPager);
        }
        if (indicatorLayout != null) {
            this.removeView(indicatorLayout);
        }
        //创建ViewPager
        viewPager = new ViewPager(this.getContext());
        // The pager exists from here on, which setSliderTransformDuration needs because it reads
        // this.viewPager.
        this.addView(viewPager);
        //设置view之间的切换间隔
        setSliderTransformDuration(scrollDuration);
        //创建指示器的布局
        indicatorLayout = new LinearLayout(this.getContext());
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 为这个布局在RelativeLayout中找位置。
        LayoutParams relLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // readAttributes only ever stores one of the six positions, so every build matches exactly
        // one case.
        switch (indicatorPosition){
            case IndicatorPosition.CENTER_BOTTOM:
                relLayoutParam.addRule(CENTER_HORIZONTAL);
                relLayoutParam.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case IndicatorPosition.CENTER_TOP:
                relLayoutParam.addRule(CENTER_HORIZONTAL);
                relLayoutParam.addRule(ALIGN_PARENT_TOP);
                break;
            case IndicatorPosition.LEFT_BOTTOM:
                relLayoutParam.addRule(ALIGN_PARENT_LEFT);
                relLayoutParam.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case IndicatorPosition.LEFT_TOP:
                relLayoutParam.addRule(ALIGN_PARENT_LEFT);
                relLayoutParam.addRule(ALIGN_PARENT_TOP);
                break;
            case IndicatorPosition.RIGHT_BOTTOM:
                relLayoutParam.addRule(ALIGN_PARENT_RIGHT);
                relLayoutParam.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case IndicatorPosition.RIGHT_TOP:
                relLayoutParam.addRule(ALIGN_PARENT_RIGHT);
                relLayoutParam.addRule(ALIGN_PARENT_TOP);
                break;
        }
        //应用margin
        relLayoutParam.setMargins(indicatorMargin,indicatorMargin,indicatorMargin,indicatorMargin);

        this.addView(indicatorLayout,relLayoutParam);
        //创建指示器
        for (int i = 0; i < itemCount; i++) {
            // One indicator per real image, counted by itemCount rather than views.size(), so the
            // padded copies add no dots.
            ImageView indicator = new ImageView(this.getContext());
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicator.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            //在设置图片的情况下最好以drawable的方式来创造，而不要以color的方式进行设置
            //以颜色方式设置在一些版本中会出现padding无效的情况
            indicator.setImageDrawable(unSelectedIndicatorDrawable);
            indicatorLayout.addView(indicator);
        }


        // viewPager的适配器
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(views);
        // 实例化Adapter
        viewPager.setAdapter(pagerAdapter);
        // Starts at the largest multiple of itemCount not above 1073741823, about half of
        // Integer.MAX_VALUE, so the first page maps to item 0 and leaves room to swipe far either
        // way. With three images, 1073741823 % 3 is 0, giving 1073741823. With two it is 1, giving
        // 1073741822, which is 2 modulo the four padded views and so shows the first image again.
        int currentItem = 1073741823 - 1073741823 % itemCount;
        // 设置初始位置
        viewPager.setCurrentItem(currentItem);
        //更新指示器的位置
        updateIndicator(currentItem % itemCount);
        //为viewPager添加监听事件
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The listener is added after setCurrentItem, so the initial indicator is set by the
            // explicit updateIndicator call rather than by this callback.
            @Override
            public void onPageSelected(int position) {
                //页面位置对图片总数取余，得到实际图片的位置
                position %= itemCount;
                //更新指示器的位置
                updateIndicator(position);
            }
        });

        //开启自动播放
        startAutoPlay();

    }

    /**
     * Swaps the pager's private mScroller field, by reflection, for a FixedSpeedScroller, so every
     * page change animates over duration milliseconds. It needs viewPager to exist first; if
     * viewPager is null or the field cannot be found or set, the exception is printed and the
     * pager keeps its old scroller.
     */
    public void setSliderTransformDuration(int duration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(this.viewPager.getContext(), duration);
            scrollerField.set(this.viewPager, scroller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startAutoPlay() {
        // Clearing first keeps at most one tick queued; without it, repeated starts from touches
        // and visibility changes would advance several pages per interval.
        stopAutoPlay();
        if (isAutoPlay) {
            handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play pauses while the window is hidden and resumes when the window shows again.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private void stopAutoPlay() {
        if (isAutoPlay) {
            handler.removeMessages(autoPlayWhat);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down pauses auto-play, and an up or cancel restarts it with a full interval; the
        // event still goes to super, so swiping works as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 更新指示器的所在的位置
     *
     * @param selectedPosition 要更新的指示器所在的位置
     */
    private void updateIndicator(int selectedPosition) {
        // A selectedPosition outside 0 to the child count minus one leaves every dot unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageDrawable(i == selectedPosition ? selectedIndicatorDrawable : unSelectedIndicatorDrawable);
        }
    }

    /**
     * ViewPager的adapter
     */
    public class LoopPagerAdapter extends PagerAdapter {
        /**
         * The page views owned by this adapter; positions wrap over this list, not over itemCount.
         */
        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        //由于设置成了极大值，用户之后无论滑动多少次都不会到达边界
        //理论上是可以实现无限循环的
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the View itself as the page key, so a reference comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With an empty list this returns null, a case that setViewRes and setViewUrls rule
            // out by throwing first.
            View view = null;
            if (views.size() > 0) {
                //取余方法，防止越界。
                view = views.get(position % views.size());
                // 如果View已经在之前添加到了一个父组件，则必须先remove掉,否则会抛出IllegalStateException
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }

        /**
         * Views stay attached to the container here; instantiateItem detaches a view and re-adds
         * it when its position comes round again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }
    }


    /**
     * 用于控制ViewPager切换的效果持续时间
     */
    public final class FixedSpeedScroller extends Scroller {
        /**
         * Used only when the private constructor runs on its own; the public constructor
         * overwrites it.
         */
        private int duration = 1000;

        private FixedSpeedScroller(Context context) {
            super(context, null);
        }

        public FixedSpeedScroller(Context context, int duration) {
            this(context);
            this.duration = duration;
        }

        /**
         * Both overloads drop the duration ViewPager passes in and use the fixed value instead, so
         * short and long flings animate for the same time.
         */
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy,
                                      int duration) {
            //忽略原有时长
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            //忽略原有时长
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * 轮播项被点击的接口
     */
    public interface OnBannerItemClickListener {

    }

    /**
     * 设置轮播项被点击的接口
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
