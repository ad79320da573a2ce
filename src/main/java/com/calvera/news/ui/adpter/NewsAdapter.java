/*
 * Binds News items to list rows, showing the title, the last-modified day, the snippet, the read
 * count and the title image's "default" entry.
 */
package com.calvera.news.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.news.R;
import com.calvera.news.model.News;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Adapter for news.
 *
 */

public class NewsAdapter extends IAdapter {

    /**
     * Shared by all rows of this adapter, and formats dates as year-month-day.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return IViewHolder.inflate2(context, parent, R.layout.news_item_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;

        ImageView ivImg = (ImageView) viewHolder.findView(R.id.news_img);
        TextView tvTitle = (TextView) viewHolder.findView(R.id.news_tv_title);
        TextView tvDate = (TextView) viewHolder.findView(R.id.news_tv_date);
        TextView tvSnippet = (TextView) viewHolder.findView(R.id.news_tv_snippet);
        TextView tvReadCount = (TextView) viewHolder.findView(R.id.news_tv_read_count);

        // Items must be News with a non-null lastModifyDate, because the cast and
        // DateFormat.format both run without checks.
        News news = (News) getItem(position);

        // set title
        tvTitle.setText(news.getTitle());

        // set date
        tvDate.setText(dateFormat.format(news.getLastModifyDate()));

        // set snippet
        tvSnippet.setText(news.getSnippet());

        // set read count
        tvReadCount.setText("浏览人数:" + news.getReadNum());

        // Any failure on the way to the image, such as a News loaded without its title image, is
        // only logged and leaves the view's current image; NewsListFragment asks for title images,
        // so list items are meant to carry one.
        try {
            ImageLoaderManager.getInstance().displayImage(news.getTitleImage().getSpecImageMap().get("default"), ivImg);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
