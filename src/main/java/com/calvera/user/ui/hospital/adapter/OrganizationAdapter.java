/*
 * ListView counterpart of OrgAdapter, where each row shows an Organization's name in the same
 * item_list_hospital_search layout.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.user.R;

/**
 * 机构列表适配器
 */
public final class OrganizationAdapter extends BaseListAdapter<Organization> {

    public OrganizationAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as is, and ViewHolder.from finds the name view on
        // either path.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_hospital_search, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView name = (TextView) holder.findView(R.id.tv_hospital_item_name);

        name.setText(items.get(position).getName());

        return convertView;
    }
}
