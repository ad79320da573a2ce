/*
 * Lists provinces in a ListView with the same selection styling as the city list. A selected row 0
 * shows primary-coloured text and divider, and any other selected row uses the selected state.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.user.R;

/**
 * 省级适配器
 */
public final class ProvinceAdapter extends BaseListAdapter<Province> {
    /**
     * Starts at 0, so row 0 begins in its highlighted style.
     */
    int selectedPosition;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_province, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView province_name = (TextView) holder.findView(R.id.tv_province_name);
        View line = holder.findView(R.id.line_province);
        province_name.setText(items.get(position).getName());
        // The plain colour and divider are applied first, so recycled rows lose any earlier
        // highlight.
        province_name.setTextColor(ContextCompat.getColor(context, R.color.tv_apply_item_content));
        line.setBackgroundResource(R.color.divide_doctor_province);
        if (selectedPosition == position) {
            // For example, selectedPosition 0 on row 0 gives primary text and line with
            // setSelected(false), while selectedPosition 3 on row 3 gives setSelected(true) with
            // the grey divider.
            if (selectedPosition == 0) {
                province_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                province_name.setSelected(false);
                line.setBackgroundResource(R.color.colorPrimary);
            } else {
                province_name.setSelected(true);
            }
        } else {
            province_name.setSelected(false);
        }
        return convertView;
    }

    /**
     * Redraws all rows, so the old selection is cleared as well.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
