/*
 * Binds the lesson rows of a course in a RecyclerView: a two-digit index, title, play length,
 * creation time, study state, file size and a download label. The download label is first worked
 * out from the cached file on disk and is then overridden by any in-memory progress entry for the
 * resource's id. A label of 已下载 disables the download view.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.LearningResource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class LearningResourceRvAdapter extends IAdapter {
    /**
     * Formats the creation time as year年month月day followed by hours and minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd  HH:mm");
    private Drawable triangleDrawable;
    /**
     * Download percentages keyed by resource id; an entry here takes precedence over the size of
     * the cached file.
     */
    private Map<String, Integer> downloadProgress = new HashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IViewHolder iViewHolder = (IViewHolder) holder;
        LearningResource resource = (LearningResource) getItem(position);
        TextView indexView = iViewHolder.findView(R.id.tv_resource_index);
        TextView titleView = iViewHolder.findView(R.id.tv_resource_title);
        TextView lengthView = iViewHolder.findView(R.id.tv_resource_length);
        TextView sizeView = iViewHolder.findView(R.id.tv_resource_size);
        TextView dateView = iViewHolder.findView(R.id.tv_resource_date);
        TextView stateView = iViewHolder.findView(R.id.tv_resource_state);
        ImageView stateImage = iViewHolder.findView(R.id.img_resource_state);
        TextView watchView = iViewHolder.findView(R.id.tv_resource_watch);
        final TextView downView = iViewHolder.findView(R.id.tv_resource_down);
        iViewHolder.findView(R.id.learning_ll_item_state).setVisibility(View.GONE);
        // Index padding: position 0 shows "01", position 8 shows "09", position 9 shows "10",
        // position 98 shows "99", and position 99 onward shows "99+".
        if (position < 9) {
            indexView.setText("0" + (position + 1));
        } else if (position < 99) {
            indexView.setText("" + (position + 1));
        } else {
            indexView.setText("99+");
        }
        if (triangleDrawable == null) {
            triangleDrawable = getTintedDrawable(context, R.drawable.bg_triangle_primary, R.color.colorPrimary);
        }
        iViewHolder.findView(R.id.view_triangle).setBackgroundDrawable(triangleDrawable);
        titleView.setText(resource.getTitle());
        double length = 0;
        // If the play-time getter throws, length stays 0 and the row shows 0秒.
        try {
            length = resource.getPlayTimeSeconds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Under a minute shows seconds; otherwise it shows whole minutes, truncated, so 150
        // seconds gives 2分钟.
        if (length < 60) {
            lengthView.setText((int) length + "秒");
        } else {
            lengthView.setText((int) (length / 60) + "分钟");
        }


        dateView.setText(dateFormat.format(resource.getCreateDate()));
        String finishStatus = resource.getFinishStatus();
        // A missing status counts as wait, so it falls into the locked branch below.
        if (TextUtils.isEmpty(finishStatus)) {
            finishStatus = "wait";
        }
        if (TextUtils.equals(finishStatus, "finish")) {
            stateView.setText("已学完");
            stateImage.setImageResource(R.drawable.ic_learning_finish);
        } else if (TextUtils.equals(finishStatus, "learning")) {
            stateView.setText("学习中");
            stateImage.setImageResource(R.drawable.ic_learning_underway);
        } else {
            String text;
            // Only the first lesson asks the user to apply; later locked lessons ask them to
            // finish the previous one.
            if (position > 0) {
                text = "待解锁，请先学完上一课";
            } else {
                text = "待解锁，请先申请学习";
            }
            stateView.setText(text);
            stateImage.setImageResource(R.drawable.ic_learning_lock);
        }
        // Size in KB. It stays -1 when the media, the map or the size entry is missing or cannot
        // be parsed, and -1 shows 暂无大小.
        int size = -1;
        try {
            long sizeBytes = Long.parseLong(resource.getMedia().getStorageInfoMap().get("size"));
            size = (int) (sizeBytes / 1024);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (size < 0) {
            sizeView.setText("暂无大小");
        } else if (size < 1024) {
            sizeView.setText(size + "KB");
        } else if (size < 1024 * 1024) {
            sizeView.setText(NumeralUtils.formatFloat((float) size / 1024) + "M");
        } else {
            sizeView.setText(NumeralUtils.formatFloat((float) size / (1024 * 1024)) + "G");
        }
        // 设置已下载进度
        File file = null;
        try {
            File parent = new File(AppCacheDirs.getCacheDir(context) + "/learningCache");
            if (!parent.exists()) {
                boolean status = parent.exists();
            }
            // The cached file is named title_id.suffix inside learningCache under the app cache
            // directory; a null media or map is caught and leaves file null, so the label is 下载.
            file = new File(parent, resource.getTitle() + "_" + resource.getId() + "." + resource.getMedia().getStorageInfoMap().get("suffix"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (file != null && file.exists() && file.length() > 0) {
            long downloadedKb = (long) (file.length() / 1024F);
            String temp = "resourece title==" + resource.getTitle() + "\nlength==" + downloadedKb + "        file size==" + size;
            // Sizes are compared in whole KB. Equal sizes mean fully downloaded, and a smaller
            // file gives a percentage (2560 of 5120 KB shows 已下载50%). A larger file, or a size of
            // -1, shows 下载. The division runs only when downloadedKb < size, so size is positive
            // there.
            if (downloadedKb == size) {
                downView.setText("已下载");
            } else if (downloadedKb < size) {
                downView.setText("已下载" + (downloadedKb * 100) / size + "%");
            } else {
                downView.setText("下载");
            }
        } else {
            downView.setText("下载");
        }
        if (downloadProgress != null && downloadProgress.get(resource.getId()) != null) {
            int progress = downloadProgress.get(resource.getId());
            if (progress >= 100) {
                downView.setText("已下载");
            } else {
                downView.setText(progress + "%");
            }
        }
        // The text is compared rather than a flag, so either the file check or the progress map
        // can mark the download as done.
        if (TextUtils.equals(downView.getText(), "已下载")) {
            downView.setEnabled(false);
        } else {
            downView.setEnabled(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_learning_resource);
    }

    private Context context;

    public LearningResourceRvAdapter(Context context) {
        this.context = context;
        downloadProgress = new HashMap<>();
    }


}
