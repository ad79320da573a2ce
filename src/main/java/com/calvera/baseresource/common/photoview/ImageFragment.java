/*
 * Shows one image in a pager page. A bitmap preview loads first; a background thread reads the
 * remote Content-Length to build a human-readable size label; tapping the load button downloads
 * the full image into a per-URL cache file and swaps the view to that file. On a non-wifi network
 * with no cached file, a dialog asks first and includes the size label once it is known. imageUrl
 * comes from the "img_uri" argument and sizeLabel is shared between the size thread and the click
 * handler.
 */
package com.calvera.baseresource.common.photoview;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseFragment;
import com.calvera.baselibrary.engine.image.ImageLoadCallback;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.common.photoview.largeimage.LargeImageView;
import com.calvera.baseresource.common.photoview.largeimage.source.FileImageSource;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 查看图片的界面
 */
public class ImageFragment extends BaseFragment {

    /**
     * 加载按钮
     */
    private TextView loadButton;
    /**
     * 大图界面
     */
    LargeImageView imageView;

    /**
     * Formatted download size such as "488KB" or "3M"; null while unknown, which picks the shorter
     * non-wifi alert.
     */
    String sizeLabel;

    /**
     * Stays null when the fragment has no arguments or no "img_uri" entry.
     */
    String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img_uri", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_image, container, false);
        loadButton = (TextView) contentView.findViewById(R.id.tv_gallery_load);
        imageView = (LargeImageView) contentView.findViewById(R.id.img_gallery);
        loadButton.setOnClickListener(this);


        // Preview while the full image is not downloaded; a load failure is ignored and the view
        // stays empty.
        ImageLoaderManager.getInstance().loadBitmap(imageUrl, new ImageLoadCallback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                imageView.setImage(bitmap);
            }

            @Override
            public void onLoadFailed(String message) {

            }
        });

        // The label is a field, so when the view is recreated after paging away, the size request
        // runs again only if the earlier one left it unknown.
        if (sizeLabel == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the response length is read; the body is never consumed before
                    // disconnect.
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(imageUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        // Asks for an uncompressed response so the reported length matches the
                        // bytes a download would transfer.
                        conn.setRequestProperty("Accept-Encoding", "identity");
                        conn.connect();
                        int length = conn.getContentLength();
                        // getContentLength returns -1 when unknown, which leaves the label null.
                        // Example: 3,145,728 bytes gives 3072 kb, which is
                        // shown as 3M.
                        int kb = length / 1024;
                        sizeLabel = null;
                        if (length >= 0) {
                            // Integer division truncates, so 500,000 bytes gives 488 kb and
                            // "488KB", and anything under 1024 bytes shows as "0KB".
                            if (kb < 1024) {
                                sizeLabel = kb + "KB";
                            } else if (kb < 1024 * 1024) {
                                sizeLabel = NumeralUtils.formatFloat(1f * kb / 1024) + "M";
                            } else {
                                sizeLabel = NumeralUtils.formatFloat(1f * kb / (1024 * 1024)) + "G";
                            }

                        }
                    } catch (IOException e) {
                        // size stays unknown
                    } finally {
                        // Runs on both success and IOException, releasing the connection in either
                        // case.
                        if (conn != null) {
                            conn.disconnect();
                        }

                    }
                }
            }).start();
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_gallery_load) {
            // The same URL maps to the same cache file that downloadImage writes, so an existing
            // file means an earlier download completed there.
            final File cacheFile = AppCacheDirs.getUrlCacheFile(getContext(), imageUrl);
            // The prompt appears only on a non-wifi network with nothing cached; on wifi, or when
            // the file exists, the download starts at once.
            if (!NetworkUtil.isWifiConnected(getContext()) && !cacheFile.exists()) {
                String alert = "您正在使用的是非wifi网络,是否继续下载?";
                // The size is filled in by the background thread, so a tap before it finishes
                // shows the generic question.
                if (sizeLabel != null) {
                    alert = "您正在使用的是非wifi网络"
                            + "\n" + "需要消耗" + sizeLabel + "流量" + "\n" + "是否继续下载?";
                }
                new AlertDialog.Builder(getContext())
                        .setTitle("网络")
                        .setMessage(alert)
                        .setPositiveButton(
                                "是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        //下载
                                        downloadImage(imageUrl);
                                    }
                                }
                        )
                        .setNegativeButton(
                                "否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .show();
            } else {
                //下载
                downloadImage(imageUrl);
            }
        }
    }


    /**
     * 下载imageUrl对应的图片
     */
    private void downloadImage(String imageUrl) {
        // Save directory and file name are split from this file, so the finished download lands
        // exactly where onClick checks for a cached copy.
        final File cacheFile = AppCacheDirs.getUrlCacheFile(getContext(), imageUrl);

        final DownloadTaskListener listener = new DownloadTaskListener() {
            @Override
            public void onDownloading(DownloadTask task, long downloadSize, long totalSize, String filePath) {

            }

            @Override
            public void onPause(DownloadTask task, long downloadSize, long totalSize, String filePath) {

            }

            @Override
            public void onCancel(DownloadTask task) {
            }

            @Override
            public void onDownloadSuccess(DownloadTask task, File file) {
                // Replaces the preview bitmap with the downloaded file; progress, pause, cancel
                // and error are ignored, leaving the preview shown.
                imageView.setImage(new FileImageSource(file));
            }

            @Override
            public void onError(DownloadTask task, int errorCode) {
            }
        };
        // The URL doubles as the task id, tying each download to its image.
        DownloadTask task = new DownloadTask.Builder()
                .setUrl(imageUrl)
                .setSaveDirPath(cacheFile.getParent())
                .setId(imageUrl)
                .setFileName(cacheFile.getName())
                .setListener(listener)
                .build();
        DownloadManager.getInstance().addDownloadTask(task);
    }
}
