/*
 * Shows why a scanned sign-in was refused, using the extras sent by ScanQRCodeActivity's failure
 * branch: the attendee's id, the server message, the conference title and the auto mode flag. When
 * an id is present the attendee's profile is loaded to fill avatar, name, card number and office.
 * In every outcome showSignInfo then fills the time, remark and title, and finishAfterDelay
 * closes the page after three seconds in auto mode.
 */
package com.calvera.conference.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.conference.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 签到结果页面
 */

public class ScanQRCodeResultActivity extends BaseActivity {

    RoundImageView avatarView;

    TextView nameView;

    TextView cardView;

    TextView officeView;

    private TextView signTimeView;

    private TextView remarkView;

    private TextView conferenceView;

    private String signUserId;

    private String signRemark;

    private String conferenceTitle;

    /**
     * Copied from the auto_sign extra; true only when the scanner was in auto mode, and then the
     * page closes itself.
     */
    private boolean autoSign = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conf_activity_scan_qrcode_result);
        showBackIcon();
        setTitle("签到详情");

        Intent intent = getIntent();
        autoSign = intent.getBooleanExtra("auto_sign", false);
        signUserId = intent.getStringExtra("sign_user_id");
        signRemark = intent.getStringExtra("sign_remark");
        conferenceTitle = intent.getStringExtra("conference_title");

        remarkView = (TextView) findViewById(R.id.conf_tv_scan_result_remark);
        avatarView = (RoundImageView) findViewById(R.id.conf_img_scan_user);
        nameView = (TextView) findViewById(R.id.conf_tv_scan_user_name);
        cardView = (TextView) findViewById(R.id.conf_tv_scan_user_card);
        officeView = (TextView) findViewById(R.id.conf_tv_scan_user_office);
        signTimeView = (TextView) findViewById(R.id.conf_tv_scan_user_sign_time);
        conferenceView = (TextView) findViewById(R.id.conf_tv_scan_conference);

        // Without a user id there is nothing to look up, so only the time, remark and title are
        // shown.
        if(!TextUtils.isEmpty(signUserId)){
            //获取用户信息
            showDefaultLoading();
            UserBridge.getUserData(signUserId, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    dismissLoading();
                    MedicalWorker medicalWorker = jsonResultO.getObject(MedicalWorker.class);
                    // A reply without a profile calls finish(); the two calls after the if/else
                    // still run in both branches.
                    if (medicalWorker == null){
                        finish();
                    }else {
                        //填充界面
                        RoundImageView imageView = avatarView;
                        String photoUrl = null;
                        try {
                            photoUrl = medicalWorker.getHeadImage().getSpecImageMap().get("default");
                        }catch (Exception e){
                            //ignore
                        }
                        // Uses the profile photo when one exists; otherwise picks a placeholder by
                        // gender, with the default image for any value other than female or male,
                        // including a missing base info.
                        if (!TextUtils.isEmpty(photoUrl)){
                            ImageLoaderManager.getInstance().displayImage(photoUrl, imageView);
                        }else {
                            String sex = null;
                            try {
                                sex = medicalWorker.getBaseInfo().getGender();
                            } catch (Exception e) {
                                //ignore
                            }
                            if (TextUtils.equals(sex, "female")) {
                                imageView.setImageResource(R.drawable.photo_account_head_female);
                            } else if (TextUtils.equals(sex, "male")) {
                                imageView.setImageResource(R.drawable.photo_account_head_male);
                            } else {
                                imageView.setImageResource(R.drawable.photo_account_head_default);
                            }
                        }

                        // Each of name, card and office starts as 未知 and keeps it only when its
                        // getter throws; a getter that returns normally replaces it.
                        String name = "未知";
                        try {
                            name = medicalWorker.getBaseInfo().getName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        nameView.setText(name);
                        String card = "未知";
                        try {
                            card = medicalWorker.getCreditCardNo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cardView.setText(card);
                        String office = "未知";
                        try {
                            office = medicalWorker.getAdministrativeOfficeName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        officeView.setText(office);
                    }
                    showSignInfo();
                    finishAfterDelay();
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // On a failed profile request the server message is shown as a toast, and the
                    // page still fills its remaining fields and may close itself.
                    dismissLoading();
                    ToastUtils.showToast(ScanQRCodeResultActivity.this, jsonResultO.getMessage());
                    showSignInfo();
                    finishAfterDelay();
                }
            });
        }else {
            showSignInfo();
            finishAfterDelay();
        }
    }

    final void showSignInfo() {
        // The sign time shown is the moment this page fills in, formatted as year-month-day and
        // 24-hour hour:minute, not a time taken from the server.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date();
        String time = formatter.format(curDate);
        signTimeView.setText(time);
        remarkView.setText(signRemark);
        conferenceView.setText(conferenceTitle);
    }

    final void finishAfterDelay() {
        // Only auto mode closes the page: a single item is delayed three seconds and finish() runs
        // back on the main thread; in manual mode the page stays until the user leaves.
        if(autoSign){
            //关闭页面
            Observable.just(1)
                    .observeOn(Schedulers.newThread())
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            finish();
                        }
                    });
        }
    }
}
