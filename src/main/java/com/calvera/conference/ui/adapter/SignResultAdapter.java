/*
 * Renders sign-in records as rows with the user name and the record's creation date, formatted to
 * the minute.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceSignInRecord;

import java.text.SimpleDateFormat;

public final class SignResultAdapter extends BaseListAdapter<ConferenceSignInRecord> {

    public SignResultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConferenceSignInRecord item = items.get(position);
        if (convertView == null) {
            // Rows are inflated only when no recycled view is passed in; otherwise the old row is
            // rebound in place.
            convertView = inflater.inflate(R.layout.fragmengt_admin_sign_result_item, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView name = (TextView) holder.findView(R.id.sign_name);
        TextView result = (TextView) holder.findView(R.id.sign_result);
        TextView date = (TextView) holder.findView(R.id.sign_date);
        // The name is set straight from the record, so a null name shows an empty text.
        name.setText(items.get(position).getUserName());

        // A formatter is created on each call; a null creation date would make format throw.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        date.setText(formatter.format(items.get(position).getCreateDate()));
        return convertView;
    }
}
