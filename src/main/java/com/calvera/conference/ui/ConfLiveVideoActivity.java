/*
 * Runs the conference live page: it reads a conference from the intent's JSON extra, closes when
 * the conference id is missing, and otherwise builds a two-tab pager of expert list and discussion
 * group, sets up the player for the current live status, and shows the sign-in windows and sign-in
 * state. Watch time is kept per user in confPrefs under the key conferenceId + "_live_total_time":
 * the server's join record replaces it at start, updateElapsed adds to it, and saveProgress posts
 * seconds to the server. Sign-in goes from the timer or the confirm button to a camera capture, a
 * compressed image upload, and then a sign-in command carrying the image id and joinType, after
 * which the signed-in count is queried again. Admin and manager flags from loadManagerFlags switch
 * off the attainment label, progress posting and timed sign-in prompts.
 */
package com.calvera.conference.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.organization.entity.group.Group;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.bridge.GroupBridge;
import com.calvera.conference.ConferenceKeys;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.ModifyConferenceLiveWatchTimeCommand;
import com.calvera.conference.model.command.user.OperateSignInCommand;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.entity.ConferenceJoinRecord;
import com.calvera.conference.model.entity.ConferenceManager;
import com.calvera.conference.model.qo.ConferenceJoinRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.calvera.conference.ui.dialog.SignHintPopupWindow;
import com.calvera.conference.ui.fragement.ConferenceExpertListFragment;
import com.calvera.conference.ui.view.CreditNoteDialog;
import com.superplayer.library.SuperPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 会议直播页面
 *
 */
public class ConfLiveVideoActivity extends BaseConfLiveVideoActivity implements View.OnClickListener {

    /**
     * Serves pages straight from fragments; it is only created when the conference has a
     * discussion group.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Page 0 is the expert list and page 1 the discussion group; the order must match tabTitles so
     * tab index and page index line up.
     */
    List<Fragment> fragments;
    private List<String> tabTitles;
    /**
     * Built by GroupBridge from a bundle carrying the group JSON and show_head_view=false.
     */
    private BaseDataPageViewFragment discussFragment;
    private ConferenceExpertListFragment expertListFragment;
    /**
     * Looked up once in getSuperPlayer and reused afterwards.
     */
    private SuperPlayer player;
    private TextView titleView;
    private TextView onLineView;
    private TextView timeView;
    TopTab tab;
    ViewPager viewPager;
    Conference conference;
    String conferenceId;
    /**
     * Each inner list is read as a [start, end] pair; lists whose size is not exactly 2 are
     * skipped by onClick and refreshLiveState.
     */
    private List<List<Date>> signInDates;

    private TextView tvConferenceIntro;
    /**
     * 观看时长标志控件
     */
    private TextView liveTimeStatusView;
    /**
     * 总观看时长
     */
    int totalWatchTime = 0;
    /**
     * 观看达标时长
     */
    private int demandWatchTime;
    /**
     * Shows "达标时长：" followed by demandWatchTime, formatted the same way as the elapsed time.
     */
    private TextView tvDemandWatch;
    /**
     * Holds, per user, a JSON array of conference ids under user id + "conferenceIdList",
     * recording which conferences have already shown the credit note dialog.
     */
    SharedPreferences prefs;
    /**
     * File named conferenceLiveKey + "_" + user id; getBaseSeconds, updateElapsed and the
     * watch-record fetch all read or write the conferenceId + "_live_total_time" entry in it.
     */
    SharedPreferences confPrefs;
    /**
     * Lists the sign-in windows, one "start~end" per line, or "无" when none are set.
     */
    private TextView signTimeView;
    /**
     * Shows "签到成功" or "未签到", set from the count returned by loadSignInRecord.
     */
    private TextView signStateView;
    /**
     * Tapping it goes to onClick, which checks the live status and sign-in windows; for admins and
     * managers refreshLiveState makes it not clickable.
     */
    private TextView signConfirmView;
    /**
     * 当前会议直播的状态
     */
    private String liveStatus;

    /**
     * 直播录播回看url
     *
     * 当直播结束后显示的直播回看
     */
    private String playBackUrl;

