/*
 * Lists first-level offices with an icon and a name, and highlights the row at selectedPosition.
 * Each office with an id loads its icon from a URL built from that id. The first load reads the
 * view size through ImageViewAware and stores it in imageWidth and imageHeight, and later rows are
 * given that fixed size before loading. Offices without an id show a bundled icon instead, and
 * setSelectedPosition stores the index and redraws the list.
 */
package com.calvera.medical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.medical.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * <p>
 * 一级科室 adapter
 * </p>
 *
 */

public final class OfficeParentAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * 构造方法
     * @param context
     */
    public OfficeParentAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medical_item_list_filter_office_parent, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);

        LinearLayout parentLayout = (LinearLayout) viewHolder.findView(R.id.llayout_doc_search_office_parent);
        TextView parentOfficeText = (TextView) viewHolder.findView(R.id.tv_doc_search_office_parent);
        ScaleImageView parentOfficeImage = (ScaleImageView) viewHolder.findView(R.id.img_doc_search_office_parent);

        AdministrativeOffice parentOffice = items.get(position);
        if (parentOffice.getId() != null) {
            // For example, id "12" gives icOfficeUrl followed by "12.png".
            String officePngUrl = UrlConstants.icOfficeUrl + parentOffice.getId() + ".png";
            // -1 means no size has been recorded yet. If the measured size comes back as 0 or
            // less, the next row with an id measures again.
            if (imageWidth > 0 && imageHeight > 0) {
                parentOfficeImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                ImageLoader.getInstance().displayImage(officePngUrl, parentOfficeImage);
            } else {
                // 首次加载时记录图片尺寸，供后续条目复用
                ImageAware imageAware = new ImageViewAware(parentOfficeImage, false);
                ImageLoader.getInstance().displayImage(officePngUrl, imageAware);
                imageWidth = imageAware.getWidth();
                imageHeight = imageAware.getHeight();
            }
        } else {
            // Cancelling first stops a load already started for this recycled view from replacing
            // the bundled icon when it finishes.
            ImageLoader.getInstance().cancelDisplayTask(parentOfficeImage);
            parentOfficeImage.setImageResource(R.drawable.medical_ic_hot_office);
        }
        parentOfficeText.setText(parentOffice.getName());

        if (selectedPosition == position) {
            parentLayout.setSelected(true);
            parentOfficeText.setSelected(true);
        } else {
            parentLayout.setSelected(false);
            parentOfficeText.setSelected(false);
        }

        return convertView;
    }

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int         selectedPosition;
    /**
     * All rows share this size, which stays -1 until a positive width and height have been
     * measured.
     */
    int                 imageWidth  = -1;
    int                 imageHeight = -1;

    /**
     * 设置选中的item
     * @param position
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
