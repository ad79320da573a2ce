/*
 * Binds apprentice request records to rows of a RecyclerView for the apprentice list. Each row
 * uses the shared item layout and shows a fixed type label, the creation time, and a status word
 * in its own color. The status mapping covers nine states; any other value, including no status,
 * falls back to the unknown label.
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
import com.calvera.master.model.entity.SettingUpRelationRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 成为徒弟申请记录适配器
 *
 */
public class ApplyApprenticeRecordAdapter extends IAdapter {
    private Context context;
    /**
     * The pattern gives year-month-day and 24-hour hour:minute, using the device's default locale
     * and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ApplyApprenticeRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mentor adapter uses the same row layout, so the view ids below must exist in it.
        return IViewHolder.inflate2(context, parent, R.layout.master_item_apply_record);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        IViewHolder holder = (IViewHolder) vh;
        // getItem is cast straight to the record type, since the list fragment supplies only these
        // records.
        SettingUpRelationRecord item = (SettingUpRelationRecord) getItem(position);

        //设置类型
        String title = "申请类型:"+ "申请为徒弟";
        setViewText(holder, R.id.master_tv_item_record_title, title);
        //设置时间
        String dateStr = "";
        // Any exception while reading or formatting the date is swallowed, and the row then shows
        // an empty time.
        try {
            Date date = item.getCreateDate();
            dateStr = dateFormat.format(date);
        } catch (Exception e) {
        }
        setViewText(holder, R.id.master_tv_item_record_date, dateStr);
        //设置状态
        TextView stateTv = (TextView) holder.findView(R.id.master_tv_item_record_state);
        // These defaults are kept when the status matches none of the branches below, for example
        // when it is null.
        String state = "未知";
        int color = R.color.text_global_content;
        SettingUpRelationRecord.RecordStatus recordStatus = item.getStatus();
        if(recordStatus == SettingUpRelationRecord.RecordStatus.approved){
            //已签约
            state = "已签约";
            // Only approved uses the primary color, disapproved the alert color and waiting the
            // price color; every other state shares the content color.
            color = R.color.colorPrimary;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.disapproved){
            //未通过
            state = "未通过";
            color = R.color.text_global_alert;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.cancel){
            //已取消
            state = "已取消";
            color = R.color.text_global_content;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.waiting){
            //待审核
            state = "待审核";
            color = R.color.text_global_price;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.temporary){
            //已保存
            state = "已保存";
            color = R.color.text_global_content;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.checking){
            //预约成功
            state = "预约成功";
            color = R.color.text_global_content;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.unchecking){
            //预约失败
            state = "预约失败";
            color = R.color.text_global_content;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.accept){
            //已接受
            state = "已接受";
            color = R.color.text_global_content;
        }else if(recordStatus == SettingUpRelationRecord.RecordStatus.refuse){
            //已拒绝
            state = "已拒绝";
            color = R.color.text_global_content;
        }
        // Text and color are both set on every bind because holders are recycled, and a reused row
        // must not keep the previous record's color.
        stateTv.setTextColor(ContextCompat.getColor(context, color));
        stateTv.setText(state);
    }

    /**
     * This assumes the id names a TextView in the inflated row; any other view type fails the
     * cast.
     */
    private static void setViewText(IViewHolder holder, int viewId, String text) {
        TextView textView = (TextView) holder.findView(viewId);
        textView.setText(text);
    }
}
