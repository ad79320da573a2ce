/*
 * Binds apply records to two-column rows. The left text shows the application's creation time
 * followed by a fixed label, and the right text maps the record's status code to a label. The
 * right-hand colour is reset to the content colour on every bind, so a recycled row that showed
 * red for a rejected record does not carry that colour over.
 */
package com.calvera.academia.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.academia.R;
import com.calvera.academia.model.entity.AcademiaApplyRecord;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.text.SimpleDateFormat;

public class AcademiaApplyRecordAdapter extends IAdapter {

    /**
     * Includes year, month, day, hour and minute, with unit characters between the date fields.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    private Context context;

    public AcademiaApplyRecordAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, null, R.layout.item_academia_apply_record);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        TextView textViewLeft = (TextView) iViewHolder.findView(R.id.left);
        TextView textViewRight = (TextView) iViewHolder.findView(R.id.right);
        AcademiaApplyRecord applyRecord = (AcademiaApplyRecord) getItem(position);
        String dateStr = null;
        try {
            // A null create date makes format throw, which leaves dateStr null so the left side
            // shows the unknown-date text.
            dateStr = dateFormat.format(applyRecord.getCreateDate()) + "  发起申请";
        } catch (Exception e) {
            //ignore
        }
        textViewLeft.setText(TextUtils.isEmpty(dateStr) ? "日期未知" : dateStr);
        textViewRight.setTextColor(ContextCompat.getColor(context, R.color.text_global_content));
        String status = applyRecord.getStatus();
        // Four known codes map to labels, and only disapproved is shown in red; any other status,
        // null included, shows 未知.
        if (TextUtils.equals(status, "wait")) {
            textViewRight.setText("待审核");
        } else if (TextUtils.equals(status, "approved")) {
            textViewRight.setText("已通过");
        } else if (TextUtils.equals(status, "disapproved")) {
            textViewRight.setText("未通过");
            textViewRight.setTextColor(Color.RED);
        } else if (TextUtils.equals(status, "cancel")) {
            textViewRight.setText("已取消");
        } else {
            textViewRight.setText("未知");
        }
    }
}
