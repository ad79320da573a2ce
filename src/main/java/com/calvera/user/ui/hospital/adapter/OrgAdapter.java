/*
 * RecyclerView adapter that shows one row per Organization with only its name; AHAdapter feeds it
 * the organizations of a leaf group through IAdapter's setItems.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.user.R;

public class OrgAdapter extends IAdapter {
    private Context context;

    public OrgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_hospital_search);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        TextView tv_hospital_item_name = (TextView) iHolder.findView(R.id.tv_hospital_item_name);

        // Every item must be an Organization, since getItem's result is cast without a check.
        Organization organization = (Organization) getItem(position);
        tv_hospital_item_name.setText(organization.getName());
    }
}
