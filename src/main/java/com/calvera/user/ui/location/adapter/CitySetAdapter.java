/*
 * Renders each CitySet in a nested city list as one line of text showing the linked City's bdName;
 * the alias is not displayed.
 */
package com.calvera.user.ui.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.user.R;
import com.calvera.user.ui.location.model.CitySet;

public final class CitySetAdapter extends BaseListAdapter<CitySet> {


    public CitySetAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.user_item_list_city_set, null);
        }

        ViewHolder viewHolder = ViewHolder.from(convertView);
        TextView nameView = viewHolder.findView(R.id.tv_city_set);
        CitySet citySet = items.get(position);
        // Every CitySet given to setItems must carry a City, because getBdName is called on it
        // without a check.
        nameView.setText(citySet.getCity().getBdName());

        return convertView;
    }


}
