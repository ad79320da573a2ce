/*
 * Shows a searchable, paged list of applications from the server, with pull-down to reload and
 * pull-up to load the next page. Tapping a row opens the app if it is installed, or downloads and
 * installs it. Search keywords and both pull gestures all go through loadPage, which records the
 * page number and the hasMore flag only after a successful reply; finishRefresh then resets the
 * pull widget from that state. A download's callbacks redraw the tapped row. The title bar's right
 * button opens a QR scanner, whose result is either shown as text or opened as a link.
 */
package com.calvera.application.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import com.calvera.application.R;
import com.calvera.application.model.entity.Application;
import com.calvera.application.model.qo.ApplicationQO;
import com.calvera.application.ui.download.DownloadAdapter;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.common.pay.utils.AppHelper;
import com.calvera.baseresource.common.zxing.CaptureQRCodeActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppCenterActivity extends BaseSearchActivity {

    final String TAG = "AppCenterActivity";

    private PullToRefreshListView pullRefreshListView;
    ListView listView;

    DownloadAdapter adapter;
    /**
     * Last page loaded successfully; pull-up asks for the page after it.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Becomes false once the server reports the last page, and is reset whenever page 1 is
     * requested.
     */
    private boolean hasMore = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_activity_app_center);
        titleView.getController().setRightBackgroundRes(R.drawable.down_ic_scan);
        setSearchHint("");

        showBackIcon();

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.down_app_center_container);
        pullRefreshListView.setScrollLoadEnabled(true);
        pullRefreshListView.setPullRefreshEnabled(true);
        listView = pullRefreshListView.getRefreshableView();
        // Runs only when no adapter exists yet: builds it and starts a pull-down refresh with zero
        // delay.
        if (adapter == null) {
            adapter = new DownloadAdapter(this);
            pullRefreshListView.doPullRefreshing(true, 0L);
        }
        listView.setAdapter(adapter);

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                loadPage(1);
            }
            @Override
            public void onPullUpToRefresh() {
                // Because the field advances only when a reply succeeds, a page that failed to
                // load is requested again on the next pull-up.
                loadPage(pageNo +1);
            }
        });

        adapter.setOnFileClickListener(new DownloadAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(int position) {
                // If reading the package name fails (no item, no package name), packName stays
                // null. That counts as not installed, so the tap falls through to the download
                // branch.
                String packName = null;
                try {
                    Application item = adapter.getItem(position);
                    packName = item.getPackName().trim();
                }catch (Exception e){
                    e.printStackTrace();
                }

                boolean appInstalled = false;
                if (!TextUtils.isEmpty(packName)) {
                    appInstalled = AppHelper.isAppInstalled(AppCenterActivity.this, packName);
                }
                if(appInstalled){
                    AppHelper.launchApp(AppCenterActivity.this, packName);
                }else {
                    //download
                    final AppCenterActivity activity = AppCenterActivity.this;
                    final int pos = position;

                    Application item = adapter.getItem(pos);
                    String name = item.getName();
                    // Without a media object or a name there is no URL or notification title, so
                    // the download is dropped with a toast.
                    if (item.getMedia() == null || name == null) {
                        ToastUtils.showToast(activity, "下载失败!请稍后重试。");
                        return;
                    }
                    String url = item.getMedia().getUrl();
                    // The adapter decides where each row's file is stored; the task receives that
                    // path split into its directory and file name.
                    File saveFile = activity.adapter.getDownloadFile(pos);
                    DownloadTask task = new DownloadTask.Builder().setId(item.getId())
                            .setUrl(url)
                            .setSaveDirPath(saveFile.getParent())
                            .setFileName(saveFile.getName())
                            .setNotificationConfig(activity, name, R.mipmap.ic_launcher)
                            .setListener(new DownloadTaskListener() {
                                // Progress is not handled here; the row is redrawn only on pause,
                                // cancel, success and error.
                                @Override
                                public void onDownloading(DownloadTask tag, long total, long downloaded, String percentStr) {
                                }

                                @Override
                                public void onPause(DownloadTask downloadTask, long total, long downloaded, String percentStr) {
                                    String tag = activity.TAG;
                                    // Redraws the row at the position captured when this download
                                    // was started.
                                    activity.adapter.updateItemView(activity.listView, pos);
                                }

                                @Override
                                public void onCancel(DownloadTask downloadTask) {
                                    String tag = activity.TAG;
                                    activity.adapter.updateItemView(activity.listView, pos);
                                }

                                @Override
                                public void onDownloadSuccess(DownloadTask downloadTask, File outputFile) {
                                    String tag = activity.TAG;
                                    activity.adapter.updateItemView(activity.listView, pos);
                                    // Opens the finished file with ACTION_VIEW and the Android
                                    // package MIME type so the system can offer to install it, in
                                    // a new task.
                                    Uri uri = Uri.fromFile(outputFile);
                                    Intent updateIntent = new Intent(Intent.ACTION_VIEW)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .setDataAndType(uri, "application/vnd.android.package-archive");
                                    activity.startActivity(updateIntent);
                                }

                                @Override
                                public void onError(DownloadTask downloadTask, int errorCode) {
                                    String tag = activity.TAG;
                                    activity.adapter.updateItemView(activity.listView, pos);
                                    // Two specific error codes get their own messages, one for the
                                    // network and one for external storage; every other code gets
                                    // the generic retry message.
                                    switch (errorCode) {
                                        case 8:
                                            ToastUtils.showToast(activity, "下载失败!网络异常!请稍后重试。");
                                            break;
                                        case 7:
                                            ToastUtils.showToast(activity, "下载失败!外部存储卡读写异常!请稍后重试。");
                                            break;
                                        default:
                                            ToastUtils.showToast(activity, "下载失败!请稍后重试。");
                                            break;
                                    }
                                }
                            })
                            .build();
                    // Queues the task with the shared download manager; the callbacks above keep
                    // references to this activity and the row position.
                    DownloadManager.getInstance().addDownloadTask(task);
                }
            }
        });
    }

    @Override
    protected final void onSearchClick() {

    }

    @Override
    protected final void onRightClick() {
        // With no network available, the scan button does nothing.
        if (NetworkUtil.isNetworkAvailable(this)) {
            Intent open = new Intent();
            open.setClass(this, CaptureQRCodeActivity.class);
            // Request code 123 is what onActivityResult matches to recognise the scanner's reply.
            startActivityForResult(open, 123);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult==").append(JsonUtils.toJson(data));
        switch (requestCode) {
            case 123:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    // A result without "://" is treated as plain text and shown on a detail screen
                    // titled as a scan result; anything else is opened as a URI.
                    if (!(result != null && result.contains("://"))) {
                        Intent intent = new Intent(this, ContentDetailActivity.class);
                        intent.putExtra(ContentDetailActivity.EXTRA_TITLE, "扫描结果");
                        intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, result);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_uri_icons = Uri.parse(result);
                        intent.setData(content_uri_icons);
                        // If no installed app can handle the URI, the raw scan text is shown as a
                        // toast instead.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(this, result);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onSearch(String keyword) {
    }
    private String searchKeyword;
    @Override
    protected final void onDebouncedKeyword(String keyword) {
        // The keyword is kept for every later page request, so paging continues the same search.
        // An empty keyword removes the name filter.
        this.searchKeyword = keyword;
        loadPage(1);
    }

    /**
     * Requests one page of applications. Asking for page 1 re-enables loading, so a new search or
     * pull-down is not blocked by an earlier last page. When no more pages exist, it only closes
     * the refresh indicators and sends no request.
     */
    private void loadPage(int pageNo) {

        if (pageNo == 1) {
            hasMore = true;
        }

        if (!hasMore) {
            finishRefresh();
            return;
        }

        // Keeps the parameter's value for the callback, where the name pageNo refers to the field.
        final int requestedPage = pageNo;

        ApplicationQO applicationQO = new ApplicationQO();
        applicationQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // The name filter is a partial (like) match and is applied only when a keyword is set.
        if (!TextUtils.isEmpty(searchKeyword)){
            applicationQO.setName(searchKeyword);
            applicationQO.setNameLike(true);
        }
        applicationQO.setPageNo(requestedPage);

        PostEngine.requestObject("/common/application/query", applicationQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO po = resultO.getObject(PaginationO.class);

                // The page number and hasMore are committed only here, on success.
                AppCenterActivity.this.pageNo = requestedPage;
                hasMore = !po.isLastPage();

                List<Application> onlineActivities = po.getList(Application.class);


                // The server's own page number picks the mode: a page after the first is appended,
                // and page 1 replaces the list. For example, a page-1 reply after a new search
                // clears the old results.
                if (po.getPageNo() > 1) {
                    adapter.addItems(onlineActivities);
                } else {
                    adapter.setItems(onlineActivities);
                }

                finishRefresh();

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure, pageNo and hasMore stay unchanged, so the same page can be requested
                // again.
                ToastUtils.showToast(AppCenterActivity.this, resultO.getMessage());

                finishRefresh();
            }
        });
    }

    /**
     * Closes both pull indicators and tells the list whether more pages can load. It then sets the
     * last-update label to the current time as month-day hour:minute.
     */
    private void finishRefresh() {
        pullRefreshListView.onPullDownRefreshComplete();
        pullRefreshListView.onPullUpRefreshComplete();
        pullRefreshListView.setHasMoreData(hasMore);
        long currTime = System.currentTimeMillis();
        String label = 0L == currTime ? "" : dateFormat.format(new Date(currTime));
        pullRefreshListView.setLastUpdatedLabel(label);
    }

}
