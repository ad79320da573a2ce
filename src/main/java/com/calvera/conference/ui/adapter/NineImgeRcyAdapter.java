/*
 * Displays a list of Image entries in a RecyclerView, one item_nine_img cell each, loading the URL
 * stored under the "default" key of each image's spec map through the shared ImageLoaderManager.
 */
package com.calvera.conference.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.conference.R;

import java.util.List;

/**
 * Shows a grid of images; without an image list it shows none.
 */
public class NineImgeRcyAdapter extends RecyclerView.Adapter {


    private List<Image> images;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
     ImageViewHolder imageHolder= (ImageViewHolder) holder;
        imageHolder.itemView.setTag(position);
        String imgUrl = null;
        // Any failure reaching the URL, such as a missing map or key, leaves imgUrl null and falls
        // through to the error placeholder.
        try {
            imgUrl = images.get(position).getSpecImageMap().get("default");
        } catch (Exception e) {

        }
        // Null or empty URLs get the placeholder drawable, which also replaces any image left in a
        // recycled cell.
        if (TextUtils.isEmpty(imgUrl)) {
            imageHolder.image.setImageResource(R.drawable.ic_default_image_error);
        } else {
            ImageLoaderManager.getInstance().displayImage(imgUrl, imageHolder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout's params are not resolved against the
        // RecyclerView.
        View view=View.inflate(parent.getContext(), R.layout.item_nine_img,null);
                return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No images are shown if images was never assigned.
        return images == null ? 0 : images.size();
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder{

        ScaleImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image=(ScaleImageView) itemView.findViewById(R.id.item_img);
        }
    }
}
