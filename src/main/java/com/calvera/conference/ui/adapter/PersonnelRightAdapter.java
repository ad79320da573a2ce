/*
 * Lists conference managers in rows showing user name, mobile and id, and reports taps on each
 * row's delete icon to an optional OnPersonDeleteListener together with the row's ViewHolder.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceManager;

public final class PersonnelRightAdapter extends BaseListAdapter<ConferenceManager> {

    public PersonnelRightAdapter(Context context) {
        super(context);
    }

    /**
     * Public and nullable; while it is null, delete taps do nothing.
     */
    public OnPersonDeleteListener listener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConferenceManager item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_admin_personnel_right_item, null);
        }
        final ViewHolder holder = ViewHolder.from(convertView);
        final TextView name = (TextView) holder.findView(R.id.name);
        final TextView number = (TextView) holder.findView(R.id.number);
        final TextView id = (TextView) holder.findView(R.id.id);
        final ImageView delete = (ImageView) holder.findView(R.id.delete);
        ConferenceManager conferenceManager = items.get(position);
        name.setText(conferenceManager.getUserName());
        number.setText(conferenceManager.getMobile());
        id.setText(conferenceManager.getId());
        // A fresh click listener is set on every bind, replacing the one from a recycled row, so
        // the final position captured here is the row's current index.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position, holder);
                }
            }
        });
        return convertView;
    }

    public interface OnPersonDeleteListener {
        /**
         * Receives the tapped row's index and the ViewHolder of its row view.
         */
        void onDeleteClick(int position, ViewHolder holder);
    }
}
