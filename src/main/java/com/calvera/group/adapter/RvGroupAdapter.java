/*
 * Binds Group items to grid cells showing the group name, watch count, post count and title image,
 * with rows inflated from item_grid_group using the constructor's context. Each lookup sits in its
 * own try/catch, so a missing base info or status leaves "暂无", 0 or a null image URL instead of
 * failing the cell.
 */
package com.calvera.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.group.R;
import com.calvera.group.model.entity.Group;

/**
 * 群组 adapter
 *
 */
public class RvGroupAdapter extends IAdapter {

    private Context context;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return IViewHolder.inflate2(context, parent, R.layout.item_grid_group);
    }


    public RvGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder vh = (IViewHolder) holder;

        RoundImageView imgGroup = vh.findView(R.id.img_group);

        TextView tvGroupName = vh.findView(R.id.tv_group_name);
        TextView tvGroupWatchNum = vh.findView(R.id.tv_group_watch_num);
        TextView tvGroupPostNum = vh.findView(R.id.tv_group_post_num);

        Group item = (Group) getItem(position);

        // Stays as the placeholder only when reading the base info throws; a name that is itself
        // null is passed on as is.
        String groupName = "暂无";
        try {
            groupName = item.getBaseInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvGroupName.setText(groupName);

        int watchNum = 0;
        try {
            watchNum = item.getStatus().getWatchNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A watch count of 12 reads "关注:12"; a missing status shows 0.
        tvGroupWatchNum.setText("关注:" + watchNum);

        int postNum = 0;
        try {
            postNum = item.getStatus().getPostNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvGroupPostNum.setText("帖子:" + postNum);

        // Unlike the post and reply adapters, no default drawable replaces a missing URL, so a
        // null imageUrl is handed to the image loader unchanged.
        String imageUrl = null;
        try {
            imageUrl = item.getBaseInfo().getTitleSpecImageMap().get("default");
        } catch (Exception e) {

        }
        ImageLoaderManager.getInstance();
        ImageLoaderManager.displayImage(imageUrl, imgGroup);
    }
}
