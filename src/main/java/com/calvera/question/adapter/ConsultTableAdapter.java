/*
 * Shows one image per entry of the public images list and reports taps and long presses by layout
 * position. Callers fill images directly and map positions from the two listener callbacks back
 * into that list; each bind resolves the image's default url through ImageUtils and hands it to
 * the shared image loader.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.bind.image.ImageUtils;
import com.calvera.question.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultTableAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Public and initialised empty in the constructor; callers add to it directly, and positions
     * reported by the listeners index into it.
     */
    public List<Image> images;

    private OnTableItemClickListener tableItemClickListener;

    private OnTableLongClickListener tableLongClickListener;


    public ConsultTableAdapter(Context context) {
        this.context = context;
        images = new ArrayList<Image>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_consult_table_image,
                parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Listeners are set on every bind and read the position at click time with
        // getLayoutPosition, not the bind argument, which can be stale after items move.
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableItemClickListener != null) {
                    tableItemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tableLongClickListener != null) {
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    tableLongClickListener.onLongClick2(holder.getLayoutPosition());
                    return true;
                }
                // With no long-click listener, returning false lets the normal click fire after a long press.
                return false;
            }
        });
        // A missing image, spec map or "default" url loads no picture.
        String url = ImageUtils.getDefaultImageUrl(images.get(position));
        if (url != null && url.contains("file://")) {
            ImageLoaderManager.getInstance().displayImage(url, viewHolder.imageView);
        } else {
            ImageLoaderManager.getInstance().displayImage(url, viewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public interface OnTableItemClickListener {
        void onItemClick(int position);
    }


    public interface OnTableLongClickListener {
        /**
         * 长按列表项
         * @param pos
         */
        void onLongClick2(int pos);
    }

    public void setOnTableLongClickListener(OnTableLongClickListener tableLongClickListener) {
        this.tableLongClickListener = tableLongClickListener;
    }

    public void setOnTableItemClickListener(OnTableItemClickListener itemClickListener) {
        this.tableItemClickListener = itemClickListener;
    }

    /**
     * Caches the single image view of each inflated row.
     */
    final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivShowImage);
        }
    }
}
