/*
 * Lists second-level offices for the office filter, marking one row as selected with a highlighted
 * name and a visible check icon. The owner calls setSelectedPosition with a row index, which
 * stores it and redraws the list. getView then compares each row's position against that single
 * stored index.
 */
package com.calvera.medical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.medical.R;

/**
 * <p> 科室筛选 二级科室adapter
 */

public final class OfficeMinChildAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * 构造方法
     * @param context
     */
    public OfficeMinChildAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medical_item_list_office_min_child, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);

        TextView childOfficeText = (TextView) viewHolder.findView(R.id.tv_doc_search_office_child);
        ImageView selectedImage = (ImageView) viewHolder.findView(R.id.img_child_office);
        // The tinted check icon is created once and every row gets the same Drawable. Rows that
        // are not selected hide it rather than drop it.
        if (checkIcon == null) {
            checkIcon = getTintedDrawable(R.drawable.medical_ic_menu_selected, R.color.colorPrimary);
        }
        selectedImage.setImageDrawable(checkIcon);

        AdministrativeOffice administrativeOffice = items.get(position);
        childOfficeText.setText(administrativeOffice.getName());
        if (selectedPosition == position) {
            childOfficeText.setSelected(true);
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            childOfficeText.setSelected(false);
            selectedImage.setVisibility(View.GONE);
        }

        return convertView;
    }
    
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called. An
     * index outside the list marks no row.
     */
    private int         selectedPosition;
    
    private Drawable    checkIcon;

    /**
     * 设置选中的item
     * @param position
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
