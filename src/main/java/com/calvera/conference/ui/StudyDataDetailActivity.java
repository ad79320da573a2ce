/*
 * Shows a paginated list of study files for one conference, and lets the user download,
 * re-download or open each file. The pull-to-refresh list calls loadPage, which posts a nested
 * file → lesson → conference query and fills the adapter; pageNo and hasNextPage carry paging
 * state between calls. Download clicks go through confirmation and non-wifi prompts before
 * reaching downloadFile, which queues a DownloadTask whose callbacks refresh the clicked row.
 * Opening a file prefers the local copy that ConferenceUtils.getLocalFile maps from the media URL,
 * streams audio or video, and hands other local files to FilePathUtils.openFile.
 */
package com.calvera.conference.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceStudyFile;
import com.calvera.conference.model.qo.ConferenceLessonQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceStudyFileQO;
import com.calvera.conference.ui.adapter.ConferenceStudyFileRecyclerAdapter;
import mrouter.RouterHolder;

import java.io.File;
import java.util.List;

/**
 * 培训资料详情
 */
public class StudyDataDetailActivity extends BaseActivity {
    /**
     * Page most recently requested, starting at 1; loadPage sets it before the request goes out,
     * onFailed steps it back to the page before; onSuccess reads the page of its own request to
     * choose between append and replace.
     */
    int pageNo = 1;
    /**
     * Cleared when a response reports the last page, so further load-more calls stop at once;
     * reset to true by any request for page 1.
     */
    private boolean hasNextPage = true;
    /**
     * 会议id
     */
    private String conferenceId;
    private IRecyclerView recyclerView;
    /**
     * Created once in onCreate; holds the loaded files and the per-row download state used by
     * isFileComplete, refreshItem and refreshProgress.
     */
    ConferenceStudyFileRecyclerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_data_detail);
        showBackIcon();
        recyclerView = (IRecyclerView) findViewById(R.id.conf_list_study_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh always restarts from page 1, while load-more asks for the page after the last
        // one requested: with pageNo 2, onLoadMore calls loadPage(3).
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });
        // Must be read before the first loadPage below, because the query is built from
        // conferenceId; the launching intent has to carry extras holding conference_id.
        conferenceId = getIntent().getExtras().getString("conference_id");
        // Creates the adapter and starts the first page load only when no adapter exists yet, so
        // the initial fetch is issued once.
        if (adapter == null) {
            adapter = new ConferenceStudyFileRecyclerAdapter(this);
            loadPage(1);
        }
        recyclerView.setAdapter(adapter);
        // Rows report download and open taps by position; every handler reads the item back from
        // the adapter at that position.
        adapter.setOnFileClickListener(new ConferenceStudyFileRecyclerAdapter.OnFileClickListener() {
            @Override
            public void onFileDownload(final int position) {
                // A file already fully downloaded needs a confirmation first; saying yes deletes
                // the local copy and then follows the same wifi check as a fresh download.
                if (adapter.isFileComplete(position)) {
                    new AlertDialog.Builder(StudyDataDetailActivity.this).setTitle("确认")
                            .setMessage("该文件已存在，是否重新下载？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The local copy is removed before downloading again; if the
                                    // media or URL lookup throws, the error is ignored and the
                                    // download flow still continues.
                                    try {
                                        File file = ConferenceUtils.getDownloadFile(adapter.getItem(position).getMedia().getUrl());
                                        file.delete();
                                    } catch (Exception e) {
                                    }

                                    // On a non-wifi connection the download starts only after the
                                    // user agrees; on wifi it starts at once.
                                    if (!NetworkUtil.isWifiConnected(StudyDataDetailActivity.this)) {
                                        new AlertDialog.Builder(StudyDataDetailActivity.this).setTitle("网络")
                                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                                .setPositiveButton("是",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                dialog.dismiss();
                                                                downloadFile(position);
                                                            }
                                                        })
                                                .setNegativeButton("否",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                .show();
                                    } else {
                                        downloadFile(position);
                                    }
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Path for a file that is not yet complete: the same wifi prompt, without the
                    // overwrite confirmation.
                    if (!NetworkUtil.isWifiConnected(StudyDataDetailActivity.this)) {
                        new AlertDialog.Builder(StudyDataDetailActivity.this).setTitle("网络")
                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                .setPositiveButton("是",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                downloadFile(position);
                                            }
                                        })
                                .setNegativeButton("否",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .show();
                    } else {
                        downloadFile(position);
                    }
                }
            }

            @Override
            public void onFileOpen(int position) {
                ConferenceStudyFile temp = adapter.getItem(position);
                // Items whose video type is "videourl" are opened through the router with their
                // own URL and never touch the media or local-file logic below.
                if (TextUtils.equals(temp.getVideoType(),"videourl")){
                    RouterHolder.Router.getInstance().navigate(temp.getUrl(),null);
                    return;
                }
                String u = null;
                // A missing media object makes getMedia().getUrl() throw, which is reported as an
                // unknown play address instead of crashing.
                try {
                    u = adapter.getItem(position).getMedia().getUrl();
                } catch (Exception e) {
                    ToastUtils.showToast(StudyDataDetailActivity.this, "播放地址未知!");
                    return;
                }

                // The file type is judged from the local path mapped from the media URL, whether
                // or not that file exists yet.
                File localFile = ConferenceUtils.getDownloadFile(u);
                if (FilePathUtils.isVideoFile(localFile)
                        || FilePathUtils.isAudioFile(localFile)) {
                    String path = adapter.getItem(position).getMedia().getUrl();
                    File file = ConferenceUtils.getDownloadFile(path);
                    final Intent intent = new Intent();
                    intent.setClass(StudyDataDetailActivity.this, PlayActivity.class);
                    if (file.exists()) {
                        intent.putExtra("media_url", "file://" + file.getAbsolutePath());
                        startActivity(intent);
                    } else {
                        // With no local copy, audio and video stream from the remote URL, directly
                        // on wifi or after confirmation otherwise.
                        if (NetworkUtil.isWifiConnected(StudyDataDetailActivity.this)) {
                            intent.putExtra("media_url", path);
                            startActivity(intent);
                        } else {
                            // The extra is set before the dialog is shown so the final intent is
                            // complete when the positive button starts it.
                            intent.putExtra("media_url", path);
                            new AlertDialog.Builder(StudyDataDetailActivity.this)
                                    .setTitle("网络")
                                    .setMessage("您正在使用的是非wifi网络,是否继续观看?")
                                    .setPositiveButton("是",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                    startActivity(intent);
                                                }
                                            })
                                    .setNegativeButton("否",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .show();
                        }
                    }
                } else {
                    // Files that are not audio or video cannot be streamed, so they open only from
                    // a local download.
                    if (localFile.exists()) {
                        FilePathUtils.openFile(localFile, StudyDataDetailActivity.this);
                    } else {
                        ToastUtils.showToast(StudyDataDetailActivity.this, "请先下载再观看!");
                    }
                }
            }
        });
    }

    public final void loadPage(final int page) {
        // Page 1 means a refresh, so the end-of-list flag is cleared; without this a list that
        // once reached its last page could never load again.
        if (page == 1) {
            hasNextPage = true;
        }
        // Past the last page no request is sent; the list is just told there is nothing more to
        // load.
        if (!hasNextPage) {
            recyclerView.finishLoad(false);
            return;
        }
        final int previousPage = pageNo;
        pageNo = page;

        // The query nests conference inside lesson inside file, so only study files of lessons
        // belonging to this conference are returned.
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setId(conferenceId);

        ConferenceLessonQO lessonQO = new ConferenceLessonQO();
        lessonQO.setConferenceQO(conferenceQO);

        ConferenceStudyFileQO fileQO = new ConferenceStudyFileQO();
        fileQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        fileQO.setPageNo(pageNo);
        // Ten items per page, paginated results.
        fileQO.setPageSize(10);
        // Media must be fetched because downloading and opening both read getMedia().getUrl().
        fileQO.setFetchMedia(true);
        fileQO.setLessonQO(lessonQO);

        PostEngine.requestObject(ConferenceUrls.studyFileQueryPath, fileQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                // The list's load-more footer follows the server's last-page flag:
                // finishLoad(false) disables further loading.
                hasNextPage = !paginationO.isLastPage();
                recyclerView.finishLoad(hasNextPage);
                List<ConferenceStudyFile> files = paginationO.getList(ConferenceStudyFile.class);
                // Pages after the first are appended; page 1 replaces the whole list, which is
                // what makes refresh discard old rows.
                if (page > 1) {
                    adapter.appendItems(files);
                } else {
                    adapter.setItems(files);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failure restores the page shown before and ends the loading state while keeping
                // load-more available, then shows the server message.
                pageNo = previousPage;
                recyclerView.finishLoadWithMore();
                ToastUtils.showToast(StudyDataDetailActivity.this, jsonResultO.getMessage());
            }
        });
    }

    /**
     * 下载文件
     */
    public final void downloadFile(final int position) {
        // The position is captured by the listener below, so every progress and status callback
        // refreshes the same row the user tapped.
        ConferenceStudyFile file = adapter.getItem(position);
        String fileName = file.getTitle();
        if (file.getMedia() == null) {
            ToastUtils.showToast(StudyDataDetailActivity.this, "下载地址未知!");
            return;
        }
        String url = file.getMedia().getUrl();
        // The save directory and file name are split from the same path getLocalFile returns, so
        // the finished file sits exactly where isFileComplete and onFileOpen look for it.
        File downloadFile = ConferenceUtils.getDownloadFile(url);
        DownloadTask downloadTask = new DownloadTask.Builder()
                .setId(file.getId())
                .setUrl(url)
                .setSaveDirPath(downloadFile.getParent())
                .setFileName(downloadFile.getName())
                .setNotificationConfig(this, fileName, R.mipmap.ic_launcher)
                .setListener(new DownloadTaskListener() {

                    @Override
                    public void onDownloadSuccess(DownloadTask downloadTask, File savedFile) {
                        String tag = simpleName;
                        // A finished download redraws the row so it shows as complete.
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onError(DownloadTask downloadTask, int errorCode) {
                        String tag = simpleName;
                        // The row is redrawn before the message; error codes 7 and 8 each get
                        // their own message, and any other code gets a generic retry message.
                        adapter.refreshItem(position);
                        switch (errorCode) {
                            case 7:
                                ToastUtils.showToast(StudyDataDetailActivity.this, "下载失败!外部存储卡读写异常!请稍后重试。");
                                break;
                            case 8:
                                ToastUtils.showToast(StudyDataDetailActivity.this, "下载失败!网络异常!请稍后重试。");
                                break;
                            default:
                                ToastUtils.showToast(StudyDataDetailActivity.this, "下载失败!请稍后重试。");
                                break;
                        }
                    }

                    @Override
                    public void onDownloading(DownloadTask downloadTask, long downloadSize, long totalSize, String speed) {
                        // Progress updates redraw only the progress of the visible row through the
                        // recycler view instead of rebinding the whole item.
                        adapter.rebindItem(recyclerView, position);
                    }

                    @Override
                    public void onPause(DownloadTask downloadTask, long downloadSize, long totalSize, String speed) {
                        String tag = simpleName;
                        // Pause and cancel both redraw the row so its download state matches the
                        // task.
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onCancel(DownloadTask downloadTask) {
                        String tag = simpleName;
                        adapter.refreshItem(position);
                    }
                }).build();
        // Queues the task with the shared DownloadManager, which then drives the callbacks above.
        DownloadManager.getInstance().addDownloadTask(downloadTask);
    }
}
