/*
 * Binds ConferenceStudyFile entries into a RecyclerView and reports row taps to an
 * OnFileClickListener. Each bind picks a video or text icon, appends the URL's extension to the
 * title, formats the server size and creation date, and for downloadable entries turns the local
 * download file's length into a percentage on the download button. isFileComplete uses the same
 * file lookup and "size" parse to decide whether a download has finished.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceStudyFile;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 会议文件列表适配器
 */

public class ConferenceStudyFileRecyclerAdapter extends IAdapter<ConferenceStudyFile> {

    private Context context;

    /**
     * One formatter is shared by every bind of this adapter, giving minute precision.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ConferenceStudyFileRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 判断文件下载是否完整
     *
     * @return false ==> 文件未完成下载
     * true  ==> 文件下载完成(但是不保证一定是正确的)
     */
    public final boolean isFileComplete(int position) {
        ConferenceStudyFile file = getItem(position);
        File target = null;
        // Starts at -1 so a missing media, a missing "size" key or an unparseable size fails the
        // fileLen > 0 check below and the method returns false.
        int fileLen = -1;
        try {
            target = ConferenceUtils.getDownloadFile(getItem(position).getMedia().getUrl());
            //服务器文件大小
            fileLen = Integer.parseInt(file.getMedia().getStorageInfoMap().get("size"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean complete = false;
        // Complete only when the local file exists, is non-empty and matches the server size
        // exactly; 4096 of 4096 bytes gives true, 4095 gives false.
        if (target != null && target.exists() && fileLen > 0 && target.length() > 0) {
            complete = target.length() == fileLen;
        }

        return complete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.conf_item_list_resource);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderSrc, int position) {
        IViewHolder holder = (IViewHolder) holderSrc;

        //trace source data.
        ConferenceStudyFile file = getItem(position);

        if (file == null) {
            return;
        }

        //bind view and data.
        //image view.
        ImageView ivImg = (ImageView) holder.findView(R.id.conf_img_resource_label);

        //title.
        TextView tvTitle = (TextView) holder.findView(R.id.conf_tv_resource_title);

        //file size.
        TextView tvSize = (TextView) holder.findView(R.id.conf_tv_resource_size);

        //create date.
        TextView tvDate = (TextView) holder.findView(R.id.conf_tv_resource_date);

        //operations.
        TextView tvBtnPreView = (TextView) holder.findView(R.id.conf_img_resource_watch);
        TextView tvBtnDownload = (TextView) holder.findView(R.id.conf_img_resource_download);

        //parse file type.
        String url = null;
        try {
            url = file.getMedia().getUrl();
        } catch (Exception e) {
        }

        try {
            // Remote or stream URLs and entries typed "videourl" get the video icon, other URLs
            // the text icon; an exception from these checks leaves the icon unchanged.
            if (FilePathUtils.isRemoteUrl(url) || FilePathUtils.isStreamUrl(url) || TextUtils.equals(file.getVideoType(), "videourl")) {
                ivImg.setImageResource(R.drawable.ic_video);
            } else {
                ivImg.setImageResource(R.drawable.ic_text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //parse title, ending with file ending name.
        String title = file.getTitle();
        if (!TextUtils.equals(file.getVideoType(), "videourl")) {
            try {
                url = file.getMedia().getUrl();
                // The extension is taken from the last dot and lower-cased, so a URL ending in
                // "Report.PDF" turns the title "Agenda" into "Agenda.pdf"; with no dot the title
                // is left alone.
                int di = url.lastIndexOf(".");
                if (di >= 0) {
                    title = title + url.substring(di, url.length()).toLowerCase();
                }
            } catch (Exception e) {
            }
        }

        //bind title.
        tvTitle.setText(title);

        //parse size.
        int size = -1, kb = -1;
        // The "size" value is in bytes and kb truncates by integer division; a missing key or
        // unparseable value keeps both at -1, which yields the no-size text.
        try {
            size = Integer.parseInt(file.getMedia().getStorageInfoMap().get("size"));
            kb = size / 1024;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Units step up at each 1024: 3145728 bytes gives kb 3072, which is at least 1024, so the
        // text is 3072/1024 = 3.0 formatted by NumeralUtils with an "M" suffix.
        String formatSize = kb < 0 ? "暂无大小" : kb < 1024 ? "大小:" + kb + "KB" : kb < 1024 * 1024 ? "大小:" + NumeralUtils.formatFloat((float) kb / 1024) + "M" : "大小:" + NumeralUtils.formatFloat((float) kb / (1024 * 1024)) + "G";

        tvSize.setText(formatSize);

        // Video-URL entries show no size, overwriting the text set just above.
        if (TextUtils.equals(file.getVideoType(), "videourl")) {
            tvSize.setText("");
        }

        //parse date.
        if (file.getMedia() != null) {
            tvDate.setText("创建时间:" + dateFormat.format(file.getMedia().getCreateDate()));
        }

        //bind preview.
        tvBtnPreView.setTag(position);
        // The position is stored as a tag and read back on click, and taps are dropped while no
        // listener is set.
        tvBtnPreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (listener != null) {
                    listener.onFileOpen(position);
                }
            }
        });

        if (TextUtils.equals(file.getVideoType(), "videourl")) {
            tvBtnDownload.setVisibility(View.GONE);
        } else {

            tvBtnDownload.setVisibility(View.VISIBLE);
            //bind download.
            tvBtnDownload.setTag(position);
            tvBtnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (listener != null) {
                        listener.onFileDownload(position);
                    }
                }
            });
            tvBtnDownload.setText("下载");
            //find the file be downloading locally.
            File target = file.getMedia() == null ? null : ConferenceUtils.getDownloadFile(file.getMedia().getUrl());
            if (target != null && target.exists() && size > 0 && target.length() > 0) {
                //show file downloading progress.
                float progress = target.length() / (float) size;
                tvBtnDownload.setText((int) (progress * 100) + "%");
            }
        }
    }

    public interface OnFileClickListener {
        void onFileOpen(int position);

        void onFileDownload(int position);
    }

    /**
     * Package-visible and set through setOnFileClickListener; it may be null, which both click
     * handlers check.
     */
    OnFileClickListener listener;

    public void setOnFileClickListener(OnFileClickListener listener) {
        this.listener = listener;
    }
}
