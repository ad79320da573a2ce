/*
 * Binds Group entities to rows of the group list: each getView call reuses or inflates the row
 * layout, then writes the group name, watch count, post count and title image. The counts and the
 * image URL are each read inside their own try block, so a missing status or image map falls back
 * to a zero count or a null URL instead of aborting the row.
 */
package com.calvera.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.group.R;
import com.calvera.group.model.entity.Group;

/**
 * 群组列表adapter
 */
public final class GroupListAdapter extends BaseListAdapter<Group> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_group, null);
        }
        ViewHolder vh = ViewHolder.from(convertView);

        ImageView icon = vh.findView(R.id.img_group);
        TextView name = vh.findView(R.id.tv_group_name);
        TextView watch = vh.findView(R.id.tv_group_watch_num);
        TextView post = vh.findView(R.id.tv_group_post_num);

        Group item = getItem(position);

        name.setText(item.getBaseInfo().getName());
        // A reused row keeps its old text, so each label is written on every call, including in
        // the catch branches.
        try {
            // The int cast unboxes the Integer count; a null count or a null status throws
            // NullPointerException, which the catch below turns into 0.
            watch.setText("关注:" + (int) item.getStatus().getWatchNum());
        } catch (Exception e) {
            e.printStackTrace();
            watch.setText("关注:0");
        }
        try {
            post.setText("帖子:" + (int) item.getStatus().getPostNum());
        } catch (Exception e) {
            e.printStackTrace();
            post.setText("帖子:0");
        }

        String url = null;
        try {
            // The map value is cast to String; a missing key leaves url null, and a non-String
            // value throws ClassCastException, which is swallowed with url still null.
            Object tso = item.getBaseInfo().getTitleSpecImageMap().get("default");
            if (tso != null) {
                url = (String) tso;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoaderManager.getInstance().displayImage(url, icon);

        return convertView;
    }

}
