/*
 * Lists areas by name in a ListView and highlights one chosen row, which the caller moves with
 * setSelectedPosition.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.user.R;

/**
 * 区域适配器
 */
public final class AreaAdapter extends BaseListAdapter<Area> {
    public AreaAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first area shows as highlighted until another is picked.
     */
    private int selectedPosition;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_area, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView area_name = (TextView) holder.findView(R.id.tv_area_name);
        View line = holder.findView(R.id.line_area);

        area_name.setText(items.get(position).getName());

        // Both branches set the selected state and the line colour, because convertView may be a
        // recycled row that was highlighted before.
        if (selectedPosition == position) {
            area_name.setSelected(true);
            line.setBackgroundResource(R.color.colorPrimary);
        } else {
            area_name.setSelected(false);
            line.setBackgroundResource(R.color.divide_doctor_province);
        }

        return convertView;
    }

    /**
     * Redraws every row, so the old highlight clears as the new one appears.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
