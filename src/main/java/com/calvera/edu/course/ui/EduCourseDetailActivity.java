/*
 * Shows one lesson and its resources. The lesson id and type are read from the launching Intent
 * into courseInfo, the CourseDetail bound to the layout. loadData posts a single-result lesson
 * query, and CourseDetailObserver copies the mapped reply into courseInfo, the banner and the
 * resource grid. CourseActionListener handles two kinds of tap: the intro toggle, which switches
 * the web view between a collapsed 40 × scaledDensity height and wrap_content, and resource taps.
 * A tapped video plays from its URL; any other file opens from the app cache's download folder, or
 * is downloaded after confirmation, with a loading dialog shown until the task succeeds, fails or
 * is cancelled.
 */
package com.calvera.edu.course.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.tools.filetype.FileType;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.api.LessonApi;
import com.calvera.edu.api.LessonPaths;
import com.calvera.edu.binding.CourseDetailBinding;
import com.calvera.edu.course.mapper.CourseMapper;
import com.calvera.edu.course.model.CourseDetail;
import com.calvera.edu.course.model.ResourceItem;
import com.calvera.edu.course.ui.adapter.EduCourseResAdapter;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.util.Arrays;

/**
 * 课程详情
 */
public class EduCourseDetailActivity extends BaseBindToolbarActivity {

    private CourseDetailBinding binding;

    /**
     * Used only as the argument to CourseMapper.CourseDetailMapper in loadData; the object bound
     * to the layout is courseInfo, not this.
     */
    private CourseMapper viewModel;

    /**
     * Created once in initView and handed to setViewModel; applyTransition fills its lookup keys
     * and CourseDetailObserver overwrites its fields in place, so the bound object is never
     * replaced.
     */
    private CourseDetail courseInfo;

    /**
     * One instance serves as both the layout's click handler and the resource adapter's item
     * listener, so it handles intro toggles and resource taps alike.
     */
    private CourseActionListener listener;

    private EduCourseResAdapter resAdapter;

    /**
     * Keys shared by start and applyTransition; the value under EXTRA_TYPE ends up as the query's
     * findresource filter.
     */
    private static String EXTRA_ID = "DATA_ID";
    private static String EXTRA_TYPE = "DATA_TYPE";

