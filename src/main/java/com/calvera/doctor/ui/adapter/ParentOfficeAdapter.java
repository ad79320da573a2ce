/*
 * Renders parent administrative offices with an icon and a name, and highlights the row at
 * selectedPosition. The icon URL is built from icOfficeUrl and the office id. The first row with
 * an id records a width and height in the shared fields, and later rows get layout params of that
 * size. setSelectedPosition changes the highlighted row and redraws the list.
 */
package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.doctor.R;

/**
 * 所属父级科室adapter
 */
public final class ParentOfficeAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * A value of -1 means no size has been recorded yet. Once both are positive, every later row
     * uses them.
     */
    int imageWidth = -1, imageHeight = -1;

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ParentOfficeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View contentView = convertView;
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.item_list_doc_parent_office, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        LinearLayout llayout = (LinearLayout) holder.findView(R.id.llayout_doc_search_office_parent);
        TextView tvParent = (TextView) holder.findView(R.id.tv_doc_search_office_parent);
        ScaleImageView imgParent = (ScaleImageView) holder.findView(R.id.img_doc_search_office_parent);

        AdministrativeOffice office = items.get(position);
        // Offices without an id get the local ic_hot_office image instead of a URL.
        if (office.getId() != null) {
            // For example, an office with id "x" produces icOfficeUrl followed by "x.png".
            String url = UrlConstants.icOfficeUrl + office.getId() + ".png";
            // With a recorded size, the image view gets fixed layout params before the call that
            // takes the URL.
            if (imageWidth > 0 && imageHeight > 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, imageHeight);
                imgParent.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(url, imgParent);
            } else {
                // 首次加载时记录图片尺寸
                com.nostra13.universalimageloader.core.imageaware.ImageAware aware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imgParent, false);
                ImageLoader.getInstance().displayImage(url, aware);
                imageWidth = aware.getWidth();
                imageHeight = aware.getHeight();
            }
        } else {
            ImageLoader.getInstance().cancelDisplayTask(imgParent);
            imgParent.setImageResource(R.drawable.ic_hot_office);
        }

        tvParent.setText(office.getName());

        // The layout and the label are both updated in each branch, because recycled rows may
        // still carry the previous highlight.
        if (selectedPosition == position) {
            llayout.setSelected(true);
            tvParent.setSelected(true);
        } else {
            llayout.setSelected(false);
            tvParent.setSelected(false);
        }

        return contentView;
    }

    /**
     * Redraws the list so the previously highlighted row is cleared.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
