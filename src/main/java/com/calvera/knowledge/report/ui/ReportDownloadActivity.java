/*
 * Receives a document's HTML, download URL and name, and lets the user save it to the shared
 * Documents directory or open the saved copy in a PDF viewer. The extras land in the view model's
 * query, hint and text. loadData marks checked when the file is already on disk, and onAction
 * either opens the file when checked or starts a download whose success sets checked. The file
 * name, user id plus "%" plus text, is built in three places, and they must stay identical for a
 * saved file to be found.
 */
package com.calvera.knowledge.report.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.base.BaseBindActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportDownloadBinding;
import com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel;

import java.io.File;

public class ReportDownloadActivity extends BaseBindActivity {

    /**
     * Extra keys; ReportDetailActivity fills them with its imageUrl, path and remark, in that
     * order.
     */
    private static String extraHtml = "DATA_HTML";
    private static String extraUrl = "DATA_URL";
    private static String extraName = "DATA_NAME";

    private ReportDownloadBinding binding;
    private ReportSearchViewModel viewModel;
    private DownloadActions actions;

    public static void start(Context context, String html, String url, String name) {
        Intent starter = new Intent(context, ReportDownloadActivity.class);
        starter.putExtra(extraHtml, html);
        starter.putExtra(extraUrl, url);
        starter.putExtra(extraName, name);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.report_activity_download);
        viewModel = new ReportSearchViewModel();
        binding.setViewModel(viewModel);
        actions = new DownloadActions();
        binding.setHandler(actions);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // hint holds the download URL and text the name used in the file name; both must be set
        // before loadData and onAction read them.
        viewModel.hint = intent.getStringExtra(extraUrl);
        viewModel.text = intent.getStringExtra(extraName);
        viewModel.query.set(intent.getStringExtra(extraHtml));
    }

    @Override
    protected final void initData() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    @Override
    protected final void loadData() {
        final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // For user id u1 and text report.pdf this checks Documents/u1%report.pdf. An existing file
        // marks checked, so the first tap opens it instead of downloading.
        File file = new File(path, getCurrentUser().getId() + "%" + viewModel.text);
        if (file.exists()) {
            viewModel.checked.set(true);
        }
    }

    private final class DownloadActions implements ReportSearchViewModel.ReportSearchListener {

        @Override
        public final void onAction(final ReportSearchViewModel self) {
            final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            final File target = new File(path, getCurrentUser().getId() + "%" + self.text);
            // checked means the file is saved, either found by loadData or written by a finished
            // download.
            if (self.checked.get()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A content URI of the manifest's FileProvider: a file:// URI throws on Android 7+.
                intent.setDataAndType(FileProvider.getUriForFile(ReportDownloadActivity.this, FilePathUtils.FILE_PROVIDER_AUTHORITY, target), "application/pdf");
                // The read grant lets the viewer open the content URI; without it the viewer can't
                // read the file.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If no installed app can handle PDFs, startActivity throws
                // ActivityNotFoundException, which is shown as a toast instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(ReportDownloadActivity.this, "找不到阅读器");
                }
            } else {
                // The URL doubles as the task id. The directory and file name match the ones
                // loadData and the branch above check, so a finished download is found by both.
                DownloadTask task = new DownloadTask.Builder()
                        .setUrl(self.hint)
                        .setSaveDirPath(path.getPath())
                        .setId(self.hint)
                        .setFileName(getCurrentUser().getId() + "%" + self.text)
                        .setListener(new DownloadTaskListener() {

                            // Progress and pause are ignored; the loading dialog stays until
                            // cancel, success or error.
                            @Override
                            public final void onDownloading(DownloadTask downloadTask, long completedSize, long totalSize, String percent) {

                            }

                            @Override
                            public final void onPause(DownloadTask downloadTask, long completedSize, long totalSize, String percent) {

                            }

                            @Override
                            public final void onCancel(DownloadTask downloadTask) {
                                // Cancel, success and error all close the loading dialog.
                                dismissLoading();
                            }

                            @Override
                            public final void onDownloadSuccess(DownloadTask downloadTask, File file) {
                                dismissLoading();
                                // Flips checked so the next tap on this screen opens the file.
                                self.checked.set(true);
                            }

                            @Override
                            public final void onError(DownloadTask downloadTask, int i) {
                                // A failed download leaves checked false, so tapping again
                                // retries.
                                dismissLoading();
                                ToastUtils.showToast(ReportDownloadActivity.this, "下载失败");
                            }

                        })
                        .build();
                DownloadManager.getInstance().addDownloadTask(task);
                // The dialog opens after the task is queued; one of the listener callbacks
                // dismisses it.
                showLoadingDialog("下载中");
            }
        }

        @Override
        public final void onClose() {
            // Close acts as back.
            onBackPressed();
        }
    }
}
