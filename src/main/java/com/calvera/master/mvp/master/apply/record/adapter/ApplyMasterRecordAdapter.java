/*
 * Binds the current user's mentor application records to rows in the same layout the apprentice
 * adapter uses. Each row shows a fixed type label, the creation time and a colored status word.
 * Five states are mapped; any other status value, or none, shows the unknown label in the content
 * color.
 */
package com.calvera.master.mvp.master.apply.record.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 成为导师申请记录适配器
 *
 */
public class ApplyMasterRecordAdapter extends IAdapter {
    private Context context;
    /**
     * The pattern gives year-month-day and 24-hour hour:minute, and the shown code uses this one
     * instance only during binding.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ApplyMasterRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.master_item_apply_record);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        IViewHolder holder = (IViewHolder) vh;
        // The cast relies on the list fragment filling the adapter with ApplyAuthMasterRecord
        // items only.
        ApplyAuthMasterRecord item = (ApplyAuthMasterRecord) getItem(position);

        //设置类型
        String title = "申请类型:"+ "申请为导师";
        setViewText(holder, R.id.master_tv_item_record_title, title);
        //设置时间
        String dateStr = "";
        // A failure while reading or formatting the date leaves the time blank instead of breaking
        // the bind.
        try {
            Date date = item.getCreateDate();
            dateStr = dateFormat.format(date);
        } catch (Exception e) {
        }
        setViewText(holder, R.id.master_tv_item_record_date, dateStr);
        //设置状态
        TextView stateTv = (TextView) holder.findView(R.id.master_tv_item_record_state);
        // This fallback text and color are kept when no branch below matches.
        String state = "未知";
        int color = R.color.text_global_content;
        ApplyAuthMasterRecord.RecordStatus recordStatus = item.getStatus();
        // The colors follow the apprentice adapter's scheme: primary for approved, alert for
        // disapproved, price for waiting, and content for the rest.
        if(recordStatus == ApplyAuthMasterRecord.RecordStatus.approved){
            //已签约
            state = "已签约";
            color = R.color.colorPrimary;
        }else if(recordStatus == ApplyAuthMasterRecord.RecordStatus.disapproved){
            //未通过
            state = "未通过";
            color = R.color.text_global_alert;
        }else if(recordStatus == ApplyAuthMasterRecord.RecordStatus.cancel){
            //已取消
            state = "已取消";
            color = R.color.text_global_content;
        }else if(recordStatus == ApplyAuthMasterRecord.RecordStatus.waiting){
            //待审核
            state = "待审核";
            color = R.color.text_global_price;
        }else if(recordStatus == ApplyAuthMasterRecord.RecordStatus.temporary){
            //已保存
            state = "已保存";
            color = R.color.text_global_content;
        }
        // Both color and text are rewritten on every bind, so recycled rows lose the previous
        // record's look.
        stateTv.setTextColor(ContextCompat.getColor(context, color));
        stateTv.setText(state);

    }

    /**
     * viewId is expected to name a TextView in master_item_apply_record.
     */
    private static void setViewText(IViewHolder holder, int viewId, String text) {
        TextView textView = (TextView) holder.findView(viewId);
        textView.setText(text);
    }
}
