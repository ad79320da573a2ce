/*
 * Plays the media items of one health lesson and shows its title, intro, play count and praise
 * state. onCreate reads a lesson passed as JSON in the intent and queries the server for that
 * lesson's details. On success it fills the detail views and sends a second query for the lesson's
 * items. Each item with a media URL becomes a text button in addButtonLayout, and the first one
 * plays at once. playVideo posts a play-count command, then either hands the URL to the player or,
 * for other formats, opens a cached download or offers one through downloadFile. lessonId,
 * lessonDetail, playNum, praiseNum and praised are set by the detail response, then read and
 * updated by the praise click and play-count callbacks.
 */
package com.calvera.school.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthLesson;
import com.calvera.school.model.entity.HealthLessonItem;
import com.calvera.school.model.entity.HealthLessonStatus;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.PostAuthorInfo;
import com.calvera.school.model.health.lesson.PlayHealthLessonMediaCountCommand;
import com.calvera.school.model.health.lesson.PraiseHealthLessonCommand;
import com.calvera.school.model.qo.HealthLessonItemQO;
import com.calvera.school.model.qo.HealthLessonQO;
import com.superplayer.library.SuperPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放
 */
public class LecVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Author of the lesson's special, taken from the lesson in the intent. onCreate compares its
     * user id with the viewer's id to decide whether the detail query asks only for shown,
     * approved lessons.
     */
    private PostAuthorInfo authorInfo;

    /**
     * Bound and configured in onCreate, fed URLs by playVideo, and checked for null before use in
     * the lifecycle methods.
     */
    SuperPlayer player;
    /**
     * 视频的详情布局
     */
    private LinearLayout headLayout;

    /**
     * 视频的详情布局
     */
    private LinearLayout bottomLayout;

    /**
     * 简介详情
     */
    TextView introView;

    /**
     * 标题
     */
    TextView healthSpecialTitleView;

    /**
     * 播放量
     */
    TextView playCountView;

    /**
     * 课程Btn的父布局
     */
    LinearLayout addButtonLayout;

    /**
     * 详情文字
     */
    private TextView lessonContentView;

    /**
     * 赞
     */
    ImageView praiseButton;

    /**
     * 赞数量
     */
    TextView praiseCountView;

    /**
     * 课程Btn
     */
    TextView[] mediaButtons;
    /**
     * 课程ID
     */
    String lessonId;
    /**
     * 课程
     */
    HealthLesson lessonDetail;

    /**
     * Praise count shown in praiseCountView. It is replaced by the detail response and moved by
     * one on each successful praise toggle. A null from the response is counted as 0 when it is
     * adjusted.
     */
    Integer praiseNum = 0;

    /**
     * Play count shown in playCountView. It is replaced by the detail response and raised by one
     * after each successful play-count post in playVideo.
     */
    Integer playNum = 0;

    /**
     * Whether the viewer has praised the lesson. It is sent as the cancel flag of the next praise
     * command, so true means the next click withdraws the praise.
     */
    boolean praised = false;

    /**
     * 接收上个界面的课程
     */
    private HealthLesson healthLesson;

    /**
     * Read once in onCreate. When its user type is empty, the visitor id from VisitorSession is
     * used instead of its own id, both for the detail query and for praise commands.
     */
    private User currentUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_play_new);
        currentUser = getCurrentUser();
        setToolbarTitle("课程播放");
        showBackIcon();
        player = (SuperPlayer) findViewById(R.id.videoView);
        //设置音频播放时要显示的图片
        player.setAudioDefaultImage(R.drawable.voice_background);

        //设置放播放器的宽度是其父容器的宽度，高度是宽度的9/16
        player.setScaleType("16:9");
        player.f = true;
        // Each of the three overrides only shows a toast about the network state; nothing else on
        // screen changes.
        player.g = new SuperPlayer.c_2() {
            @Override
            public final void i_() {
                ToastUtils.showToast(LecVideoPlayActivity.this, "无可用网络!");
            }

            @Override
            public final void a() {
                ToastUtils.showToast(LecVideoPlayActivity.this, "正在使用移到网络!");
            }

            @Override
            public final void b() {
                ToastUtils.showToast(LecVideoPlayActivity.this, "网络已断开!");
            }
        };
        player.k = new SuperPlayer.d() {
        };
        player.i = new Runnable() {
            @Override
            public void run() {
                String fn = simpleName;
            }
        };
        // The codes 703, 701, 702 and 3 are matched, but every case only breaks, so no state
        // reported here changes the screen.
        player.j = new SuperPlayer.b_2() {
            @Override
            public void a(int state) {
                String r = simpleName;

                // player info codes are received but not acted on
                switch (state) {
                    case 703:
                        break;
                    case 701:
                        break;
                    case 702:
                        break;
                    case 3:
                        break;
                }
            }
        };
        player.h = new SuperPlayer.a_2() {
            @Override
            public void a(int width, int height) {
            }
        };

        player.a((CharSequence) "");
        //设置放播放器的宽度是其父容器的宽度，高度是宽度的9/16
        player.setScaleType("16:9");
        headLayout = (LinearLayout) findViewById(R.id.ll_lecture_head);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_lecture_bottom);
        // introView and lessonContentView are both bound to R.id.content, so the two fields refer
        // to the same TextView.
        introView = (TextView) findViewById(R.id.content);
        healthSpecialTitleView = (TextView) findViewById(R.id.healthSpecial_title);
        lessonContentView = (TextView) findViewById(R.id.content);
        playCountView = (TextView) findViewById(R.id.play_count);
        praiseCountView = (TextView) findViewById(R.id.dianzan_count);
        addButtonLayout = (LinearLayout) findViewById(R.id.addButtonLayout);
        praiseButton = (ImageView) findViewById(R.id.lecture_play_dianzan);
        praiseButton.setOnClickListener(this);
        // The previous screen passes the lesson as JSON under health_lesson_data. If the extra is
        // empty or parses to null, healthLectureId stays empty and the query is sent with an empty
        // id.
        String lessonJson = getIntent().getStringExtra("health_lesson_data");
        String healthLectureId = "";
        HealthLessonQO lessonQO = new HealthLessonQO();
        if (!TextUtils.isEmpty(lessonJson)) {
            healthLesson = JsonUtils.fromJson(lessonJson, HealthLesson.class);
            if (healthLesson != null) {
                HealthSpecial healthSpecial = healthLesson.getSpecial();
                if (healthSpecial != null) {
                    authorInfo = healthSpecial.getAuthorInfo();
                }
                healthLectureId = healthLesson.getId();
            }
        }
        // RESULT_TYPE_UNIQUE asks for a single lesson, which matches the getObject call in
        // onSuccess. The praise-status flag requests the value later read into praised.
        lessonQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        lessonQO.setId(healthLectureId);
        lessonQO.setFetchPraiseStatus(true);
        // A registered user (non-empty user type) is identified by their own id, anyone else by
        // the visitor id. In both branches, a viewer who is not the author gets show=true and
        // status approved added to the query. The author, or any case with no authorInfo, leaves
        // those filters unset. With no current user, only a toast appears and the query goes out
        // without a login user id.
        if (currentUser != null) {
            if (!TextUtils.isEmpty(currentUser.getUserType())) {
                String id = currentUser.getId();
                if (!TextUtils.isEmpty(id)) {
                    lessonQO.setLoginUserId(id);
                    if (authorInfo != null) {
                        String authorId = authorInfo.getUserId();
                        if (!id.equals(authorId)) {
                            lessonQO.setShow(true);
                            lessonQO.setCheckStatus("approved");
                        }
                    }
                }
            } else {
                String id = VisitorSession.getVisitorId(LecVideoPlayActivity.this);
                if (!TextUtils.isEmpty(id)) {
                    lessonQO.setLoginUserId(id);
                    if (authorInfo != null) {
                        String authorId = authorInfo.getUserId();
                        if (!id.equals(authorId)) {
                            lessonQO.setShow(true);
                            lessonQO.setCheckStatus("approved");
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(LecVideoPlayActivity.this, "用户不存在!");
        }
        // Everything that depends on the lesson id runs inside this success callback, including
        // the items request and the praise button state.
        PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, lessonQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                lessonDetail = jsonResultO.getObject(HealthLesson.class);
                if (lessonDetail != null) {
                    HealthLessonStatus status = lessonDetail.getStatus();
                    // Either count may arrive as null. The view then keeps its layout text, and
                    // later increments start from 0.
                    playNum = status.getPlayNum();
                    praiseNum = status.getPraiseNum();
                    if (playNum != null) {
                        playCountView.setText(String.valueOf(playNum));
                    }
                    if (praiseNum != null) {
                        praiseCountView.setText(String.valueOf(praiseNum));
                    }
                    if (lessonDetail != null) {
                        String title = lessonDetail.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            healthSpecialTitleView.setText(title);
                            if (player != null) {
                                // The lesson title goes to the player through the same call
                                // onCreate made earlier with an empty string.
                                player.a((CharSequence) title);
                            }
                        }
                        String intro = lessonDetail.getIntro();
                        if (!TextUtils.isEmpty(intro)) {
                            introView.setText(intro);
                        }
                        // Kept in the field because the praise command and the play-count command
                        // both send it later.
                        lessonId = lessonDetail.getId();
                        if (!TextUtils.isEmpty(lessonId)) {
                            // Padding is 10 scaled pixels, e.g. 20 px at a scaledDensity of 2.0.
                            // Each button is a quarter of the screen height wide, e.g. 480 px on a
                            // screen 1920 px tall.
                            final int padding = (int) (10 * DisplayState.scaledDensity);
                            HealthLessonItemQO lessonItemQO = new HealthLessonItemQO();
                            // The items query filters by a nested lesson QO that carries only the
                            // id, and asks for a list read with getList below.
                            HealthLessonQO lessonFilterQO = new HealthLessonQO();
                            lessonFilterQO.setId(lessonId);
                            lessonItemQO.setLessonQO(lessonFilterQO);
                            lessonItemQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (DisplayState.screenHeight / 4f), ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(padding, padding, padding, padding);
                            PostEngine.requestObject(SchoolApiPaths.lessonItemQueryUrl, lessonItemQO, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO jsonResultO) {
                                    // Items with no media or an empty URL are dropped here. As a
                                    // result, the indexes of videos, mediaButtons and videoUrls
                                    // line up one to one, which the tag lookup in the click
                                    // handler relies on.
                                    List<HealthLessonItem> lessonItems = jsonResultO.getList(HealthLessonItem.class);
                                    final List<String> videoUrls = new ArrayList<>();
                                    List<Media> videos = new ArrayList<Media>();
                                    if (lessonItems != null && lessonItems.size() > 0) {
                                        for (int i = 0; i < lessonItems.size(); i++) {
                                            HealthLessonItem lessonItem = lessonItems.get(i);
                                            Media media = lessonItem.getMedia();
                                            if (media != null && !TextUtils.isEmpty(media.getUrl())) {
                                                videos.add(media);
                                            }
                                        }
                                    }
                                    if (videos.size() > 0) {
                                        // The array has one slot per media item with a URL, so
                                        // every slot gets a button.
                                        mediaButtons = new TextView[videos.size()];
                                        for (int i = 0; i < videos.size(); i++) {
                                            Media media = videos.get(i);
                                            if (media != null) {
                                                String path = media.getUrl();
                                                if (!TextUtils.isEmpty(path)) {
                                                    // Each button starts at text size 10. The styling
                                                    // loop below sets 14 on every button, so 10 is never
                                                    // what is shown.
                                                    mediaButtons[i] = new TextView(LecVideoPlayActivity.this);
                                                    mediaButtons[i].setLayoutParams(params);
                                                    mediaButtons[i].setGravity(Gravity.CENTER);
                                                    mediaButtons[i].setPadding(padding, padding, padding, padding);
                                                    mediaButtons[i].setText(media.getTitle());
                                                    mediaButtons[i].setTextSize(10);
                                                    mediaButtons[i].setLines(1);
                                                    mediaButtons[i].setEllipsize(TextUtils.TruncateAt.END);
                                                    mediaButtons[i].setTextColor(Color.BLACK);
                                                    videoUrls.add(path);
                                                    addButtonLayout.addView(mediaButtons[i], params);
                                                }
                                            }
                                        }
                                    }
                                    // The tag holds the button's index, which the click handler
                                    // uses to find its URL in videoUrls. Button 0 gets the blue
                                    // background and is played right away; every other button gets
                                    // the gray one.
                                    if (videoUrls.size() > 0) {
                                        for (int i = 0; i < mediaButtons.length; i++) {
                                            mediaButtons[i].setTag(i);
                                            if (i == 0) {
                                                mediaButtons[i].setBackgroundResource(R.drawable.selector_btn_blue);
                                                mediaButtons[i].setTextSize(14);
                                                mediaButtons[i].setTextColor(Color.BLACK);
                                                String url = videoUrls.get(i);
                                                if (!TextUtils.isEmpty(url)) {
                                                    playVideo(url);
                                                }
                                            } else {
                                                mediaButtons[i].setBackgroundResource(R.drawable.selector_btn_gray);
                                                mediaButtons[i].setTextSize(14);
                                                mediaButtons[i].setTextColor(Color.BLACK);
                                            }
                                            // A click repaints every button, blue for the clicked
                                            // index and gray for the rest, and plays only the
                                            // clicked URL. Clicking the button already selected
                                            // plays its URL again and posts another play count.
                                            mediaButtons[i].setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    int selfIndex = (Integer) view.getTag();
                                                    for (int j = 0; j < mediaButtons.length; j++) {
                                                        if (j == selfIndex) {
                                                            mediaButtons[j].setBackgroundResource(R.drawable.selector_btn_blue);
                                                            mediaButtons[selfIndex].setTextSize(14);
                                                            mediaButtons[selfIndex].setTextColor(Color.BLACK);
                                                            String videoUrl = videoUrls.get(j);
                                                            if (!TextUtils.isEmpty(videoUrl)) {
                                                                playVideo(videoUrl);
                                                            }
                                                        } else {
                                                            mediaButtons[j].setBackgroundResource(R.drawable.selector_btn_gray);
                                                            mediaButtons[selfIndex].setTextSize(14);
                                                            mediaButtons[selfIndex].setTextColor(Color.BLACK);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(JSONResultO jsonResultO) {
                                    ToastUtils.showToast(LecVideoPlayActivity.this, jsonResultO.getMessage());
                                }
                            });
                        }
                        // praised and the button's selected state start from the server's praise
                        // status for this viewer. The next click sends that value as its cancel
                        // flag.
                        praised = lessonDetail.getPraiseStatus();
                        if (praised) {
                            praiseButton.setSelected(true);
                        } else {
                            praiseButton.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(LecVideoPlayActivity.this, jsonResultO.getMessage());
            }
        });
    }

    /**
     * Any orientation other than portrait, landscape included, hides the head layout, bottom
     * layout and toolbar; portrait shows them again. The player gets the new configuration first.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //将变化的屏幕方向传入.
        player.onConfigurationChanged(newConfig);
        if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            headLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean usesToolbar() {
        return true;
    }

    /**
     * Only the praise button does anything here; the full-screen and play/stop ids fall into an
     * empty branch. A praise click plays a 300 ms scale from 1x to 1.5x about the view's centre,
     * then sends a command that withdraws the praise when praised is true and adds it otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.ivFullScreen || viewId == R.id.ivPlayStop) {
        } else if (viewId == R.id.lecture_play_dianzan) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            v.startAnimation(scaleAnimation);
            PraiseHealthLessonCommand command = new PraiseHealthLessonCommand();
            command.setHealthLessonId(lessonId);
            // The user id is chosen as in the detail query. With no current user, or a registered
            // user whose id is empty, no user id is set on the command.
            command.setCancel(praised);
            if (currentUser != null) {
                if (!TextUtils.isEmpty(currentUser.getUserType())) {
                    String id = currentUser.getId();
                    if (!TextUtils.isEmpty(id)) {
                        command.setUserId(id);
                    }
                } else {
                    command.setUserId(VisitorSession.getVisitorId(LecVideoPlayActivity.this));
                }
            }
            JsonUtils.toJson(command);
            PostEngine.requestObject(SchoolApiPaths.lessonPraiseUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // The new state comes from the returned command, not the one sent. Example:
                    // praised is false and praiseNum is 5, so the command goes out with cancel
                    // false. A response with cancel false then gives praised true and a count of
                    // 6.
                    PraiseHealthLessonCommand command = jsonResultO.getObject(PraiseHealthLessonCommand.class);
                    if (command != null) {
                        // The praised state is the opposite of the response's cancel flag. When the
                        // flag is true, the button is deselected and the count drops by one. When
                        // it is false, the button is selected and the count rises by one.
                        praised = !command.getCancel();
                        praiseButton.setSelected(praised);
                        praiseNum = (praiseNum == null ? 0 : praiseNum) + (praised ? 1 : -1);
                        lessonDetail.getStatus().setPraiseNum(praiseNum);
                        praiseCountView.setText(String.valueOf(praiseNum));
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    ToastUtils.showToast(LecVideoPlayActivity.this, jsonResultO.getMessage());
                }
            });
        }
    }

    @Override
    protected void onPause() {
        if (player != null && player.f()) {
            player.b.pause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The activity leaves through super only when player.e() returns false. Otherwise the
        // press goes no further than that call.
        if (player != null && !player.e()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The player's c() runs before the base class tears the activity down.
            player.c();
        }
        super.onDestroy();
    }

    /**
     * Every call, replays of the same URL included, first posts a play-count command for lessonId.
     * When that post succeeds it adds one to playNum, whether or not the URL turns out to be
     * playable. Video and audio URLs go to the player, with the audio check deciding isAudio. Any
     * other URL is treated as a file to open from the download cache.
     */
    public final void playVideo(final String url) {
        if (!TextUtils.isEmpty(url)) {
            PlayHealthLessonMediaCountCommand playCountCommand = new PlayHealthLessonMediaCountCommand();
            playCountCommand.setHealthLessonId(lessonId);
            JsonUtils.toJson(playCountCommand);
            PostEngine.requestObject(SchoolApiPaths.lessonItemPlayUrl, playCountCommand, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // Example: playNum 12 becomes 13, and a null count becomes 1.
                    playNum = (playNum == null ? 0 : playNum) + 1;
                    lessonDetail.getStatus().setPlayNum(playNum);
                    playCountView.setText(String.valueOf(playNum));
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    ToastUtils.showToast(LecVideoPlayActivity.this, jsonResultO.getMessage());
                }
            });
            if (FilePathUtils.isVideoFile(url) || FilePathUtils.isAudioFile(url)) {
                boolean isAudio = FilePathUtils.isAudioFile(url);

                //全部使用player core播放
                player.c(isAudio);
                player.a(url);

            } else {
                // The cache file name is the URL's last path segment. For example, a URL ending in
                // /notes/a.pdf is looked up as a.pdf in the download folder under the app cache
                // dir. downloadFile saves to the same place, so once a download is there, the next
                // play opens it directly.
                File pathFile = null;
                if (!TextUtils.isEmpty(url) && url.contains("/")) {
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    pathFile = new File(AppCacheDirs.getCacheDir(this) + "/download", name);
                    // If the file is not cached, a dialog offers a download. On a connection other
                    // than Wi-Fi, a second dialog asks again before downloadFile runs. Declining
                    // either dialog does nothing.
                    if (!pathFile.exists()) {
                        SimpleDialogUtils.showSimpleDialog(LecVideoPlayActivity.this, "不支持该格式，是否点击下载观看?", new SimpleDialogFragment.SimpleDialogListener() {
                            @Override
                            public void onOk() {
                                // The URL is checked again inside the dialog callback before the
                                // name is cut out of it. The "地址异常" toast in this branch is shown
                                // only if that check fails.
                                if (!TextUtils.isEmpty(url) && url.contains("/")) {
                                    final String name = url.substring(url.lastIndexOf("/") + 1);
                                    if (!NetworkUtil.isWifiConnected(LecVideoPlayActivity.this)) {
                                        SimpleDialogUtils.showSimpleDialog(LecVideoPlayActivity.this, "您正在使用的是非wifi网络,是否继续下载?", new SimpleDialogFragment.SimpleDialogListener() {
                                            @Override
                                            public void onOk() {
                                                downloadFile(url, name);
                                            }

                                            @Override
                                            public void onBack() {
                                            }
                                        });
                                    } else {
                                        downloadFile(url, name);
                                    }
                                } else {
                                    ToastUtils.showToast(LecVideoPlayActivity.this, "地址异常!");
                                }
                            }

                            @Override
                            public void onBack() {
                            }
                        });
                    }
                } else {
                    // A URL without a slash has no segment to name a cache file after, so only a
                    // toast is shown and nothing is opened.
                    pathFile = null;
                    ToastUtils.showToast(LecVideoPlayActivity.this, "地址异常!");
                }
                // Only a file already in the cache is opened. A download started from the dialog
                // does not open its file when it finishes; the success listener only shows a
                // toast.
                if (pathFile != null && pathFile.exists()) {
                    FilePathUtils.openFile(pathFile, this);
                }
            }
        }
    }

    /**
     * The target path is built from the same cache folder and name that playVideo checks. The task
     * id is the URL itself, and the notification uses the file name as its label.
     */
    public final void downloadFile(final String url, final String name) {
        File file = new File(AppCacheDirs.getCacheDir(this) + "/download", name);
        DownloadTask downloadTask = new DownloadTask.Builder()
                .setId(url)
                .setUrl(url)
                .setSaveDirPath(file.getParent())
                .setFileName(file.getName())
                .setNotificationConfig(this, name, R.mipmap.ic_launcher)
                .setListener(new DownloadTaskListener() {
                    // Progress, pause, cancel and error callbacks are left empty, so the only
                    // feedback on this screen is the toast on success.
                    @Override
                    public void onDownloading(DownloadTask task, long downloadSize, long totalSize, String downloadSpeed) {

                    }

                    @Override
                    public void onPause(DownloadTask task, long downloadSize, long totalSize, String downloadSpeed) {

                    }

                    @Override
                    public void onCancel(DownloadTask task) {

                    }

                    @Override
                    public void onDownloadSuccess(DownloadTask task, File file) {
                        ToastUtils.showToast(LecVideoPlayActivity.this, "文件\"" + file.getName() + "\"已下载完成");
                    }

                    @Override
                    public void onError(DownloadTask task, int errorType) {

                    }
                })
                .build();
        // The task is handed to the shared DownloadManager, and the method returns without
        // waiting. Completion is reported only through the listener above.
        DownloadManager.getInstance().addDownloadTask(downloadTask);
    }
}
