/*
 * Shows a large QR code of the link passed in the "url" extra under a titled bar with a back
 * button.
 */
package com.calvera.setting.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.setting.R;
import com.google.zxing.WriterException;

public class ShareAppActivity extends BaseActivity {
    private ImageView codeImage;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        setTitle("二维码");
        showBackIcon();
        codeImage = findViewById(R.id.img_code);
        // Throws if the activity was started with no extras. Callers must put "url", as the
        // settings screen does.
        this.url = getIntent().getExtras().getString("url");
        String url = this.url;

        Bitmap qrCode = null;
        try {
            // 500 is the size argument. If encoding throws, qrCode stays null and the image view
            // is left empty.
            qrCode = QrCodeUtils.createQrCode(url, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        codeImage.setImageBitmap(qrCode);
    }
}
