/*
 * Binds a list of VolunteerActivity items to recycled row views, showing each item's first image,
 * title, holding time, sponsor and creation time. The constructor builds one set of image-loader
 * display options, and getView reuses them for every row. getView reads from the items list and
 * inflater that it inherits from BaseListAdapter.
 */
package com.calvera.activity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.activity.R;
import com.calvera.activity.model.entity.VolunteerActivity;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;

import java.text.SimpleDateFormat;

/**
 * 活动适配器
 */
public final class VolunteerActivityAdapter extends BaseListAdapter<VolunteerActivity> {
    /**
     * Shared by all rows: an empty or failed image URI shows the default activity picture, and
     * loaded images are cached in memory and on disk.
     */
    DisplayImageOptions imageOptions;

    public VolunteerActivityAdapter(Context context) {
        super(context);
        DisplayImageOptions.Builder imgoptBuilder = new DisplayImageOptions.Builder();
        imgoptBuilder.showImageForEmptyUri(R.drawable.activity_default_img);
        imgoptBuilder.showImageOnFail(R.drawable.activity_default_img);
        imgoptBuilder.cacheInMemory(true);
        imgoptBuilder.cacheOnDisk(true);
        imageOptions = imgoptBuilder.build();

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no view to recycle. A recycled view keeps its
            // old content until the setters below overwrite it.
            convertView = inflater.inflate(R.layout.item_list_active, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        ImageView imgActive = (ImageView) holder.findView(R.id.img_active);
        TextView tvActiveTitle = (TextView) holder.findView(R.id.tv_active_title);
        TextView tvActiveTime = (TextView) holder.findView(R.id.tv_active_time);
        TextView tvActiveOrganizer = (TextView) holder.findView(R.id.tv_active_organizer);
        TextView tvActivePublishTime = (TextView) holder.findView(R.id.tv_active_publish_time);

        VolunteerActivity volunteerActivity = items.get(position);
        if (volunteerActivity != null) {

            // Any missing link in this chain falls back to a URI built from the default drawable's
            // resource id: no image list, an empty list, a null first image, no spec map, or no
            // "default" entry. Otherwise the first image's "default" URL is loaded.
            if (volunteerActivity.getImages() == null || volunteerActivity.getImages().isEmpty() ||
                    volunteerActivity.getImages().get(0) == null ||
                    volunteerActivity.getImages().get(0).getSpecImageMap() == null ||
                    volunteerActivity.getImages().get(0).getSpecImageMap().get("default") == null) {
                ImageLoaderManager.getInstance().displayImage("drawalber://" + R.drawable.activity_default_img, imgActive,
                        imageOptions);
            } else {
                ImageLoaderManager.getInstance().displayImage(volunteerActivity.getImages().get(0).getSpecImageMap().get("default"), imgActive, imageOptions);
            }

            // Each null field is set to an empty string rather than skipped, so a recycled row
            // never keeps the previous item's text.
            if (volunteerActivity.getTitle() != null) {
                tvActiveTitle.setText(volunteerActivity.getTitle());
            } else {
                tvActiveTitle.setText("");
            }

            // One formatter serves both the holding time and the creation time, giving
            // year-month-day hour:minute with minute precision.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            if (volunteerActivity.getHoldingTime() != null) {
                tvActiveTime.setText(formatter.format(volunteerActivity.getHoldingTime()));
            } else {
                tvActiveTime.setText("");
            }

            if (volunteerActivity.getSponsor() != null) {
                tvActiveOrganizer.setText(volunteerActivity.getSponsor());
            } else {
                tvActiveOrganizer.setText("");
            }

            if (volunteerActivity.getCreateDate() != null) {

                tvActivePublishTime.setText(
                        formatter.format(volunteerActivity.getCreateDate()));
            } else {
                tvActivePublishTime.setText("");
            }

        }

        return convertView;
    }
}
