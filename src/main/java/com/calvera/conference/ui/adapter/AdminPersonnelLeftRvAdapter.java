/*
 * Binds ConferenceApplyRecord items from the IAdapter's data to rows of an applicant list. Each
 * row shows the applicant's name and mobile, hospital, user id, record id and a status label.
 * onCreateViewHolder inflates the row layout through IViewHolder.inflate2 with the parent.
 * onBindViewHolder looks the TextViews up by id and fills them from getItem(i).
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceApplyRecord;

public class AdminPersonnelLeftRvAdapter extends IAdapter {
    /**
     * Context used to inflate rows and to resolve the default text color, kept for the adapter's
     * lifetime.
     */
    private Context context;

    public AdminPersonnelLeftRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.fragment_admin_personnel_left_itme);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;

        TextView title = (TextView) holder.findView(R.id.title);
        TextView result = (TextView) holder.findView(R.id.result);
        TextView userId = (TextView) holder.findView(R.id.userid);
        TextView message = (TextView) holder.findView(R.id.message);
        TextView bId = (TextView) holder.findView(R.id.bId);


        ConferenceApplyRecord conferenceApplyRecord = (ConferenceApplyRecord) getItem(i);

        // The color is reset on every bind because rows are recycled. Only "cancel" turns the text
        // red, so without this reset a reused row would keep the red from an earlier cancelled
        // record.
        result.setTextColor(ContextCompat.getColor(context, R.color.text_global_dark));

        // Two spaces separate name and mobile. A null value from either getter is concatenated as
        // the text "null".
        title.setText(conferenceApplyRecord.getUserName() + "  " + conferenceApplyRecord.getMobile());

        // A null status, or a value not listed here, leaves the result text empty.
        result.setText("");
        if (null != conferenceApplyRecord.getStatus()) {
            // equals is called on the status itself, so matching is exact and case-sensitive.
            if (conferenceApplyRecord.getStatus().equals("wait")) {
                result.setText("待审核");
            } else if (conferenceApplyRecord.getStatus().equals("approved")) {
                result.setText("已通过");
            } else if (conferenceApplyRecord.getStatus().equals("disapproved")) {
                result.setText("未通过");
            } else if (conferenceApplyRecord.getStatus().equals("cancel")) {
                result.setText("已取消");
                result.setTextColor(0xFFFF0000);
            }
        }

        message.setText(conferenceApplyRecord.getHospitalName());
        userId.setText(conferenceApplyRecord.getUserId());
        bId.setText(conferenceApplyRecord.getId());
    }

}
