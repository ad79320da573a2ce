/*
 * Holds the media items being added to lecture content and shows each as a RecyclerView row with a
 * title, a progress ring reset to 0, a delete button and a play button. Rows are appended through
 * addItem and removed through removeItem; the list stays null until the first addItem, and
 * getItemCount reports 0 until then. Taps are forwarded to the optional ItemClickListener and
 * DeleteListener set by the owner, and the adapter itself removes nothing on a delete tap. The
 * static showPlayIcon is called from outside with a holder to hide the progress ring and show a
 * play icon that matches the item type.
 */
package com.calvera.school.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.school.R;
import com.calvera.school.ui.source.LectureSource;
import com.calvera.school.ui.ui.ProgressPieView;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师团 内容添加界面添加视频
 */
public class LectureDisplaySourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据模型
     */
    private List<LectureSource> items;
    private Context context;
    /**
     * Both listeners are optional; a tap while the matching one is unset does nothing.
     */
    private DeleteListener deleteListener;
    private ItemClickListener itemClickListener;

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public LectureDisplaySourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderEx(LayoutInflater.from(context).inflate(R.layout.item_lecture_source, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        final ViewHolderEx holderEx = (ViewHolderEx) holder;

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, so the item passed on is the one
                    // the row shows at that moment.
                    itemClickListener.onItemClick(holderEx, items.get(holder.getLayoutPosition()));
                }
            }
        });

        //删除事件
        holderEx.deleteView.setOnClickListener(new DeleteClickListener(holder.getLayoutPosition(), items.get(holder.getLayoutPosition())));
        // Progress is reset on every bind, so a recycled row does not show another item's
        // progress.
        holderEx.progressView.setProgress(0);
        //文件名称
        holderEx.titleView.setText(items.get(holder.getLayoutPosition()).title);
    }

    /**
     * 展示播放按钮
     */
    public static void showPlayIcon(ViewHolderEx holder, int type) {
        holder.progressView.setVisibility(View.GONE);
        holder.playView.setVisibility(View.VISIBLE);
        // Type 2 marks audio (see LectureSource.type) and gets the sound icon; any other type,
        // including the default 1, gets the video play icon.
        if (type == 2) {
            holder.playView.setBackgroundResource(R.drawable.icon_sound);
        } else {
            holder.playView.setBackgroundResource(R.drawable.icon_upload_play);
        }
    }


    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * viewHolder封装类
     */
    public class ViewHolderEx extends RecyclerView.ViewHolder {

        //进度圆环
        public ProgressPieView progressView;

        //删除按钮
        public ImageView deleteView;

        //播放停止按钮
        public ImageView playView;

        //标题内容
        public TextView titleView;

        public ViewHolderEx(View itemView) {
            super(itemView);
            progressView = (ProgressPieView) itemView.findViewById(R.id.rpProgress);
            deleteView = (ImageView) itemView.findViewById(R.id.ivDelete);
            playView = (ImageView) itemView.findViewById(R.id.ivPlayStop);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        }


    }

    /**
     * 实现的点击事件删除资源
     */
    public final class DeleteClickListener implements View.OnClickListener {
        /**
         * Position captured when the row was bound; removeItem rebinds every row through
         * notifyDataSetChanged, so these captured values are renewed after a removal.
         */
        private int location;
        private LectureSource item;

        public DeleteClickListener(int location, LectureSource item) {
            this.location = location;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (deleteListener != null) {
                deleteListener.onDelete(location, item);
            }

        }
    }


    /**
     * 删除事件监听器
     */
    public interface DeleteListener {
        void onDelete(int location, LectureSource item);
    }

    /**
     * 各个item点击事件监听器
     */
    public interface ItemClickListener {
        void onItemClick(ViewHolderEx holder, LectureSource item);
    }

    /**
     * 添加item
     */
    public final synchronized void addItem(LectureSource item) {
        // Created lazily, so an adapter that never receives an item keeps items null.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        // Only the new last row is announced, e.g. adding to a list of 2 items inserts at index 2.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 删除指定item
     */
    public final synchronized void removeItem(int position) {
        if (items == null || items.size() == 0) {
            return;
        } else if (items.size() - 1 < position) {
            return;
        }
        items.remove(position);
        // The whole list is rebound instead of one row being removed, which renews the position
        // held by every DeleteClickListener.
        refresh();
    }

    /**
     * item刷新处理
     */
    private synchronized void refresh() {
        notifyDataSetChanged();
    }

}
