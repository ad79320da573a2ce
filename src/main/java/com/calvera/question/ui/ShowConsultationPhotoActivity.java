/*
 * Full-screen viewer for one consultation image whose URL arrives in the "imageUrl" intent extra.
 * The bitmap is loaded through ImageLoaderManager into a DragImageView. It is loaded again when
 * the configuration changes, and the screen closes as soon as it is paused or stopped.
 */
package com.calvera.question.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.image.ImageLoadCallback;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.question.R;
import com.calvera.question.view.DragImageView;

public class ShowConsultationPhotoActivity extends Activity {
    private DragImageView imageView;
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_consultation_photo_activity);
        imageUrl = getIntent().getStringExtra("imageUrl");
        new StringBuilder("imageUrl==").append(imageUrl);
        imageView = (DragImageView) findViewById(R.id.show_consult_photo);
        // A null or empty URL leaves the view blank. An exception thrown while starting the load
        // is shown as a toast.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                loadImage(imageUrl);
            } catch (Exception e) {
                ToastUtils.showToast(this, e.getMessage());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        imageUrl = getIntent().getStringExtra("imageUrl");
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
        // Reloads from the intent extra with the same rules as onCreate.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                loadImage(imageUrl);
            } catch (Exception e) {
                ToastUtils.showToast(this, e.getMessage());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing in both onPause and onStop means that leaving the screen in any way closes it,
        // so it is never resumed.
        finish();
    }

    private void loadImage(String imgPath) {
        ImageLoaderManager.getInstance().loadBitmap(imgPath, new ImageLoadCallback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                // The bitmap is set when it arrives. Failures are ignored, so the view keeps what
                // it showed before.
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(String err) {
            }
        });
    }
}
