/*
 * Row holder for a looping, auto-advancing carousel of hospital images, with a name label and one
 * dot per hospital. Data flows from bind to refresh, then through buildPageViews and buildDots to
 * updateViews, which hands the pages to a ViewPagerAdapter. The pages include an extra copy at
 * each end, so after onPageChanged folds those copies back onto real pages, the 1-based
 * currentPage maps to hospital and dot currentPage - 1. A CarouselHandler advances one page every
 * switchInterval milliseconds while autoScroll is true; a user drag stops it, and the end of that
 * drag restarts it.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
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
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.home.R;
import com.calvera.home.ui.main.adapter.ViewPagerAdapter;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 入口页 - 旋转木马
 */
public class EntryCarouselViewHolder extends EntryBaseViewHolder {
    private ViewPagerAdapter pagerAdapter;
    /**
     * The handler holds only a weak reference to this holder, so a queued message does not keep a
     * discarded holder alive.
     */
    private CarouselHandler  handler = new CarouselHandler(this);
    private List<View>       pageViews;
    private List<View>       dots;
    private ViewPager        viewPager;
    private LinearLayout     hospitalBg;
    private TextView         nameView;
    private LinearLayout     dotContainer;
    private List<Hospital>   hospitals;

    private boolean autoScroll    = true;
    /**
     * Index into pageViews: real hospitals occupy pages 1 to n, and pages 0 and n + 1 are the
     * copies.
     */
    private int     currentPage   = 1;
    private int     switchInterval = 3000;
    private final static int ID_AUTO_SWITCH = 0x1003;

    public EntryCarouselViewHolder(View view, Context context) {
        super(view, context);
        pageViews = new ArrayList<>();
    }

