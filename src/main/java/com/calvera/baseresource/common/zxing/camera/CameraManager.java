/*
 * Process-wide singleton that owns the back camera for scanning: it opens and configures the
 * device, starts and stops the preview, delivers single frames on request and maps a framing
 * square from screen pixels onto the rotated preview frame. init must run once before get,
 * openDriver must come before startPreview, and requestPreviewFrame only works while previewing.
 * The preview size chosen in openDriver and the screen size feed both the frame rotation and the
 * crop in buildLuminanceSource.
 */
package com.calvera.baseresource.common.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开后置相机、竖屏预览、按帧回调，并给出屏幕中间的取景框
 */
public final class CameraManager {

    /**
     * Created by init and kept for the life of the process, so its cached rects and sizes are
     * shared by every caller.
     */
    private static CameraManager cameraManager;

    private final Context context;

    private Camera camera;

    private Rect framingRect;

    /**
     * Framing rect in rotated preview coordinates; cleared by closeDriver so a different preview
     * size is picked up next time.
     */
    private Rect framingRectInPreview;

    private Point screenSize;

    private Point previewSize;

    /**
     * Makes startPreview and stopPreview idempotent and makes requestPreviewFrame do nothing while
     * stopped.
     */
    private boolean previewing;

    private CameraManager(Context context) {
        // Holds the application context so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 在使用 get 之前调用一次
     */
    public static void init(Context context) {
        // Later calls keep the first instance and its context.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开相机并把预览显示在 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Only the first call after closeDriver opens and configures the camera; later calls just
        // rebind the preview surface.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
            Camera.Size best = bestPreviewSize(parameters.getSupportedPreviewSizes());
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // The size actually applied is read back and stored; it gives the frame dimensions the
            // scanner decodes with and the scale for the framing rect.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
            // The preview is shown in portrait.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping the preview first also clears any pending one-shot frame callback.
            stopPreview();
            camera.release();
            camera = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback stops a requested frame from arriving after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 下一帧预览画面交给 callback
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        // Each request delivers at most one frame; the caller must ask again for the next one.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 屏幕上取景框的位置：居中的正方形，边长为屏幕宽度的 5/8
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For a 1080x1920 screen: side 675, left (1080 - 675) / 2 = 202, top (1920 - 675) / 3
            // = 415, giving (202, 415, 877, 1090); the square is centred across but sits a third
            // of the way down.
            int side = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 取景框在预览数据中的位置：预览是横向的，屏幕是竖向的，所以宽高互换
     */
    private Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            // Without sizes from openDriver, screen coordinates are returned unscaled and not
            // cached.
            if (previewSize == null || screenSize == null) {
                return rect;
            }
            // Screen x scales by the preview height (the rotated frame's width) and screen y by
            // the preview width; with a 1280x720 preview on a 1080x1920 screen, (202, 415, 877,
            // 1090) becomes (134, 276, 584, 726).
            rect.left = rect.left * previewSize.y / screenSize.x;
            rect.right = rect.right * previewSize.y / screenSize.x;
            rect.top = rect.top * previewSize.x / screenSize.y;
            rect.bottom = rect.bottom * previewSize.x / screenSize.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 把一帧预览数据中取景框内的部分转成可识别的亮度数据
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Rotate the landscape frame to portrait so the framing rect lines up with the screen.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) of the landscape frame lands at row x, column height - 1 - y, a 90
                // degree clockwise turn, so the rotated frame is height wide and width tall;
                // setDisplayOrientation rotates only the display, never the frame data, which is
                // why this loop is needed.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = getFramingRectInPreview();
        int rotatedWidth = height;
        int rotatedHeight = width;
        // Clamps the crop into the rotated frame so that a rect from another preview size cannot
        // reach out of bounds; cropWidth and cropHeight shrink to fit.
        int left = Math.max(0, Math.min(rect.left, rotatedWidth - 1));
        int top = Math.max(0, Math.min(rect.top, rotatedHeight - 1));
        int cropWidth = Math.min(rect.width(), rotatedWidth - left);
        int cropHeight = Math.min(rect.height(), rotatedHeight - top);
        // false means the crop is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight, left, top,
                cropWidth, cropHeight, false);
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    /**
     * 与屏幕比例最接近、且不大于 1920x1080 的预览尺寸
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Dividing max by min makes the ratio the same in either screen orientation, matching the
        // landscape camera sizes.
        float screenRatio = (float) Math.max(screenSize.x, screenSize.y) / Math.min(screenSize.x, screenSize.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes with more pixels than 1920x1080 are skipped.
            if (size.width * size.height > 1920 * 1080) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            // Ties on ratio go to the wider size; on a 1080x2340 screen (ratio about 2.17)
            // 2340x1080 is skipped, 1920x1080 and 1280x720 both differ by about 0.39, and
            // 1920x1080 wins.
            if (best == null || diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        // If every size is too large, the camera's first listed size is used.
        return best != null ? best : sizes.get(0);
    }
}
