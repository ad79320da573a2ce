/*
 * Shows one conference's detail screen from the "conference_id" intent extra, which the screen
 * cannot run without. Two PostEngine requests start together: loadConference fetches the
 * conference, and the other fetches its study files. Their results meet in the shared fields
 * conference and studyFileCount and in baseInfoFragment. The conference result also builds the
 * action buttons and sets the live icon. The study-file rows open, play or download files, and
 * every local file path comes from ConferenceUtils.getDownloadFile. Child screens opened with
 * request code 11 cause loadConference to run again when they return, so the buttons and status
 * are refreshed.
 */
package com.calvera.conference.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.entity.ConferenceButtonDTO;
import com.calvera.conference.model.entity.ConferenceManager;
import com.calvera.conference.model.entity.ConferenceStudyFile;
import com.calvera.conference.model.qo.ConferenceLessonQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceStudyFileQO;
import com.calvera.conference.ui.adapter.ConferenceStudyFileRecyclerAdapter;
import com.calvera.conference.ui.fragement.ConferenceBaseInfoFragment;

import mrouter.RouterHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情
 */
public class ConferenceDetailActivity extends BaseMedicalWorkerActivity implements View.OnClickListener {

    /**
     * Rebuilt on every conference load. Each child TextView carries its ConferenceButtonDTO as its
     * tag, and onClick reads that tag.
     */
    private LinearLayout buttonContainer;

    /**
     * Lists the study files under an inflated header view, with pull-to-refresh and load-more both
     * turned off.
     */
    private IRecyclerView recyclerView;

    /**
     * Hidden at the start of every conference load and shown again only when the conference is
     * live and the user qualifies.
     */
    private ImageView liveImage;

    /**
     * Created once in onCreate. The open and download handlers use getItem(position) to find the
     * study file for a row.
     */
    ConferenceStudyFileRecyclerAdapter adapter;

    /**
     * Attached to conf_base_fragment only after the conference loads, but both request callbacks
     * push the study count into it.
     */
    ConferenceBaseInfoFragment baseInfoFragment;

    /**
     * Replaced by the server list on success, which may be null or empty.
     */
    List<ConferenceStudyFile> studyFiles = new ArrayList<>();

    /**
     * Stays 0 until the study-file request succeeds. The conference callback reads it so it can
     * pass the count to the fragment.
     */
    int studyFileCount = 0;

    /**
     * Required for both requests and passed on to most child screens.
     */
    private String conferenceId;

