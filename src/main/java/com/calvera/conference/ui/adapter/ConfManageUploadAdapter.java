/*
 * Backs an image-upload grid of UploadItem entries, plus one trailing add slot while fewer than
 * maxCount items are held. getItemCount reports the data size plus one, capped at maxCount.
 * onBindViewHolder draws a position whose getItem returns null as the add slot, with a placeholder
 * image and a hint. A filled cell loads its local file first, or else the remote "default" image.
 * It also shows a delete button that removes that position and refreshes the whole list.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;

/**
 * 上传图片适配器。
 * 备注：因为有添加按钮，所以需要覆盖对应方法
 */
public class ConfManageUploadAdapter extends IAdapter {
    private Context context;
    /**
     * 可以上传的图片最大数目
     */
    public int maxCount = 9;
    /**
     * One grid entry. localPath holds a picked file and image holds an uploaded one. When both are
     * set, localPath wins.
     */
    public static final class UploadItem {
        public Image image;
        public String localPath;
    }

    public ConfManageUploadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With maxCount 9, four items give five cells (four images plus the add slot). Nine or
        // more items give exactly nine cells and no add slot.
        if (count >= maxCount) {
            count = maxCount;
        } else {
            count++;
        }
        return count;
    }

    /**
     * 如果实际需要获取数目，可调用该方法，获取数据适配器的Adapter实际数目。
     */
    public final int getRealItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_img_grid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        IViewHolder holder = (IViewHolder) viewHolder;
        final View del = holder.findView(R.id.img_del);
        final ScaleImageView img = (ScaleImageView) holder.findView(R.id.item_img_add);
        final TextView[] hint = new TextView[]{(TextView) holder.findView(R.id.tv_hint)};

        // The position is stored on the delete view so the click handler reads the position from
        // the latest bind.
        del.setTag(i);
        // The delete button and hint are hidden at the start of each bind, so a recycled cell that
        // becomes the add slot loses its delete button.
        del.setVisibility(View.GONE);
        hint[0].setVisibility(View.GONE);

        if (getItem(i) == null) {
            hint[0].setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_def_photo_upload);
        } else {
            UploadItem item = (UploadItem) getItem(i);
            String path = null;
            // 优先加载本地的信息
            if (item.localPath != null) {
                path = "file://" + item.localPath;
            } else {
                path = item.image.getSpecImageMap().get("default");
            }
            ImageLoaderManager.getInstance().displayImage(path, img);
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (Integer) view.getTag();
                    // After the removal shifts later items down, notifyDataSetChanged rebinds
                    // every cell, which refreshes every stored tag.
                    removeItem(tag);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