    /**
     * Replaced each time it is shown, so onDestroy dismisses only the latest one.
     */
    CreditNoteDialog creditNoteDialog;
    private boolean isAdmin;

    private boolean isManager;

    /**
     * Camera output target set in showPhotoSignInDialog, checked in onActivityResult, and deleted
     * once the upload succeeds or fails.
     */
    private File tempImageFile;
    /**
     * Attached to the popup created in onTimerTick; tapping tv_sign closes the popup and starts a
     * photo sign-in of type "live".
     */
    View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // 签到
            if (id == R.id.tv_sign) {
                signInDialog.dismiss();
                showPhotoSignInDialog("live");
            }
        }
    };
    /**
     * Null means no popup; onTimerTick only queries the server while it is null, so a popup that
     * stays open stops further checks.
     */
    SignHintPopupWindow signInDialog;

    /**
     * Any exit path, no valid conference or no discussion group, shows a toast and finishes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_live_video);
        showBackIcon();
        setTitle("学术会议-直播");
        // The conference comes in as JSON under "conference_data"; a parse failure or empty id
        // goes to the else branch at the end.
        String jsonStr = getIntent().getStringExtra("conference_data");
        conference = JsonUtils.fromJson(jsonStr, Conference.class);
        if (conference != null && !TextUtils.isEmpty(conference.getId())) {
            conferenceId = conference.getId();
            // Must be assigned before anything calls getBaseSeconds or updateElapsed, since both
            // read this file.
            confPrefs = getSharedPreferences(ConferenceKeys.conferenceLiveKey + "_" + user.getId(), Context.MODE_PRIVATE);
            Group group = null;
            // A missing baseInfo throws here and leaves group null, which takes the same path as a
            // conference without a group.
            try {
                group = conference.getBaseInfo().getGroup();
            } catch (Exception ignored) {
            }
            // Without a discussion group the second tab has nothing to show, so the page is
            // closed.
            if (group == null) {
                ToastUtils.showToast(this, "直播会议未设置讨论区!");
                finish();
                return;
            } else {
                // Builds the fragments only once; the same Bundle is set as the expert list's
                // arguments and then extended with the group data before being handed to
                // GroupBridge.
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    Bundle fm1Bundle = new Bundle();
                    expertListFragment = new ConferenceExpertListFragment();
                    fm1Bundle.putString("conference_id", conference.getId());
                    expertListFragment.setArguments(fm1Bundle);
                    fragments.add(expertListFragment);
                    fm1Bundle.putString("group_data", JsonUtils.toJson(group));
                    fm1Bundle.putBoolean("show_head_view", false);
                    discussFragment = GroupBridge.getGroupDetailFragment(fm1Bundle);
                    tabTitles = new ArrayList<>();
                    tabTitles.add("专家介绍");
                    // The discussion tab is the group module's page; while that module answers
                    // none, the page has the expert tab alone.
                    if (discussFragment != null) {
                        fragments.add(discussFragment);
                        tabTitles.add("会议互动");
                    }
                }
                pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                };
            }
            // Has to run before refreshLiveState, which reads isAdmin and isManager to choose what
            // to show.
            loadManagerFlags();
            titleView = findViewById(R.id.tv_conf_live_video_title);
            onLineView = findViewById(R.id.tv_conf_live_video_online);
            timeView = findViewById(R.id.tv_conf_live_video_time);
            tab = findViewById(R.id.tab_conf_live_video);
            viewPager = findViewById(R.id.vp_conf_live_video);
            tvConferenceIntro = findViewById(R.id.tv_conference_intro);
            liveTimeStatusView = findViewById(R.id.tv_conf_live_time_status);
            tvDemandWatch = findViewById(R.id.tv_conf_watch_demand);
            signTimeView = findViewById(R.id.tv_conf_sign_time);
            signStateView = findViewById(R.id.tv_conf_sign_state);
            signConfirmView = findViewById(R.id.tv_conf_live_sign_confirm);
            signConfirmView.setOnClickListener(this);
            tvConferenceIntro.setOnClickListener(this);
            // 拉取当前观看时长
            ConferenceJoinRecordQO conferenceJoinRecordQO = new ConferenceJoinRecordQO();
            ConferenceQO conferenceQO = new ConferenceQO();
            conferenceQO.setId(conference.getId());
            conferenceJoinRecordQO.setConferenceQO(conferenceQO);
            conferenceJoinRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            conferenceJoinRecordQO.setUserId(user.getId());
            // 获取会议直播观看记录
            PostEngine.getNetPOSTResultObservable(ConferenceUrls.conferencePath + ConferenceUrls.joinQueryPath, conferenceJoinRecordQO).map(new Function<JSONResultO, Integer>() {
                @Override
                public Integer apply(JSONResultO resultO) {
                    int currentSecond = getBaseSeconds();
                    try {
                        ConferenceJoinRecord liveJoinRecord;
                        liveJoinRecord = resultO.getObject(ConferenceJoinRecord.class);
                        currentSecond = liveJoinRecord.getLiveWatchTime();
                    } catch (Exception ignored) {

                    }
                    return currentSecond;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onNext(Integer currentSecond) {
                    totalWatchTime = currentSecond;
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showToast(ConfLiveVideoActivity.this, "获取观看时长异常：" + throwable.getMessage());
                }

                @Override
                public void onComplete() {
                    confPrefs.edit().putInt(conference.getId() + "_live_total_time", totalWatchTime).apply();
                    updateProgress(totalWatchTime);
                }
            });
            setupPlayer();
            viewPager.setAdapter(pagerAdapter);
            tab.setTabList(tabTitles);
            // Keeps the TopTab indicator in step with swipes on the pager.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                private int selectedPage;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only pages before the last pass their real scroll offset; with two pages,
                    // page 1 always passes -1.
                    if (position < fragments.size() - 1) {
                        tab.onPageScrolled(position, positionOffset);
                    } else {
                        tab.onPageScrolled(position, -1);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Remembered so that when scrolling settles to idle the tab is highlighted
                    // again for the page that was really selected.
                    selectedPage = position;
                    tab.highlightTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE: {
                            tab.highlightTab(selectedPage);
                            break;
                        }
                    }
                }
            });
            // Tab taps switch pages directly, without the scroll animation.
            tab.setOnItemClickListener(new TopTab.OnTabClickListener() {
                @Override
                public void onTabClick(int position) {
                    viewPager.setCurrentItem(position, false);
                }
            });

            // Sets the title, player, attainment label and sign-in windows from the conference; an
            // unknown live status closes the page from inside it.
            refreshLiveState();
            // Counts the watched seconds and checks the sign-in periods once a second.
            startTimer();

            // After one second, on the main thread, shows the credit note dialog only the first
            // time this user opens this conference.
            Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    prefs = getSharedPreferences(ConferenceKeys.conferenceIdListKey, MODE_PRIVATE);
                    List<String> conferenceIdList = JsonUtils.fromJsonList(prefs.getString(user.getId() + "conferenceIdList", ""), String.class);


                    // The id is saved with commit, which writes synchronously, before the dialog
                    // is shown, so a reopened page finds it and does not show the dialog again.
                    if (!conferenceIdList.contains(conferenceId)) {
                        conferenceIdList.add(conferenceId);
                        String jsonString = JsonUtils.toJson(conferenceIdList);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(user.getId() + "conferenceIdList", jsonString);
                        editor.commit();
                        creditNoteDialog = new CreditNoteDialog(ConfLiveVideoActivity.this, conference.getBaseInfo().getApplyCreditNote());
                        creditNoteDialog.show();
                    }

                }
            }).subscribe();


        } else {
            ToastUtils.showToast(this, "未获取到会议信息!");
            finish();
        }
    }

    /**
     * Either "live" or "review"; set by showPhotoSignInDialog and read when the sign-in command is
     * built after the image upload.
     */
    private String joinType = null;

    /**
     * The intro button shows the credit note, or "暂无" when the conference has no baseInfo; the
     * sign button picks a sign-in type from liveStatus.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_conference_intro) {
            String creditNote = "暂无";
            try {
                 creditNote = conference.getBaseInfo().getApplyCreditNote();
            } catch (Exception ignore){

            }
            creditNoteDialog = new CreditNoteDialog(this, creditNote);
            creditNoteDialog.show();
        } else if (id == R.id.tv_conf_live_sign_confirm) {
            // While the conference is live, paused or not started, sign-in needs the corrected
            // time to fall inside a [start, end] pair, both ends inclusive; e.g. window
            // 09:00–09:30 and time 09:10 opens the photo dialog, 09:31 does not.
            if (TextUtils.equals(liveStatus, "start") || TextUtils.equals(liveStatus, "pause") || TextUtils.equals(liveStatus, "not_start")) {
                joinType = "live";
                boolean isInSignTime = false;
                if (signInDates == null || signInDates.size() == 0) {
                    isInSignTime = false;
                } else {
                    for (List<Date> dateList : signInDates) {
                        if (dateList == null || dateList.size() == 0 || dateList.size() != 2) {
                            continue;
                        }
                        long startTime = dateList.get(0).getTime();
                        long endTime = dateList.get(1).getTime();
                        if (startTime <= TimeUtils.getCorrectedTime() && TimeUtils.getCorrectedTime() <= endTime) {
                            isInSignTime = true;
                            break;
                        }
                    }
                }
                if (isInSignTime) {
                    showPhotoSignInDialog(joinType);
                } else {
                    // Tells a conference with no windows at all apart from one whose windows are
                    // all elsewhere in time.
                    if (signInDates == null || signInDates.size() == 0) {
                        ToastUtils.showToast(this, "未设置签到时间");
                    } else {
                        ToastUtils.showToast(this, "不在签到时间内");
                    }
                }
            } else if (TextUtils.equals(liveStatus, "end")) {
                // After the live has ended, a "review" sign-in is allowed without any time window
                // check.
                joinType = "review";
                showPhotoSignInDialog(joinType);
            } else {
                // Reached when liveStatus is null or any value other than the four handled above.
                ToastUtils.showToast(this, "无法签到");
            }
        }
    }

    /**
     * Formats seconds for display: 45 gives "45秒", 125 gives "2分5秒", 3725 gives hour 1, min
     * (3725-3600)/60=2, s 3725-120-3600=5, so "1小时2分钟5秒"; negative values give "未知".
     */
    @Override
    protected final void updateProgress(int elapsedSeconds) {
        String timeStr;
        if (elapsedSeconds < 0) {
            timeStr = "未知";
        } else if (elapsedSeconds < 60) {
            timeStr = elapsedSeconds + "秒";
        } else if (elapsedSeconds < 3600) {
            int minutes = elapsedSeconds / 60;
            int second = elapsedSeconds - minutes * 60;
            timeStr = minutes + "分" + second + "秒";
        } else {
            int hour = elapsedSeconds / 3600;
            int min = (elapsedSeconds - hour * 60 * 60) / 60;
            int s = elapsedSeconds - min * 60 - hour * 60 * 60;
            timeStr = hour + "小时" + min + "分钟" + s + "秒";
        }
        timeView.setText(timeStr);

        // Once the time reaches demandWatchTime the visible label becomes "已达标"; nothing here sets
        // it back. demandWatchTime is 0 until refreshLiveState loads it.
        if (elapsedSeconds >= demandWatchTime) {
            if (liveTimeStatusView.getVisibility() == View.VISIBLE) {
                liveTimeStatusView.setText("已达标");
            }
        }
    }

    /**
     * 用户的不同角色做不同ui显示
     * 刷新直播状态
     */
    private void refreshLiveState() {
        // Every read through getBaseInfo is wrapped separately, so a missing baseInfo leaves each
        // value at its default without stopping the method.
        Conference info = conference;
        String conferenceTitle = null;
        try {
            conferenceTitle = info.getBaseInfo().getTitle();
        } catch (Exception ignored) {
        }
        titleView.setText(conferenceTitle);
        // The online count is cleared and hidden.
        onLineView.setText("");
        onLineView.setVisibility(View.GONE);
        // Shows the locally stored total right away; the join-record response calls updateProgress
        // again with the server figure.
        updateProgress(getBaseSeconds());
        Boolean isAchieve = false;
        // Admins and managers get no attainment label and a sign button that cannot be clicked;
        // other users see the conference's own watch-time flag.
        if (isAdmin || isManager) {
            liveTimeStatusView.setVisibility(View.GONE);
            signConfirmView.setClickable(false);
        } else {
            liveTimeStatusView.setVisibility(View.VISIBLE);
            try {
                 isAchieve = info.getWatchTime();
            } catch (Exception ignored) {
            }
            if (isAchieve) {
                liveTimeStatusView.setText("已达标");
            } else {
                liveTimeStatusView.setText("未达标");
            }
        }

        // 加载观看达标时长
        demandWatchTime = 0;
        try {
            // If baseInfo is missing the value stays 0, so updateProgress treats any watch time as
            // meeting it.
            demandWatchTime = info.getBaseInfo().getDemandWatchTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            // 取值失败时按0处理
        }
        String tvDemandTimeStr;
        // Same formatting as updateProgress; 5400 gives hour 1, min 30, s 0, so "1小时30分钟0秒".
        if (demandWatchTime < 0) {
            tvDemandTimeStr = "未知";
        } else if (demandWatchTime < 60) {
            tvDemandTimeStr = demandWatchTime + "秒";
        } else if (demandWatchTime < 3600) {
            int minutes = demandWatchTime / 60;
            int second = demandWatchTime - minutes * 60;
            tvDemandTimeStr = minutes + "分" + second + "秒";
        } else {
            int hour = demandWatchTime / 3600;
            int min = (demandWatchTime - hour * 60 * 60) / 60;
            int s = demandWatchTime - min * 60 - hour * 60 * 60;
            tvDemandTimeStr = hour + "小时" + min + "分钟" + s + "秒";
        }
        tvDemandWatch.setText("达标时长：" + tvDemandTimeStr);
        String rtmpUrl = null;
        try {
            rtmpUrl = info.getBaseInfo().getRtmpUrl();
        } catch (Exception ignored) {
        }
        String filmHeadUrl = null;
        try {
            filmHeadUrl = info.getBaseInfo().getFilmHeadUrl();
        } catch (Exception ignored) {
        }
        String filmEndUrl = null;
        playBackUrl = null;
        try {
            playBackUrl = info.getBaseInfo().getPlayBackUrl();
        } catch (Exception ignored) {
        }
        liveStatus = null;
        try {
            liveStatus = info.getBaseInfo().getLiveStatus();
        } catch (Exception ignored) {
        }
        try {
            filmEndUrl = info.getBaseInfo().getFilmEndUrl();
        } catch (Exception ignored) {
        }

        // 直播状态为未开始
        if (TextUtils.equals(liveStatus, "not_start")) {
            // Not started: plays the opening film and clears the local watch total, so
            // getBaseSeconds returns 0 until something writes the key again.
            playVideo(filmHeadUrl, false, false);
            // 未开始播放片头,算未看
            confPrefs.edit().remove(info.getId() + "_live_total_time").apply();
            pauseVideo();
        }
        // 直播状态为开始
        else if (TextUtils.equals(liveStatus, "start")) {
            // Every playable branch calls pauseVideo straight after playVideo, so the page always
            // opens with playback paused.
            playVideo(rtmpUrl, true, true);
            pauseVideo();
        }
        // 直播状态为暂停
        else if (TextUtils.equals(liveStatus, "pause")) {
            playVideo(filmHeadUrl, false, false);
            pauseVideo();
        }
        // 直播状态为结束
        else if (TextUtils.equals(liveStatus, "end")) {
            // After the end, plays the recording when there is a playback URL; otherwise the
            // closing film.
            if (!TextUtils.isEmpty(playBackUrl)) {
                playVideo(playBackUrl, false, true);
                pauseVideo();
                try {
                    // A user who has not signed in is asked to do a "review" photo sign-in before
                    // watching the replay; a null or missing sign-in flag throws and is swallowed,
                    // so no prompt is shown.
                    boolean isSignIn = conference.getSignIn();
                    if (!isSignIn) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("由于您未满足申请学分的要求，请观看回播前，先拍照签到。")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("签到", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ConfLiveVideoActivity.this.viewPager.setCurrentItem(2, false);
                                        showPhotoSignInDialog("review");
                                    }
                                }).create().show();
                    }
                } catch (Exception ex) {
                }
            } else {
                playVideo(filmEndUrl, false, false);
            }
        } else {
            // A null or unknown status closes the page, and return skips loading the sign-in
            // windows.
            ToastUtils.showToast(this, "直播状态异常!");
            finish();
            return;
        }

        // 加载报名签到时间段
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // The field is assigned before the loop, so onClick and onTimerTick see the windows
            // even if formatting one pair fails.
            signInDates = info.getApplyInfo().getSignInDates();
            for (List<Date> dateList : signInDates) {
                if (dateList == null || dateList.size() == 0 || dateList.size() != 2) {
                    continue;
                }
                try {
                    Date startDate = dateList.get(0);
                    Date endDate = dateList.get(1);
                    String startDateStr = simpleDateFormat.format(startDate);
                    String endDateStr = simpleDateFormat.format(endDate);
                    if (!TextUtils.isEmpty(startDateStr) && !TextUtils.isEmpty(endDateStr)) {
                        stringBuffer.append(startDateStr).append("~").append(endDateStr);
                        stringBuffer.append("\n");
                    }
                }catch (Exception ignored){

                }
            }
        } catch (Exception ignored) {
        }
        // An empty or missing list shows "无"; otherwise the joined text is shown, which is empty
        // when no pair could be formatted.
        if (signInDates == null || signInDates.size() == 0) {
            signTimeView.setText("无");
        } else {

            signTimeView.setText(stringBuffer.toString());
        }
        // Refreshes the sign-in state label every time the live state is refreshed.
        loadSignInRecord();
    }

    /**
     * Any exception, such as missing admin info or manager list, leaves the flag false.
     */
    private void loadManagerFlags() {
        // 是否是管理员
        String myId = user.getId();
        isAdmin = false;
        try {
            String adminUserId = conference.getAdminInfo().getUserId();
            isAdmin = TextUtils.equals(myId, adminUserId);
        } catch (Exception ignored) {
        }
        // 是否是会议管理人员
        isManager = false;
        try {
            List<ConferenceManager> managers = conference.getManagers();
            for (int i = 0; i < managers.size(); i++) {
                if (TextUtils.equals(managers.get(i).getUserId(), myId)) {
                    isManager = true;
                    // Setting i to the list size ends the loop at the first match.
                    i = managers.size();
                }
            }
        } catch (Exception ignored) {
        }
        // An empty own id clears both flags, so a blank id cannot match a blank admin or manager
        // id through TextUtils.equals.
        if (TextUtils.isEmpty(myId)) {
            isManager = false;
            isAdmin = false;
        }
    }

    /**
     * Returns the player view, looked up on the first call and cached in player.
     */
    @Override
    protected final SuperPlayer getSuperPlayer() {
        if (player == null) {
            player = findViewById(R.id.video_conf_live_video);
        }
        return player;
    }

    /**
     * Adds the pending elapsedSeconds to the stored total, using totalWatchTime when nothing is
     * stored yet, then zeroes elapsedSeconds so the same seconds are not added twice; stored 600
     * with 30 pending gives 630.
     */
    @Override
    protected final void updateElapsed() {
        int totalTime = confPrefs.getInt(conference.getId() + "_live_total_time", this.totalWatchTime) + elapsedSeconds;
        confPrefs.edit().putInt(conference.getId() + "_live_total_time", totalTime).apply();
        elapsedSeconds = 0;
    }

    /**
     * Returns the locally stored watch total, or 0 when no key is stored for this conference.
     */
    @Override
    protected final int getBaseSeconds() {
        return confPrefs.getInt(conference.getId() + "_live_total_time", 0);
    }

    /**
     * Posts the given seconds to "/conference/watch/time"; admins and managers never post, and a
     * zero value sends nothing. On failure a toast shows the server's message.
     */
    @Override
    protected final void saveProgress(int elapsedSeconds) {
        // 管理员模式不存
        if (isAdmin || isManager) {
            return;
        }
        if (elapsedSeconds != 0) {
            ModifyConferenceLiveWatchTimeCommand command = new ModifyConferenceLiveWatchTimeCommand();
            command.setConferenceId(conference.getId());
            command.setLiveWatchTime(elapsedSeconds);

            PostEngine.requestObject("/conference/watch/time", command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    String url = simpleName;
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(ConfLiveVideoActivity.this, resultO.getMessage());
                }
            });
        }
    }

    /**
     * Holds the latest answer from the sign-in check; read in onComplete to decide whether to show
     * or close the popup.
     */
    Boolean isSignedIn = false;

    /**
     * For ordinary users, finds the window that contains the current corrected time and, past its
     * first two minutes, asks the server whether the user has signed in.
     */
    @Override
    protected final void onTimerTick() {
        // 管理员不判断签到
        if (isAdmin || isManager) {
            return;
        }
        List<Date> signInDate = null;
        if (signInDates != null) {
            for (List<Date> validDate : signInDates) {
                if (validDate == null || validDate.size() != 2) {
                    continue;
                }
                long startTime = validDate.get(0).getTime();
                long endTime = validDate.get(1).getTime();
                if (startTime <= TimeUtils.getCorrectedTime() && TimeUtils.getCorrectedTime() <= endTime) {
                    // 签到时间段
                    signInDate = validDate;
                    break;
                }
            }
        }
        // Outside every window any open popup is closed and cleared, so the next window starts
        // with a new check.
        if (signInDate == null || signInDate.size() == 0 || signInDate.size() != 2) {
            // 当前不在签到时间段内
            if (signInDialog != null && signInDialog.isShowing()) {
                signInDialog.dismiss();
                signInDialog = null;
            }
            return;
        }
        long startTime = signInDate.get(0).getTime();
        long endTime = signInDate.get(1).getTime();
        // The prompt waits 120 seconds into a window: for 09:00–09:30, ticks before 09:02 close
        // any popup and ticks from 09:02 to 09:30 may query.
        if (startTime + 120 * 1000 <= TimeUtils.getCorrectedTime() && TimeUtils.getCorrectedTime() <= endTime) {
            if (signInDialog == null) {

                OperateSignInCommand command = new OperateSignInCommand();
                command.setConferenceId(this.conferenceId);
                command.setJoinType("live");
                // A response that cannot be parsed counts as not signed, which leads to the popup
                // being shown.
                PostEngine.getNetPOSTResultObservable(ConferenceUrls.checkSignInPath, command).map(new Function<JSONResultO, Boolean>() {
                    @Override
                    public Boolean apply(JSONResultO isSignIn) {
                        boolean signedIn = false;
                        try {
                            signedIn = isSignIn.getObject(Boolean.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return signedIn;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        isSignedIn = aBoolean;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Errors are ignored; onComplete is not called after onError, so no popup
                    // appears and the next tick retries because signInDialog is still null.
                    @Override
                    public void onError(Throwable err) {

                    }

                    @Override
                    public void onComplete() {
                        // Not signed in: create and show the popup once. Signed in: close it and
                        // clear the field.
                        if (!isSignedIn) {
                            if (signInDialog == null) {
                                signInDialog = new SignHintPopupWindow(getWindow().getDecorView(), ConfLiveVideoActivity.this, signInClickListener);
                            }
                            if (!signInDialog.isShowing()) {
                                signInDialog.show();
                            }
                        }else {
                            if (signInDialog != null && signInDialog.isShowing()){
                                signInDialog.dismiss();
                            }
                            signInDialog = null;
                        }
                    }
                });
            }
        } else {
            if (signInDialog != null && signInDialog.isShowing()) {
                signInDialog.dismiss();
                signInDialog = null;
            }
        }
    }

    /**
     * Stores joinType for the later sign-in command, then on confirmation opens the camera. With
     * no network it returns quietly. With external storage mounted the photo goes to
     * tempCache/sign_live_tem.jpg, replacing any old file; otherwise the intent has no output
     * file. The result comes back in onActivityResult under request code 0x1002.
     */
    public final void showPhotoSignInDialog(String joinType) {
        this.joinType = joinType;
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("签到需要上传您当前的照片，以确认为本人签到")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!NetworkUtil.isNetworkAvailable(ConfLiveVideoActivity.this)) {
                            return;
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (isSdCardMounted()) {
                            File cacheDir = AppCacheDirs.getCacheSubDir(ConfLiveVideoActivity.this, "tempCache");
                            String imagePath = cacheDir.getPath();
                            tempImageFile = new File(imagePath, "sign_live_tem.jpg");
                            if (tempImageFile != null && tempImageFile.exists()) {
                                try {
                                    tempImageFile.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
                        }
                        startActivityForResult(intent, 0x1002);
                    }
                }).create().show();
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * A capture that did not return RESULT_OK is ignored; otherwise whether tempImageFile exists
     * decides what is passed to uploadPhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x1002: {
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (isSdCardMounted()) {
                    if (tempImageFile != null && tempImageFile.exists()) {
                        uploadPhoto(tempImageFile);
                    } else {
                        uploadPhoto(null);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            }
        }
    }

    /**
     * Network type 0 only shows a toast; any type above 1 asks before uploading, with the message
     * calling it a non-wifi network; type 1 uploads straight away.
     */
    private void uploadPhoto(@NonNull final File file) {
        int networkType = NetworkUtil.getNetworkType(this);
        if (networkType == 0) {
            ToastUtils.showToast(this, "当前无网络!");
        } else if (networkType > 1) {
            new AlertDialog.Builder(this)
                    .setTitle("网络类型")
                    .setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doUploadImage(file);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            doUploadImage(file);
        }
    }

    /**
     * Queues the photo for upload, scaled to at most 640x640 and 500*1024 = 512000 bytes. On
     * success it deletes the temp file and sends a sign-in command with the new image id; once
     * that succeeds the signed-in count is queried again. Every callback dismisses the progress
     * dialog shown before queuing.
     */
    private void doUploadImage(File file) {
        UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                .setFile(file)
                .setMaxWidth(640)
                .setMaxHeight(640)
                .setMaxByteSize(500 * 1024)
                .setNetResponseListener(new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        dismissLoading();
                        ToastUtils.showToast(ConfLiveVideoActivity.this, "头像上传成功");
                        if (tempImageFile != null && tempImageFile.exists()) {
                            tempImageFile.delete();
                        }
                        Image image = resultO.getObject(Image.class);
                        String imageId = image.getId();
                        OperateSignInCommand command = new OperateSignInCommand();
                        command.setConferenceId(ConfLiveVideoActivity.this.conferenceId);
                        command.setImageId(imageId);
                        // joinType is read when the upload finishes, not when it was queued.
                        command.setJoinType(ConfLiveVideoActivity.this.joinType);
                        showDefaultLoading();
                        PostEngine.requestObject(ConferenceUrls.signInPath, command, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                dismissLoading();
                                ToastUtils.showToast(ConfLiveVideoActivity.this, "签到成功");
                                // 刷新签到状态
                                loadSignInRecord();
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                dismissLoading();
                                ToastUtils.showToast(ConfLiveVideoActivity.this, resultO.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        dismissLoading();
                        if (tempImageFile != null && tempImageFile.exists()) {
                            tempImageFile.delete();
                        }
                        ToastUtils.showToast(ConfLiveVideoActivity.this, resultO.getMessage());
                    }
                })
                .build();
        showLoadingDialog("图片上传中...");
        UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
    }

    /**
     * Asks only for the number of this user's sign-in records for the conference; any count above
     * 0 shows "签到成功". Called at the end of refreshLiveState and after a successful sign-in.
     */
    final void loadSignInRecord() {
        if (!TextUtils.isEmpty(this.conferenceId)) {
            ConferenceSignInRecordQO signInRecordQO = new ConferenceSignInRecordQO();
            ConferenceQO conferenceQO = new ConferenceQO();
            conferenceQO.setId(conferenceId);
            signInRecordQO.setConferenceQO(conferenceQO);
            signInRecordQO.setUserId(getCurrentUser().getId());
            // 只取数量
            signInRecordQO.setResultType(BaseQO.RESULT_TYPE_COUNT);
            PostEngine.requestObject(ConferenceUrls.conferencePath + ConferenceUrls.signQueryPath, signInRecordQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    try {
                        int count = resultO.getObject(Integer.class);
                        if (count > 0) {
                            signStateView.setText("签到成功");
                        } else {
                            signStateView.setText("未签到");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(ConfLiveVideoActivity.this, resultO.getMessage());
                }
            });
        }
    }

    /**
     * Dismisses the last credit note dialog so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (creditNoteDialog != null) {
            creditNoteDialog.dismiss();
        }
    }
}
