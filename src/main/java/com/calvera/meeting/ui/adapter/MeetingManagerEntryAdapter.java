/*
 * Binds the meeting home-page entry tiles shown in a grid, each with an image loaded through the
 * shared image loader and a title taken from a MeetingEntry. The first holder created under a
 * grid-managed IRecyclerView fixes one tile height, the screen height divided by the span count,
 * and caches it in itemHeight. Binding then applies that height to each item container.
 */
package com.calvera.meeting.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.group.R;
import com.calvera.meeting.ui.model.MeetingEntry;

/**
 * 会议首页管理功能入口
 */

public class MeetingManagerEntryAdapter extends IAdapter {

    private Context context;

    /**
     * Tile height in pixels. Zero means it has not been computed, and while it stays zero binding
     * leaves the layout's own height untouched.
     */
    private int itemHeight;

    public MeetingManagerEntryAdapter(Context context) {
        this.context = context;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IViewHolder h = (IViewHolder) holder;
        View itemContainer = h.findView(R.id.meeting_container_entry);
        ImageView iv = (ImageView) h.findView(R.id.meeting_img_main_entry);
        TextView tv = (TextView) h.findView(R.id.meeting_tv_main_entry_name);

        MeetingEntry entry = (MeetingEntry) getItem(position);

        ImageLoaderManager.getInstance().displayImage(entry.imageUrl, iv);
        tv.setText(entry.title);

        ViewGroup.LayoutParams lp = itemContainer.getLayoutParams();
        // A height is applied only when one was derived; under a parent that is not a grid, rows
        // keep the height from the layout file.
        if (this.itemHeight > 0) {
            lp.height = this.itemHeight;
            itemContainer.setLayoutParams(lp);
        }
    }

    private IViewHolder buildHolder(ViewGroup parent) {
        // The height is computed once. For example, a screen height of 1920 with 4 spans gives
        // 480. Any exception here is swallowed and leaves the height at 0, so a later holder
        // creation tries again.
        if (this.itemHeight == 0) {
            try {
                if (parent instanceof IRecyclerView && ((IRecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
                    IRecyclerView irv = (IRecyclerView) parent;
                    int spanCount = ((GridLayoutManager) irv.getLayoutManager()).getSpanCount();
                    this.itemHeight = DisplayState.screenHeight / spanCount;
                }
            } catch (Exception e) {
            }
        }

        return IViewHolder.inflate2(this.context, parent, R.layout.meeting_item_manger_entry);
    }
}
