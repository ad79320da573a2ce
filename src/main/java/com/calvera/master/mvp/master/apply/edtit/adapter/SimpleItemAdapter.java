/*
 * Binds title-and-value rows in a RecyclerView. Each row's divider thickness, right-side icon and
 * value display depend on the adapter's settings and the item's type. SimpleItem carries a title,
 * a subtitle that is shown either as text or as an image address, and a payload for callers.
 * Positions listed in highlightPositions get a thicker divider than the rest.
 */
package com.calvera.master.mvp.master.apply.edtit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;

public class SimpleItemAdapter extends IAdapter<SimpleItemAdapter.SimpleItem> {
    private Context context;
    private boolean showRightIcon = false;
    /**
     * Positions whose divider is drawn thick; null means no row is highlighted.
     */
    private int[] highlightPositions;

    public SimpleItemAdapter(Context context) {
        // Defaults to showing the right-side icon and highlighting no rows.
        this(context, true, null);
    }

    public SimpleItemAdapter(Context context, boolean showRightIcon, int[] highlightPositions) {
        this.context = context;
        this.showRightIcon = showRightIcon;
        this.highlightPositions = highlightPositions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.master_item_simple);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // init view
        IViewHolder iHolder = (IViewHolder) holder;
        TextView itemTitle = (TextView) iHolder.findView(R.id.tv_master_simple_title);
        TextView itemSubtitle = (TextView) iHolder.findView(R.id.tv_master_simple_subtitle);
        RoundImageView avatar = (RoundImageView) iHolder.findView(R.id.img_master_simple_subtitle);
        ImageView img = (ImageView) iHolder.findView(R.id.img_master_edit_right);
        View line = iHolder.findView(R.id.line_master_simple);

        // must be reset, convert view
        // 重置高度
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // Recycled views keep their old height, so the divider is reset to the thin size first.
        // With a scaledDensity of 3 this gives 3 px, or 30 px for a highlighted position.
        layoutParams.height = (int) (1.0f * DisplayState.scaledDensity);
        if (highlightPositions != null) {
            // Linear scan that stops at the first match, so duplicate positions in the array
            // change nothing.
            for (int selected : highlightPositions) {
                if (selected == position) {
                    layoutParams.height = (int) (10.0f * DisplayState.scaledDensity);
                    break;
                }
            }
        }
        line.setLayoutParams(layoutParams);
        // 显示图标
        if (showRightIcon)
            img.setVisibility(View.VISIBLE);
        else
            img.setVisibility(View.GONE);

        // 赋值
        SimpleItem item = getItem(position);
        // For IMAGE items the subtitle is still set as text but then hidden, and is used as the
        // image address for the avatar.
        itemTitle.setText(item.title);
        itemSubtitle.setText(item.subtitle);
        // 显示
        if (item.type == SimpleItem.ItemType.IMAGE) {
            // 图片加载
            if (TextUtils.isEmpty(item.subtitle)) {
                // An empty or null subtitle falls back to the default head photo instead of
                // starting a load.
                avatar.setImageResource(R.drawable.photo_account_head_default);
            } else {
                ImageLoaderManager.getInstance().displayImage(item.subtitle, avatar);
            }
            itemSubtitle.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
        } else {
            // Both visibilities are set in each branch because a recycled view may last have shown
            // the other item type.
            itemSubtitle.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
        }
    }

    public static final class SimpleItem {
        /**
         * Compared only against ItemType.IMAGE; any value other than IMAGE is shown as a text row.
         */
        int type;
        public String title;
        public String subtitle;
        /**
         * Never read by the adapter; it travels with the row for the code that handles it.
         */
        public Object payload;

        public SimpleItem(String title, String subtitle, Object payload) {
            // Items built without an explicit type become plain text rows.
            this(title, subtitle, ItemType.TEXT, payload);
        }

        public SimpleItem(String title, String subtitle, int type, Object payload) {
            this.title = title;
            this.subtitle = subtitle;
            this.type = type;
            this.payload = payload;
        }

        public static final class ItemType {
            /**
             * 图片
             */
            public static final int IMAGE = 1;
            /**
             * 文本
             */
            public static final int TEXT = 2;
        }
    }
}
