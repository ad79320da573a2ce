/*
 * Shows a list of server images as square thumbnails sized to a third of the screen width less a
 * margin. Each bind reads the item's "default" spec URL and falls back to an error drawable when
 * it cannot get one.
 */
package com.calvera.membership.plan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.membership.R;

public class PlanImageAdapter extends IAdapter {

    private Context context;

    public PlanImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so layout params from the item XML root may be missing; the
        // null check below covers that case.
        return IViewHolder.inflate2(context, null, R.layout.member_item_nine_img);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IViewHolder iViewHolder = (IViewHolder) holder;

        ScaleImageView caseImg = (ScaleImageView) iViewHolder.findView(R.id.item_img);

        ViewGroup.LayoutParams params = caseImg.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Size comes from screen width minus 120 scaled units, split in three; with 1080 and
        // density 3 that is (1080 - 360) / 3 = 240 px square.
        params.width = (DisplayState.screenWidth - (int) DisplayState.scaledDensity * 120) / 3;
        // Height is set to the same value as the width to keep the cell square; scaledDensity is
        // cast to int before multiplying, so 2.75 counts as 2 and gives (1080 - 240) / 3 = 280 px.
        params.height = (DisplayState.screenWidth - (int) DisplayState.scaledDensity * 120) / 3;
        caseImg.setLayoutParams(params);

        String caseImgUrl = null;
        // A null item, an item that is not an Image, or a missing spec map all throw here and are
        // swallowed, leaving the URL null.
        try {
            Image image = (Image) getItem(position);
            caseImgUrl = image.getSpecImageMap().get("default");
        } catch (Exception e) {
        }

        // Both a null URL and an empty one show the error drawable, so the view never keeps an
        // image from an earlier binding.
        if (TextUtils.isEmpty(caseImgUrl)) {
            caseImg.setImageResource(R.drawable.ic_default_image_error);
        } else {
            ImageLoaderManager.getInstance().displayImage(caseImgUrl, caseImg);
        }
    }

}
