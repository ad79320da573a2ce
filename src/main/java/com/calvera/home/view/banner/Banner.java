/*
 * Image carousel built entirely in code: a pager fills the frame, and a bottom bar holds the title
 * and a row of dots. start builds one ImageView page and one dot per image, sets the bottom bar
 * style, installs a fresh adapter and transformer, and schedules nextPage on the handler. Auto
 * play is posted only after start, when the config enables it and there is more than one page.
 * Dragging, detaching and every restart remove any pending post, so only one turning chain runs at
 * a time.
 */
package com.calvera.home.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.home.R;
import com.calvera.home.view.banner.listener.BannerClickListener;
import com.calvera.home.view.banner.listener.BannerPageListener;
import com.calvera.home.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：一张图一页，底部一条显示标题和指示点，按 BannerConfig 自动翻页。
 * 设置好图片、标题和参数后调用 start 才生效，再次 start 会按新数据重建。
 */
public class Banner extends FrameLayout {

    /**
     * bannerStyle: indicator dots with the page title beside them
     */
    private static final int STYLE_DOTS_TITLE = 7;

    /**
     * bannerStyle: indicator dots only
     */
    private static final int STYLE_DOTS = 8;

    /**
     * 收到的页码是图片列表中的位置
     */
    public BannerPageListener pageListener;

    /**
     * Receives the image index of the tapped page. It is read at tap time, so it can be set after
     * start.
     */
    public BannerClickListener clickListener;

    /**
     * STYLE_DOTS_TITLE or STYLE_DOTS; any other value shows neither dots nor title.
     */
    public int bannerStyle = STYLE_DOTS;

    private final BannerViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout dotContainer;

    /**
     * Never null: both this and the title list begin empty, and their setters replace null with an
     * empty list, so start and showPage can loop without checks.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Its autoPlay and delayTime are read each time a turn is scheduled, so a new config takes
     * effect from the next scheduling.
     */
    private BannerConfig config = BannerConfig.DEFAULT;
    /**
     * Null means no transformer. The class is instantiated by reflection at every start.
     */
    private Class<? extends ViewPager.PageTransformer> transformer = BannerConfig.defaultTransformer;

    /**
     * pages and dots match by index and are rebuilt together in start.
     */
    private final List<View> pages = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    /**
     * Stays false until the first start, so attaching the view before then schedules nothing.
     */
    private boolean started = false;

    private final Handler handler = new Handler();
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page, the chain stops and is not posted again. With three pages,
            // page 2 moves to (2+1)%3 = 0, wrapping back to the first image, and the runnable then
            // reposts itself every delayTime.
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, config.delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 8 dp converted to pixels. At density 2.0, this gives 16 px on the left and right and 8
        // px at the top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the title take all the space left of the dots.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dotContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and the title in step for both swipes and automatic turns.
                showPage(position);
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 手指拖动时暂停自动翻页，松开后重新计时
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(nextPage);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // An automatic smooth turn also ends in the idle state, so the next turn is
                    // timed from the end of its animation.
                    startAutoPlay();
                }
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<String> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        return this;
    }

    /**
     * Titles follow the images by index; a page without a title shows none.
     */
    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    /**
     * The class needs a public no-argument constructor; the pager gets a new instance at start.
     */
    public Banner setTransformer(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner setConfig(BannerConfig config) {
        this.config = config;
        return this;
    }

    /**
     * 按当前的图片、标题、样式和参数建页面，回到第一页并开始自动翻页
     */
    public Banner start() {
        // Cancels any pending turn, so a restart never leaves two chains posting.
        handler.removeCallbacks(nextPage);
        pages.clear();
        dots.clear();
        dotContainer.removeAllViews();
        // A 6 dp dot with a left margin of half a dot; at density 2.0 this gives 12 px dots with 6
        // px gaps.
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            // Copied to a final local so that each page's listener reports its own index.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(index);
                    }
                }
            });
            ImageLoaderManager.getInstance().displayImage(imageUrls.get(i), imageView);
            pages.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.leftMargin = dotSize / 2;
            dot.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
            dotContainer.addView(dot, dotParams);
            dots.add(dot);
        }
        // STYLE_DOTS_TITLE shows the title on a translucent black bar. STYLE_DOTS hides the title
        // and keeps the bar clear. Any other style hides both, and the dots are also hidden when
        // there is only one page.
        boolean withDots = bannerStyle == STYLE_DOTS_TITLE || bannerStyle == STYLE_DOTS;
        titleView.setVisibility(bannerStyle == STYLE_DOTS_TITLE ? VISIBLE : GONE);
        dotContainer.setVisibility(withDots && pages.size() > 1 ? VISIBLE : GONE);
        bottomBar.setBackgroundColor(bannerStyle == STYLE_DOTS_TITLE ? 0x66000000 : Color.TRANSPARENT);

        try {
            // newInstance needs a public no-argument constructor. If it fails, the error is
            // printed and the pager keeps its previous transformer.
            viewPager.setPageTransformer(true, transformer == null ? null : transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // A new adapter on each start makes the pager drop its old pages and read the rebuilt
        // list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // Each page view is created once in start and added when the pager needs it;
                // destroyItem removes it again so it can be added back later.
                container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Goes to page 0 without animation and calls showPage directly, because the pager may not
        // report a selection when it is already on page 0.
        viewPager.setCurrentItem(0, false);
        showPage(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setSelected(i == position);
        }
        // A missing title shows as empty text; for example, three images with two titles leave
        // page 2 without a title.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }

    private void startAutoPlay() {
        // Removing first keeps at most one turn pending, however many callers start play.
        handler.removeCallbacks(nextPage);
        if (started && config.autoPlay && pages.size() > 1) {
            handler.postDelayed(nextPage, config.delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after the view is attached again; does nothing before the first start.
        startAutoPlay();
    }

    /**
     * A list row scrolled off screen stops turning pages until it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
