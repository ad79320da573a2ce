/*
 * Renders HealthSpecial entries as RecyclerView rows through IAdapter, inflating
 * item_lecture_content and looking up each child view by id through IViewHolder on every bind. A
 * bind formats the creation time, loads the cover from the title image, fills in the author's
 * avatar and trimmed name, sets the trimmed title, and writes the collect, total play and total
 * praise counts from the entry's status.
 */
package com.calvera.school.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.school.R;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.HealthSpecialStatus;
import com.calvera.school.model.entity.PostAuthorInfo;
import com.calvera.school.ui.ui.RoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Binds HealthSpecial rows; every field falls back to a default image, empty text or 0 when data
 * is missing.
 */
public class LectureRoomRAdapter extends IAdapter<HealthSpecial> {

    private Context mContext;

    public LectureRoomRAdapter(Context context) {
        super();
        mContext =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are created through IViewHolder.inflate2 with the parent, so onBindViewHolder can
        // cast every holder to IViewHolder.
        return IViewHolder.inflate2(mContext,parent,R.layout.item_lecture_content);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;

        RoundAngleImageView imageView = (RoundAngleImageView) viewHolder.findView(R.id.iv1);
        RoundImageView ivDoctor = (RoundImageView) viewHolder.findView(R.id.ivDoctorHeadImg);
        TextView tvDoctorName = (TextView) viewHolder.findView(R.id.tvDoctorName);
        TextView tvDate = (TextView) viewHolder.findView(R.id.iv_lecture_create_time);
        TextView tvTitle = (TextView) viewHolder.findView(R.id.tvTitle);
        TextView tvCollect = (TextView) viewHolder.findView(R.id.tvCollect);
        TextView tvListener = (TextView) viewHolder.findView(R.id.tvListener);
        TextView tvLikeNum = (TextView) viewHolder.findView(R.id.tvLikeNum);

        // The entry is used without a null check, so getItem must return an entry for every bound
        // position.
        HealthSpecial healthSpecial = getItem(position);

        if (healthSpecial.getCreateDate() != null) {
            // Same format as the lesson list: two-digit year, month and day, three spaces, then
            // 24-hour time.
            SimpleDateFormat simpleDateData = new SimpleDateFormat("yy-MM-dd   HH:mm");
            Date date = healthSpecial.getCreateDate();
            tvDate.setText(simpleDateData.format(date));
        } else {
            tvDate.setText("");
        }

        // The cover URL is the "default" entry of the title image's spec map; a missing image, a
        // missing map or an empty entry shows the bundled default picture instead.
        Image image=healthSpecial.getTitleImage();
        if(image!=null){
            Map<String,String>  imageMap =image.getSpecImageMap();
            if(imageMap!=null){
                if(!TextUtils.isEmpty(imageMap.get("default"))){
                    String url =imageMap.get("default");
                    ImageLoaderManager.getInstance().displayImage(url,imageView);
                }else{
                    imageView.setImageResource(R.drawable.pic_morenremenzhuanjitu);
                }
            }else{
                imageView.setImageResource(R.drawable.pic_morenremenzhuanjitu);
            }
        }else{
            imageView.setImageResource(R.drawable.pic_morenremenzhuanjitu);

        }

        PostAuthorInfo healthRemind = healthSpecial.getAuthorInfo();


      // Without author info the name text is cleared, so a recycled row does not keep the previous
      // name.
      if(healthRemind!=null){

          Map<String,String> imageMap =healthRemind.getHeadSpecImageMap();
          if(imageMap!=null){


              if(!TextUtils.isEmpty(imageMap.get("default"))){
                  String url = imageMap.get("default");
                  ImageLoaderManager.getInstance().displayImage(url,ivDoctor);
              }else{
                  ivDoctor.setImageResource(R.drawable.photo_account_head_default);
              }

          }else{
              ivDoctor.setImageResource(R.drawable.photo_account_head_default);
          }

          // A null name shows as empty text; other names are trimmed of surrounding spaces.
          String doctorName = healthRemind.getUserName() != null ? healthRemind.getUserName().trim() : "";

          tvDoctorName.setText(doctorName);

      }else{
          ivDoctor.setImageResource(R.drawable.photo_account_head_default);
          tvDoctorName.setText("");
      }

        // The title is trimmed and null becomes empty text, so the view never keeps a recycled
        // row's title.
        String title = healthSpecial.getTitle() != null ? healthSpecial.getTitle().trim() : "";
        tvTitle.setText(title);

        // Counts start at the layout's 0, so a null count does not keep the previous row's number.
        tvCollect.setText("0");
        tvListener.setText("0");
        tvLikeNum.setText("0");
        HealthSpecialStatus status =healthSpecial.getStatus();
        if(status!=null){
            // Each count is written only when it is non-null, e.g. a collectNum of 12 shows 12,
            // while a null totalPlayNum keeps the 0 set above.
            Integer collect=status.getCollectNum();
            if(collect!=null){
                tvCollect.setText(String.valueOf(collect));

            }

            Integer listen=status.getTotalPlayNum();
            if(listen!=null){
                tvListener.setText(String.valueOf(listen));
            }


            Integer like = status.getTotalPraiseNum();
            if(like!=null){
                tvLikeNum.setText(String.valueOf(like));
            }
        }


    }


}
