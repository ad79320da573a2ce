/*
 * Lists the conferences a user has applied to. Each ConferenceApplyRecord's nested conference
 * supplies the cover image, title, time range, credit, sponsor and creation date. onBindViewHolder
 * reads every field through getConference() and its base info, and formats dates as month-day
 * hours:minutes with a shared SimpleDateFormat. It loads the first image's "default" path through
 * ImageLoaderManager, falling back to a default drawable.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceApplyRecord;

import java.text.SimpleDateFormat;

/**
 * 申请会议列表适配器
 */
public class ConferenceApplyAdapter extends IAdapter {

    /**
     * The pattern omits the year. It is shared by every bind on this adapter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

    private Context context;

    public ConferenceApplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.my_activity_conference_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;

        TextView tv_conference_title = (TextView) holder.findView(R.id.tv_conference_title);
        TextView tv_conference_time = (TextView) holder.findView(R.id.tv_conference_time);
        TextView tv_conference_create_date = (TextView) holder.findView(R.id.tv_conference_create_date);
        TextView tv_conference_credit = (TextView) holder.findView(R.id.tv_conference_credit);
        TextView tv_conference_organizer = (TextView) holder.findView(R.id.tv_conference_organizer);
        ImageView img_conference = (ImageView) holder.findView(R.id.img_conference);

        ConferenceApplyRecord conferenceApplyRecord = (ConferenceApplyRecord) getItem(i);

        String path = null;
        // Any exception in this chain, such as no conference, no image list, an empty list or no
        // map, is caught and printed, leaving path null.
        try {
            Image image = conferenceApplyRecord.getConference().getImages().get(0);
            path = image.getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty path from the map is treated the same as a missing one.
        if (TextUtils.isEmpty(path)) {
            img_conference.setImageResource(R.drawable.conference_default_img);
        } else {
            ImageLoaderManager.getInstance().displayImage(path, img_conference);
        }

        // Start and end are joined with a single hyphen, so the time text reads MM-dd HH:mm-MM-dd
        // HH:mm.
        String startDate = sdf.format(conferenceApplyRecord.getConference().getBaseInfo().getBeginDate()).toString();
        String endDate = sdf.format(conferenceApplyRecord.getConference().getBaseInfo().getEndDate()).toString();

        tv_conference_title.setText(conferenceApplyRecord.getConference().getBaseInfo().getTitle());
        tv_conference_time.setText(startDate + "-" + endDate);
        // The credit text is the score type, a space, and then the score's toString.
        String credit = conferenceApplyRecord.getConference().getBaseInfo().getScore().toString();
        tv_conference_credit.setText(conferenceApplyRecord.getConference().getBaseInfo().getScoreType() + " " + credit);
        tv_conference_organizer.setText(conferenceApplyRecord.getConference().getBaseInfo().getSponsor());
        // This is the creation date from the conference's base info, not from the apply record
        // itself.
        String createDate = sdf.format(conferenceApplyRecord.getConference().getBaseInfo().getCreateDate()).toString();
        tv_conference_create_date.setText(createDate);
    }

}
