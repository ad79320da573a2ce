/*
 * Binds Academia records to list rows with a thumbnail, title, sponsor, time range and creation
 * date. Each field is read inside its own try block, so a missing image list, base info or date
 * only affects that field. Such a field falls back to a placeholder image or the text 未知 instead
 * of failing the whole row.
 */
package com.calvera.academia.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.academia.R;
import com.calvera.academia.model.entity.Academia;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.text.SimpleDateFormat;

public class AcademiaAdapter extends IAdapter {

    private Context context;

    /**
     * Month, day, hour and minute only, with no year; a start at 14:30 on the fifth of the third
     * month prints 03-05 14:30.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    public AcademiaAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_academia_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        ImageView imageView = (ImageView) iViewHolder.findView(R.id.img_academia);
        TextView academiaTitle = (TextView) iViewHolder.findView(R.id.tv_academia_title);
        TextView academiaTime = (TextView) iViewHolder.findView(R.id.tv_academia_time);
        TextView academiaOrganizer = (TextView) iViewHolder.findView(R.id.tv_academia_organizer);
        TextView academiaCreateDate = (TextView) iViewHolder.findView(R.id.tv_academia_create_date);
        Academia academia = (Academia) getItem(position);

        String imgUrl = null;
        try {
            // Uses the default key of the first image's spec map; a null or empty list anywhere on
            // the way leaves imgUrl null and shows the placeholder drawable.
            imgUrl = academia.getImages().get(0).getSpecImageMap().get("default");
        } catch (Exception e) {
            // ignore
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.conference_default_img);
        } else {
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(imgUrl, imageView);
        }
        //标题
        String title = "未知";
        try {
            // The fallback applies only when the lookup throws; a null title from present base
            // info is passed to setText as it is.
            title = academia.getBaseInfo().getTitle();
        } catch (Exception e) {
            // ignore
        }
        academiaTitle.setText(title);

        //组织者
        String organizer = "未知";
        try {
            organizer = academia.getBaseInfo().getSponsor();
        } catch (Exception e) {
            // ignore
        }
        academiaOrganizer.setText(organizer);
        try {
            // Both dates must format for the range to show, e.g. 03-05 09:00~03-06 17:00; if
            // either date is null or the base info is absent, the whole field reads 未知.
            academiaTime.setText((dateFormat.format(academia.getBaseInfo().getBeginDate())).toString() + "~" +
                    (dateFormat.format(academia.getBaseInfo().getEndDate())).toString());
        } catch (Exception e) {
            academiaTime.setText("未知");
        }
        String publishDate = "未知";
        try {
            publishDate = dateFormat.format(academia.getBaseInfo().getCreateDate());

        } catch (Exception e) {
            // Unlike the other fields, a failure here prints a stack trace before the 未知 default
            // is shown.
            e.printStackTrace();
        }
        academiaCreateDate.setText(publishDate);

    }

}
