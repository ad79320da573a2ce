/*
 * Shows a list of sort labels, one per row, and marks the row whose index equals selectedPosition
 * as selected with a check icon. The labels come from the inherited items list;
 * setSelectedPosition moves the mark and redraws every row.
 */
package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.doctor.R;

/**
 * 排序方式adapter: one sort label per row, the row at selectedPosition checked.
 */
public final class SortAdapter extends BaseListAdapter<String> {

    /**
     * Defaults to 0, so the first row is checked until set; a value outside the list checks no
     * row.
     */
    private int selectedPosition;

    public SortAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.base_item_text_list_selector, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        TextView tvSort = (TextView) holder.findView(R.id.base_tv_filter_text);
        ImageView imgCheck = (ImageView) holder.findView(R.id.base_img_filter_text);
        imgCheck.setImageResource(R.drawable.ic_menu_selected);
        tvSort.setText(items.get(position));
        // The selected state and the icon visibility are set for every row, so a reused view drops
        // the mark it had at its old position.
        tvSort.setSelected(selectedPosition == position);
        imgCheck.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        return contentView;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