    /**
     * Null until the first successful load and replaced on every reload. onRightClick, onClick and
     * the live icon read it.
     */
    Conference conference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.conferenceId = this.getIntent().getStringExtra("conference_id");
        // A missing or empty id ends the screen at once. The return skips setContentView and both
        // requests.
        if (TextUtils.isEmpty(this.conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            this.finish();
            return;
        }

        setContentView(R.layout.activity_conference_detail);
        setTitle("会议详情");
        showBackIcon();

        liveImage = (ImageView) findViewById(R.id.img_conf_detail_live);
        // Sends the conference loaded so far as JSON and uses request code 11, so returning from
        // playback reloads the conference.
        liveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 直播,观看回放
                Intent intent = new Intent(ConferenceDetailActivity.this, ConfLiveVideoActivity.class);
                intent.putExtra("conference_data", JsonUtils.toJson(conference));
                startActivityForResult(intent, 11);
            }
        });

        buttonContainer = (LinearLayout) findViewById(R.id.container_conf_detail_button);
        recyclerView = (IRecyclerView) findViewById(R.id.rv_conf_detail);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);//设置不能下拉刷新
        // Builds the adapter only when none exists yet, so the listener below is attached to this
        // single instance.
        if (adapter == null) {
            adapter = new ConferenceStudyFileRecyclerAdapter(ConferenceDetailActivity.this);
        }
        recyclerView.setAdapter(adapter);
        // The header is inflated with no parent and so gets no layout params. Width match_parent
        // and height wrap_content are set by hand before setHeadView.
        View head = LayoutInflater.from(ConferenceDetailActivity.this).inflate(R.layout.item_head_conference_detail, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        head.setLayoutParams(layoutParams);
        recyclerView.setHeadView(head);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnFileClickListener(new ConferenceStudyFileRecyclerAdapter.OnFileClickListener() {
            @Override
            public void onFileOpen(final int position) {
                final Context context = ConferenceDetailActivity.this;
                //videourl类型直接按地址跳转
                ConferenceStudyFile file = adapter.getItem(position);
                String videoType = file.getVideoType();
                // TextUtils.equals accepts null, so an item with no videoType takes the media
                // branch.
                if (TextUtils.equals(videoType, "videourl")) {
                    RouterHolder.Router.getInstance().navigate(file.getUrl(), null);
                } else {
                    String mediaUrl = null;
                    Intent intent = null;
                    // A missing media object throws here; the catch shows a toast and stops, so
                    // nothing further runs.
                    try {
                        mediaUrl = adapter.getItem(position).getMedia().getUrl();
                    } catch (Exception e) {
                        ToastUtils.showToast(context, "播放地址未知!");
                        return;
                    }
                    // Uses the same url-to-path mapping as downloadFile, so a finished download is
                    // found at this path.
                    File mFile = ConferenceUtils.getDownloadFile(mediaUrl);
                    //文件类型不支持播放
                    if (!FilePathUtils.isVideoFile(mFile) && !FilePathUtils.isAudioFile(mFile)) {
                        if (mFile.exists()) {
                            FilePathUtils.openFile(mFile, context);
                        } else {
                            ToastUtils.showToast(context, "请先下载再观看!");
                        }

                    } else {//文件类型可播放
                        intent = new Intent();
                        intent.setClass(context, PlayActivity.class);

                        File mediaFile = ConferenceUtils.getDownloadFile(mediaUrl);
                        if (mediaFile.exists()) {// 已经下载的文件，直接播放本地文件
                            intent.putExtra("media_url", "file://" + mediaFile.getAbsolutePath());
                            context.startActivity(intent);
                        } else if (NetworkUtil.isWifiConnected(context)) {//WIFI环境
                            intent.putExtra("media_url", mediaUrl);
                            context.startActivity(intent);
                        } else {//非WIFI环境弹窗
                            intent.putExtra("media_url", mediaUrl);
                            // The anonymous dialog listener can capture only a final local, so the
                            // intent is copied into one.
                            final Intent finalTntent = intent;
                            new AlertDialog.Builder(context)
                                    .setTitle("网络")
                                    .setMessage("您正在使用的是非wifi网络,是否继续观看?")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            context.startActivity(finalTntent);
                                        }
                                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                    }
                }
            }

            @Override
            public void onFileDownload(final int position) {
                final Context context = ConferenceDetailActivity.this;
                if (adapter.isFileComplete(position)) {
                    new AlertDialog.Builder(context)
                            .setTitle("确认")
                            .setMessage("该文件已存在，是否重新下载？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    //删除
                                    String url = null;
                                    // Exceptions from a missing media object or from the delete
                                    // are ignored. downloadFile checks for missing media again and
                                    // shows its own toast.
                                    try {
                                        url = adapter.getItem(position).getMedia().getUrl();
                                        File file = ConferenceUtils.getDownloadFile(url);
                                        file.delete();
                                    } catch (Exception e) {

                                    }

                                    //弹窗
                                    if (NetworkUtil.isWifiConnected(context)) {//WIFI环境
                                        downloadFile(position);
                                    } else {
                                        new AlertDialog.Builder(context)
                                                .setTitle("网络")
                                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        downloadFile(position);
                                                    }
                                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }

                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // On Wi-Fi the download starts straight away; on any other network it waits
                    // for the user's confirmation.
                    if (NetworkUtil.isWifiConnected(context)) {//WIFI环境
                        downloadFile(position);
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle("网络")
                                .setMessage("您正在使用的是非wifi网络,是否继续下载?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        downloadFile(position);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }
        });

        // The fragment is created once, so later reloads reuse and re-bind the same instance.
        if (baseInfoFragment == null) {
            baseInfoFragment = new ConferenceBaseInfoFragment();
        }
        // Runs before the study-file request is sent. The two then finish in either order.
        loadConference();

        // 学习资料列表数据
        ConferenceLessonQO lessonQO = new ConferenceLessonQO();
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setId(this.conferenceId);
        lessonQO.setConferenceQO(conferenceQO);
        ConferenceStudyFileQO studyFileQO = new ConferenceStudyFileQO();
        // Asks for a list result and fetches media, so that getMedia() is filled in for the open
        // and download handlers. The conference id is nested as study file → lesson → conference.
        studyFileQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        studyFileQO.setFetchMedia(true);
        studyFileQO.setLessonQO(lessonQO);
        // This request and the one started by loadConference run independently, and either can
        // finish first. The file count is therefore pushed to the fragment from both callbacks, so
        // the fragment ends up with the right count whatever the order.
        PostEngine.requestObject(ConferenceUrls.studyFileQueryPath, studyFileQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                studyFiles = resultO.getList(ConferenceStudyFile.class);

                // A null or empty list clears the adapter and sets the count to 0.
                if (studyFiles == null || studyFiles.size() <= 0) {
                    studyFileCount = 0;
                    adapter.setItems(null);
                } else {
                    adapter.setItems(studyFiles);
                    studyFileCount = studyFiles.size();
                }

                // Exceptions thrown by the fragment are ignored, so the list still shows even if
                // the count cannot be applied.
                try {
                    baseInfoFragment.setStudyCount(studyFileCount);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ConferenceDetailActivity.this, resultO.getMessage());
                studyFileCount = 0;
                try {
                    baseInfoFragment.setStudyCount(studyFileCount);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        if (this.conference != null) {
            Intent intent = new Intent(this, ManagerSignTimeActivity.class);
            intent.putExtra("conferenceStr", JsonUtils.toJson(this.conference));
            startActivityForResult(intent, 11);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Public because the dialog listeners call it as well as the row handler. The task id is the
     * study file id, and the save path comes from getDownloadFile(url), so onFileOpen finds the
     * finished file.
     */
    public final void downloadFile(final int position) {
        final ConferenceStudyFile studyFile = adapter.getItem(position);
        final String title = studyFile.getTitle();
        // With no media there is no url to download from, so the method toasts and stops.
        if (studyFile.getMedia() == null) {
            ToastUtils.showToast(ConferenceDetailActivity.this, "下载地址未知!");
            return;
        }
        final String url = studyFile.getMedia().getUrl();
        // The computed local file is split into its parent directory and file name for the task
        // builder.
        final File downloadFile = ConferenceUtils.getDownloadFile(url);
        final DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTask task = new DownloadTask.Builder()
                .setId(studyFile.getId())
                .setUrl(url)
                .setSaveDirPath(downloadFile.getParent())
                .setFileName(downloadFile.getName())
                .setNotificationConfig(ConferenceDetailActivity.this, title, R.mipmap.ic_launcher)
                .setListener(new DownloadTaskListener() {
                    @Override
                    public void onDownloading(DownloadTask task, long cur_bytes, long total_bytes, String percent) {
                        // Progress rebinds the row through the recycler view; the other states
                        // call refreshItem instead.
                        adapter.rebindItem(recyclerView, position);
                    }

                    @Override
                    public void onPause(DownloadTask task, long downlength, long count, String msg) {
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onCancel(DownloadTask task) {
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onDownloadSuccess(DownloadTask task, File file) {
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onError(DownloadTask task, int errorType) {
                        adapter.refreshItem(position);

                        // Error types 7 and 8 each get their own message; any other type gets the
                        // generic failure toast.
                        switch (errorType) {
                            case 7: {
                                ToastUtils.showToast(ConferenceDetailActivity.this, "下载失败!外部存储卡读写异常!请稍后重试。");
                                break;
                            }
                            case 8: {
                                ToastUtils.showToast(ConferenceDetailActivity.this, "下载失败!网络异常!请稍后重试。");
                                break;
                            }
                            default: {
                                ToastUtils.showToast(ConferenceDetailActivity.this, "下载失败!请稍后重试。");
                                break;
                            }
                        }
                    }
                })
                .build();
        // Hands the task to the DownloadManager singleton, which runs it and shows a notification
        // built from the title and app icon.
        downloadManager.addDownloadTask(task);
    }

    /**
     * Called from onCreate and again whenever a request-code-11 result arrives.
     */
    private void loadConference() {
        // 从服务器获取会议详情
        user = getCurrentUser();
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        conferenceQO.setFetchImages(true);
        conferenceQO.setId(this.conferenceId);
        conferenceQO.setFetchManagers(true);
        // The user id and join status are requested only for a non-empty user id. Without them,
        // status lookups in the callback fall back to null.
        if (!TextUtils.isEmpty(user.getId())) {
            conferenceQO.setLoginUserId(user.getId());
            conferenceQO.setFetchJoinStatus(true);
        }

        // Content stays hidden behind the loading view until the server replies; both callbacks
        // dismiss the loading view.
        showDefaultLoading();
        setContentVisible(false);
        PostEngine.requestObject(ConferenceUrls.conferenceQueryPath, conferenceQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                setContentVisible(true);

                Conference conference = resultO.getObject(Conference.class);
                // A null conference or a null base info ends the screen, because everything below
                // depends on them.
                if (conference == null) {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "该会议已不存在!");
                    ConferenceDetailActivity.this.finish();
                    return;
                }

                ConferenceDetailActivity.this.conference = conference;

                if (ConferenceDetailActivity.this.conference.getBaseInfo() == null) {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "会议基本信息异常");
                    ConferenceDetailActivity.this.finish();
                    return;
                }

                // The isDestroyed check skips the transaction on a closed screen.
                // commitAllowingStateLoss lets it go through even if the callback arrives after
                // state was saved.
                if (!isDestroyed()) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.conf_base_fragment, baseInfoFragment)
                            .commitAllowingStateLoss();
                }

                // The conference is always stored on the fragment. bindConference runs only when
                // spreadText is already non-null.
                ConferenceBaseInfoFragment fragment = baseInfoFragment;
                fragment.conference = conference;
                if (fragment.spreadText != null) {
                    fragment.bindConference(conference);
                }
                baseInfoFragment.setStudyCount(studyFileCount);


                // buttons
                List<ConferenceButtonDTO> buttonList = conference.getConferenceButtonDTOList();
                // Clearing first keeps a reload from adding the buttons twice.
                buttonContainer.removeAllViews();
                if (buttonList != null && buttonList.size() != 0) {
                    for (int i = 0; i < buttonList.size(); i++) {
                        ConferenceButtonDTO button = buttonList.get(i);
                        TextView tv = new TextView(ConferenceDetailActivity.this);
                        // 将ConferenceButtonDTO对象放入TextView的tag中
                        tv.setTag(button);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 按钮均分整个长度
                        params.weight = 1;
                        // The first pass sets the container padding for the whole row: none for a
                        // single button, 10dp top and bottom otherwise. For example, density 2.0
                        // gives 20px.
                        if (i == 0) {
                            if (buttonList.size() == 1) {
                                buttonContainer.setPadding(0, 0, 0, 0);
                            } else {
                                buttonContainer.setPadding(0, (int) (DisplayState.density * 10.0F), 0, (int) (DisplayState.density * 10.0F));
                            }
                        }
                        // Converts 10dp to pixels and truncates; for example, density 2.75 gives
                        // 27.5, cast to 27.
                        int margin10 = (int) (DisplayState.density * 10.0F);
                        // A single button fills the row with a flat primary colour. Two or more
                        // buttons share the width by weight, with side margins and rounded
                        // backgrounds.
                        if (buttonList.size() == 1) {
                            params.setMargins(0, 0, 0, 0);
                            tv.setBackgroundResource(R.color.colorPrimary);
                        } else {
                            params.setMargins(margin10, 0, margin10, 0);
                            tv.setBackgroundResource(R.drawable.bg_corner_4dp_primary_color_selector);
                        }

                        tv.setLayoutParams(params);
                        buttonContainer.addView(tv);
                        int padding10 = margin10;
                        tv.setPadding(0, padding10, 0, padding10);
                        String btnName = button.getButtonName();
                        String clickTypeOne = button.getClickType();
                        tv.setText(btnName);
                        // Any click type other than "disabled" gets the activity as its listener,
                        // including "show". A lone disabled button gets the hint colour.
                        if (!TextUtils.equals(clickTypeOne, "disabled")) {
                            tv.setOnClickListener(ConferenceDetailActivity.this);
                            tv.setEnabled(true);
                        } else {
                            if (buttonList.size() == 1) {
                                params.setMargins(0, 0, 0, 0);
                                tv.setBackgroundResource(R.color.text_global_hint);
                            }
                            tv.setEnabled(false);
                        }

                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(ContextCompat.getColor(ConferenceDetailActivity.this, R.color.text_global_title));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    }
                }


                // 直播图标
                String userId = user.getId();

                boolean isAdmin = false;
                boolean isManager = false;
                boolean isLive = false;
                String myJoinStatus = null;
                String myJoinType = null;
                String liveStatus = null;

                // Each lookup sits in its own try, so a missing nested object leaves that flag
                // false or that value null instead of stopping the callback.
                try {
                    isAdmin = TextUtils.equals(userId, ConferenceDetailActivity.this.conference.getAdminInfo().getUserId());
                } catch (Exception e) {
                }

                try {
                    List<ConferenceManager> conferenceManagers = ConferenceDetailActivity.this.conference.getManagers();
                    // Setting i to the size ends the loop after the first match.
                    for (int i = 0; i < conferenceManagers.size(); i++) {
                        if (TextUtils.equals(conferenceManagers.get(i).getUserId(), userId)) {
                            isManager = true;
                            i = conferenceManagers.size();
                        }
                    }
                } catch (Exception e) {
                }

                // With an empty user id, an empty admin or manager user id would still match
                // through TextUtils.equals. Both flags are reset so this cannot grant access.
                if (TextUtils.isEmpty(userId)) {
                    isAdmin = false;
                    isManager = false;
                }

                try {
                    isLive = ConferenceDetailActivity.this.conference.getBaseInfo().getLive();
                } catch (Exception e) {
                }

                try {
                    myJoinStatus = conference.getStatus().getMyJoinStatus();
                } catch (Exception e) {
                }

                try {
                    myJoinType = conference.getStatus().getMyJoinType();
                } catch (Exception e) {
                }

                try {
                    liveStatus = conference.getBaseInfo().getLiveStatus();
                } catch (Exception e) {
                }

                liveImage.setVisibility(View.GONE);
                // Admins and managers see the icon on any live conference. Other users see it only
                // with join type "live" and status "apply_approved", "sign_in" or "un_sign_in".
                // For example, join type "live" with "sign_in" shows it, while any other join type
                // keeps it hidden.
                if (isLive) {
                    if (isAdmin || isManager) {
                        liveImage.setVisibility(View.VISIBLE);
                        updateLiveIcon(liveStatus);
                    } else {
                        if (TextUtils.equals(myJoinType, "live") && (TextUtils.equals(myJoinStatus, "apply_approved") || TextUtils.equals(myJoinStatus, "sign_in") || TextUtils.equals(myJoinStatus, "un_sign_in"))) {
                            liveImage.setVisibility(View.VISIBLE);
                            updateLiveIcon(liveStatus);
                        }
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(ConferenceDetailActivity.this, resultO.getMessage());
                ConferenceDetailActivity.this.finish();
            }
        });
    }


    private void updateLiveIcon(String liveStatus) {
        // "end" shows the replay icon; any other value, null included, shows the live-play icon.
        if (TextUtils.equals(liveStatus, "end")) {
            liveImage.setImageResource(R.drawable.conf_ic_replay);
        } else {
            liveImage.setImageResource(R.drawable.ic_conf_live_play);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        String clickType = null;
        String type = null;
        String buttonMessage = null;
        try {
            ConferenceButtonDTO buttonDTO = (ConferenceButtonDTO) v.getTag();
            clickType = buttonDTO.getClickType();
            type = buttonDTO.getButtonType();
            buttonMessage = buttonDTO.getMessage();
        } catch (Exception e) {
        }

        // "show" only displays the server message and does not navigate.
        if (TextUtils.equals(clickType, "show")) {
            ToastUtils.showToast(this, buttonMessage);
        } else {
            // A switch on a null String throws, so a null type becomes "" and lands in default.
            type = type == null ? "" : type;

            String myStatus = null;
            try {
                myStatus = conference.getStatus().getMyJoinStatus();
            } catch (Exception e) {
            }
            switch (type) {
                case "apply":
                    intent = new Intent(this, SignupInformationActivity.class);
                    intent.putExtra("conference_id", conferenceId);
                    startActivityForResult(intent, 11);
                    break;
                case "apply_record": {
                    intent = new Intent(this, SignupInformationActivity.class);
                    intent.putExtra("conference_id", conferenceId);
                    startActivityForResult(intent, 11);
                }
                break;
                case "signup": {
                    intent = new Intent(this, QRCodeActivity.class);
                    intent.putExtra("conference_id", conferenceId);
                    // sign_flag is true only when the user's join status is "sign_in".
                    intent.putExtra("sign_flag", TextUtils.equals(myStatus, "sign_in"));
                    startActivityForResult(intent, 11);
                }
                break;
                case "conference_manage": {
                    intent = new Intent(this, AdminPersonnelActivity.class);
                    intent.putExtra("conference_data", JsonUtils.toJson(this.conference));
                    startActivityForResult(intent, 11);
                }
                break;
                case "scan":
                    // Without a network connection, scanning does nothing at all.
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        intent = new Intent(this, ScanQRCodeActivity.class);
                        intent.putExtra("conference_id", conferenceId);
                        // A missing title is logged and the scan screen still opens without it.
                        try {
                            intent.putExtra("conference_title", this.conference.getBaseInfo().getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(intent, 11);
                    }
                    break;
                case "live_credit": {
                    // 进入直播学分申请界面
                    intent = new Intent(this, ConferenceCreditApplyActivity.class);
                    intent.putExtra("conference_data", JsonUtils.toJson(this.conference));
                    startActivityForResult(intent, 11);
                }
                break;

                default: {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "请更新到最新版本!");
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 290) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "报名成功！");

                    //跳转到报名信息界面
                    Intent intent = new Intent();
                    intent.putExtra("conference_id", ConferenceDetailActivity.this.conferenceId);
                    intent.setClass(ConferenceDetailActivity.this, SignupInformationActivity.class);
                    startActivityForResult(intent, 11);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.showToast(ConferenceDetailActivity.this, "支付失败:" + errorMsg);
                }
            });
        } else if (requestCode == 11) {
            loadConference();
        }
    }

}
