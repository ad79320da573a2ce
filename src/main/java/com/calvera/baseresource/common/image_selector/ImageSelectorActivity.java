/*
 * Shows the device's gallery images, newest first, in a three-column grid for picking one or more.
 * The settings come from extras that ImageSelector writes. The images list and the selected list
 * are shared by the click handlers, the adapter and the camera result. When the camera cell is
 * shown it sits at position 0, and every image index is shifted by one. The activity finishes with
 * the selected paths under EXTRA_RESULT. This happens on the first tap in single mode, after a
 * photo is taken, or when the title's right button is clicked.
 */
package com.calvera.baseresource.common.image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片选择页：相册里的图片按时间倒序排成网格，可选拍照；点击“完成”返回选中的图片路径
 */
public class ImageSelectorActivity extends BaseActivity {

    /**
     * These keys are package-private and are written only by ImageSelector.createIntent.
     */
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_MAX_COUNT = "max_select_count";
    static final String EXTRA_ORIGIN = "default_list";

    /**
     * 返回的图片路径列表
     */
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;

    private int maxCount;

    /**
     * Paths of image files that exist, in DATE_ADDED descending order; images.get(i) is shown at
     * grid position i, or i+1 when the camera cell is shown.
     */
    private final ArrayList<String> images = new ArrayList<>();

    /**
     * Paths kept in tap order. It starts with the origin paths, which may include files that are
     * not in the grid.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    private ImageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // A count below 1, such as 0, is raised to 1, and a count of 1 means single choice.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_ORIGIN);
        if (origin != null) {
            selected.addAll(origin);
        }

        int spacing = dp(2);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setBackgroundColor(Color.BLACK);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        setContentView(gridView);
        setTitle("选择图片");
        showBackIcon();
        // This sets the counter, such as "完成(0/9)", before any image is loaded.
        updateDoneText();

        // The query runs on the calling thread before onCreate returns.
        loadImages();
    }

    /**
     * 相册中的图片，最新的在前
     */
    private void loadImages() {
        images.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column, the file path, is read, and the newest rows come first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone, are skipped, so stale media entries
                // never show.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            ToastUtils.showToast(this, "请授权读取相册的权限");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        // With the camera cell shown, position 3 maps to images.get(2).
        String path = images.get(showCamera ? position - 1 : position);
        // Tapping a chosen image always removes it, even when the limit is reached.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (maxCount == 1) {
            // Single choice returns at once.
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        } else if (selected.size() >= maxCount) {
            ToastUtils.showToast(this, "最多选择" + maxCount + "张图片");
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void openCamera() {
        // In single mode the camera stays available even with one image chosen, because a new
        // photo replaces that choice.
        if (selected.size() >= maxCount && maxCount > 1) {
            ToastUtils.showToast(this, "最多选择" + maxCount + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast(this, "没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the thumbnail Bitmap from the "data" extra is used; results without it are ignored
        // and the activity stays open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object photo = data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                File file = new File(AppCacheDirs.getCacheSubDir(this, "tempCache"),
                        "photo_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    // A new photo is taken as chosen and returned with the earlier choice.
                    if (maxCount == 1) {
                        selected.clear();
                    }
                    // The photo is added without a limit check; openCamera already checked the
                    // limit before the camera opened.
                    selected.add(file.getAbsolutePath());
                    finishWithResult();
                } catch (IOException e) {
                    ToastUtils.showToast(this, "照片保存失败");
                }
            }
        }
    }

    /**
     * 点击“完成”
     */
    @Override
    protected void onRightClick() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The list keeps tap order, and origin paths that were not deselected come first.
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateDoneText() {
        // For example, maxCount 9 with 2 chosen shows "完成(2/9)"; single mode shows just "完成".
        setTitleText(maxCount > 1 ? "完成(" + selected.size() + "/" + maxCount + ")" : "完成");
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // null marks the camera cell, and getView draws that cell by checking for null.
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                // The cell side is the grid width divided by 3. Before the first layout the width
                // is 0, and the cell falls back to 110 dp. The size is set only when a cell is
                // created, and recycled cells keep it.
                int size = parent.getWidth() / 3;
                cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new AbsListLayoutParams(size > 0 ? size : dp(110)));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(parent.getContext());
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Child 0 is the image and child 1 the overlay mark, in the order they were added
            // above.
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            String path = (String) getItem(position);
            if (path == null) {
                image.setImageDrawable(null);
                // A plain gray tile with the label 拍照 stands for the camera.
                image.setBackgroundColor(0xFF444444);
                mark.setText("拍照");
                mark.setBackgroundColor(Color.TRANSPARENT);
            } else {
                image.setBackgroundColor(Color.TRANSPARENT);
                ImageLoaderManager.displayImage("file://" + path, image);
                boolean chosen = selected.contains(path);
                mark.setText(chosen ? "✓" : "");
                // Chosen images get a check mark over a half-transparent black layer.
                mark.setBackgroundColor(chosen ? 0x88000000 : Color.TRANSPARENT);
            }
            return cell;
        }
    }

    /**
     * Square cells: the height equals the column width.
     */
    private static final class AbsListLayoutParams extends android.widget.AbsListView.LayoutParams {
        AbsListLayoutParams(int size) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, size);
        }
    }
}
