/*
 * Plays a stream address passed in by intent on a test screen. start() packs the address under
 * "DATA_URL", and applyTransition reads it back, closing the screen with a toast when it is
 * missing or empty. initView inflates the binding, initData configures the player and attaches
 * network and error listeners, and loadData hands the address to the player. Lifecycle callbacks
 * and back presses are forwarded to the player, and rotation also toggles the toolbar shadow.
 * Every player call goes through binding, so initView must have run before any other hook.
 */
package com.calvera.conference.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;

import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.conference.R;
import com.calvera.conference.databinding.LiveControlTestBinding;
import com.superplayer.library.SuperPlayer;

/**
 * 直播测试控制
 */
public class LiveControlTestActivity extends BaseBindToolbarActivity {
    private LiveControlTestBinding binding;
    private ToolbarStyle toolbarViewModel;

    /**
     * 视频播放地址
     */
    private String videoUrl = "";

    /**
     * The extra key must match the one applyTransition reads; a null or empty url makes the new
     * screen close at once.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, LiveControlTestActivity.class);
        intent.putExtra("DATA_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        super.initView();
        binding = (LiveControlTestBinding) inflate4(R.layout.conf_activity_live_control_test);
    }

    /**
     * 接受上一个activity传过来的数据
     */
    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        videoUrl = intent.getStringExtra("DATA_URL");

        // StringUtils.isEmpty covers both a missing extra and an empty string, and either case
        // shows the toast and finishes.
        if (StringUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast(this, "播放地址不存在");
            finish();
        }
    }

    @Override
    protected final void initData() {
        super.initData();
        binding.mPlayer.setAudioDefaultImage(R.drawable.voice_background);
        binding.mPlayer.e = false;
        binding.mPlayer.setScaleType("16:9");
        binding.mPlayer.setDefaultRetryTime(0);
        binding.mPlayer.f = true;

        /**
         * 设置播放器网络监听
         */
        binding.mPlayer.g = new SuperPlayer.c_2() {
            // The network listener only shows toasts and changes no playback state.
            @Override
            public void i_() {
                ToastUtils.showToast(LiveControlTestActivity.this, "无可用网络!");
            }

            @Override
            public void b() {
                ToastUtils.showToast(LiveControlTestActivity.this, "网络已断开!");
            }

            @Override
            public void a() {
                ToastUtils.showToast(LiveControlTestActivity.this, "正在使用移到网络!");
            }
        };

        /**
         * 设置播放器错误监听
         */
        binding.mPlayer.h = new SuperPlayer.a_2() {
            @Override
            public void a(int what, int extra) {
                new StringBuilder("Player onError ").append(what).append(" ").append(extra);
            }
        };
    }

    @Override
    protected final void loadData() {
        /**
         * 设置播放视频地址
         */
        String url = videoUrl;
        binding.mPlayer.i();
        // Order matters here: i() runs first, then the flag is set and a(url) receives the
        // address, and b.start() comes last.
        binding.mPlayer.d = true;
        binding.mPlayer.a(url);
        binding.mPlayer.b.start();
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbarViewModel = super.createToolbarConfig();
        toolbarViewModel.title.set("直播测试");
        return toolbarViewModel;
    }

    /* ------------------------------------------ 播放器生命周期 ------------------------------------------ */

    @Override
    protected void onStart() {
        super.onStart();

        /**
         * 恢复播放器
         */
        if (binding.mPlayer.getVideoStatus() == 4) {
            // Playback restarts on returning to the foreground only when the player reports status
            // 4; any other status leaves the player as it was.
            binding.mPlayer.b.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mPlayer.b();
    }

    @Override
    protected void onPause() {
        binding.mPlayer.b.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        binding.mPlayer.g();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // onDestroy repeats the i() call used before loading and then calls c(), both before the
        // base class tears the activity down.
        binding.mPlayer.i();
        binding.mPlayer.c();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Playback is paused only when f() returns true, and the default back handling always
        // follows.
        if (binding.mPlayer.f()) {
            binding.mPlayer.b.pause();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mPlayer.onConfigurationChanged(newConfig);

        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, so portrait turns the toolbar
        // shadow off and any other orientation turns it on. toolbarViewModel must already be set
        // by createToolbarConfig, or this method throws.
        boolean shadowEnabled = true;
        // 竖屏时不开启阴影
        if (newConfig.orientation == 1) {
            shadowEnabled = false;
        }
        toolbarViewModel.shadowEnabled.set(shadowEnabled);
    }
}
