/*
 * Renders Conference items as list rows with a cover image, title, credit, sponsor, time range and
 * creation date. Live conferences also get a badge with a status label and background. Most fields
 * are read inside their own try block, so a missing nested value affects only that field and falls
 * back to placeholder text. The live flag decides whether the two live views are shown. The
 * liveStatus string picks both the label and the drawable.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.Conference;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConferenceListAdapter extends IAdapter {
    /**
     * The pattern gives month, day and time without a year. It serves both the time range and the
     * creation date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    private Context context;

    public ConferenceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_conference);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;

        ImageView image = (ImageView) holder.findView(R.id.img_conference);
        TextView title = (TextView) holder.findView(R.id.tv_conference_title);
        TextView date = (TextView) holder.findView(R.id.tv_conference_time);
        TextView credit = (TextView) holder.findView(R.id.tv_conference_credit);
        TextView organizer = (TextView) holder.findView(R.id.tv_conference_organizer);
        TextView createDate = (TextView) holder.findView(R.id.tv_conference_create_date);
        TextView liveStatus = (TextView) holder.findView(R.id.tv_conf_list_live_status);
        ImageView liveState = (ImageView) holder.findView(R.id.img_conf_live_state);

        Conference iteme = (Conference) getItem(i);

        String path = null;
        try {
            // Only the first image is used as the cover. A null or empty list lands in the catch
            // and leaves path null.
            Image imgObj = iteme.getImages().get(0);
            path = imgObj.getSpecImageMap().get("default");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(path)) {
            image.setImageResource(R.drawable.conference_default_img);
        } else {
            ImageLoaderManager.getInstance().displayImage(path, image);
        }

        // The placeholder stays only if the lookup throws. A null title from a valid base info is
        // passed to setText, which shows empty text.
        String textValue = "未知";
        try {
            textValue = iteme.getBaseInfo().getTitle();
        } catch (Exception e) {
        }
        title.setText(textValue);

        try {
            // A null score throws on toString, and the catch then writes the placeholder instead
            // of the credit.
            String score = iteme.getBaseInfo().getScore().toString();
            credit.setText(iteme.getBaseInfo().getScoreType() + " " + score);
        } catch (Exception e) {
            credit.setText("未知");
        }

        // textValue is reset here because it still holds the title. Without the reset, a throwing
        // sponsor lookup would show the title in the organizer field.
        textValue = "未知";
        try {
            textValue = iteme.getBaseInfo().getSponsor();
        } catch (Exception e) {
        }
        organizer.setText(textValue);

        try {
            // textValue is assigned only on the success path. The catch writes the placeholder
            // directly to the view.
            textValue = sdf.format(iteme.getBaseInfo().getBeginDate()).toString() + "~" + sdf.format(iteme.getBaseInfo().getEndDate()).toString();
            date.setText(textValue);
        } catch (Exception e) {
            date.setText("未知");
        }

        // textValue is reset again so that a failed lookup below shows the placeholder rather than
        // the date range.
        textValue = "未知";
        try {
            Date createTime = iteme.getBaseInfo().getCreateDate();
            textValue = sdf.format(createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createDate.setText(textValue);
        //是否为在线直播
        boolean live = false;
        // Any exception here leaves live false, which hides both live views.
        try {
            live = iteme.getBaseInfo().getLive();
        } catch (Exception e) {

        }
        // Both branches set visibility, so a recycled row never keeps an earlier row's badge.
        if (live) {
            liveState.setVisibility(View.VISIBLE);
            liveStatus.setVisibility(View.VISIBLE);
        } else {
            liveState.setVisibility(View.GONE);
            liveStatus.setVisibility(View.GONE);
        }
        //直播状态
        String liveStateValue = null;
        try {
            liveStateValue = iteme.getBaseInfo().getLiveStatus();
        } catch (Exception e) {

        }
        // This initial value is overwritten on every path below.
        String strLiveStatus = "状态未知";
        // This check comes before the switch because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(liveStateValue)) {
            strLiveStatus = "状态未知";
            liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_default);
        } else {
            switch (liveStateValue) {
                // Only "start" gets the in-live background and "not_start" its own. "pause", "end"
                // and unknown values share the default background.
                case "not_start":
                    strLiveStatus = "暂未开始";
                    liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_before_start);
                    break;
                case "start":
                    strLiveStatus = "直播中";
                    liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_inlive);
                    break;
                case "pause":
                    strLiveStatus = "直播暂停";
                    liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_default);
                    break;
                case "end":
                    strLiveStatus = "直播结束";
                    liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_default);
                    break;
                default:
                    strLiveStatus = "状态未知";
                    liveStatus.setBackgroundResource(R.drawable.conf_bg_live_state_default);
                    break;
            }
        }
        liveStatus.setText(strLiveStatus);
    }

}
