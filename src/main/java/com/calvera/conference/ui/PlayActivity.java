/*
 * Plays or opens the media address passed in the launching intent under "media_url". onCreate
 * finishes at once with a toast when the address is empty. Otherwise it configures the SuperPlayer
 * view. Video, audio and rtmp addresses are handed to the player and started. Any other address is
 * resolved to a local file through ConferenceUtils.getLocalFile and opened with
 * FilePathUtils.openFile; a missing file instead offers a background download through
 * downloadFile, which asks again when the device is not on Wi-Fi. The back, pause and rotation
 * callbacks consult the same player field that onCreate sets.
 */
package com.calvera.conference.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.conference.R;
import com.calvera.conference.ConferenceUtils;
import com.superplayer.library.SuperPlayer;

import java.io.File;

/**
 * 播放页面.
 *
 * 播放器使用基本步骤: <br/>
 *
 * 实例化播放器 <br/>
 *
 * 设置url <br/>
 *
 * 播放.
 *
 */
public class PlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 播放地址
     */
    private String mediaUrl;

    /**
     * 主播放区
     */
    private SuperPlayer player;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // 获取传过来的地址
        mediaUrl = getIntent().getStringExtra("media_url");
        // A null or empty extra ends setup here, and the return leaves player null, which is why
        // onBackPressed and onPause test player for null before using it.
        if (TextUtils.isEmpty(mediaUrl)) {
            ToastUtils.showToast(this, "未获取到播放地址!");
            finish();
            return;
        }
        showBackIcon();
        // The layout must hold a SuperPlayer under the id videoView, or this cast fails.
        player = (SuperPlayer) findViewById(R.id.videoView);
        /*增加封面*/
        player.setAudioDefaultImage(R.drawable.voice_background);
        player.f = true;
        // Each of these three callbacks only shows a toast; when they fire is up to the player.
        player.g = new SuperPlayer.c_2() {
            @Override
            public void a() {
                ToastUtils.showToast(PlayActivity.this, "正在使用移到网络!");
            }

            @Override
            public void b() {
                ToastUtils.showToast(PlayActivity.this, "网络已断开!");
            }

            @Override
            public void i_() {
                ToastUtils.showToast(PlayActivity.this, "无可用网络!");
            }
        };
        player.k = new SuperPlayer.d() {
        };
        player.i = new Runnable() {

            @Override
            public void run() {
            }
        };
        player.j = new SuperPlayer.b_2() {
            @Override
            public void a(int what) {
                switch (what) {
                    case 3:

                        break;
                    case 701:

                        break;
                    case 702:

                        break;
                    case 703:

                        break;
                    default:

                }
            }
        };
        player.h = new SuperPlayer.a_2() {
            @Override
            public void a(int what, int extra) {

            }
        };

        player.a((CharSequence) "");
        // The scale type is passed as a ratio string, here 16:9.
        player.setScaleType("16:9");


        //获取视频资源并播放
        String url = mediaUrl;

        //判断资源客户端如何处理
        //如果是个http data，直接为文件资源，则要下载
        //如果为音频，需要直接播放
        //如果为实时视频或视频资源就交给播放器
        if (FilePathUtils.isVideoFile(url) || FilePathUtils.isAudioFile(url) || url.startsWith("rtmp://")) {
            // The audio test is repeated on the same url as the outer condition, so rtmp streams
            // and video files both take the false branch.
            if (FilePathUtils.isAudioFile(url)) {
                player.c(true);
            } else {
                player.c(false);
            }
            // Any exception from player.h() is swallowed, so setting the url and starting playback
            // below still run.
            try {
                player.h();
            } catch (Exception e) {
            }

            // Only rtmp addresses and addresses starting with the live HLS host prefix set
            // player.d; file addresses leave it unchanged.
            if (url.startsWith("rtmp://") || url.startsWith("http://pili-live-hls.example")) {
                player.d = true;
            }
            //设置播放视频
            player.a(url);

            //播放
            player.b.start();
        } else {
            //资源文件直接打开
            File file;
            // Only an address containing "/" is resolved to a local file, e.g. "files/report.pdf"
            // goes to getLocalFile while "report.pdf" gets the "地址异常" toast and a null file.
            if (!TextUtils.isEmpty(url) && url.contains("/")) {
                file = ConferenceUtils.getDownloadFile(url);
                // The dialog does not block onCreate: the check below then skips opening, and a
                // later successful download only shows a toast, so the file is not opened in this
                // visit.
                if (!file.exists()) {
                    final String finalUrl = url;

                    SimpleDialogUtils.showSimpleDialog(PlayActivity.this, "文件不存在，是否点击下载观看?", new SimpleDialogFragment.SimpleDialogListener() {
                        @Override
                        public void onOk() {
                            //判断当前的网络类型
                            if (!TextUtils.isEmpty(finalUrl) && finalUrl.contains("/")) {
                                // The task name is the text after the last slash, e.g.
                                // "files/report.pdf" gives "report.pdf", and it becomes both the
                                // saved file name and the notification title.
                                final String taskName = finalUrl.substring(finalUrl.lastIndexOf("/") + 1);
                                // Off Wi-Fi, a second confirmation is required before downloading;
                                // on Wi-Fi the download starts straight away.
                                if (!NetworkUtil.isWifiConnected(PlayActivity.this)) {

                                    //提示框是否使用移动网络下载
                                    SimpleDialogUtils.showSimpleDialog(PlayActivity.this, "您正在使用的是非wifi网络,是否继续下载?", new SimpleDialogFragment.SimpleDialogListener() {
                                        @Override
                                        public void onOk() {
                                            //非wifi网络直接下载
                                            downloadFile(finalUrl, taskName);
                                        }

                                        @Override
                                        public void onBack() {

                                        }
                                    });
                                } else {
                                    //wifi网络直接下载
                                    downloadFile(finalUrl, taskName);
                                }
                            } else {
                                ToastUtils.showToast(PlayActivity.this, "地址异常!");
                            }

                        }

                        @Override
                        public void onBack() {

                        }
                    });
                }
            } else {
                ToastUtils.showToast(this, "地址异常!");
                file = null;
            }
            // Covers both the null file from the bad-address branch and a file that does not exist
            // yet; only an existing file is opened.
            if (file != null && file.exists()) {
                FilePathUtils.openFile(file, this);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The screen is left only when player.e() returns false; when it returns true, the press
        // is consumed here without leaving.
        if (player != null && !player.e()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.onConfigurationChanged(newConfig);
        // Configuration.ORIENTATION_PORTRAIT is 1, so every other value, including undefined, is
        // treated as landscape and hides the inherited toolbar.
        boolean landscape = newConfig.orientation != 1;
        if (landscape) {
            // 横屏
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // The player's b is paused only when player.f() returns true, and this happens before
        // super.onPause.
        if (player != null && player.f()) {
            player.b.pause();
        }
        super.onPause();
    }

    /**
     * 以后台下载方式下载文件
     */
    public final void downloadFile(final String url, final String fileName) {

        //构建下载文件
        final File file = new File(AppCacheDirs.getCacheDir(PlayActivity.this)
                + "/" + "download", fileName);
        // The path is the cache dir plus "/download/" plus fileName, e.g. "report.pdf" gives
        // <cache>/download/report.pdf. It is split back into parent and name for the builder, and
        // the url doubles as the task id.
        final DownloadTask downloadTask = new DownloadTask.Builder()
                .setId(url)
                .setUrl(url)
                .setSaveDirPath(file.getParent())
                .setFileName(file.getName())
                .setNotificationConfig(PlayActivity.this, fileName, R.mipmap.ic_launcher)
                .setListener(new DownloadTaskListener() {
                    @Override
                    public void onDownloading(DownloadTask task, long allSize, long currentSize, String speed) {
                    }

                    @Override
                    public void onPause(DownloadTask task, long allSize, long currentSize, String speed) {
                    }

                    @Override
                    public void onCancel(DownloadTask task) {
                    }

                    @Override
                    public void onDownloadSuccess(DownloadTask task, File target) {
                        // Success is the only listener event that reaches the user; progress,
                        // pause, cancel and error are ignored.
                        ToastUtils.showToast(PlayActivity.this, "文件\"" + target.getName() + "\"已下载完成");
                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {

                    }
                }).build();

        // The call returns at once; the transfer continues under DownloadManager with its own
        // notification, independent of this activity.
        DownloadManager.getInstance().addDownloadTask(downloadTask);

    }

}
