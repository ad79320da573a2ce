/*
 * Gets one image from the camera or the gallery and saves it as a JPEG in the cache folder
 * "tempCache". The caller gets the file's Uri as the data of the result. The flow is start, then
 * onCreate, which opens the camera or gallery app, then onActivityResult. The result is decoded by
 * readBitmap, cropped by zoomToSquare in the two ZOOM modes, written by save, and the activity
 * then finishes. Any failure or user cancel comes back as RESULT_CANCELED with no data.
 */
package com.calvera.baseresource.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选一张图片，需要时裁成正方形（头像），结果以文件 Uri 放在返回 Intent 的 data 中
 */
public class PhotoCaptureActivity extends Activity {

    public enum CaptureMode {
        /**
         * 拍照
         */
        TAKE_PHOTO,
        /**
         * 从相册选择
         */
        PICTURE_CAPTURE,
        /**
         * 拍照后裁成正方形
         */
        ZOOM_AFTER_TAKE_PHOTO,
        /**
         * 从相册选择后裁成正方形
         */
        ZOOM_AFTER_PICTURE_CAPTURE
    }

    /**
     * Extra key that both start methods write and onCreate reads.
     */
    private static final String EXTRA_MODE = "capture_mode";

    /**
     * Request code for the camera or gallery app; onActivityResult ignores results with any other
     * code.
     */
    private static final int REQUEST_SOURCE = 1;

    /**
     * 裁剪后的边长（像素）
     */
    private static final int ZOOM_SIZE = 480;

    /**
     * 不裁剪时图片的最大边长（像素）
     */
    private static final int MAX_SIZE = 1280;

    private CaptureMode mode;

    /**
     * 从 fragment 打开，结果以请求码 1 回到 fragment
     */
    public static void start(Fragment fragment, CaptureMode mode) {
        Intent intent = new Intent(fragment.getContext(), PhotoCaptureActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        // The request code is fixed at 1, so the fragment's onActivityResult must check for 1.
        fragment.startActivityForResult(intent, 1);
    }

    public static void start(Activity activity, CaptureMode mode, int requestCode) {
        Intent intent = new Intent(activity, PhotoCaptureActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the activity is started without the extra, and then the gallery is
        // used.
        mode = (CaptureMode) getIntent().getSerializableExtra(EXTRA_MODE);
        if (mode == null) {
            mode = CaptureMode.PICTURE_CAPTURE;
        }
        // After a restore the source app has already been opened; its result is still on the way.
        if (savedInstanceState != null) {
            return;
        }
        Intent source;
        if (mode == CaptureMode.TAKE_PHOTO || mode == CaptureMode.ZOOM_AFTER_TAKE_PHOTO) {
            source = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            source = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // If no app can handle the intent, the activity shows a toast and ends as cancelled, so
        // the caller still gets a result.
        if (source.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast(this, "没有可用的相机或相册");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(source, REQUEST_SOURCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SOURCE) {
            return;
        }
        File result = null;
        // A user cancel, or a result with no data, leaves result null and ends as cancelled.
        if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = readBitmap(data);
            if (bitmap != null) {
                if (mode == CaptureMode.ZOOM_AFTER_TAKE_PHOTO || mode == CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE) {
                    bitmap = zoomToSquare(bitmap);
                }
                result = save(bitmap);
            }
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(result)));
        } else {
            // The toast appears only when the source app reported success but decoding or saving
            // failed; a user cancel ends with no message.
            if (resultCode == RESULT_OK) {
                ToastUtils.showToast(this, "图片读取失败");
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 相机返回缩略图，相册返回图片的 Uri
     */
    private Bitmap readBitmap(Intent data) {
        // With no Uri, the result came from the camera without an output file, and the image is
        // the small Bitmap in the "data" extra. Images read this way are not subsampled.
        if (data.getData() == null) {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height and allocates no pixels; the stream
            // is then opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(data.getData());
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // The sample size doubles while half the longest side is still at least MAX_SIZE. For
            // a 4000x3000 image: 4000/2=2000>=1280 gives 2, then 4000/4=1000<1280 stops, so the
            // image decodes at 2000x1500. Images under 2560 pixels on the longest side decode at
            // full size.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
                sampleSize *= 2;
            }
            // New Options so the real decode does not keep inJustDecodeBounds.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * 取中间的正方形并缩放到 ZOOM_SIZE，例如 1280x960 的图取中间 960x960
     */
    private static Bitmap zoomToSquare(Bitmap bitmap) {
        // The 1280x960 example continues: the crop starts at x=160, y=0, and the 960x960 square is
        // then filtered down to 480x480.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, ZOOM_SIZE, ZOOM_SIZE, true);
    }

    /**
     * The file name comes from the current time in milliseconds, and the image is saved at JPEG
     * quality 90. An IOException returns null, and the caller then ends as cancelled.
     */
    private File save(Bitmap bitmap) {
        File file = new File(AppCacheDirs.getCacheSubDir(this, "tempCache"),
                "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
