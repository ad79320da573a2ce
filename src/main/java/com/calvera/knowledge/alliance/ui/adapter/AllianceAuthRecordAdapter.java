/*
 * Renders each alliance authorization record as a list row showing when the request was made and
 * its review status. getView reuses the recycled row if one is given, looks up its two text views
 * through ViewHolder, and fills them from the record at that position.
 */
package com.calvera.knowledge.alliance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.knowledge.R;
import com.calvera.knowledge.alliance.model.entity.AllianceAuthRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AllianceAuthRecordAdapter extends BaseListAdapter<AllianceAuthRecord> {

    public AllianceAuthRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AllianceAuthRecord allianceAuthRecord = items.get(i);
        if (view == null) {
            // A row is inflated only when there is none to recycle, and it is inflated without a
            // parent.
            view = inflater.inflate(R.layout.item_identiify_record, null);
        }
        ViewHolder viewHolder = ViewHolder.from(view);
        /**
         * init
         */
        TextView tech_tv_apply_time = (TextView) viewHolder.findView(R.id.tech_tv_apply_time);
        TextView tech_tv_apply_status = (TextView) viewHolder.findView(R.id.tech_tv_apply_status);

        /**
         * load data
         */
        Date createDate = allianceAuthRecord.getCreateDate();
        // The pattern pads month, day, hour and minute to two digits, and the appended suffix
        // marks the time as when the application was submitted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        String time = format.format(createDate);
        time += "发起的申请";
        tech_tv_apply_time.setText(time);

        // Any status other than the three known codes shows "异常". Only "disapproved" marks the
        // view selected, which lets a selector style rejections. Selection is reset to false first
        // because a recycled row may still carry the selected state from an earlier record.
        String status = "异常";
        tech_tv_apply_status.setSelected(false);
        if (allianceAuthRecord.getStatus().equals("wait")) {
            status = "待审核";
        } else if (allianceAuthRecord.getStatus().equals("approved")) {
            status = "通过";
        } else if (allianceAuthRecord.getStatus().equals("disapproved")) {
            status = "未通过";
            tech_tv_apply_status.setSelected(true);
        }

        tech_tv_apply_status.setText(status);
        return view;
    }

}
