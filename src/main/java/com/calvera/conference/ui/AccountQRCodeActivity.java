/*
 * Shows a QR code for the "url" string from the launching intent's extras. QrCodeUtils renders it
 * once in onCreate at size 500 into the single image view.
 */
package com.calvera.conference.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.google.zxing.WriterException;

/**
 * 根据传入的url显示二维码
 */
public class AccountQRCodeActivity extends BaseMedicalWorkerActivity {

    private ImageView qrImageView;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code1);
        showBackIcon();
        setTitle("二维码");
        qrImageView = (ImageView) findViewById(R.id.img);
        url = getIntent().getExtras().getString("url");
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.createQrCode(url, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // If encoding throws WriterException, the bitmap stays null, so the image view gets no
        // image instead of the screen stopping.
        qrImageView.setImageBitmap(bitmap);
    }
}
