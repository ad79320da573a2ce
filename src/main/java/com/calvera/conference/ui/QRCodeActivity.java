/*
 * Shows the current user's check-in QR code for one conference. onCreate reads conference_id and
 * sign_flag from the intent extras and posts a ModifyConferenceSignInDateCommand with the user's
 * id. It then draws the returned QR text as a 400-pixel bitmap and loads the returned head image.
 * sign_flag decides whether the unsigned hint or the success layout is visible. The refresh button
 * queries the user's sign-in records for the same conference and reports the first record's date
 * in a dialog that is built once and reused.
 */
package com.calvera.conference.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.ModifyConferenceSignInDateCommand;
import com.calvera.conference.model.entity.ConferenceSignInRecord;
import com.calvera.conference.model.entity.ConferenceSignQRCodeDTO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.google.zxing.WriterException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 二维码签到页面
 *
 */

public class QRCodeActivity extends BaseMedicalWorkerActivity {
    ImageView qrCodeImage;
    ImageView headImage;
    private TextView nameView;
    private TextView signDateView;
    /**
     * Created on the first refresh result and kept; later refreshes only change its message.
     */
    AlertDialog dialog;
    private boolean signFlag = false;
    private TextView unsignHintView;
    private LinearLayout signSuccessLayout;
    private TextView refreshButton;
    private String conferenceId;
    /**
     * Formats the check-in time in the refresh dialog as year-month-day and 24-hour time with
     * seconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public User signInUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setTitle("会议签到");
        showBackIcon();

        qrCodeImage = (ImageView) findViewById(R.id.img);
        headImage = (ImageView) findViewById(R.id.iv_user_head);
        nameView = ((TextView) findViewById(R.id.tv_username));
        signDateView = ((TextView) findViewById(R.id.tv_sign_date));
        unsignHintView = (TextView) findViewById(R.id.tv_unsign_hint);
        signSuccessLayout = (LinearLayout) findViewById(R.id.ll_sign_success);
        refreshButton = (TextView) findViewById(R.id.tv_refresh_sign_result);
        // Clicks go to onClick below, which passes every click to the base class first and handles
        // only this button itself.
        refreshButton.setOnClickListener(this);

        //接收前台传递过来的参数
        Bundle bundle = getIntent().getExtras();
        // The conference id is kept in a field because the refresh query in onClick needs it
        // again.
        conferenceId = bundle.getString("conference_id");
        signFlag = bundle.getBoolean("sign_flag");
        // The id is read straight from the current user, so this screen relies on a logged-in
        // user.
        signInUser = getCurrentUser();
        String userId = signInUser.getId();

        //加载二维码
        ModifyConferenceSignInDateCommand modifyConferenceSignInDateCommand = new ModifyConferenceSignInDateCommand();
        modifyConferenceSignInDateCommand.setConferenceId(conferenceId);
        modifyConferenceSignInDateCommand.setUserId(userId);
        // Both callbacks of this request dismiss the loading view, so it never stays on screen
        // after a reply.
        showDefaultLoading();
        PostEngine.requestObject(ConferenceUrls.signInQrcodePath, modifyConferenceSignInDateCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                ConferenceSignQRCodeDTO signQRCodeDTO = resultO.getObject(ConferenceSignQRCodeDTO.class);
                if (signQRCodeDTO != null) {
                    String qrCodeJSON = signQRCodeDTO.getSignQRCode();
                    // With no QR text, only a toast is shown and the image view keeps whatever it
                    // held.
                    if (TextUtils.isEmpty(qrCodeJSON)) {
                        ToastUtils.showToast(QRCodeActivity.this, "未获取到二维码信息！");
                    } else {
                        // 生成失败时显示空图
                        Bitmap bitmap = null;
                        // If encoding throws WriterException, bitmap stays null and the image view
                        // is cleared.
                        try {
                            bitmap = QrCodeUtils.createQrCode(qrCodeJSON, 400);
                        } catch (WriterException e) {
                        }
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                    // The drawable default is kept only when the getter throws; any value it
                    // returns replaces it before loading.
                    String headImageJSON = "drawable://" + R.drawable.photo_account_head_default;
                    try {
                        headImageJSON = signQRCodeDTO.getHeadImageJSON();
                    } catch (Exception e) {

                    }
                    ImageLoaderManager.getInstance().displayImage(headImageJSON, headImage);
                } else {
                    ToastUtils.showToast(QRCodeActivity.this, "未获取到二维码信息！");
                }

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(QRCodeActivity.this, resultO.getMessage());
            }
        });

        //显示用户姓名
        if (!TextUtils.isEmpty(getCurrentUser().getBaseInfo().getName())) {
            nameView.setText(getCurrentUser().getBaseInfo().getName());
        }

        //签到完成显示签到时间
        if (signFlag) {
            unsignHintView.setVisibility(View.GONE);
            signSuccessLayout.setVisibility(View.VISIBLE);
        } else {
            unsignHintView.setVisibility(View.VISIBLE);
            signSuccessLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_refresh_sign_result) {

            ConferenceSignInRecordQO qo = new ConferenceSignInRecordQO();
            // A list is requested, and only its first record's create date is used below.
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            ConferenceQO cqo = new ConferenceQO();

            cqo.setId(conferenceId);
            qo.setConferenceQO(cqo);
            qo.setUserId(getCurrentUser().getId());
            showDefaultLoading();
            PostEngine.requestObject(ConferenceUrls.conferencePath + ConferenceUrls.signQueryPath, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    String message;
                    try {
                        // An empty list, a null list or a null date all throw here and fall
                        // through to the "not signed in yet" message.
                        Date signDate = (resultO.getList(ConferenceSignInRecord.class)).get(0).getCreateDate();
                        message = "您已于" + dateFormat.format(signDate) + "成功签到";
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = "您还未进行签到";
                    }
                    if (dialog == null) {
                        dialog = ((new AlertDialog.Builder(QRCodeActivity.this))).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outer field is used because the callback's own dialog
                                // parameter hides it.
                                QRCodeActivity.this.dialog.dismiss();
                            }
                        }).create();
                    }
                    dialog.setMessage(message);
                    dialog.show();
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // On failure the server's message is shown as a toast and no dialog is opened.
                    ToastUtils.showToast(QRCodeActivity.this, resultO.getMessage());
                    dismissLoading();
                }
            });
        }
    }
}
