/*
 * Lists cities in a ListView and highlights the chosen row. A selected row 0 gets primary-coloured
 * text and divider instead of the selected state, while any other selected row only toggles its
 * selected state.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.user.R;

/**
 * 市级适配器
 */
public final class CityAdapter extends BaseListAdapter<City> {
    /**
     * Starts at 0, so row 0 shows in its special highlighted style until changed.
     */
    int selectedPosition;

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_city, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView city_name = (TextView) holder.findView(R.id.tv_city_name);
        View line = holder.findView(R.id.line_city);
        city_name.setText(items.get(position).getName());
        // The plain colour and divider are applied first, so recycled rows drop any earlier
        // highlight before the selection check.
        city_name.setTextColor(ContextCompat.getColor(context, R.color.tv_apply_item_content));
        line.setBackgroundResource(R.color.divide_doctor_province);
        if (selectedPosition == position) {
            // For example, selectedPosition 0 on row 0 gives primary text and line with
            // setSelected(false), while selectedPosition 4 on row 4 gives setSelected(true) with
            // the grey divider kept.
            if (selectedPosition == 0) {
                city_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                city_name.setSelected(false);
                line.setBackgroundResource(R.color.colorPrimary);
            } else {
                city_name.setSelected(true);
            }
        } else {
            city_name.setSelected(false);
        }
        return convertView;
    }

    /**
     * Redraws all rows, so the previously selected row is reset as well.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