    @Override
    protected final void initViews(View rootView) {
        viewPager =  findView(R.id.vp_home_horizontal);
        hospitalBg = findView(R.id.bg_home_hos_page);
        nameView = findView(R.id.tv_home_hospital_name);
        dotContainer =findView(R.id.llayout_home_dot_container);
        // Alpha runs from 0 to 255, so 153 makes the name strip's background 60 percent opaque.
        hospitalBg.getBackground().setAlpha(153);
        float radio = 1.67F;
        // A string resource can override the height ratio. A missing or unparsable value keeps
        // 1.67, which gives a 1920-pixel screen height a pager 1149 pixels high.
        try {
            String radioStr = context.getResources().getString(R.string.carousel_scale_ratio);
            radio = Float.parseFloat(radioStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (DisplayState.screenHeight / radio));
        viewPager.setLayoutParams(layoutParams);
        // pageViews is still null here, because this runs from the base constructor before the
        // field is assigned. The adapter therefore starts with its own empty list until refresh
        // calls setViews.
        pagerAdapter = new ViewPagerAdapter<>(context, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isDragging = false;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                // Only drags pause the timer. isDragging lets the settle or idle that ends a drag
                // restart it, while settles caused by setPage leave the timer alone.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        isDragging = true;
                        stopAutoScroll();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (isDragging) {
                            isDragging = false;
                            startAutoScroll();
                        }
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        if (isDragging) {
                            isDragging = false;
                            startAutoScroll();
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }

            }
        });

    }

    @Override
    public final void bind(TypedItem item) {
        List<Hospital> tmp = item.getData();
        // Cancels the pending step first, so the old timer does not advance over the new data.
        stopAutoScroll();

        // Null or empty data becomes an empty list, which refresh turns into a cleared carousel
        // with no timer.
        if (tmp == null || tmp.size() == 0) {
            hospitals = new ArrayList<>();
        } else {
            hospitals = tmp;
        }
        refresh();
    }


    @Override
    protected final void refresh() {
        if (hospitals == null || hospitals.size() == 0) {
            dots = new ArrayList<>();
            pageViews = new ArrayList<>();
            updateViews(pageViews, dots);
        } else {
            pageViews = buildPageViews(hospitals);
            dots = buildDots(hospitals);
            // New data restarts at the first real hospital.
            currentPage = 1;
            updateViews(pageViews, dots);
            startAutoScroll();
        }
    }

    private void updateViews(List<View> pageViews, List<View> dots) {
        nameView.setText("");
        dotContainer.removeAllViews();
        // An empty list only clears the pager; the dots and name were already cleared above.
        if (pageViews == null || pageViews.size() == 0) {
            pagerAdapter.setViews(pageViews);
        } else {
            for (int index = 0; index < dots.size(); index++) {
                View dotView = dots.get(index);
                if(dotView.getParent()!=null){
                    ((ViewGroup)dotView.getParent()).removeAllViews();
                }
                dotContainer.addView(dots.get(index));
            }
            pagerAdapter.setViews(pageViews);
            // Selects page 1, so the first hospital's dot and name show straight away.
            onPageChanged(1);
            startAutoScroll();
        }
    }

    private List<View> buildPageViews(List<Hospital> hospitals) {
        List<View> pageViews;
        if (hospitals == null || hospitals.size() == 0) {
            pageViews = null;
        } else {
            pageViews = new ArrayList<>();
            // For hospitals A, B, C the pages are C, A, B, C, A. The outer copies let a swipe past
            // either end land on a matching page before onPageChanged jumps back.
            pageViews.add(createPageView(hospitals.get(hospitals.size() - 1)));
            for (int i = 0; i < hospitals.size(); i++) {
                pageViews.add(createPageView(hospitals.get(i)));
            }
            pageViews.add(createPageView(hospitals.get(0)));
        }
        return pageViews;
    }

    private List<View> buildDots(List<Hospital> list) {
        List<View> views;
        if (list == null || list.size() == 0) {
            views = null;
        } else {
            views = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                // Each dot is a 5 dp square with 5 dp on each side, so at density 2 it is 10
                // pixels wide with 10-pixel margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) (5 * DisplayState.density), (int) (5 * DisplayState.density)
                );
                layoutParams.leftMargin = (int) (5 * DisplayState.density);
                layoutParams.rightMargin = (int) (5 * DisplayState.density);

                View viewTmp = new View(context);
                viewTmp.setLayoutParams(layoutParams);
                viewTmp.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
                views.add(viewTmp);
            }
        }
        return views;
    }

    public final void onPageChanged(int position) {
        // With 5 pages (3 hospitals), position 4 folds to 1 and position 0 folds to 3. The jump is
        // made without animation, so the switch from copy to real page is not seen.
        if (position == pageViews.size() - 1) {
            currentPage = 1;
        } else if (position == 0) {
            currentPage = pageViews.size() - 2;
        } else {
            currentPage = position;
        }
        setPage(currentPage, false);
        // Only dot currentPage - 1 is selected; the rest are cleared.
        for (int i = 0; i < dots.size(); i++) {
            if (i == currentPage - 1) {
                dots.get(i).setSelected(true);
            } else {
                dots.get(i).setSelected(false);
            }
        }

        // Guards the name lookup against a page index past the end of the hospital list.
        if (hospitals.size() > currentPage - 1) {
            setHospitalName(hospitals.get(currentPage - 1).getName());
        }
    }

    public final void stopAutoScroll() {
        autoScroll = false;
        handler.removeMessages(ID_AUTO_SWITCH);
    }

    public final void startAutoScroll() {
        if (pageViews == null || pageViews.size() <= 0) return;
        autoScroll = true;
        // Clearing pending messages first keeps a single timer running, however often this is
        // called.
        handler.removeMessages(ID_AUTO_SWITCH);
        handler.sendEmptyMessageDelayed(ID_AUTO_SWITCH, switchInterval);

    }


    public final void setHospitalName(String name) {
        nameView.setText(name);
    }

    public final void setPage(int page, boolean isSmoothScroll) {

        if (pagerAdapter == null) return;
        // Pages at or past the adapter's count are ignored, as happens when the list is empty.
        if (pagerAdapter.getCount() <= page) return;

        viewPager.setCurrentItem(page, isSmoothScroll);

    }

    private View createPageView(Hospital hospital) {

        // marginParams is built but never applied to any view.
        ViewGroup.LayoutParams imageParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams marginParams =
                new LinearLayout.LayoutParams(
                        (int) (5 * DisplayState.density),
                        (int) (5 * DisplayState.density));
        marginParams.leftMargin = (int) (5 * DisplayState.density);
        marginParams.rightMargin = (int) (5 * DisplayState.density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any failure reading the first image's "default" URL, such as a hospital without images,
        // leaves the URL empty, and the stub image is shown.
        String imageUrl = "";
        try {
            imageUrl = hospital.getImages().get(0).getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderManager.getInstance().displayImage(imageUrl, imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_default_image_stub);
        }
        // The Hospital tag lets ViewPagerAdapter's click listener open that hospital's detail
        // page.
        imageView.setTag(hospital);
        return imageView;
    }

    private static final class CarouselHandler extends Handler {
        private final WeakReference<EntryCarouselViewHolder> holderRef;
        public CarouselHandler(EntryCarouselViewHolder holder){
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public final void handleMessage(Message msg) {
            EntryCarouselViewHolder holder = holderRef.get();
            if (null == holder) return;
            switch (msg.what) {
                case ID_AUTO_SWITCH: {
                    try {
                        if (holder.autoScroll) {
                            // The next step is queued before this one runs, so the loop keeps
                            // going even when a later step throws and the catch prints the
                            // exception.
                            sendEmptyMessageDelayed(ID_AUTO_SWITCH, holder.switchInterval);
                            // Advancing onto the trailing copy makes the pager select it, and
                            // onPageChanged then resets currentPage to 1.
                            holder.currentPage++;
                            holder.setPage(holder.currentPage, true);
                            if (holder.hospitals.size() > 0) {
                                holder.setHospitalName(holder.hospitals.get(holder.currentPage - 1).getName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
