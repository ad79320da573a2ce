/*
 * Lists apply records in a sign-up detail view with three texts per row: the request time on the
 * left, the status label on the right and a note below that depends on the status. The remark
 * itself is shown only for disapproved and cancelled records. A waiting record with a remark shows
 * a fixed pending message, and approved, finish and quit records clear the note.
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
public final class ExamJoinSignUpDetailAdapter extends BaseListAdapter<OfflineExamApplyRecord> {
    public ExamJoinSignUpDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_exam_join_sign_up_detail, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView left = (TextView) holder.findView(R.id.left);
        TextView right = (TextView) holder.findView(R.id.right);
        TextView down = (TextView) holder.findView(R.id.down);

        OfflineExamApplyRecord record = items.get(position);
        // A new formatter is built for each row in the default locale, using the same pattern as
        // the information list.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // The date shown is the exam's creation date, not the apply record's; every null link in
        // the chain leaves the left view empty.
        left.setText("");
        if (record.getOfflineExam() != null
                && record.getOfflineExam().getBaseInfo() != null) {
            if (null != record.getOfflineExam().getBaseInfo().getCreateDate()) {
                left.setText(simpleDateFormat.format(record.getOfflineExam().getBaseInfo().getCreateDate()) + "  发起申请");
            }
        }

        // A null or unknown status leaves both right and down views unchanged from recycling.
        if ("wait".equals(record.getStatus())) {
            right.setText("待审核");
            // A waiting record never shows its remark text; only whether a remark exists decides
            // what appears.
            if (null != record.getRemark()) {
                down.setText("待审核中...");
            } else {
                down.setText("");
            }
        } else if ("approved".equals(record.getStatus())) {
            // Approved, finish and quit all show the approved label and an empty note, whatever
            // the remark holds.
            right.setText("已通过");
            record.getRemark();
            down.setText("");
        } else if ("disapproved".equals(record.getStatus())) {
            right.setText("未通过");
            // Disapproved and cancelled rows show the remark as the reason, or clear the note when
            // there is none, so a recycled row does not keep an old reason.
            if (null != record.getRemark()) {
                down.setText(record.getRemark());
            } else {
                down.setText("");
            }
        } else if ("cancel".equals(record.getStatus())) {
            right.setText("已取消");
            if (null != record.getRemark()) {
                down.setText(record.getRemark());
            } else {
                down.setText("");
            }
        } else if ("finish".equals(record.getStatus())) {
            right.setText("已通过");
            record.getRemark();
            down.setText("");
        } else if ("quit".equals(record.getStatus())) {
            right.setText("已通过");
            record.getRemark();
            down.setText("");
        }
        return convertView;
    }
}
