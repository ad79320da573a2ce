/*
 * Lists city groups as one row per initial letter, and each row holds its own nested ListView of
 * the cities under that letter. A tap on a city inside any row is passed out, as its CitySet, to
 * the single registered OnCitySelectedListener.
 */
package com.calvera.user.ui.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.user.R;
import com.calvera.user.ui.location.model.CityGroup;
import com.calvera.user.ui.location.model.CitySet;

public final class CityLetterAdapter extends BaseListAdapter<CityGroup> {

    public CityLetterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.user_item_list_city_letter, null);
        }

        ViewHolder viewHolder = ViewHolder.from(convertView);
        TextView letterView = viewHolder.findView(R.id.tv_city_letter);
        ListView cityView = viewHolder.findView(R.id.item_list_city);

        CityGroup cityGroup = items.get(position);
        letterView.setText(cityGroup.getLetter());
        // A new CitySetAdapter is built on every bind, even when the row view is reused, so the
        // nested list always shows this group's cities.
        final CitySetAdapter citySetAdapter = new CitySetAdapter(context);
        cityView.setAdapter(citySetAdapter);
        citySetAdapter.setItems(cityGroup.getCityList());
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // City taps are ignored until setOnItemSelectedListener has been called. The
                // position here is the index within the nested list, not the outer row.
                if (null != listener) {
                    listener.onCitySelected(citySetAdapter.getItem(position));
                }
            }
        });
        return convertView;
    }

    public interface OnCitySelectedListener {

        void onCitySelected(CitySet citySet);
    }

    private OnCitySelectedListener listener;

    public void setOnItemSelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }
}
