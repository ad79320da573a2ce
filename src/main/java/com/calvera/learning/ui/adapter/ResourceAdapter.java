/*
 * Fills each row of a learning resource list with a two-digit index, title, play length, creation
 * date, lock or progress state, file size and a download button. The download label comes from the
 * cached file on disk and from a shared progress map. The watch and download buttons carry the
 * row's resource as their tag and route clicks through this adapter to one
 * OnResourceClickListener. The progress map is held by reference, so changes made by its owner
 * show on the next redraw. A progress entry always overrides the label derived from the file.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.LearningResource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 学习资源 列表 适配器
 *
 */
public final class ResourceAdapter extends BaseListAdapter<LearningResource> implements View.OnClickListener {

    /**
     * Shared by every row and used only from getView, since SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd  HH:mm");
    private OnResourceClickListener listener;


    /**
     * Tinted once on first use and then set as the background of every row's triangle view.
     */
    private Drawable triangleBackground;

    public interface OnResourceClickListener {
        void onResourceAction(View view, LearningResource resource, int action);
    }

    /**
     * Maps a resource id to a download percentage, where 100 or more counts as done; may be null.
     */
    private Map<String, Integer> downloadProgress;

    public ResourceAdapter(Context context, Map<String, Integer> downloadProgress, OnResourceClickListener listener) {
        super(context);
        this.listener = listener;
        this.downloadProgress = downloadProgress;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_learning_resource, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);

        LearningResource item = getItem(position);
        TextView tv_resource_index = (TextView) viewHolder.findView(R.id.tv_resource_index);
        TextView tv_resource_name = (TextView) viewHolder.findView(R.id.tv_resource_title);
        TextView tv_resource_length = (TextView) viewHolder.findView(R.id.tv_resource_length);
        TextView tv_resource_size = (TextView) viewHolder.findView(R.id.tv_resource_size);
        TextView tv_resource_date = (TextView) viewHolder.findView(R.id.tv_resource_date);
        TextView tv_resource_state = (TextView) viewHolder.findView(R.id.tv_resource_state);
        ImageView img_resource_state = (ImageView) viewHolder.findView(R.id.img_resource_state);
        TextView tv_resource_watch = (TextView) viewHolder.findView(R.id.tv_resource_watch);
        TextView tv_resource_down = (TextView) viewHolder.findView(R.id.tv_resource_down);

        // Positions 0 to 8 get a leading zero (01 to 09), positions 9 to 98 show 10 to 99, and
        // from position 99 on the label is 99+.
        if (position < 9) {
            tv_resource_index.setText("0" + (position + 1));
        } else if (position < 99) {
            tv_resource_index.setText("" + (position + 1));
        } else {
            tv_resource_index.setText("99+");
        }

        if (triangleBackground == null) {
            triangleBackground = getTintedDrawable(R.drawable.bg_triangle_primary, R.color.colorPrimary);
        }

        viewHolder.findView(R.id.view_triangle).setBackgroundDrawable(triangleBackground);

