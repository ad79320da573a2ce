/*
 * Paged list of the resources linked to one lesson, with the lesson and resource type read from
 * the fragment arguments in onAttach. getUrl and buildQuery supply the endpoint and the link query
 * for the inherited paging, and parsePage unwraps each returned link into its resource. A click
 * first checks needsPurchase. If payment is needed, a dialog leads to
 * ResourceActionListener.onBuyRequired. Otherwise media and file resources are fetched through
 * requestFileDetail, and every other type opens CourseExamActivity. A fetched file is opened from
 * the cache when the cached size matches, or downloaded through DownloadManager, with a
 * confirmation off wifi. A fetched media file goes to onMediaReady.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBResourceLessonLink;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBFile;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.model.knowledge.qo.KBFileQO;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceLessonLinkQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.KnowledgeFiles;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.CourseExamActivity;
import com.calvera.knowledge.market.ui.adapter.KBResourceRvAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示课程下的资料列表数据, 并可用于获取授权
 */
public class KBResourceListFragment extends BaseDataPageViewFragment {

    /**
     * 点击事件处理接口
     */
    public static interface ResourceActionListener {
        /**
         * Called only after the user confirms the purchase dialog.
         */
        void onBuyRequired();

        /**
         * Receives the file detail fetched for a resource whose server-side type is "media".
         */
        void onMediaReady(KBFile mediaFile);
    }

    /**
     * Parsed from the "kbLesson_data" argument. It stays null when the argument is missing or
     * cannot be parsed, and then every item click is ignored.
     */
    public KBLesson lesson;
    private String resourceType;
    private String lessonId;

    /**
     * May be null; the buy and media callbacks are then skipped without notice.
     */
    ResourceActionListener actionListener;

