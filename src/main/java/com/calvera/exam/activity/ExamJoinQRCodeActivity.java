/*
 * Shows the logged-in candidate's sign-in QR code for one offline exam and lets them check whether
 * the sign-in has been recorded. onCreate binds the views and reads the exam id and the signAgain
 * flag from the intent. It then queries the candidate's single join record for that exam, encodes
 * the record id as a QR code and loads the record's default image as the avatar. The refresh
 * button reuses the same exam id and user id to query sign-in records, and it reports the first
 * record's time in a dialog shared across clicks. The encoded id is the value the scanning screen
 * sends as the join record id.
 */
package com.calvera.exam.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.DialogInterface;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;
import com.calvera.exam.model.entity.OfflineExamSignInRecord;
import com.calvera.exam.model.qo.OfflineExamJoinRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.model.qo.OfflineExamSignInRecordQO;
import com.google.zxing.WriterException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 线下考试-考生签到-考生二维码展示
 *
 *
 */
public class ExamJoinQRCodeActivity extends BaseActivity {

    /**
     * 二维码
     */
    ImageView qrImage;
    /**
     * 头像
     */
    ImageView userHead;
    /**
     * 用户姓名
     */
    private TextView usernameView;
    /**
     * 签到日期
     */
    private TextView signDateView;
    /**
     * 未签到提示
     */
    private TextView unsignHintView;
    /**
     * 签到成功布局
     */
    private LinearLayout signSuccessLayout;
    /**
     * 签到结果刷新按钮
     */
    private TextView refreshSignResultView;
    /**
     * 当前线下考试 id
     */
    String offlineExamId;
    /**
     * 时间格式化
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 是否重新签到标志位
     */
    private boolean signAgain;
    /**
     * Built on the first refresh response and kept, so later refreshes only replace its message.
     */
    AlertDialog dialog ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_qr_code);
        qrImage = (ImageView) findViewById(R.id.img);
        userHead = (ImageView) findViewById(R.id.iv_user_head);
        usernameView = (TextView) findViewById(R.id.tv_username);
        signDateView = (TextView) findViewById(R.id.tv_sign_date);
        unsignHintView = (TextView) findViewById(R.id.tv_unsign_hint);
        signSuccessLayout = (LinearLayout) findViewById(R.id.ll_sign_success);
        refreshSignResultView = (TextView) findViewById(R.id.tv_refresh_sign_result);
        // 初始化视图
        showBackIcon();
        // 获取线下考试id
        offlineExamId = getIntent().getStringExtra("offlineExamId");
        // 获取重新签到标志位
        signAgain = getIntent().getBooleanExtra("signAgain", false);
        // 获取线下考试二维码
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        // The exam id is set only when present; otherwise the query object is sent with its id
        // left unset.
        if (offlineExamId != null) {
            offlineExamQO.setId(offlineExamId);
        }
        OfflineExamJoinRecordQO joinRecordQO = new OfflineExamJoinRecordQO();
        // The user id is added only when both the current user and its id exist.
        if (user != null && user.getId() != null) {
            joinRecordQO.setUserId(user.getId());
        }
        joinRecordQO.setOfflineExamQO(offlineExamQO);
        // The unique result type matches how the response is read below, with getObject rather
        // than getList.
        joinRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        showDefaultLoading();
        PostEngine.requestObject(ExamApi.queryJoinPath, joinRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                OfflineExamJoinRecord offlineExamJoinRecord = jsonResultO.getObject(OfflineExamJoinRecord.class);
                if (offlineExamJoinRecord != null) {
                    String offlineExamJoinRecordId = offlineExamJoinRecord.getId();
                    // Per the toast, an empty record id means the candidate has not signed up or
                    // has not been approved; no QR code is drawn, but the avatar below still
                    // loads.
                    if (offlineExamJoinRecordId.equals("")) {
                        ToastUtils.showToast(ExamJoinQRCodeActivity.this, "没有报名或为审核，不能进行签到！");
                    } else {
                        Bitmap qrcodeBitmap = null;
                        try {
                            // Encodes the join record id with a size argument of 400.
                            qrcodeBitmap = QrCodeUtils.createQrCode(offlineExamJoinRecordId, 400);
                        } catch (WriterException e) {
                        }
                        qrImage.setImageBitmap(qrcodeBitmap);
                    }
                    // Starts as the bundled default head drawable and is replaced by the record's
                    // "default" image entry; if that lookup throws or finds no entry, the drawable
                    // URI is kept.
                    String headUrl = "drawable://" + R.drawable.photo_account_head_default;
                    try{
                        String specHeadUrl = offlineExamJoinRecord.getSpecImageMap().get("default");
                        if (specHeadUrl != null) {
                            headUrl = specHeadUrl;
                        }
                    }catch(Exception e){}
                    ImageLoaderManager.getInstance().displayImage(headUrl, userHead);

                } else {
                    // With no join record, only a toast is shown, and the QR image and avatar stay
                    // as the layout set them.
                    ToastUtils.showToast(ExamJoinQRCodeActivity.this, "没有报名，不能进行签到!");
                }

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed request only closes the loading dialog and shows no message.
                dismissLoading();
            }
        });
        // 用户姓名
        if (!TextUtils.isEmpty(getCurrentUser().getBaseInfo().getName())) {
            usernameView.setText(getCurrentUser().getBaseInfo().getName());
        }
        // 默认未签到
        if (signAgain) {
            unsignHintView.setVisibility(View.GONE);
            signSuccessLayout.setVisibility(View.VISIBLE);
        } else {
            unsignHintView.setVisibility(View.VISIBLE);
            signSuccessLayout.setVisibility(View.GONE);
        }
        // 刷新签到结果
        refreshSignResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineExamSignInRecordQO questionQO = new OfflineExamSignInRecordQO();
                // A list is requested because the response is read with getList, and only element
                // 0 is used.
                questionQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                OfflineExamQO over = new OfflineExamQO();
                if (offlineExamId != null) {
                    over.setId(offlineExamId);
                }
                questionQO.setOfflineExamQO(over);
                if (user != null && user.getId() != null) {
                    questionQO.setUserId(user.getId());
                }
                showDefaultLoading();
                PostEngine.requestObject(ExamApi.querySignPath, questionQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        String message;
                        try {
                            // Any exception here, such as an empty list when no element 0 exists,
                            // falls through to the "not signed in" message. A found record is
                            // shown with its create date in the yyyy-MM-dd HH:mm:ss pattern of
                            // dateFormat.
                            OfflineExamSignInRecord record = jsonResultO.getList(OfflineExamSignInRecord.class).get(0);
                            Date date = record.getCreateDate();
                            message = "您已于" + dateFormat.format(date) + "成功签到";
                        } catch (Exception e) {
                            e.printStackTrace();
                            message = "您还未进行签到";
                        }
                        if (dialog == null) {
                            // The positive button dismisses through the field, which is assigned
                            // by the time the button can be pressed.
                            dialog = new AlertDialog.Builder(ExamJoinQRCodeActivity.this)
                                    .setTitle("提示")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                        // The message is set on every response, so the reused dialog always shows
                        // the latest result.
                        dialog.setMessage(message);
                        dialog.show();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // On failure the server's message is shown as a toast instead of the
                        // dialog.
                        ToastUtils.showToast(ExamJoinQRCodeActivity.this, jsonResultO.getMessage());
                        dismissLoading();
                    }
                });
            }
        });

    }
}
