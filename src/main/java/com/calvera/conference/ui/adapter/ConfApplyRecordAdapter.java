/*
 * Renders ConferenceApplyRecord items as two-column rows. The left column shows the record's
 * creation date, formatted with year, month, day and hours:minutes and followed by a suffix. The
 * right column shows a label chosen from the status string.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceApplyRecord;

import java.text.SimpleDateFormat;

/**
 * 申请记录列表适配器
 */
public class ConfApplyRecordAdapter extends IAdapter {

    /**
     * The formatter is shared by every bind. No locale or time zone is passed, so the device
     * defaults apply.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    private Context context;

    public ConfApplyRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, null, R.layout.activity_signup_information_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;
        TextView left = (TextView) holder.findView(R.id.left);
        TextView right = (TextView) holder.findView(R.id.right);

        ConferenceApplyRecord applyRecord = (ConferenceApplyRecord) getItem(i);
        // 创建日期
        String date = null;
        // format throws when createDate is null or cannot be formatted. The empty catch then
        // leaves date null, and the next line substitutes the fallback text.
        try {
            date = sdf.format(applyRecord.getCreateDate()) + "  发起申请";
        } catch (Exception e) {
        }
        date = TextUtils.isEmpty(date) ? "日期未知" : date;
        left.setText(date);
        // 申请状态
        right.setTextColor(ContextCompat.getColor(context, R.color.text_global_content));
        // The content color is set before the status checks on every bind because only
        // "disapproved" paints the text red, which a recycled row would otherwise keep.
        String status = applyRecord.getStatus();
        // TextUtils.equals accepts a null status without throwing, so a null status falls through
        // to the final else and gets the fallback label.
        if (TextUtils.equals("wait", status)) {
            right.setText("待审核");
        } else if (TextUtils.equals("approved", status)) {
            right.setText("已通过");
        } else if (TextUtils.equals("disapproved", status)) {
            right.setText("未通过");
            right.setTextColor(0xFFFF0000);
        } else if (TextUtils.equals("cancel", status)) {
            right.setText("已取消");
        } else {
            right.setText("未知");
        }
    }

}
