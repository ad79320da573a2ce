/*
 * Renders each ImagePath in a list row, reusing the recycled row view when one is given and
 * writing the item's path into the number text view.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.ui.holder.ImagePath;

public final class AddPersonAdapter extends BaseListAdapter<ImagePath> {

    public AddPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImagePath item = items.get(position);
        if (convertView == null) {
            // A new row is inflated only when the list has no view to recycle; otherwise the old
            // row is rebound in place.
            convertView = inflater.inflate(R.layout.activity_add_person_item, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView name = (TextView) holder.findView(R.id.name);
        TextView number = (TextView) holder.findView(R.id.number);
        number.setText(items.get(position).path);
        return convertView;
    }
}
