/*
 * Row holder that shows a list of BannerItem records in a Banner view. bind stores the list, and
 * refresh gives the view parallel lists of image URLs and titles in list order, attaches page and
 * click listeners, and starts it. An empty or missing list collapses the banner to zero height
 * instead.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.home.R;
import com.calvera.home.bannerclick.BannerClickHandler;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.ui.main.recycler.model.TypedItem;
import com.calvera.home.view.banner.Banner;
import com.calvera.home.view.banner.BannerConfig;
import com.calvera.home.view.banner.listener.BannerPageListener;

import java.util.ArrayList;
import java.util.List;

public class EntryBannerViewHolder extends EntryBaseViewHolder {
    private Banner      banner;

    private List<BannerItem> items;

    public EntryBannerViewHolder(View parent, Context context) {
        super(parent, context);
    }

    @Override
    protected final void initViews(View rootView) {
        // Looks up the banner through the shared view cache and fills the cache on first use. The
        // cache already exists here because base-class field initializers run before the base
        // constructor calls initViews.
        View value = viewCache.get(R.id.banner);
        if (value == null) {
            value = itemView.findViewById(R.id.banner);
            viewCache.put(R.id.banner, value);
        }
        banner = (Banner) value;
        banner.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_global_light));
    }

    @Override
    public final void bind(TypedItem item) {
        this.items = item.getData();
        refresh();
    }


    @Override
    protected final void refresh() {
        if (items != null && items.size() > 0) {
            // The banner is half the screen height tall; the empty branch sets the height to 0, so
            // the row takes no space.
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayState.screenHeight / 2));
            List<String> imgList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (BannerItem item : items) {
                imgList.add(item.getImgUrl());
                titleList.add(item.getTitle());
            }
            Banner target = banner.setImages(imgList).setBannerTitles(titleList);
            target.pageListener = new BannerPageListener();
            target.clickListener = new BannerClickHandler(context, items);
            target.bannerStyle = 7;
            target.setConfig(BannerConfig.DEFAULT).start();
        } else {
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }
}
