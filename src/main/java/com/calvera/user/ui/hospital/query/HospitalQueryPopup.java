/*
 * A full-width popup lists hospital search results from the given data source. Its header shows
 * the result count and passes clicks to the caller's listener. Tapping a row opens
 * HospitalDetailActivity for that hospital. The list, adapter and count view are public fields, so
 * the owner can reach them after construction.
 */
package com.calvera.user.ui.hospital.query;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.user.R;
import com.calvera.user.ui.hospital.HospitalDetailActivity;
import com.calvera.user.ui.hospital.adapter.HospitalResultAdapter;
import com.calvera.user.ui.hospital.model.HospitalItem;

import java.util.List;

public final class HospitalQueryPopup extends PopupWindow {
    public HospitalResultAdapter adapter;
    public ListView listView;
    public TextView countText;
    public View contentView;

    public HospitalQueryPopup(Context context, List<HospitalItem> dataSource, View.OnClickListener clickListener) {
        super(context);
        // The layout is inflated with no parent because the PopupWindow becomes its container
        // through setContentView below.
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_hospital_query_list, null);
        this.countText = (TextView) this.contentView.findViewById(R.id.tv_map_hospital_num);
        // The count comes from the list size when the popup is built. For 3 items it reads 共3个相关结果
        // and does not change if the list changes later.
        this.countText.setText("共" + dataSource.size() + "个相关结果");
        this.countText.setOnClickListener(clickListener);
        this.adapter = new HospitalResultAdapter(context, dataSource);
        this.listView = (ListView) this.contentView.findViewById(R.id.lv_result_hospital_query);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, HospitalDetailActivity.class);
                // The extra "hospital_id" takes its value from the item's type field. getItem uses
                // the same position the list reports, since the list has no header view.
                intent.putExtra("hospital_id", ((HospitalItem) HospitalQueryPopup.this.adapter.getItem(position)).type);
                context.startActivity(intent);
            }
        });
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // As a focusable PopupWindow it takes input focus, so the back key and outside touches
        // reach it instead of the activity beneath.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }
}
