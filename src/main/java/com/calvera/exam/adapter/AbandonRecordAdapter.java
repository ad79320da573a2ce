/*
 * Binds a list of offline exam promise records to rows that show only the exam title, with one row
 * for each record in the inherited items list.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamPromiseRecord;

/**
 * 放弃考试记录适配器
 */
public final class AbandonRecordAdapter extends BaseListAdapter<OfflineExamPromiseRecord> {

    public AbandonRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The position must be a valid index into items, or the lookup throws before any view is
        // touched.
        OfflineExamPromiseRecord offlineExamPromiseRecord = items.get(position);
        // A row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_join_abandon_recode, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView tvExamName = (TextView) holder.findView(R.id.tv_exam_name);
        tvExamName.setText(offlineExamPromiseRecord.getOfflineExamTitle());
        return convertView;
    }
}
