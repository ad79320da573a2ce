/*
 * Binds one sign-in record per row: avatar, user name, unit name and sign-in time. Each field is
 * read inside its own try block, so a failure in one field affects only that field. The avatar
 * falls back to a bundled default drawable, and the text fields fall back to the placeholder "暂无".
 */
package com.calvera.meeting.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.group.R;
import com.calvera.meeting.model.entity.MeetingSignRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会议签到记录 Adapter
 */

public class MeetingSignRecordAdapter extends IAdapter {

    private Context context;
    /**
     * Static, so one formatter serves every adapter instance. For example, 5 March 2020 at 14:07
     * renders as 2020.03.05 14:07.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public MeetingSignRecordAdapter(Context context) {
        this.context = context;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(this.context, parent, R.layout.meeting_item_sign_record);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder h = (IViewHolder) holder;

        RoundImageView mHeadImage = (RoundImageView) h.findView(R.id.meeting_img_item_head);
        TextView mName = (TextView) h.findView(R.id.meeting_tv_item_name);
        TextView mUnit = (TextView) h.findView(R.id.meeting_tv_item_unit);
        TextView mDate = (TextView) h.findView(R.id.meeting_tv_item_date);

        MeetingSignRecord record = (MeetingSignRecord) this.getItem(position);

        String image = null;

        try {
            // A null anywhere in the head-image chain or its spec map throws and lands in the
            // catch. Only the "default" size key is read.
            image = record.getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            image = null;
        }

        if (TextUtils.isEmpty(image)) {
            image = "drawable://" + R.drawable.photo_account_head_default;
        }

        ImageLoaderManager.getInstance().displayImage(image, mHeadImage);

        String name = "暂无";
        try {
            // The placeholder is used only when an exception is thrown; a null name returned
            // normally is passed to setText as is.
            name = record.getUserName();
        } catch (Exception e) {
            name = "暂无";
        }

        mName.setText(name);

        String unit = "暂无";
        try {
            unit = record.getUnitName();
        } catch (Exception e) {
            unit = "暂无";
        }

        mUnit.setText(unit);

        String createDateStr = "暂无";
        try {
            // A null date makes format throw, which falls back to the placeholder.
            Date createDate = record.getCreateDate();
            createDateStr = dateFormat.format(createDate);
        } catch (Exception e) {
            createDateStr = "暂无";
        }

        mDate.setText(createDateStr);
    }
}
