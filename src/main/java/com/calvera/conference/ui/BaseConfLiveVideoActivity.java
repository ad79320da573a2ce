/*
 * Plays a video in a SuperPlayer that the subclass supplies, shows toasts on network changes and
 * pauses playback around lifecycle events. A once-per-second timer counts watched seconds.
 * Subclasses call playVideo, which runs setupPlayer on first use, and call startTimer to begin
 * counting. In live mode each tick adds one to elapsedSeconds and intervalSeconds and reports
 * getBaseSeconds() plus elapsedSeconds through updateProgress; every 300 ticks it also passes that
 * total to saveProgress. liveMode is set only by playVideo. It gates progress saving in the player
 * callbacks, onStop and onDestroy, and decides whether onPause pauses and whether onStart and
 * onResume call the player's b().
 */
package com.calvera.conference.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.tools.ProcessUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.superplayer.library.SuperPlayer;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseConfLiveVideoActivity extends BaseMedicalWorkerActivity {

    /**
     * Set true at the end of setupPlayer so that playVideo wires the player only once; onCreate
     * resets it to false.
     */
    private boolean initialized = false;
    /**
     * Taken from the latest playVideo call and false until then, so nothing is counted or saved
     * before a video is played.
     */
    private boolean liveMode = false;

    /**
     * Created up front so that onDestroy can cancel it even if startTimer never ran.
     */
    private Timer timer = new Timer();

    /**
     * Seconds counted by the timer on this screen only; added to getBaseSeconds() to form the
     * reported total, e.g. base 120 plus 30 counted ticks gives 150.
     */
    protected int elapsedSeconds = 0;
    /**
     * Counted ticks since the last periodic save; set back to 0 when it reaches 300.
     */
    protected int intervalSeconds = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = false;
    }

    /**
     * 抽象方法：返回页面中的播放器
     *
     * @return 播放器
     */
    protected abstract SuperPlayer getSuperPlayer();

    /**
     * Receives the total in seconds (base plus elapsed), from every 300th counted tick, from
     * onStop and from the i and h player callbacks, all only in live mode.
     */
    protected abstract void saveProgress(int progress);

    /**
     * Called on every counted tick with the same total that saveProgress would get.
     */
    protected abstract void updateProgress(int progress);

    /**
     * Called on the UI thread on every tick, whether or not a second was counted.
     */
    protected abstract void onTimerTick();

    /**
     * Called after each counted tick and once more from onDestroy in live mode.
     */
    protected abstract void updateElapsed();

    /**
     * Offset in seconds that every reported total adds elapsedSeconds to.
     */
    protected abstract int getBaseSeconds();

    /**
     * Every callback installed here reads liveMode when it fires, so a later playVideo that
     * switches mode changes their behaviour without rewiring them.
     */
    protected final void setupPlayer() {
        getSuperPlayer().setAudioDefaultImage(R.drawable.voice_background);
        //监听视频的相关操作
        SuperPlayer mSuperPlayer = getSuperPlayer();
        mSuperPlayer.f = true;
        //网络变化监听
        mSuperPlayer.g = new SuperPlayer.c_2() {
            @Override
            public final void a() {
                // 正在使用移动网络
                ToastUtils.showToast(BaseConfLiveVideoActivity.this, "正在使用移到网络!");
            }

            @Override
            public final void b() {
                // 网络已断开
                ToastUtils.showToast(BaseConfLiveVideoActivity.this, "网络已断开!");
            }

            @Override
            public final void i_() {
                // 无可用网络
                ToastUtils.showToast(BaseConfLiveVideoActivity.this, "无可用网络!");
            }
        };
        mSuperPlayer.k = new SuperPlayer.d() {
        };
        // In live mode both this runnable and the two-int h callback below save base plus elapsed
        // seconds; outside live mode they do nothing.
        mSuperPlayer.i = new Runnable() {
            @Override
            public final void run() {
                if (liveMode) {
                    saveProgress(elapsedSeconds + getBaseSeconds());
                }
            }
        };
        // Every type value ends in break, so this callback has no effect.
        mSuperPlayer.j = new SuperPlayer.b_2() {
            @Override
            public final void a(int type) {
                // 播放状态信息回调，目前不做处理
                switch (type) {
                    case 3:
                        break;
                    case 701:
                        break;
                    case 702:
                        break;
                    case 703:
                        break;
                    default:
                        break;
                }

            }
        };
        mSuperPlayer.h = new SuperPlayer.a_2() {
            @Override
            public final void a(int what, int extra) {
                if (liveMode) {
                    saveProgress(elapsedSeconds + getBaseSeconds());
                }
            }
        };
        mSuperPlayer.e = false;
        //设置视频画面比例
        getSuperPlayer().setScaleType("16:9");
        //标记已经初始化完成
        initialized = true;
    }

    /**
     * Calls b.pause() only when the player exists and f() returns true, then hands the back press
     * to the base class.
     */
    @Override
    public void onBackPressed() {
        //设置返回键
        if (getSuperPlayer() != null && getSuperPlayer().f()) {
            getSuperPlayer().b.pause();
        }
        super.onBackPressed();
    }

    //检测屏幕的方向
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player gets the new configuration first; any orientation other than portrait hides
        // the toolbar, and portrait shows it again.
        super.onConfigurationChanged(newConfig);
        getSuperPlayer().onConfigurationChanged(newConfig);
        boolean isLand = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT;
        if (isLand) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // In live mode onPause never pauses; onStop pauses only when the app is in the background,
        // and a timer tick does the same.
        if (!liveMode) {
            if (getSuperPlayer() != null && getSuperPlayer().f()) {
                getSuperPlayer().b.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both call b() in live mode, so a normal return to the screen runs
        // it twice; outside live mode neither calls it.
        if (liveMode) {
            if (getSuperPlayer() != null) {
                getSuperPlayer().b();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveMode) {
            if (getSuperPlayer() != null) {
                getSuperPlayer().b();
            }
        }
    }

    /**
     * 初始化控制器
     *
     * @param url        播放地址
     * @param autoPlay   自动播放
     * @param isLiveMode 是否直播模式
     */
    protected final void playVideo(String url, boolean autoPlay, boolean isLiveMode) {
        // Stored first so that the lifecycle methods and callbacks follow the new mode from here
        // on.
        this.liveMode = isLiveMode;

        if (!initialized) {
            setupPlayer();
        }
        // Any exception from h() is swallowed, so the new url is still set.
        try {
            getSuperPlayer().h();
        } catch (Exception e) {
        }

        // d takes autoPlay before any url is passed; a null or empty url skips loading and start,
        // leaving only the mode and d changed.
        getSuperPlayer().d = autoPlay;
        if (!TextUtils.isEmpty(url)) {
            getSuperPlayer().a(url);
            getSuperPlayer().b.start();
        }
    }

    /**
     * 暂停播放
     */
    protected final void pauseVideo() {
        if (getSuperPlayer() != null && getSuperPlayer().f()) {
            getSuperPlayer().b.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In live mode progress is saved on every stop, even while the app stays in the
        // foreground; the pause happens only when ProcessUtils reports the app in the background.
        if (liveMode) {
            saveProgress(elapsedSeconds + getBaseSeconds());
        }
        if (getSuperPlayer() != null && getSuperPlayer().f()) {
            if (ProcessUtils.isAppInBackground(this)) {
                getSuperPlayer().b.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // c() runs before the timer is cancelled; timer is then nulled, so a later startTimer
        // skips its cancel.
        if (getSuperPlayer() != null) {
            getSuperPlayer().c();
        }
        try {
            timer.cancel();
            timer = null;
        } catch (Exception e) {
        }
        // Gives the subclass a last updateElapsed with the final elapsedSeconds.
        if (liveMode) {
            updateElapsed();
        }
        super.onDestroy();
    }

    /**
     * Cancels any earlier timer first, so only one task ticks at a time; the counters keep their
     * values across restarts.
     */
    protected final void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public final void run() {
                // TimerTask runs on the Timer's own thread; runOnUiThread moves the work onto the
                // UI thread because it touches the player and the subclass hooks.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // A second is counted only when f() returns true and liveMode is set; if
                        // the app is in the background the tick pauses the player instead.
                        if (getSuperPlayer().f() && BaseConfLiveVideoActivity.this.liveMode) {
                            if (ProcessUtils.isAppInBackground(BaseConfLiveVideoActivity.this)) {
                                getSuperPlayer().b.pause();
                            } else {
                                elapsedSeconds++;
                                intervalSeconds++;
                                updateElapsed();
                                int progress = getBaseSeconds() + elapsedSeconds;
                                updateProgress(progress);
                                // 每300秒上传进度。
                                if (intervalSeconds == 300) {
                                    // With base 0, the 300th counted tick saves 300 and resets
                                    // intervalSeconds, so the next save comes at 600.
                                    saveProgress(getBaseSeconds() + elapsedSeconds);
                                    intervalSeconds = 0;
                                }
                            }
                        }
                        onTimerTick();
                    }
                });
            }
        };
        // First run after one second, then every second; a busy UI queue can delay a counted tick.
        timer.schedule(timerTask, 1000, 1000);
    }
}
