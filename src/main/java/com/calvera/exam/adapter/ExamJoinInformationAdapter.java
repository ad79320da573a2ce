/*
 * Lists a user's exam apply records as a timeline. Each row shows when the request was made on the
 * left and its review status on the right.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;

import java.text.SimpleDateFormat;

/**
 * 记录发起审核信息的适配器
 */
public final class ExamJoinInformationAdapter extends BaseListAdapter<OfflineExamApplyRecord> {
    public ExamJoinInformationAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_exam_join_information, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView left = (TextView) holder.findView(R.id.left);
        TextView right = (TextView) holder.findView(R.id.right);

        OfflineExamApplyRecord record = items.get(position);
        // A formatter is built for each row in the default locale and renders the date as
        // year年month月day日 followed by hour:minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Without a create date the left view is left empty.
        left.setText("");
        if (null != record.getCreateDate()) {
            // Two spaces separate the formatted time from the request label.
            left.setText(simpleDateFormat.format(record.getCreateDate()) + "  发起申请");
        }

        //显示审核结果
        if ("wait".equals(record.getStatus())) {
            // Each status test puts the literal first, so a null status fails every branch instead
            // of throwing; finish and quit share the approved label.
            right.setText("待审核");
        } else if ("approved".equals(record.getStatus())) {
            right.setText("已通过");
        } else if ("disapproved".equals(record.getStatus())) {
            right.setText("未通过");
        } else if ("cancel".equals(record.getStatus())) {
            right.setText("已取消");
        } else if ("finish".equals(record.getStatus())) {
            right.setText("已通过");
        } else if ("quit".equals(record.getStatus())) {
            right.setText("已通过");
        }

        return convertView;
    }

}
