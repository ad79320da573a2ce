/*
 * Lists first-level offices for the office filter. The row whose position matches selectedPosition
 * is highlighted by putting both its container and its name in the selected state.
 * setSelectedPosition stores the index and calls notifyDataSetChanged, so all visible rows are
 * rebound.
 */
package com.calvera.medical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.medical.R;

/**
 * <p> 科室筛选 一级科室adapter
 */

public final class OfficeMinParentAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * 构造方法
     * @param context
     */
    public OfficeMinParentAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medical_item_list_office_min_parent, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);

        LinearLayout parentLayout = (LinearLayout) viewHolder.findView(R.id.llayout_doc_search_office_parent);
        TextView parentOfficeText = (TextView) viewHolder.findView(R.id.tv_doc_search_office_parent);

        AdministrativeOffice parentOffice = items.get(position);
        parentOfficeText.setText(parentOffice.getName());

        // Both branches set the state explicitly, so a recycled row that was highlighted is
        // cleared again.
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
     * Defaults to 0, so the first row is highlighted until another index is set. A negative index
     * highlights none.
     */
    private int         selectedPosition;

    /**
     * 设置选中的item
     * @param position
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