    public void setOnKBResourceActionListener(ResourceActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected final void onItemClick(int position, Object item) {
        KBResource resource = (KBResource) item;
        // Clicks do nothing when the lesson or its sale info is missing.
        if (null != lesson && null != lesson.getSaleInfo()) {
            if (needsPurchase(lesson, resource)) {
                SimpleDialogUtils.showSimpleDialog(getActivity(), "是否购买观看?", new SimpleDialogFragment.SimpleDialogListener() {
                    @Override
                    public void onOk() {
                        if (null != actionListener) {
                            actionListener.onBuyRequired();
                        }
                    }

                    @Override
                    public void onBack() {

                    }
                });
            } else {
                //获取资源文件地址
                //视频
                if ("media".equals(resource.getResourceType())) {
                    // Media and file resources take the same path. requestFileDetail branches on
                    // the type the server returns, and any other type here, including null, is
                    // treated as an exam.
                    requestFileDetail(resource);
                } else if ("file".equals(resource.getResourceType())) {
                    //文件
                    requestFileDetail(resource);
                } else {
                    //考试
                    Intent examIntent = new Intent(getActivity(), CourseExamActivity.class);
                    // The exam screen receives the whole resource as JSON under "RESOURCE".
                    examIntent.putExtra("RESOURCE", JsonUtils.toJson(resource));
                    startActivity(examIntent);
                }
            }
        }
    }

    @Override
    @NonNull
    protected final IAdapter createAdapter() {
        // Created once and reused on later calls.
        if (adapter == null) {
            adapter = new KBResourceRvAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            resourceType = args.getString("kbResource_type");
            // A missing or unparseable lesson is swallowed. lessonId then stays null, and
            // buildQuery omits the lesson filter.
            try {
                lesson = JsonUtils.fromJson(args.getString("kbLesson_data"), KBLesson.class);
                lessonId = lesson.getId();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected final List<KBResource> parsePage(PaginationO pageO) {
        // Null links and links without a resource are dropped, so a page can hold fewer resources
        // than it has links.
        List<KBResourceLessonLink> list = pageO.getList(KBResourceLessonLink.class);
        List<KBResource> data = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                KBResourceLessonLink link = list.get(i);
                if (link != null) {
                    KBResource resource = link.getResource();
                    if (resource != null) {
                        data.add(resource);
                    }
                }
            }
        }
        return data;
    }

    @Override
    protected final String getUrl() {
        return KnowledgeUrls.resourceQueryPath;
    }

    @Override
    protected final BaseQO buildQuery(String query) {
        // Each sub-query is added only when its value is non-empty. With neither lessonId nor
        // resourceType set, only the fetch flag is sent.
        KBResourceLessonLinkQO qo = new KBResourceLessonLinkQO();

        if (!TextUtils.isEmpty(lessonId)) {
            KBLessonQO lessonQO = new KBLessonQO();
            lessonQO.setRemove(false);
            lessonQO.setSelling(true);
            lessonQO.setId(lessonId);
            qo.setKbLessonQO(lessonQO);
        }

        if (!TextUtils.isEmpty(resourceType)) {
            KBResourceQO q = new KBResourceQO();
            q.setRemove(false);
            q.setOrderByCreateDate(BaseQO.ORDER_ASC);
            q.setResourceType(resourceType);
            // The search text is applied as a title match only when resourceType is set; otherwise
            // it is ignored.
            if (!TextUtils.isEmpty(query)) {
                q.setTitleLike(true);
                q.setTitle(query);
            }
            qo.setKbResourceQO(q);
        }

        // Asks for the linked resource objects that parsePage reads from each link.
        qo.setFetchResource(true);
        return qo;
    }

    /**
     * 检测课程是否需要购买
     */
    private static boolean needsPurchase(KBLesson lesson, KBResource resourceJson) {
        // Starts as true, so a missing lesson or sale info counts as needing purchase.
        boolean result = true;
        if (null != lesson && lesson.getSaleInfo() != null) {
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            //获取金额和积分，判断条件:等于0则不需要购买
            double price = saleInfo.getPrice() != null ? saleInfo.getPrice().doubleValue() : 0;
            double pointPrice = saleInfo.getPointPrice() != null ? saleInfo.getPointPrice().doubleValue() : 0;
            //两者都为0，则不需要购买
            if (price == 0 && pointPrice == 0) {
                result = false;
            } else {
                //不都为0，则先判断是否为试听,true试听，false非试听
                boolean resVersionType = resourceJson.getFreeTrial() == null ? false : resourceJson.getFreeTrial();
                //如果是试听的，则不需要购买
                if (resVersionType) {
                    result = false;
                } else {
                    //判断该课程的支付状态，true已支付，则不需要购买
                    boolean valid = false;
                    // A missing permission, or any error while reading it, is caught and leaves
                    // valid false, so purchase is required.
                    try {
                        valid = lesson.getPermission().getValid();
                    } catch (Exception e) {
                    }
                    if (valid) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }


    /**
     * 获取文件详情
     */
    private void requestFileDetail(KBResource source) {
        // Looks up a single file by the resource's id and type.
        KBFileQO qo = new KBFileQO();
        qo.setId(source.getId());
        qo.setRemove(false);
        qo.setResourceType(source.getResourceType());
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

        PostEngine.requestObject(KnowledgeUrls.fileQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // If no file comes back, the catch below leaves resourceType null and neither
                // branch runs, so the click has no visible effect.
                final KBFile target = jsonResultO.getObject(KBFile.class);
                String resourceType = null;
                try {
                    resourceType = target.getResourceType();
                } catch (Exception e) {
                }

                if (TextUtils.equals(resourceType, "file")) {
                    if (target == null || TextUtils.isEmpty(target.getUrl())) {
                        return;
                    }
                    //检测本地是否已储存该文件,并决定打开文件或者开始下载
                    final File file = KnowledgeFiles.resolveCacheFile(getContext(), target);
                    // The cached file is opened only if it exists and its length equals a positive
                    // reported size. For example, with a size of "2048", a 2048-byte file is
                    // opened, while a 1000-byte file is downloaded again. A size of 0 always leads
                    // to a download.
                    long length = 0;
                    // A size that is not a number also throws a RuntimeException here, which
                    // likewise leaves length at 0.
                    try {
                        // A missing storage map or size entry leaves length at 0.
                        length = Long.parseLong(target.getStorageInfoMap().get("size"));
                    } catch (RuntimeException e) {
                    }
                    if (file != null && file.exists() && file.length() == length && length > 0) {
                        FilePathUtils.openFile(file, getContext());
                    } else {
                        //非wifi网络询问
                        if (!NetworkUtil.isWifiConnected(getContext())) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle("网络")
                                    .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            downloadFile(target);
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
                            downloadFile(target);
                        }
                    }
                } else if (TextUtils.equals(resourceType, "media")) {
                    // Without a listener, media files are fetched but not used.
                    if (actionListener != null) {
                        actionListener.onMediaReady(target);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Shows the server's own message on failure.
                showToast(jsonResultO.getMessage());
            }
        });
    }

    /**
     * 下载文件
     */
    public void downloadFile(@NonNull final KBFile kbFile) {
        // The title is used only for the notification text. The saved name and directory come from
        // resolveCacheFile, the same path that requestFileDetail checks before opening.
        String fileName = kbFile.getTitle();
        String url = kbFile.getUrl();
        final File file = KnowledgeFiles.resolveCacheFile(getContext(), kbFile);
        if (null == file) {
            showToast("资源信息异常，无法下载！");
            return;
        }
        // The task id is the file id, and a finished download is opened right away.
        DownloadManager.getInstance().addDownloadTask(
                new DownloadTask.Builder().setId(kbFile.getId()).setUrl(url).setSaveDirPath(file.getParent()).setFileName(file.getName())
                        .setNotificationConfig(getContext(), fileName, R.mipmap.ic_launcher)
                        .setListener(new DownloadTaskListener() {
                            @Override
                            public void onDownloading(DownloadTask downloadTask, long progress, long total, String percent) {
                            }

                            @Override
                            public void onPause(DownloadTask downloadTask, long progress, long total, String percent) {
                            }

                            @Override
                            public void onCancel(DownloadTask downloadTask) {
                            }

                            @Override
                            public void onDownloadSuccess(DownloadTask downloadTask, File file) {
                                FilePathUtils.openFile(file, getContext());
                            }

                            @Override
                            public void onError(DownloadTask downloadTask, int code) {
                                // Only codes 7 and 8 get their own messages; every other code
                                // shows the generic failure toast.
                                switch (code) {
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
                        })
                        .build()
        );
    }
}
