/*
 * Binds each Application in the list to a row that shows its logo, name, a readable size, an intro
 * and an action label. The action label comes from two checks: whether the package is already
 * installed, and how many bytes of the app's file are in the local download folder compared with
 * the size the entry declares. getDownloadFile and getDownloadProgress are shared by the row
 * rendering and by outside callers, so the row label and any caller agree on the same file and
 * percentage. Clicks on the action label go to the registered OnFileClickListener with the row
 * position.
 */
package com.calvera.application.ui.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.application.R;
import com.calvera.application.model.entity.Application;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baseresource.common.pay.utils.AppHelper;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

public final class DownloadAdapter extends BaseListAdapter<Application> {

    /**
     * Set through setOnFileClickListener; while it is null, clicks on the action label do nothing.
     */
    private OnFileClickListener fileClickListener;

    public DownloadAdapter(Context context) {
        super(context);

    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Rows are inflated only when there is no recycled view, so every field below must be
            // set on each call to clear values from the row's previous item.
            convertView = inflater.inflate(R.layout.down_item_list_application, null);
        }

        ViewHolder holder = ViewHolder.from(convertView);

        ImageView imgLogo = (ImageView) holder.findView(R.id.down_img_center_logo);
        TextView tvName = (TextView) holder.findView(R.id.down_tv_center_name);
        TextView tvSize = (TextView) holder.findView(R.id.down_tv_center_size);
        TextView tvIntro = (TextView) holder.findView(R.id.down_tv_center_intro);
        final TextView tvInstall = (TextView) holder.findView(R.id.down_tv_center_install);

        Application app = getItem(position);

        String url = null;
        try {
            // Any missing link in the image chain is caught, and the loader is then given a null
            // url.
            url = app.getImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoaderManager.getInstance();
        ImageLoaderManager.displayImage(url, imgLogo);


        String name = "未知";
        try {
            name = app.getName().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null name and a blank name both end up showing "未知".
        tvName.setText(TextUtils.isEmpty(name) ? "未知" : name);

        int kbSize = -1;
        try {
            // The stored size string is treated as a byte count and turned into whole kilobytes. A
            // missing map, a missing key or a non-numeric value leaves kbSize at -1, which shows
            // "暂无大小".
            kbSize = Integer.parseInt((app.getMedia().getStorageInfoMap().get("size")));
            kbSize = kbSize / 1024;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String size = "暂无大小";
        // Worked example: "5242880" gives 5120 KB, which is at least 1024 and below 1024*1024, so
        // mb = 5.0 and the label is the formatted 5.0 followed by "M". Sizes under 1024 KB show as
        // whole KB.
        if (kbSize >= 0) {
            if (kbSize < 1024) {
                size = kbSize + "KB";
            } else if (kbSize < 1024 * 1024) {
                float mb = kbSize / (float) 1024;
                size = NumeralUtils.formatFloat(mb) + "M";
            } else {
                float gb = kbSize / (float) (1024 * 1024);
                size = NumeralUtils.formatFloat(gb) + "G";
            }
        }
        tvSize.setText(size);

        String intro = "暂无";
        try {
            intro = app.getIntro().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvIntro.setText(TextUtils.isEmpty(intro) ? "暂无" : intro);

        // The position is kept in the tag because recycled rows reuse this view, and the click
        // handler reads the tag rather than a captured value.
        tvInstall.setTag(position);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (fileClickListener != null) {
                    getDownloadProgress(position);
                    fileClickListener.onFileClick(position);
                }
            }
        });

        // get package name
        String packName = null;
        try {
            packName = app.getPackName().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or unreadable package name counts as not installed, so the label falls back to
        // the download state.
        final boolean installed = !TextUtils.isEmpty(packName) && AppHelper.isAppInstalled(context, packName);
        if (installed) {
            tvInstall.setText("打开");
        } else {
            int progress = getDownloadProgress(position);
            // Progress is truncated to whole percent. Values over 100 show "99%" so that "安装"
            // appears only at exactly 100.
            if (progress <= 0) {
                tvInstall.setText("下载");
            } else if (progress == 100) {
                tvInstall.setText("安装");
            } else if (progress > 100) {
                tvInstall.setText("99%");
            } else {
                tvInstall.setText(progress + "%");
            }
        }
        return convertView;
    }

    /**
     * Returns 0 when the file is absent, empty, or the declared size is unknown or below 1 KB.
     * Otherwise it returns file length / declared byte size * 100, truncated. For example, a
     * declared 2548 bytes and a complete 2548-byte file yield 100.
     */
    public int getDownloadProgress(int position) {
        int kbSize = -1;
        int byteSize = -1;
        try {
            byteSize = Integer.parseInt((getItem(position).getMedia().getStorageInfoMap().get("size")));
            kbSize = byteSize / 1024;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        File file = getItem(position).getName() == null ? null : getDownloadFile(position);
        if (file != null && file.exists() && kbSize > 0) {

            long fileSize = file.length();
            if (fileSize <= 0) {
                return 0;
            } else {
                float total = byteSize;
                // this is how much file have downloaded now
                return (int) ((fileSize / total) * 100);
            }
        } else {
            return 0;
        }
    }

    public File getDownloadFile(int position) {
        Application app = getItem(position);
        String fileName = app.getName();
        // The file lives under the cache dir's "download" folder and is named by the untrimmed app
        // name. A null name makes the File constructor throw.
        return new File(AppCacheDirs.getCacheDir(context) + "/download", fileName);
    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.fileClickListener = onFileClickListener;
    }

    public interface OnFileClickListener {
        void onFileClick(int position);
    }
}