        tv_resource_name.setText(item.getTitle());
        double length = 0;
        try {
            length = item.getPlayTimeSeconds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Under a minute shows whole seconds, so 59.9 gives 59秒. Otherwise it shows whole minutes,
        // truncated, so 150 seconds gives 2分钟.
        if (length < 60) {
            tv_resource_length.setText((int) length + "秒");
        } else {
            tv_resource_length.setText((int) (length / 60) + "分钟");
        }
        tv_resource_date.setText(dateFormat.format(item.getCreateDate()));

        // An empty or missing status is treated as wait and falls to the locked branch. There the
        // first row asks the user to apply, and later rows ask them to finish the previous lesson.
        String finishStatus = item.getFinishStatus();
        if (TextUtils.isEmpty(finishStatus)) {
            finishStatus = "wait";
        }

        if (TextUtils.equals(finishStatus, "finish")) {
            tv_resource_state.setText("已学完");
            img_resource_state.setImageResource(R.drawable.ic_learning_finish);
        } else if (TextUtils.equals(finishStatus, "learning")) {
            tv_resource_state.setText("学习中");
            img_resource_state.setImageResource(R.drawable.ic_learning_underway);
        } else {
            tv_resource_state.setText(position > 0 ? "待解锁，请先学完上一课" : "待解锁，请先申请学习");
            img_resource_state.setImageResource(R.drawable.ic_learning_lock);
        }

        // Stays -1 when the media, its storage map or the size entry is missing or not a number,
        // which shows the no-size label. The size entry is divided by 1024 into whole KB. For
        // example, 5242880 becomes 5120 KB, which is at least 1024, so it is shown as 5120/1024F
        // formatted plus M.
        int resourceSize = -1;
        try {
            String sizeStr = item.getMedia().getStorageInfoMap().get("size");
            resourceSize = Integer.parseInt(sizeStr);
            resourceSize = resourceSize / 1024;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        tv_resource_size.setText(
                resourceSize < 0 ? "暂无大小" :
                        (resourceSize < 1024 ? (resourceSize + "KB") :
                                (resourceSize < 1048576 ? (NumeralUtils.formatFloat(resourceSize/1024F) + "M") :
                                        (NumeralUtils.formatFloat(resourceSize/1048576F) + "G")))
        );

        tv_resource_watch.setTag(item);
        tv_resource_down.setTag(item);
        tv_resource_down.setOnClickListener(this);
        tv_resource_watch.setOnClickListener(this);

        File mediaFileCached = null;

        // getCacheFile throws NullPointerException when the resource has no media or storage map;
        // the button then falls back to the plain download label.
        try {
            mediaFileCached = getCacheFile(item);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mediaFileCached != null) {
            if (mediaFileCached.exists() && mediaFileCached.length() > 0) {
                // Compares the whole KB on disk with the expected size. Equal means fully
                // downloaded. Smaller shows a percentage, so 2560 of 5120 KB gives 50%. Larger,
                // which includes any file when the size is unknown (-1), shows the download label
                // again.
                long fileLength = (long) (mediaFileCached.length() / 1024f);
                if (fileLength == resourceSize) {
                    tv_resource_down.setText("已下载");
                } else if(fileLength < resourceSize){
                    tv_resource_down.setText("已下载" + (fileLength * 100 / resourceSize) + "%");
                } else if(fileLength > resourceSize) {
                    tv_resource_down.setText("下载");
                }
            } else {
                tv_resource_down.setText("下载");
            }
        } else {
            tv_resource_down.setText("下载");
        }

        //根据下载进度 更新按钮状态
        if (downloadProgress != null && downloadProgress.get(item.getId()) != null) {
            int progress = downloadProgress.get(item.getId());
            if (progress >= 100) {
                tv_resource_down.setText("已下载");
            } else {
                tv_resource_down.setText(progress + "%");
            }
        }

        // Only the exact downloaded label disables the button; a partial label such as 已下载50%
        // keeps it clickable.
        if (TextUtils.equals(tv_resource_down.getText(), "已下载")) {
            tv_resource_down.setEnabled(false);
        } else {
            tv_resource_down.setEnabled(true);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        LearningResource resource = null;
        if(v.getTag() != null){
            resource = (LearningResource) v.getTag();
        }
        int id = v.getId();
        // The watch button reports action 273 and the download button 274. A click with no
        // listener or no tagged resource does nothing.
        if (id == R.id.tv_resource_watch) {
            if(listener != null && resource != null){
                listener.onResourceAction(v, resource, 273);
            }
        } else if (id == R.id.tv_resource_down) {
            if(listener != null && resource != null){
                listener.onResourceAction(v, resource, 274);
            }
        }
    }

    /**
     * 获取针对当前学习资源 的缓存
     * 资源缓存存放目录: 缓存目录/learningCache
     * 文件名： 资源标题_资源id.后缀
     * @param resource 当前学习资源
     * @return 当前的资源缓存
     */
    public File getCacheFile(LearningResource resource) {
        // Builds learningCache/title_id.suffix under the app cache dir. A missing media or storage
        // map throws NullPointerException, while a missing title or suffix just becomes the text
        // "null" in the name.
        File cacheDir = new File(AppCacheDirs.getCacheDir(context) + "/learningCache");
        if (!cacheDir.exists()) {
            cacheDir.exists();
        }
        return new File(cacheDir, resource.getTitle() + "_" + resource.getId() + "." + resource.getMedia().getStorageInfoMap().get("suffix"));
    }
}
