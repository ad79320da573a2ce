/*
 * Binds OfflineExam items into RecyclerView rows that show the title, the exam period and the
 * sign-up period. Each period is built as start~end, and a missing or unformattable date becomes
 * 暂无 on its own side only, so a row can show a real start with 暂无 as its end.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.entity.OfflineExamApplyInfo;
import com.calvera.exam.model.entity.OfflineExamBaseInfo;

import java.text.SimpleDateFormat;

public class ExamJoinRvAdapter extends IAdapter {

    private Context context;
    /**
     * One formatter is shared by every bind of this adapter, and SimpleDateFormat is not
     * thread-safe, so it must only be used from the thread that binds rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ExamJoinRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same main exam layout.
        return IViewHolder.inflate2(context, parent, R.layout.item_exam_join_main);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;

        TextView tvOfflineExamTitle = (TextView) viewHolder.findView(R.id.tv_offline_exam_title);
        TextView tvExamTime = (TextView) viewHolder.findView(R.id.tv_exam_time);
        TextView tvSignUpTime = (TextView) viewHolder.findView(R.id.tv_join_time);

        // getItem must return an OfflineExam at this position, or the cast fails.
        OfflineExam offlineExam = (OfflineExam) getItem(position);
        OfflineExamBaseInfo baseInfo = offlineExam.getBaseInfo();
        // When baseInfo is null the title and exam-time views fall back to "暂无".
        if (baseInfo != null) {
            String title = baseInfo.getTitle();
            tvOfflineExamTitle.setText(TextUtils.isEmpty(title) ? "暂无" : title);

            String beginDate;
            // format throws when the date is null, and the catch turns that or any other failure
            // into 暂无 for this side only.
            try {
                beginDate = dateFormat.format(baseInfo.getBeginDate());
            } catch (Exception e) {
                beginDate = "暂无";
            }
            String endDate;
            try {
                endDate = dateFormat.format(baseInfo.getEndDate());
            } catch (Exception e) {
                endDate = "暂无";
            }
            // For example, a known begin date and a null end date give the formatted begin, then
            // ~, then 暂无.
            tvExamTime.setText(beginDate + "~" + endDate);
        } else {
            tvOfflineExamTitle.setText("暂无");
            tvExamTime.setText("暂无~暂无");
        }

        // The sign-up dates come from the apply info rather than the base info and follow the same
        // fallback rule.
        OfflineExamApplyInfo offlineExamApplyInfo = offlineExam.getApplyInfo();
        // When apply info is null the sign-up time view falls back to "暂无".
        if (offlineExamApplyInfo != null) {
            String beginDate;
            try {
                beginDate = dateFormat.format(offlineExamApplyInfo.getApplyBeginDate());
            } catch (Exception e) {
                beginDate = "暂无";
            }
            String endDate;
            try {
                endDate = dateFormat.format(offlineExamApplyInfo.getApplyEndDate());
            } catch (Exception e) {
                endDate = "暂无";
            }
            tvSignUpTime.setText(beginDate + "~" + endDate);
        } else {
            tvSignUpTime.setText("暂无~暂无");
        }

    }


}
