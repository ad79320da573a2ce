/*
 * Lays out Image items as square thumbnails in a three-column grid. On each bind, the
 * ScaleImageView is sized from DisplayState's screen width minus a density-scaled margin. The
 * image path stored under the "default" key is then loaded, or an error drawable is shown when no
 * path is found.
 */
package com.calvera.conference.ui.adapter;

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
import com.calvera.conference.R;

public class ConfManageInfoImageAdapter extends IAdapter {
    private Context context;

    public ConfManageInfoImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, null, R.layout.item_nine_img);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;

        ScaleImageView scaleimageView = (ScaleImageView) holder.findView(R.id.item_img);

        // getLayoutParams can return null when the view has no params yet. A fresh
        // MATCH_PARENT/WRAP_CONTENT instance is created so that width and height can be assigned
        // below.
        ViewGroup.LayoutParams Params = scaleimageView.getLayoutParams();
        if (Params == null) {
            Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The density is multiplied before casting to int. For example, with a screen width of 1080
        // and scaledDensity 3.0: (1080 - 360) / 3 = 240px per side. A density of 2.75 gives 330
        // for the margin. The base is the screen width.
        Params.width = (DisplayState.screenWidth - (int) (DisplayState.scaledDensity * 120)) / 3;
        // Height uses the same formula as width, which keeps the cell square. Integer division
        // drops any remainder.
        Params.height = (DisplayState.screenWidth - (int) (DisplayState.scaledDensity * 120)) / 3;

        // Reassigning the params requests a layout pass with the new size.
        scaleimageView.setLayoutParams(Params);


        String path = null;
        // A null item, an item that is not an Image, or a null image map throws here. The catch
        // leaves path null, so the error drawable is shown instead.
        try {
            Image image = (Image) getItem(i);
            path = image.getSpecImageMap().get("default");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(path)) {
            scaleimageView.setImageResource(R.drawable.ic_default_image_error);
        } else {
            ImageLoaderManager.getInstance().displayImage(path, scaleimageView);
        }
    }

}
