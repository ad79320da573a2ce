/*
 * Backs an image upload grid that holds up to maxCount entries plus one trailing add-photo cell
 * while there is room. Each UploadItem holds either a server Image or a local file path, and
 * binding picks its display source from whichever is set. Each cell's delete button removes its
 * own entry and redraws the grid.
 */
package com.calvera.membership.plan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.membership.R;

public class ConfManageUploadAdapter extends IAdapter {

    private Context context;

    public ConfManageUploadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Public and mutable so the hosting fragment can raise it when more images arrive than the
     * default 9; getItemCount uses it as the cap.
     */
    public int maxCount = 9;

    // 未满时多出一个添加图片的位置
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With 3 items this returns 4, adding the add cell; with 9 or more it returns exactly
        // maxCount, so no add cell appears and any items past the cap are not shown.
        return count >= maxCount ? maxCount : count + 1;
    }

    /**
     * Real number of stored items, without the extra add cell; the fragment compares it to
     * maxCount and to a clicked position to detect the add cell.
     */
    public final int getRawItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.member_item_img_grid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IViewHolder itemHolder = (IViewHolder) holder;
        View del = itemHolder.findView(R.id.img_del);
        ScaleImageView img = (ScaleImageView) itemHolder.findView(R.id.item_img_add);
        // The bound position is kept on the view so the click listener reads the position current
        // at bind time, not a value captured once.
        del.setTag(position);
        del.setVisibility(View.GONE);
        if (getItem(position) != null) {
            UploadItem uploadItem = (UploadItem) getItem(position);
            String path = uploadItem.path != null ? "file://" + uploadItem.path : uploadItem.image.getSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(path, img);
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    removeItem(position);
                    // A full redraw after removal rebinds every cell, so each delete button's tag
                    // matches its new position.
                    notifyDataSetChanged();
                }
            });
        } else {
            // A null item shows the add-photo placeholder, with the delete button left hidden.
            img.setImageResource(R.drawable.ic_def_photo_upload);
        }
    }

    /**
     * Only one of image or path is set in practice: server images have a null path and newly
     * picked files have a null image.
     */
    public static final class UploadItem {

        public Image image;

        public String path;
    }
}
