/*
 * Shows the current user's avatar, name and a sign-in QR code for one meeting, given by the
 * "meeting_id" extra. The code holds meetingId + "+++" + userId, the form
 * MeetingSignManagerScanQRActivity splits back apart. Without a meeting id the screen closes
 * before any layout is set.
 */
package com.calvera.meeting.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.group.R;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 会议签到二维码展示界面
 */

public class MeetingSignQRActivity extends BaseUserLoginActivity {

    private String meetingId;

    private ImageView headImageView;
    private TextView userNameView;
    private ImageView qrCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        meetingId = getIntent().getStringExtra("meeting_id");
        if (TextUtils.isEmpty(meetingId)) {
            ToastUtils.showToast(this, "未获取到会议id！");
            finish();
            return;
        }

        // layout
        setContentView(R.layout.meeting_activity_qr_code);
        showBackIcon();
        setTitle("会议签到");

        // head img view
        headImageView = (ImageView) findViewById(R.id.meeting_img_qr_user_head);
        // user name
        userNameView = (TextView) findViewById(R.id.meeting_tv_qr_code_user_name);

        // qr code
        qrCodeView = (ImageView) findViewById(R.id.meeting_img_qr_code);

        // user
        user = UserSession.getUser(this);

        // img
        String imageUrl = null;
        try {
            // Any missing link in this chain throws and is caught, leaving imageUrl null so the
            // default head drawable is used below.
            imageUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            // ignore
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "drawable://" + R.drawable.photo_account_head_default : imageUrl;
        ImageLoader.getInstance().displayImage(imageUrl, headImageView);

        // name
        String name = user.getBaseInfo().getName();
        userNameView.setText(name);

        // 二维码
        String uid = user.getId();
        String tab = "+++";
        // For meeting "m1" and user "u9" the content is "m1+++u9".
        String content = meetingId + tab + uid;
        Bitmap bitmap = null;
        try {
            // The code is generated at size 400. If generation fails, bitmap stays null and the
            // image view shows nothing.
            bitmap = QrCodeUtils.createQrCode(content, 400);
        } catch (WriterException e) {
            // ignore
        }

        qrCodeView.setImageBitmap(bitmap);
    }
}
