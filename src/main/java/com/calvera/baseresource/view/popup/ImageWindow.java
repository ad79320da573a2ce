/*
 * Provides a popup that shows image-and-title items in a four-column grid by filling in the
 * RecyclerPopup factory methods. The superclass constructors call createContentView,
 * createAdapter, createRecyclerView and createLayoutManager while this object is still being
 * constructed. createRecyclerView caches its view, so every call, including the one from
 * setOnItemClickListener, returns the single instance that is shown. Each bound item loads its
 * image through ImageLoaderManager from its url and shows its title as text.
 */
package com.calvera.baseresource.view.popup;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.io.Serializable;

/**
 * 带图片的浮层
 */
public class ImageWindow extends RecyclerPopup<ImageWindow.ImageItem> {

    /**
     * Filled on the first createRecyclerView call, which happens inside the superclass
     * constructor; because the field has no initializer, it is not reset when this class's own
     * initialization runs afterwards.
     */
    private IRecyclerView recyclerView;

    public ImageWindow(Activity activity) {
        super(activity);
        // -1 and -2 are the match-parent and wrap-content layout constants, so the popup spans the
        // window width and wraps its content height.
        this.resize(-1, -2);
    }

    @Override
    public final IAdapter<ImageItem> createAdapter() {
        // Each call builds a new adapter; RecyclerPopup calls this once and keeps the result.
        IAdapter iAdapter = new IAdapter<ImageItem>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder iViewHolder = (IViewHolder) holder;
                ImageView imageView = (ImageView) iViewHolder.findView(R.id.base_img_window_image_title);
                TextView text = (TextView) iViewHolder.findView(R.id.base_tv_window_image_title);
                // getItem reads from the adapter's items, which subclasses supply through
                // setItems.
                ImageItem item = getItem(position);
                String imgUrl = item.getImgUrl();
                ImageLoaderManager.getInstance().displayImage(imgUrl, imageView);
                text.setText(item.getTitle());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The activity field is already set by PopupBase before any of these factory
                // methods run, so it is usable here.
                return IViewHolder.inflate2(ImageWindow.this.activity, parent, R.layout.base_item_window_image);
            }
        };
        return iAdapter;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Four items per row; for example, the three map entries fill three cells of a single row.
        return new GridLayoutManager(activity, 4);
    }

    @Override
    public final IRecyclerView createRecyclerView() {
        if (this.recyclerView == null) {
            recyclerView = new IRecyclerView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setBackgroundResource(R.color.bg_global_light);
        }
        return recyclerView;
    }

    @Override
    public final View createContentView() {
        // Returns the cached list itself, so the content view and the list that carries the
        // adapter are the same view.
        return this.createRecyclerView();
    }

    public static final class ImageItem implements Serializable {

        private String id;

        private String title;

        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
