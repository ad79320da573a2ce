/*
 * Binds InfoItem rows into the master_item_applyer_info layout. Each row is either an image with a
 * label prefix or a single combined text line. Every bind sets visibility and text on all three
 * views, so a recycled holder never keeps the state of the other mode.
 */
package com.calvera.master.mvp.master.apply.result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.mvp.master.apply.result.model.InfoItem;

public class MasterApplyerInfoAdapter extends IAdapter {
    private Context context;

    public MasterApplyerInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.master_item_applyer_info);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        TextView prefix = (TextView) viewHolder.findView(R.id.tv_master_applyer_info_prefix);
        TextView contentDetail = (TextView) viewHolder.findView(R.id.tv_master_applyer_info_content);
        RoundImageView imageView= (RoundImageView) viewHolder.findView(R.id.img_master_applyer_info_content);
        InfoItem item = (InfoItem) getItem(position);
        String label = item.label;
        String value = item.value;

        // A null value becomes empty. The image branch then falls back to the default head
        // picture, and the text branch prints "Label:" instead of "Label:null".
        if (value == null) {
            value = "";
        }

        // Any type other than IMAGE, including unknown ints, takes the text branch.
        if(item.type==InfoItem.ItemType.IMAGE){
            imageView.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(value)){
                imageView.setImageResource(R.drawable.photo_account_head_default);
            }else{
                ImageLoaderManager.getInstance().displayImage(value,imageView);
            }
            // The label goes into the prefix view and the content text is cleared, so the label
            // sits beside the picture.
            prefix.setText(label+":");
            contentDetail.setText("");


        }else{
            imageView.setVisibility(View.GONE);
            prefix.setText("");
            // Text mode clears the prefix and joins label and value; for example "Age" and "40"
            // give "Age:40".
            contentDetail.setText(label+":"+value);
        }
    }
}
