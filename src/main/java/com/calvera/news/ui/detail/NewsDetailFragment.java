/*
 * Shows one news item: title, source, a date line, the HTML body in a WebView and a list of
 * attachments that can be downloaded and opened. The presenter is injected through setPresenter
 * before the view exists; onCreateView stores the inflated root and calls presenter.start, which
 * calls reset to bind views and later showNews with the loaded item. Every view field is set only
 * by reset, so showNews and the click handlers depend on reset having run first. Attachment taps
 * pass through re-download and Wi-Fi confirmations into downloadMedia, whose listener pushes
 * progress back into the shared adapter by list position.
 */
package com.calvera.news.ui.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.news.NewsFileHelper;
import com.calvera.news.R;
import com.calvera.news.model.News;
import com.calvera.news.ui.adpter.AttachmentAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class NewsDetailFragment extends BaseLogicFragment implements NewsDetailContract.View2 {
    /**
     * 新闻标题
     */
    private TextView titleView;
    /**
     * 新闻来源
     */
    private TextView sourceView;
    /**
     * 创建时间
     */
    private TextView createTimeView;
    /**
     * 新闻内容
     */
    private WebView webContent;
    /**
     * 附件栏布局
     */
    private LinearLayout attachListLayout;
    /**
     * 附件列表
     */
    private IRecyclerView attachmentList;
    /**
     * 附件列表适配器
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * 附件列表
     */
    private List<Media> medias;
    /**
     * 业务逻辑
     */
    private NewsDetailContract.Presenter presenter;
    /**
     * 视图
     */
    private View rootView;

    /**
     * Anything other than a NewsDetailContract.Presenter throws ClassCastException here. This must
     * run before onCreateView, which uses the field.
     */
    @Override
    public final void setPresenter(NewsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建实例
     */
    public static NewsDetailFragment newInstance() {
        return new NewsDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is assigned before start because start calls reset, which looks up every view
        // through findView on this root.
        this.rootView = inflater.inflate(R.layout.news_activity_news_detail, null);
        presenter.start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the start in onCreateView, so each view lifetime gets one start and one
        // stop.
        presenter.stop();
    }

    /**
     * Called from the presenter's start each time the view is created. Binds views, sets up the
     * attachment list as a plain list without refresh or load-more, installs the click handlers
     * and configures the WebView. The adapter is kept across calls, so a recreated view reuses the
     * same adapter and its data.
     */
    @Override
    public final void reset() {
        webContent = (WebView) findView(R.id.news_web_content);
        titleView = (TextView) findView(R.id.news_tv_detail_title);
        createTimeView = (TextView) findView(R.id.news_tv_detail_create_time);
        sourceView = (TextView) findView(R.id.news_tv_source);
        attachmentList = (IRecyclerView) findView(R.id.irv_attachment_list);
        attachListLayout = (LinearLayout) findView(R.id.ll_attach_list);

        // 列表
        attachmentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置禁用加载更多
        attachmentList.setEnableLoadMore(false);
        // 设置禁用下拉刷新
        attachmentList.setEnableRefresh(false);
        if (attachmentAdapter == null) {
            attachmentAdapter = new AttachmentAdapter(getContext());
        }
        // 设置文件列表适配器
        attachmentList.setAdapter(attachmentAdapter);
        attachmentList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // A file tap always ends in downloadMedia or a cancel. Already-downloaded files first ask
        // whether to download again; on yes the old file is deleted, then a non-Wi-Fi connection
        // asks for one more confirmation. Files not yet downloaded go straight to the Wi-Fi check.
        attachmentAdapter.setOnFileClickListener(new AttachmentAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(final int position) {
                if (attachmentAdapter.isDownloaded(position)) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("确认")
                            .setMessage("该文件已存在，是否重新下载？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    dialog.dismiss();
                                    // Deleting first means the new download does not find the old
                                    // file at the target path; a failed lookup or delete is
                                    // ignored and the download still proceeds.
                                    try {
                                        Media media = attachmentAdapter.getItem(position);
                                        String downloadUrl = media.getUrl();
                                        File apkFile = NewsFileHelper.getDownloadFile(getContext(), downloadUrl);
                                        apkFile.delete();
                                    } catch (Exception e) {
                                    }
                                    // On Wi-Fi the download starts at once; otherwise the user
                                    // must agree to use mobile data.
                                    if (NetworkUtil.isWifiConnected(getContext())) {
                                        downloadMedia(position);
                                    } else {
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("网络")
                                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                                .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                                        dialog.dismiss();
                                                        downloadMedia(position);
                                                    }

                                                })
                                                .setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {//响应事件
                                                        dialog.dismiss();
                                                    }

                                                }).show();//在按键响应事件中显示此对话框
                                    }
                                }

                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                    dialog.dismiss();
                                }

                            }).show();//在按键响应事件中显示此对话框

                } else {
                    // Same Wi-Fi rule as in the re-download path, without the delete step.
                    if (NetworkUtil.isWifiConnected(getContext())) {
                        downloadMedia(position);
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setTitle("网络")
                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                        dialog.dismiss();
                                        downloadMedia(position);
                                    }

                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//响应事件
                                        dialog.dismiss();
                                    }

                                }).show();//在按键响应事件中显示此对话框
                    }
                }

            }
        });

        // Row taps, handled apart from the file-click listener above, open a downloaded attachment
        // with FilePathUtils.openFile at the path NewsFileHelper gives for its URL; an attachment
        // not yet downloaded only shows a prompt to download it first.
        attachmentList.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                if (attachmentAdapter.isDownloaded(position)) {
                    Media media = attachmentAdapter.getItem(position);
                    File apkFile = null;
                    try {
                        String downloadUrl = media.getUrl();
                        apkFile = NewsFileHelper.getDownloadFile(getContext(), downloadUrl);
                    } catch (Exception e) {
                    }
                    FilePathUtils.openFile(apkFile, getContext());
                } else {
                    showToast("请先下载");
                }
            }
        });

        //启用JavaScript
        this.webContent.getSettings().setJavaScriptEnabled(true);
        //为JS提供权限
        this.webContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        this.webContent.getSettings().setSupportZoom(true);// 设置可以支持缩放
        //支持自动加载图片
        this.webContent.getSettings().setLoadsImagesAutomatically(true);
        //设置效果
        this.webContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // No cache: resources the body refers to are fetched from the network each time.
        this.webContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //获取触摸焦点
        this.webContent.requestFocusFromTouch();
        //将图片调整到合适的大小
        this.webContent.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        this.webContent.setWebViewClient(new HtmlWebViewClient(true));
    }

    /**
     * Only valid after onCreateView has set rootView; before that it throws NullPointerException.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Ignores a null item. The whole body sits in one try, so an exception at any step silently
     * skips the rest, e.g. a failure while setting the title leaves the date, body and attachments
     * unset.
     */
    @Override
    public final void showNews(News news) {
        if (news == null) {
            return;
        }
        try {
            this.titleView.setText(news.getTitle());
            this.sourceView.setText(news.getSource());

            // The date line prefers the last-modify date, formatted as four-digit year, month and
            // day joined by hyphens; the creation date is used only when that is missing, and a
            // fixed string when both are.
            String createTime = "";
            if (news.getLastModifyDate() != null) {
                createTime = new SimpleDateFormat("yyyy-MM-dd").format(news.getLastModifyDate());
            }
            TextView cTime = TextUtils.isEmpty(createTime) ? createTimeView : createTimeView;
            // 没有修改时间时使用创建时间
            if (TextUtils.isEmpty(createTime)) {
                if (news.getCreateDate() != null) {
                    createTime = new SimpleDateFormat("yyyy-MM-dd").format(news.getCreateDate());
                } else {
                    createTime = "2016-10-21";
                }
            }
            cTime.setText(createTime);

            // An empty body leaves the WebView as it was. The HTML is loaded as a string with no
            // base URL, so relative links in it have no base to resolve against.
            if (!TextUtils.isEmpty(news.getContent())) {
                this.webContent.loadDataWithBaseURL(null, news.getContent(), "text/html", "utf-8", null);
            }

            // 处理多实体
            medias = news.getMedias();
            // A null list hides the attachment bar; an empty but non-null list still shows the bar
            // with no rows.
            if (medias != null) {
                attachListLayout.setVisibility(View.VISIBLE);
                attachmentAdapter.setItems(medias);
            } else {
                attachListLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 下载媒体文件
     *
     * @param position medias中的下标
     */
    public final void downloadMedia(final int position) {
        // Looks the media up again by position, so the index must still match the adapter's data.
        // The target path comes from NewsFileHelper for the URL and is split into directory and
        // file name, giving the same file the row tap opens and the re-download deletes. The task
        // id is the media id and the notification shows the media title.
        Media media = attachmentAdapter.getItem(position);
        final String downloadName = media.getTitle();
        final String downloadUrl = media.getUrl();
        File apkFile = NewsFileHelper.getDownloadFile(getContext(), downloadUrl);
        DownloadManager.getInstance().addDownloadTask(new DownloadTask.Builder()
                .setId(media.getId())// 设置任务id
                .setUrl(downloadUrl)// 设置下载url
                .setSaveDirPath(apkFile.getParent())// 设置文件保存目录
                .setFileName(apkFile.getName())// 设置文件名
                .setNotificationConfig(getContext(), downloadName, R.mipmap.ic_launcher)// 开启通知栏
                .setListener(new DownloadTaskListener() {
                    // Progress refreshes the row at the position captured at tap time; every end
                    // state below calls finishProgress for that same row.
                    @Override
                    public void onDownloading(DownloadTask downloadTask, long percent, long speed,
                                              String totalSize) {
                        attachmentAdapter.rebindItem(attachmentList, position);
                    }

                    @Override
                    public void onPause(DownloadTask task, long percent, long speed, String fileSize) {
                        attachmentAdapter.refreshItem(position);
                    }

                    @Override
                    public void onCancel(DownloadTask downloadTask) {
                        attachmentAdapter.refreshItem(position);
                    }

                    @Override
                    public void onDownloadSuccess(final DownloadTask downloadTask, File filePath) {
                        attachmentAdapter.refreshItem(position);
                    }

                    @Override
                    public void onError(final DownloadTask downloadTask, int errorCode) {
                        attachmentAdapter.refreshItem(position);
                        // Code 7 gets the storage read/write message, 8 the network message,
                        // anything else a generic retry message.
                        switch (errorCode) {
                            case 7:
                                showToast("下载失败!外部存储卡读写异常!请稍后重试。");
                                break;
                            case 8:
                                showToast("下载失败!网络异常!请稍后重试。");
                                break;
                            default:
                                showToast("下载失败!请稍后重试。");
                                break;
                        }
                    }
                }).build());
    }

    @Override
    public final void closePage() {
        // Finishes the host activity, which ends this screen as a whole.
        getActivity().finish();
    }

    @Override
    public final void showMessage(String message) {
        showToast(message);
    }
}
