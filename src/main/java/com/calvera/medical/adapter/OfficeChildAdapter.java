/*
 * Fills a one-line row with the name of each AdministrativeOffice in items, reusing convertView
 * and finding the text view through ViewHolder.
 */
package com.calvera.medical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.medical.R;

/**
 * <p> 二级科室 adapter
 */

public final class OfficeChildAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * 构造方法
     * @param context
     */
    public OfficeChildAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medical_item_list_filter_office_child, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);

        TextView childOfficeText = (TextView) viewHolder.findView(R.id.tv_doc_search_office_child);
        // position indexes items directly, so it must be below items.size().
        AdministrativeOffice administrativeOffice = items.get(position);
        childOfficeText.setText(administrativeOffice.getName());
        return convertView;
    }
}
