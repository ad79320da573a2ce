/*
 * Shows hospital search results in a ListView, with each row giving the hospital's name and
 * address detail. Items come from the base adapter's raw list, and each one is cast to Hospital.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.user.R;

/**
 * 医院搜索结果适配器
 */

public final class HospitalQueryAdapter extends BaseListAdapter {

    private LayoutInflater rowInflater;

    public HospitalQueryAdapter(Context context) {
        super(context);
        this.rowInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Reads items directly, so the inherited list must be non-null before the ListView asks
        // for a count.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        QueryViewHolder viewHolder;
        // Views are looked up once when a row is inflated and reached through the view's tag on
        // reuse.
        if (convertView == null) {
            convertView = rowInflater.inflate(R.layout.item_query_hospital_result, null);
            viewHolder = new QueryViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_hospital_query_name);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_hospital_query_address);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_hospital_query_distance);
        } else {
            viewHolder = (QueryViewHolder) convertView.getTag();
        }

        Hospital hospital = (Hospital) items.get(position);
        viewHolder.nameView.setText(hospital.getName());
        // Each Hospital must carry a non-null address, since getDetail is called on it without a
        // check.
        viewHolder.addressView.setText(hospital.getAddress().getDetail());
        // The distance text is cleared on every bind, so a recycled row never shows an earlier
        // value.
        viewHolder.distanceView.setText("");

        return convertView;
    }

    public final class QueryViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
    }

}
