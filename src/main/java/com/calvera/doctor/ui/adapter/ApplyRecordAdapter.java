package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.entity.MedicalWorkerAuthApplyRecord;
import com.calvera.doctor.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists a user's authentication apply records, one row each, showing when the application was made
 * and its review status. Recycled rows are reused, and their child views are found through
 * ViewHolder.
 */
public final class ApplyRecordAdapter extends BaseListAdapter<MedicalWorkerAuthApplyRecord> {

    public ApplyRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicalWorkerAuthApplyRecord model = items.get(position);
        View contentView = convertView;
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.item_apply_record, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        TextView tvTime = (TextView) holder.findView(R.id.tv_apply_time);
        TextView tvStatus = (TextView) holder.findView(R.id.tv_apply_status);

        Date date = model.getCreateDate();
        // The pattern gives year, month and day with Chinese unit characters, then 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        tvTime.setText(simpleDateFormat.format(date) + "发起的申请");
        // Reset for every row because rows are recycled; only "disapproved" sets it again.
        tvStatus.setSelected(false);
        // Any status other than wait, approved or disapproved shows "异常".
        String status = "异常";
        if (model.getStatus().equals("wait")) {
            status = "待审核";
        } else if (model.getStatus().equals("approved")) {
            status = "通过";
        } else if (model.getStatus().equals("disapproved")) {
            status = "未通过";
            tvStatus.setSelected(true);
        }
        tvStatus.setText(status);
        return contentView;
    }
}
