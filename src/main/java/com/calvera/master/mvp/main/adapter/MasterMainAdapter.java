/*
 * Shows the main menu in a RecyclerView. Every row except the last gets an icon, a title and an
 * optional subtitle, and the last position is always drawn as a footer whose subtitle is loaded as
 * HTML into a web view. getItemViewType picks the layout from the position alone and does not read
 * MainMenuItem.type. onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills it from the same position check.
 */
package com.calvera.master.mvp.main.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.master.R;
import com.calvera.master.mvp.main.inherit.model.MainMenuItem;

/**
 * 主界面菜单适配器
 */

public class MasterMainAdapter extends IAdapter {

    private Context context;

    public MasterMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets type 2 (footer) and every other position gets 1; with 5
        // items, positions 0 to 3 are rows and position 4 is the footer.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder myHolder = (IViewHolder) holder;
        MainMenuItem item = (MainMenuItem) getItem(position);
        if (getItemViewType(position) == 2) {
            bindText(myHolder, R.id.master_tv_main_foot_title, item.title);
            ((ContentWebView) myHolder.findView(R.id.master_web_main_foot_content)).loadHtml(item.subtitle);
        } else {
            bindText(myHolder, R.id.master_tv_item_title, item.title);
            String subTitle = item.subtitle;
            bindText(myHolder, R.id.master_tv_item_subtitle, subTitle);
            // The subtitle is shown only when it is non-empty and not "0", so "3" is visible while
            // null, "" or "0" hide it. Both branches set visibility because recycled holders keep
            // whatever state the previous item left.
            if (!TextUtils.isEmpty(subTitle) && !TextUtils.equals("0", subTitle)) {
                myHolder.findView(R.id.master_tv_item_subtitle).setVisibility(View.VISIBLE);
            } else {
                myHolder.findView(R.id.master_tv_item_subtitle).setVisibility(View.GONE);
            }
            ((ImageView) myHolder.findView(R.id.master_img_item_icon)).setImageResource(item.iconRes);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 falls through to the footer layout.
        return viewType == 1
                ? IViewHolder.inflate2(context, parent, R.layout.master_item_main_item)
                : IViewHolder.inflate2(context, parent, R.layout.master_item_main_foot);
    }

    /**
     * Casts the view found under idRes to TextView, so each id passed here must belong to a
     * TextView in the inflated layout.
     */
    private static void bindText(IViewHolder myHolder, @IdRes int idRes, String text) {
        ((TextView) myHolder.findView(idRes)).setText(text);
    }
}
