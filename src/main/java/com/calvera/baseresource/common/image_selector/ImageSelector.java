/*
 * Collects picker settings and turns them into the extras that ImageSelectorActivity reads.
 * create() returns a new selector with default settings. getInstance() returns one shared selector
 * whose settings carry over from one call to the next, so callers reset it before use. Both start
 * methods build the same intent; only the receiver of the result differs. Single choice is sent as
 * a max count of 1, which is how the activity switches to returning on the first tap.
 */
package com.calvera.baseresource.common.image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 图片选择器的入口：设置是否显示相机、最多选几张、单选或多选和已选的图片，然后打开选择页。
 * 选中图片的路径以 "select_result" 返回。
 */
public final class ImageSelector {

    /**
     * Request code used by {@link #start(Fragment)}.
     */
    public static final int REQUEST_IMAGE = 2;

    private boolean showCamera = false;

    /**
     * The default of 9 applies to multi mode; in single mode createIntent sends 1 instead.
     */
    private int maxCount = 9;

    private boolean multiSelect = true;

    private ArrayList<String> originPaths;

    /**
     * The shared selector of getInstance; its settings stay until reset.
     */
    private static ImageSelector instance;

    private ImageSelector() {
    }

    public static ImageSelector create() {
        return new ImageSelector();
    }

    /**
     * Created lazily on first use; synchronized, so threads calling at the same time get the same
     * object.
     */
    public static synchronized ImageSelector getInstance() {
        if (instance == null) {
            instance = new ImageSelector();
        }
        return instance;
    }

    /**
     * 选择页第一格为拍照
     */
    public ImageSelector showCamera() {
        showCamera = true;
        return this;
    }

    /**
     * 最多可选的张数
     */
    public ImageSelector count(int count) {
        // The value is not checked here; the activity raises any value below 1 to 1.
        maxCount = count;
        return this;
    }

    /**
     * 多选
     */
    public ImageSelector multi() {
        multiSelect = true;
        return this;
    }

    /**
     * 单选
     */
    public ImageSelector single() {
        multiSelect = false;
        return this;
    }

    /**
     * 打开时已选中的图片
     */
    public ImageSelector origin(ArrayList<String> paths) {
        // The list is kept as given and sent as the activity's starting selection.
        originPaths = paths;
        return this;
    }

    /**
     * 恢复默认设置：不显示相机，多选 9 张，没有已选图片
     */
    public ImageSelector reset() {
        showCamera = false;
        maxCount = 9;
        multiSelect = true;
        originPaths = null;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    /**
     * 从 fragment 打开，结果以请求码 2 回到 fragment
     */
    public void start(Fragment fragment) {
        fragment.startActivityForResult(createIntent(fragment.getContext()), REQUEST_IMAGE);
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // For example, count(5).single() sends 1, and count(5).multi() sends 5.
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, multiSelect ? maxCount : 1);
        if (originPaths != null) {
            intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_ORIGIN, originPaths);
        }
        return intent;
    }
}