    /**
     * contentId becomes courseInfo.lessonId and type becomes courseInfo.code once applyTransition
     * reads this Intent.
     */
    public static void start(Context context, String contentId, String type) {
        Intent starter = new Intent(context, EduCourseDetailActivity.class);
        starter.putExtra(EXTRA_ID, contentId);
        starter.putExtra(EXTRA_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        viewModel = new CourseMapper();
        courseInfo = new CourseDetail();
        listener = new CourseActionListener();
        binding = (CourseDetailBinding) inflate4(R.layout.edu_medical_activity_edu_course_detail);
        binding.setViewModel(courseInfo);
        binding.setClickHandler(listener);

        // Created here but wired to its listener and to the list only in initData.
        resAdapter = new EduCourseResAdapter();
    }

    @Override
    protected final void applyTransition(Intent transition) {
        // courseInfo must already exist, so initView has to run before this; a missing extra
        // leaves null, which loadData sends to the query unchanged.
        super.applyTransition(transition);
        courseInfo.lessonId = transition.getStringExtra(EXTRA_ID);
        courseInfo.code = transition.getStringExtra(EXTRA_TYPE);
    }

    @Override
    protected final void initData() {
        super.initData();
        binding.banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public final void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each banner model is the plain image URL string that CourseDetailObserver places
                // in a one-element list.
                ViewBindings.loadImage((ImageView) itemView, (String) model);
            }
        });
        // 资源列表
        resAdapter.itemListener = listener;
        // Turned off so the resource list does not take part in nested scrolling with its parent
        // layout.
        binding.courseResList.setNestedScrollingEnabled(false);
        // 0 and 1 are Flexbox's row direction and wrap mode, so resource items flow along a row
        // and wrap onto new lines.
        binding.courseResList.setLayoutManager(new FlexboxLayoutManager(this, 0, 1));
        FlexboxItemDecoration decoration = new FlexboxItemDecoration(this);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_default_horizontal));
        decoration.a = 1;
        binding.courseResList.addItemDecoration(decoration);
        binding.courseResList.setAdapter(resAdapter);
        // 网页加载完成后先折叠内容
        binding.webContent.setOnPageFinishedListener(new ContentWebView.OnPageFinishedListener() {
            @Override
            public void onFinished() {
                // Folds the page once it has loaded to 40 × scaledDensity pixels, truncated by
                // intValue: scaledDensity 2.0 gives 80 px and 2.75 gives 110 px. This matches the
                // folded height used in onItemClick(CourseDetail).
                binding.webContent.getLayoutParams().height = Float.valueOf(DisplayState.scaledDensity * 40.0F).intValue();
                // Changing the existing LayoutParams object does not re-measure the view by
                // itself, so requestLayout is needed for the new height to apply.
                binding.webContent.requestLayout();
            }
        });
    }

    @Override
    protected final void loadData() {
        // At this point courseInfo holds the values from applyTransition, or the lessonId from the
        // last response if one has already arrived.
        CourseMapper mapper = this.viewModel;
        String lessonId = courseInfo.lessonId;
        String code = courseInfo.code;
        CourseDetailObserver observer = new CourseDetailObserver();
        KBLessonQO qo = new KBLessonQO();
        qo.setId(lessonId);
        // RESULT_TYPE_UNIQUE asks for one record, matching the single CourseDetail that
        // CourseDetailObserver expects.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchImages(true);
        // The launch type is sent as the findresource filter, so which resources come back depends
        // on the type the caller passed to start.
        qo.setFindresource(code);
        // The response is first mapped by LessonApi.LessonDetailMapper, then by CourseMapper.CourseDetailMapper into a
        // CourseDetail. observeOn picks the thread the observer runs on, and the observer updates
        // views.
        PostEngine.getNetPOSTResultObservable(LessonPaths.lessonQueryPath, qo).map(new LessonApi.LessonDetailMapper()).map(new CourseMapper.CourseDetailMapper(mapper))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("课程内容");
        return config;
    }

    /**
     * 资源动作
     */
    private final class CourseActionListener implements CourseDetail.CourseDetailCallback, ResourceItem.ResourceItemCallback {

        /**
         * Flips checked first and then reads it back. true expands the web view to wrap_content;
         * false folds it to the same 40 × scaledDensity height that the page-finished listener
         * sets.
         */
        @Override
        public void onItemClick(CourseDetail detail) {
            detail.checked.set(!detail.checked.get());
            if (detail.checked.get()) {
                binding.webContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.webContent.requestLayout();
            } else {
                binding.webContent.getLayoutParams().height = Float.valueOf(DisplayState.scaledDensity * 40.0F).intValue();
                binding.webContent.requestLayout();
            }
        }

        @Override
        public void onItemClick(final ResourceItem clickedItem) {
            // A URL counts as usable only when it is non-empty and contains a slash, because the
            // file name is cut after the last slash; otherwise a toast is shown and nothing else
            // happens.
            if (TextUtils.isEmpty(clickedItem.url) || !clickedItem.url.contains("/")) {
                ToastUtils.showToast(EduCourseDetailActivity.this, "地址异常!");
                return;
            }
            // 视频文件
            if (clickedItem.fileType == FileType.VIDEO) {
                // Videos go straight to FilePathUtils.playVideo by URL, with no cache lookup and
                // no download.
                FilePathUtils.playVideo(clickedItem.url, EduCourseDetailActivity.this);
                return;
            }
            final String url = clickedItem.url;
            // 判断url有效性
            if (TextUtils.isEmpty(url) || !url.contains("/")) {
                ToastUtils.showToast(EduCourseDetailActivity.this, "地址异常!");
                return;
            }
            // 截取文件名和后缀
            final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // 文件路径
            final File toFile = new File(AppCacheDirs.getCacheDir(EduCourseDetailActivity.this) + "/download", fileName);
            // 判断文件存不存在
            if (!toFile.exists()) {
                // With no local copy, a first dialog asks whether to download; when Wi-Fi is not
                // connected, a second dialog asks again before downloadFile runs. Back in either
                // dialog only closes it.
                SimpleDialogUtils.showSimpleDialog(EduCourseDetailActivity.this, "是否点击下载该资源?",
                        new SimpleDialogFragment.SimpleDialogListener() {
                            @Override
                            public void onOk() {
                                if (!NetworkUtil.isWifiConnected(EduCourseDetailActivity.this)) {
                                    SimpleDialogUtils.showSimpleDialog(EduCourseDetailActivity.this, "您正在使用的是非wifi网络,是否继续下载?", new SimpleDialogFragment.SimpleDialogListener() {
                                        @Override
                                        public void onOk() {
                                            //确认下载
                                            downloadFile(toFile, url);
                                        }

                                        @Override
                                        public void onBack() {
                                        }
                                    });
                                } else {
                                    //确认下载
                                    downloadFile(toFile, url);
                                }
                            }

                            @Override
                            public void onBack() {

                            }
                        });
            } else {
                // An existing file is opened without comparing it to the URL, so two URLs that end
                // in the same name share one cached file.
                FilePathUtils.openFile(toFile, EduCourseDetailActivity.this);
            }
        }
    }

    /**
     * Saves to targetFile's folder under its name, queues the task with the shared
     * DownloadManager, then shows a loading dialog. The success, cancel and error callbacks
     * dismiss that dialog; progress and pause callbacks do nothing. The task id is the URL's
     * hashCode as a decimal string, so the same URL always gets the same id.
     */
    public void downloadFile(final File targetFile, String url) {
        DownloadTask task = new DownloadTask.Builder()
                .setUrl(url)
                .setId(Integer.toString(url.hashCode()))
                .setFileName(targetFile.getName())
                .setSaveDirPath(targetFile.getParent())
                //通知栏相关参数配置
                .setNotificationConfig(this, targetFile.getName(), R.drawable.ic_launcher)
                .setListener(new DownloadTaskListener() {
                    @Override
                    public void onDownloading(DownloadTask task, long progress, long speed, String progressStr) {
                    }

                    @Override
                    public void onPause(DownloadTask task, long progress, long speed, String progressStr) {
                    }

                    @Override
                    public void onCancel(DownloadTask task) {
                        // The partial file is removed so the exists() check in onItemClick does
                        // not later treat it as a finished download.
                        targetFile.delete();
                        dismissLoading();
                    }

                    // Rebuilds the cache path from the task's URL as onItemClick does. If that
                    // file exists it is opened; if not, the download prompt is shown again. A URL
                    // that fails the slash check gives the address-error toast instead.
                    @Override
                    public void onDownloadSuccess(DownloadTask task, final File downfile) {
                        // 打开文件
                        String url = task.getUrl();
                        // 判断url有效性
                        if (!TextUtils.isEmpty(url) && url.contains("/")) {
                            // 截取文件名和后缀
                            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            // 文件路径
                            final File toFile = new File(AppCacheDirs.getCacheDir(EduCourseDetailActivity.this) + "/download", fileName);
                            // 判断文件存不存在
                            if (!toFile.exists()) {
                                SimpleDialogUtils.showSimpleDialog(EduCourseDetailActivity.this, "是否点击下载该资源?",
                                        new SimpleDialogFragment.SimpleDialogListener() {
                                            @Override
                                            public void onOk() {
                                                if (!NetworkUtil.isWifiConnected(EduCourseDetailActivity.this)) {
                                                    SimpleDialogUtils.showSimpleDialog(EduCourseDetailActivity.this, "您正在使用的是非wifi网络,是否继续下载?", new SimpleDialogFragment.SimpleDialogListener() {
                                                        @Override
                                                        public void onOk() {
                                                            //确认下载
                                                            downloadFile(toFile, url);
                                                        }

                                                        @Override
                                                        public void onBack() {
                                                        }
                                                    });
                                                } else {
                                                    //确认下载
                                                    downloadFile(toFile, url);
                                                }
                                            }

                                            @Override
                                            public void onBack() {

                                            }
                                        });
                            } else {
                                FilePathUtils.openFile(toFile, EduCourseDetailActivity.this);
                            }
                        } else {
                            ToastUtils.showToast(EduCourseDetailActivity.this, "地址异常!");
                        }
                        // This closes the "下载中" dialog shown in downloadFile. Cancel and error
                        // also do this.
                        dismissLoading();
                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {
                        // Same cleanup as onCancel, plus a failure toast; errorCode is not used.
                        targetFile.delete();
                        dismissLoading();
                        ToastUtils.showToast(EduCourseDetailActivity.this, "下载失败!");
                    }
                }).build();
        // The task is queued before the loading dialog is shown.
        DownloadManager manager = DownloadManager.getInstance();
        manager.addDownloadTask(task);
        this.showLoadingDialog("下载中");
    }

    /**
     * 课程观察
     */
    private final class CourseDetailObserver extends BaseDataObserver<CourseDetail> {

        @Override
        protected void onDataError(DataException de) {
            // Only a toast is shown; the bound views keep whatever values they had before.
            ToastUtils.showToast(EduCourseDetailActivity.this, de.getMsg());
        }

        @Override
        public void onNext(CourseDetail item) {
            // Fields are copied one by one rather than replacing courseInfo, because courseInfo is
            // the object given to setViewModel in initView.
            courseInfo.lessonId = item.lessonId;
            courseInfo.imageUrl.set(item.imageUrl.get());
            courseInfo.name.set(item.name.get());
            courseInfo.intro.set(item.intro.get());
            courseInfo.resources = item.resources;
            // The banner always gets a one-element list holding imageUrl, even when that value is
            // null.
            binding.banner.setData(Arrays.asList(new String[]{item.imageUrl.get()}), null);
            // 填充资源列表
            resAdapter.setItems(item.resources);
        }
    }
}
