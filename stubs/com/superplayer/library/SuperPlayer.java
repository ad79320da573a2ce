/*
 * Stand-in for the SuperPlayer video view (no registry serves it). The project calls it by its
 * shrunk member names, which are kept. Nothing is decoded on this machine: the view shows the
 * title, the audio cover and a seek bar, and keeps the source, position and state. A source plays
 * on a clock for the system property stub.player.duration milliseconds (default 600000; a live
 * source has no end), and the listeners hear of it: j of the first frame (info 3), h of an error
 * (a missing source), i of the end, and g of the network while f is set.
 */
package com.superplayer.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class SuperPlayer extends FrameLayout {

    /**
     * Network listener: a() on mobile data, b() when the connection is lost, i_() when playback
     * starts with no network.
     */
    public interface c_2 {
        void a();

        void b();

        void i_();
    }

    /**
     * Error listener: a(what, extra) with MediaPlayer error codes.
     */
    public interface a_2 {
        void a(int what, int extra);
    }

    /**
     * Info listener: a(what) with MediaPlayer info codes.
     */
    public interface b_2 {
        void a(int what);
    }

    /**
     * Preparation listener; the project gives one with nothing to call.
     */
    public interface d {
    }

    private static final int STATUS_ERROR = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_COMPLETED = 5;
    private static final int TICK = 1000;

    /**
     * Starts and pauses playback.
     */
    public final Playback b = new Playback();
    /**
     * The seek bar, in milliseconds; l is its listener.
     */
    public final SeekBar c;
    /**
     * The source is live: it has no duration and no end.
     */
    public boolean d;
    /**
     * Landscape puts the player full screen, and back leaves full screen first.
     */
    public boolean e = true;
    /**
     * Network state is reported to g.
     */
    public boolean f;
    public c_2 g;
    public a_2 h;
    /**
     * Run when playback reaches the end.
     */
    public Runnable i;
    public b_2 j;
    public d k;
    /**
     * Seeks when the user moves the seek bar.
     */
    public final SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                a(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final ImageView coverView;
    private String source;
    private boolean audio;
    private int audioImage;
    private String scaleType;
    private int retryTime;
    private volatile int status = STATUS_IDLE;
    private volatile long basePosition;
    private volatile long startedAt;
    private volatile int duration;
    private boolean firstFrameReported;
    private boolean pausedByLifecycle;
    private boolean fullScreen;
    private int normalHeight;
    private BroadcastReceiver networkReceiver;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (status != STATUS_PLAYING) {
                return;
            }
            int position = getCurrentPosition();
            c.setProgress(position);
            if (!d && position >= duration) {
                complete();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        c = new SeekBar(context);
        c.setOnSeekBarChangeListener(l);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows the title.
     */
    public void a(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Plays the source from its start; a missing source is reported to h.
     */
    public void a(String url) {
        handler.removeCallbacks(ticker);
        source = url;
        basePosition = 0;
        firstFrameReported = false;
        duration = d ? 0 : Integer.getInteger("stub.player.duration", 600000);
        c.setMax(duration);
        c.setProgress(0);
        status = STATUS_IDLE;
        b.start();
    }

    /**
     * Seeks to the given millisecond.
     */
    public void a(int position) {
        long target = Math.max(0, position);
        if (!d) {
            target = Math.min(target, duration);
        }
        basePosition = target;
        startedAt = SystemClock.uptimeMillis();
        c.setProgress((int) target);
    }

    /**
     * The screen is paused: playback pauses and resumes with b().
     */
    public void a() {
        if (status == STATUS_PLAYING) {
            g();
            pausedByLifecycle = true;
        }
    }

    /**
     * The screen is resumed: playback paused by a() goes on.
     */
    public void b() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            b.start();
        }
    }

    /**
     * The screen is destroyed: playback stops and the network is no longer watched.
     */
    public void c() {
        h();
        unwatchNetwork();
    }

    /**
     * Audio shows the default audio image in place of a picture.
     */
    public void c(boolean isAudio) {
        audio = isAudio;
        showCover();
    }

    /**
     * Back pressed: leaves full screen if the player is in it. True when the press was used.
     */
    public boolean e() {
        if (!fullScreen) {
            return false;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFullScreen(false);
        return true;
    }

    /**
     * Whether it is playing; safe to ask off the main thread.
     */
    public boolean f() {
        return status == STATUS_PLAYING;
    }

    /**
     * Pauses playback.
     */
    public void g() {
        b.pause();
    }

    /**
     * Stops playback and goes back to the start; the source stays.
     */
    public void h() {
        handler.removeCallbacks(ticker);
        pausedByLifecycle = false;
        basePosition = 0;
        status = STATUS_IDLE;
        c.setProgress(0);
    }

    /**
     * Stops playback and forgets the source.
     */
    public void i() {
        h();
        source = null;
    }

    public int getVideoStatus() {
        return status;
    }

    /**
     * Milliseconds; 0 for a live source.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Milliseconds played; safe to ask off the main thread.
     */
    public int getCurrentPosition() {
        long position = basePosition;
        if (status == STATUS_PLAYING) {
            position += SystemClock.uptimeMillis() - startedAt;
        }
        if (!d) {
            position = Math.min(position, duration);
        }
        return (int) position;
    }

    /**
     * "w:h" keeps that aspect ratio when the height is not fixed; any other value fills the view.
     */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    public void setAudioDefaultImage(int resId) {
        audioImage = resId;
        showCover();
    }

    /**
     * Kept; nothing is fetched here, so there is nothing to retry.
     */
    public void setDefaultRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (e) {
            setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String[] ratio = scaleType == null ? new String[0] : scaleType.split(":");
        if (!fullScreen && ratio.length == 2 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && TextUtils.isDigitsOnly(ratio[0]) && TextUtils.isDigitsOnly(ratio[1])
                && Integer.parseInt(ratio[0]) > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * Integer.parseInt(ratio[1]) / Integer.parseInt(ratio[0]);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (f) {
            watchNetwork();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unwatchNetwork();
        super.onDetachedFromWindow();
    }

    private void complete() {
        basePosition = duration;
        status = STATUS_COMPLETED;
        c.setProgress(duration);
        if (i != null) {
            i.run();
        }
    }

    private void showCover() {
        if (audio && audioImage != 0) {
            coverView.setImageResource(audioImage);
            coverView.setVisibility(VISIBLE);
        } else {
            coverView.setVisibility(GONE);
        }
    }

    private void setFullScreen(boolean full) {
        if (full == fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (full) {
                normalHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = normalHeight;
            }
            setLayoutParams(params);
        }
        fullScreen = full;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private void watchNetwork() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isInitialStickyBroadcast() || g == null) {
                    return;
                }
                NetworkInfo network = activeNetwork();
                if (network == null || !network.isConnected()) {
                    g.b();
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                    g.a();
                }
            }
        };
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unwatchNetwork() {
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Starts and pauses playback of the current source.
     */
    public final class Playback {

        /**
         * Plays from the current position (from the start after the end); without a source the
         * error goes to h.
         */
        public void start() {
            if (status == STATUS_PLAYING) {
                return;
            }
            if (TextUtils.isEmpty(source)) {
                status = STATUS_ERROR;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (h != null) {
                            h.a(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                    }
                });
                return;
            }
            if (status == STATUS_COMPLETED) {
                basePosition = 0;
            }
            if (f && g != null) {
                NetworkInfo network = activeNetwork();
                if (network == null || !network.isConnected()) {
                    g.i_();
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                    g.a();
                }
            }
            startedAt = SystemClock.uptimeMillis();
            status = STATUS_PLAYING;
            handler.postDelayed(ticker, TICK);
            if (!firstFrameReported) {
                firstFrameReported = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (j != null && status == STATUS_PLAYING) {
                            j.a(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
                        }
                    }
                });
            }
        }

        public void pause() {
            if (status != STATUS_PLAYING) {
                return;
            }
            handler.removeCallbacks(ticker);
            basePosition = getCurrentPosition();
            status = STATUS_PAUSED;
            c.setProgress((int) basePosition);
        }
    }
}
