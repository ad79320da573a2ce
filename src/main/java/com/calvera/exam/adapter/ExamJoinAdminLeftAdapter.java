/*
 * Fills the administrator's left-hand list with apply records. Each row shows the applicant's name
 * and mobile, the review status as a Chinese label, the user id and the record id. Status strings
 * are mapped to labels: finish and quit are shown the same as approved, and cancel is the only
 * status drawn in red.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;

/**
 * 管理员的左边栏listview的适配器
 */
public final class ExamJoinAdminLeftAdapter extends BaseListAdapter<OfflineExamApplyRecord> {

    public ExamJoinAdminLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_exam_join_admin_left, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView result = (TextView) holder.findView(R.id.result);
        holder.findView(R.id.message);
        TextView userid = (TextView) holder.findView(R.id.userid);
        TextView bId = (TextView) holder.findView(R.id.bId);

        OfflineExamApplyRecord record = items.get(position);

        // The colour is reset to the default on every bind because a recycled row may still be red
        // from a cancelled record.
        result.setTextColor(ContextCompat.getColor(context, R.color.text_global_dark));
        //显示用户名和电话号码
        title.setText(record.getUserName() + "  " + record.getMobile());

        //显示审核结果
        if (null != record.getStatus()) {
            // After the null check, each status is compared with equals, so matching is exact and
            // case-sensitive.
            if (record.getStatus().equals("wait")) {
                result.setText("待审核");
            } else if (record.getStatus().equals("approved")) {
                result.setText("已通过");
            } else if (record.getStatus().equals("disapproved")) {
                result.setText("未通过");
            } else if (record.getStatus().equals("cancel")) {
                result.setText("已取消");
                result.setTextColor(Color.RED);
            } else if (record.getStatus().equals("finish")) {
                // Finish and quit reuse the approved label, so all three statuses look alike in
                // this list.
                result.setText("已通过");
            } else if (record.getStatus().equals("quit")) {
                result.setText("已通过");
            }

        }
        userid.setText(record.getUserId());
        bId.setText(record.getId());

        return convertView;
    }
}
