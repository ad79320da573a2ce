/*
 * Binds media attachments to rows that show a type icon, a title, a readable size and a download
 * button, and checks whether an attachment is already in the local download cache. Download taps
 * are not handled here: the row's position is stored as the button's tag and passed to the
 * listener registered through setOnFileClickListener. isDownloaded maps the media URL to a cache
 * file named by Md5Utils and compares that file's length with the size in the storage info map.
 */
package com.calvera.news.ui.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.news.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Attachment adapter.
 *
 */
public class AttachmentAdapter extends IAdapter<Media> {

    private Context context;

    public AttachmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.news_item_attachment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        IViewHolder viewHolder = (IViewHolder) holder;
        Media attachment = getItem(i);
        // A null item binds nothing.
        if (attachment != null) {
            ImageView typeImg = (ImageView) viewHolder.findView(R.id.news_attachment_img);
            TextView tvName = (TextView) viewHolder.findView(R.id.news_attachment_name);
            TextView tvSize = (TextView) viewHolder.findView(R.id.news_attachment_size);
            TextView tvDown = (TextView) viewHolder.findView(R.id.news_attachment_download);

            String fileName;
            // A null title throws inside the chain and is caught, which gives the placeholder
            // name.
            try {
                fileName = attachment.getTitle().trim();
            } catch (Exception e) {
                fileName = "暂无标题";
            }
            tvName.setText(fileName);

            Map<String, String> infoMap = attachment.getStorageInfoMap();
            // A suffix icon is chosen only when the map has a non-empty "type", else the unknown
            // icon is shown; the suffix is matched
            // with its leading dot and ignoring case, so ".PDF" gets the pdf icon while ".docx"
            // gets the unknown icon.
            if (infoMap != null && infoMap.size() > 0 && !TextUtils.isEmpty(infoMap.get("type"))) {
                String suffix = null;
                try {
                    suffix = infoMap.get("suffix");
                } catch (Exception e) {
                    //no process
                }
                if (TextUtils.isEmpty(suffix)) {
                    typeImg.setImageResource(R.drawable.icon_resource_unknow);
                } else {
                    if (suffix.equalsIgnoreCase(".doc")) {
                        typeImg.setImageResource(R.drawable.icon_resource_doc);
                    } else if (suffix.equalsIgnoreCase(".pdf")) {
                        typeImg.setImageResource(R.drawable.icon_resource_pdf);
                    } else if (suffix.equalsIgnoreCase(".ppt")) {
                        typeImg.setImageResource(R.drawable.icon_resource_ppt);
                    } else if (suffix.equalsIgnoreCase(".xls")) {
                        typeImg.setImageResource(R.drawable.icon_resource_excel);
                    } else if (suffix.equalsIgnoreCase(".html")) {
                        typeImg.setImageResource(R.drawable.icon_resource_html);
                    } else {
                        typeImg.setImageResource(R.drawable.icon_resource_unknow);
                    }
                }
            } else {
                typeImg.setImageResource(R.drawable.icon_resource_unknow);
            }
            String size;
            try {
                // A null map is caught here as "未知", which formatSize then fails to parse and
                // shows as "暂无".
                size = attachment.getStorageInfoMap().get("size");
            } catch (Exception e) {
                size = "未知";
            }
            tvSize.setText(formatSize(size));
            // Storing the position on the view lets the listener report the row this view was last
            // bound to.
            tvDown.setTag(i);
            tvDown.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    if (fileClickListener != null) {
                        fileClickListener.onFileClick(index);
                    }
                }
            });
        }
    }

    /**
     * Parses bytes with Integer.parseInt, so non-numeric text or values over Integer.MAX_VALUE
     * give "暂无". Divisions keep two decimals with rounding mode 0 (ROUND_UP), and megabytes are
     * shown only above 1: 1572864 gives "1.5MB", exactly 1048576 gives 1.00 and falls through to
     * "1024.0KB", and 500 gives 0.48828, which rounds up to "0.49KB".
     */
    private static String formatSize(String size) {
        String re = "暂无";
        if (!TextUtils.isEmpty(size)) {
            try {
                long fileSize = Integer.parseInt(size);
                BigDecimal fileSizeB = new BigDecimal(fileSize);
                BigDecimal textFileSize = fileSizeB.divide(new BigDecimal(1024 * 1024), 2, 0);
                float fileM = textFileSize.floatValue();
                if (fileM > 1) {
                    re = fileM + "MB";
                } else {
                    BigDecimal textFileSizeKB = fileSizeB.divide(new BigDecimal(1024), 2, 0);
                    float fileK = textFileSizeKB.floatValue();
                    re = fileK + "KB";
                }
            } catch (NumberFormatException e) {
                re = "暂无";
            }
        }
        return re;
    }

    /**
     * on file click listener.
     */
    public interface OnFileClickListener {
        void onFileClick(int position);
    }

    /**
     * Null until set, and while it is null download taps do nothing.
     */
    OnFileClickListener fileClickListener;

    public void setOnFileClickListener(OnFileClickListener fileClickListener) {
        this.fileClickListener = fileClickListener;
    }

    /**
     * 检查某个附件是否已经下载到本地
     */
    public final boolean isDownloaded(int position) {
        // True only when the cache file exists, is non-empty and its length equals the recorded
        // size; e.g. size "2048" with a 2048-byte file gives true. A non-numeric size is caught,
        // which leaves downloadSize at -1 and makes the result false.
        Media media = getItem(position);
        File downloaded = null;
        int downloadSize = -1;
        try {
            downloaded = getDownloadFile(getItem(position).getUrl());
            //文件大小以原文为准
            downloadSize = Integer.parseInt(media.getStorageInfoMap().get("size"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloaded != null && downloaded.exists() && downloadSize > 0
                && downloaded.length() > 0 && downloaded.length() == downloadSize;
    }

    /**
     * The cache name is the Md5Utils.md5 value of the whole URL plus the text after the last dot
     * of the last path segment, e.g. ".../docs/report.pdf" ends in ".pdf". A segment with no dot
     * reuses the whole segment as the extension, and files are stored under the app cache dir's
     * download folder.
     */
    private File getDownloadFile(@NonNull String fileUrl) {
        String cacheName = null;
        try {
            String parts[] = fileUrl.split("/");
            String name = parts[parts.length - 1];
            String suffixs[] = name.split("\\.");
            String extension = suffixs[suffixs.length - 1];
            cacheName = Md5Utils.md5(fileUrl, "UTF-8") + "." + extension;
        } catch (Exception e) {
            //no process
        }
        return new File(AppCacheDirs.getCacheDir(context) + "/" + "download", cacheName);
    }
}
