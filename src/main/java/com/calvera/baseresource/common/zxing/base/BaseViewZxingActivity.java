/*
 * Shows the camera preview under a viewfinder overlay and decodes QR codes one preview frame at a
 * time. Each frame is requested as a one-shot callback and decoded on a background HandlerThread
 * by a reader limited to QR codes. The outcome is posted back to the main thread, where it either
 * triggers the next frame request or goes to handleScanResult. onResume creates the decode thread
 * and opens the camera, at once if the surface already exists or later from surfaceCreated;
 * onPause cancels pending work, closes the camera and quits the thread. The scanning flag is
 * checked before any decode result is used or a paused scan resumes, so stopScan also discards a
 * decode already in flight.
 */
package com.calvera.baseresource.common.zxing.base;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.zxing.camera.CameraManager;
import com.calvera.baseresource.common.zxing.view.PossibleResultCallback;
import com.calvera.baseresource.common.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页的基类：相机预览上叠加取景框，逐帧识别二维码，识别到时交给 {@link #handleScanResult(Result)}。
 * <p>
 * 自动模式下扫码一直进行，同一结果交出后停 1.5 秒再继续；子类可用 stopScan/startScan 控制。
 * 手动模式下每次点击画面才识别一次。
 */
public abstract class BaseViewZxingActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * 交出一个结果后再次识别前的等待（毫秒）
     */
    private static final long RESULT_PAUSE_MILLIS = 1500L;

    private SurfaceView surfaceView;

    private ViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed; lets onResume open the camera directly
     * when the surface outlived the pause.
     */
    private boolean hasSurface;

    /**
     * 是否在识别预览画面
     */
    private boolean scanning;

    /**
     * Manual mode reads one frame per tap instead of looping, and it keeps openCamera from
     * starting a scan on its own.
     */
    private boolean manualMode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in onResume and quit in onPause, so each resume gets a fresh decode thread and
     * looper.
     */
    private HandlerThread decodeThread;

    private Handler decodeHandler;

    /**
     * Reused for every frame; decodeWithState relies on the hints set once in onCreate, and the
     * reader is reset after each attempt.
     */
    private MultiFormatReader reader;

    /**
     * Posted with a delay after a result; checks scanning again because stopScan or onPause may
     * have run during the pause.
     */
    private final Runnable resumeScan = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                requestFrame();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any CameraManager.get call, which returns null until init has run.
        CameraManager.init(getApplicationContext());

        FrameLayout frame = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        viewfinderView = new ViewfinderView(this, null);
        frame.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frame);
        setTitle("扫一扫");
        showBackIcon();

        viewfinderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In manual mode every tap reads the code in the frame once.
                if (manualMode) {
                    startScan();
                }
            }
        });

        // Limits decoding to QR codes and reads text as UTF-8; the result point callback is given
        // the viewfinder view.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new PossibleResultCallback(viewfinderView));
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on every resume, since onPause quits the previous one.
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        // When the surface already exists surfaceCreated does not fire again, so the camera is
        // opened here instead.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Cancels a pending resume and clears scanning before the camera closes, so a decode
        // result posted later is ignored.
        mainHandler.removeCallbacks(resumeScan);
        scanning = false;
        CameraManager.get().closeDriver();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // The preview must be running before startScan, because CameraManager ignores a frame
            // request made while not previewing.
            CameraManager.get().openDriver(holder);
            CameraManager.get().startPreview();
            if (!manualMode) {
                startScan();
            }
        } catch (IOException | RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera cannot be opened, and
            // openDriver throws IOException when no camera exists; both end here with a toast.
            ToastUtils.showToast(this, "无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 开始识别预览画面
     */
    protected final void startScan() {
        scanning = true;
        // Removes a pending resume so it cannot issue a second frame request on top of this one.
        mainHandler.removeCallbacks(resumeScan);
        requestFrame();
    }

    /**
     * 停止识别，预览画面保留
     */
    protected final void stopScan() {
        scanning = false;
        // The camera keeps previewing; only the frame requests stop.
        mainHandler.removeCallbacks(resumeScan);
    }

    /**
     * 手动模式下每次点击画面识别一次，自动模式下一直识别
     */
    protected final void setManualMode(boolean manual) {
        manualMode = manual;
        // Switching to manual ends the current loop; switching back to automatic restarts it at
        // once.
        if (manual) {
            stopScan();
            ToastUtils.showToast(this, "手动模式：点击画面扫描二维码");
        } else {
            startScan();
        }
    }

    /**
     * 点击标题栏右侧时显示的模式切换，子类给出对话框
     */
    protected void showModeSwitchDialog() {
    }

    @Override
    protected void onRightClick() {
        showModeSwitchDialog();
    }

    /**
     * 识别到一个二维码
     */
    protected abstract void handleScanResult(Result result);

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                // A frame arriving before onResume has made the decode handler, or before
                // openDriver has stored a preview size, is dropped.
                final Point size = CameraManager.get().getPreviewSize();
                if (decodeHandler == null || size == null) {
                    return;
                }
                // Decoding runs on the decode thread so the preview callback returns quickly.
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decode(data, size.x, size.y);
                    }
                });
            }
        });
    }

    /**
     * 在识别线程中运行；没有识别到时自动模式下继续取下一帧
     */
    private void decode(byte[] data, int width, int height) {
        // Stays null when no code is found or decoding throws.
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException | RuntimeException ignored) {
        } finally {
            // Resetting after every attempt keeps reader state from one frame out of the next.
            reader.reset();
        }
        final Result found = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Results that arrive after stopScan or onPause are discarded here.
                if (!scanning) {
                    return;
                }
                // A miss in automatic mode asks for the next frame straight away, keeping one
                // frame in flight at a time; in manual mode the single attempt ends with a hint.
                if (found == null) {
                    if (manualMode) {
                        scanning = false;
                        ToastUtils.showToast(BaseViewZxingActivity.this, "未识别到二维码，请对准后再点击");
                    } else {
                        requestFrame();
                    }
                    return;
                }
                // Clearing scanning before the handler runs means a manual read never schedules a
                // resume.
                if (manualMode) {
                    scanning = false;
                }
                handleScanResult(found);
                // Unless the result handler stopped scanning, it goes on after a short pause.
                if (scanning) {
                    mainHandler.postDelayed(resumeScan, RESULT_PAUSE_MILLIS);
                }
            }
        });
    }
}
