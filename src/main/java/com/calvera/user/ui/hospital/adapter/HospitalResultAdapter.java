/*
 * Shows HospitalItem search results in a ListView over the list given at construction. Each row
 * reuses the hospital query layout: the name view shows name, the address view shows type, and the
 * distance view shows address.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvera.user.R;
import com.calvera.user.ui.hospital.model.HospitalItem;

import java.util.List;

/**
 * 搜索结果适配器
 */
public final class HospitalResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;

    /**
     * Public and read on every call, so changes to it appear only after notifyDataSetChanged.
     */
    public List<HospitalItem> items;

    public HospitalResultAdapter(Context context, List<HospitalItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        // items must be non-null, as its size is read without a check.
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
        ResultViewHolder viewHolder;
        // Views are found once when a row is inflated and kept in a ResultViewHolder set as the
        // tag, which a recycled convertView reads back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_query_hospital_result, null);
            viewHolder = new ResultViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_hospital_query_name);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_hospital_query_address);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_hospital_query_distance);
        } else {
            viewHolder = (ResultViewHolder) convertView.getTag();
        }

        HospitalItem item = items.get(position);
        viewHolder.nameView.setText(item.name);
        viewHolder.addressView.setText(item.type);
        // A null address becomes empty text, so a recycled row does not keep the previous item's
        // address.
        if (item.address != null) {
            viewHolder.distanceView.setText(item.address);
        } else {
            viewHolder.distanceView.setText("");
        }

        return convertView;
    }

    public final class ResultViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
    }
}
