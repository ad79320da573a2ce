/*
 * Shows a news entry row in the home list: a heading and a flipper that cycles through news views
 * passed in as the bound item's data. bind stores the view list and refresh rebuilds the flipper
 * from it. Each news view gets a click handler that opens the news detail route, using the view's
 * tag as the news id. A click on the heading opens the news list.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.SafeViewFlipper;
import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.List;

import mrouter.RouterHolder;

/**
 * 新闻入口列表项ViewHolder
 *
 */
public class EntryNewsViewHolder extends EntryBaseViewHolder implements View.OnClickListener {

    /**
     * 新闻文本
     */
    private TextView newsText;

    /**
     * 新闻滚动显示器
     */
    private SafeViewFlipper newsFlipper;

    /**
     * 新闻列表
     * List<View>
     */
    private List<View> newsViews;

    public EntryNewsViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected final void initViews(View itemView) {
        newsText = (TextView) findView(R.id.tv_home_news);
        newsFlipper = (SafeViewFlipper) findView(R.id.flip_home_news);

        // The holder handles the heading click itself, and onClick responds only to this view id.
        newsText.setOnClickListener(this);

        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = layoutParams.bottomMargin =
                context.getResources().getDimensionPixelSize(R.dimen.home_divider_height_big);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public final void bind(TypedItem item) {
        // The data must be a List whose elements are Views; if it is null, refresh returns early
        // and the flipper keeps its old children.
        newsViews = (List<View>) item.getData();
        refresh();
    }

    @Override
    protected final void refresh() {
        if(newsViews == null){
            return;
        }
        newsFlipper.removeAllViews();
        for (int i = 0; i < newsViews.size(); i++) {
            final View view = newsViews.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Views without a tag are ignored; the tag must be a String news id, e.g. tag
                    // "42" navigates to NEWS_DETAIL + "?news_id=42".
                    if(v.getTag() != null) {
                        String newsId = (String) v.getTag();
                        RouterHolder.Router.getInstance().navigate(AppRouteUris.NEWS_DETAIL + "?news_id="+newsId);
                    }
                }
            });
            // A view may still sit in a flipper from an earlier bind, and addView throws for a
            // child that already has a parent, so that whole parent is emptied first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            newsFlipper.addView(view);
        }
        // 多于一条时才开始滚动
        if (newsViews.size() > 1) {
            newsFlipper.startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_home_news) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.NEWS_LIST,null);
        }
    }
}
