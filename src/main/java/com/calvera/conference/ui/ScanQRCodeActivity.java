/*
 * Scans sign-in QR codes for one conference and posts each decoded code, with the operator and
 * conference ids taken in onCreate, to the sign-in endpoint. A successful sign-in fetches the
 * attendee's profile and pushes it into one long-lived Observable whose emitter is kept in a
 * field, so every later scan reuses the same chain. That chain shows the popup, waits two seconds,
 * then either resumes scanning or closes with RESULT_OK. A rejected sign-in opens
 * ScanQRCodeResultActivity with the reason instead. autoSignMode, toggled through
 * showModeSwitchDialog, decides which way each result goes.
 */
package com.calvera.conference.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.zxing.base.BaseViewZxingActivity;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.OperateSignInCommand;
import com.calvera.conference.model.entity.ConferenceSignInRecord;
import com.calvera.conference.ui.view.UserInfoPopup;
import com.google.zxing.Result;

/**
 * 扫描二维码签到界面。
 */

public class ScanQRCodeActivity extends BaseViewZxingActivity {

    /**
     * Sent with every sign-in command; read from the conference_id extra in onCreate, so the
     * launching intent must carry it.
     */
    private String conferenceId;
    /**
     * Id of the logged-in user doing the scanning, captured once in onCreate and sent as the
     * command's operator.
     */
    private String operatorUserId;
    /**
     * Starts as the conference_title extra and is overwritten with the trimmed title from each
     * sign-in record the server returns, so a refused scan can pass the latest known title on to
     * the result page.
     */
    String conferenceTitle;
    /**
     * Created on first use in showUserInfoPopup and reused for every attendee afterwards.
     */
    UserInfoPopup signInInfoPopup;
    /**
     * Entry point of the shared popup chain: null until the first profile result arrives, set when
     * the Observable is subscribed, and cleared in onError so the next result builds a fresh
     * chain. Both profile callbacks push into whichever chain is current.
     */
    ObservableEmitter<MedicalWorker> emitter;
    /**
     * Subscription of the shared popup chain, disposed when the screen is destroyed.
     */
    private Disposable signInDisposable;

    /**
     * 默认false，手动操作签到框
     */
    boolean autoSignMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires an intent with extras; with none, bundle is null and the first getString call
        // throws.
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        conferenceId = bundle.getString("conference_id");
        conferenceTitle = bundle.getString("conference_title");
        operatorUserId = getCurrentUser().getId();

        setTitleText("切换");
    }

    @Override
    public void onDestroy() {
        if (signInDisposable != null) {
            signInDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 显示签到学员信息弹窗
     */
    private void showUserInfoPopup(MedicalWorker worker) {
        if (signInInfoPopup == null) {
            signInInfoPopup = new UserInfoPopup(this);
        }
        UserInfoPopup popup = signInInfoPopup;
        // Each field is read in its own try block, so a missing nested object (no head image, base
        // info or contact info) leaves only that field at its default, null for the photo and
        // empty text otherwise, instead of aborting the whole popup.
        String photoUrl = null;
        try {
            photoUrl = worker.getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            //ignore
        }
        String name = "";
        try {
            name = worker.getBaseInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hospital = "";
        try {
            hospital = worker.getHospitalName();
        } catch (Exception e) {
            //ignore
        }
        String office = "";
        try {
            office = worker.getAdministrativeOfficeName();
        } catch (Exception e) {
            //ignore
        }
        String mobile = "";
        try {
            mobile = worker.getContactInfo().getMobile();
        } catch (Exception e) {
            //ignore
        }
        ImageLoaderManager.getInstance().displayImage(photoUrl, popup.headImage);
        popup.nameView.setText(name);
        // The content color comes from the popup's own activity and is passed to highlightText
        // together with the value part of each label line.
        int color = ContextCompat.getColor(popup.activity, R.color.text_global_content);
        popup.orgView.setText(UserInfoPopup.highlightText("工作单位:" + hospital, hospital, color));
        popup.officeView.setText(UserInfoPopup.highlightText("工作科室:" + office, office, color));
        popup.mobileView.setText(UserInfoPopup.highlightText("手机号码:" + mobile, mobile, color));
        // Dims the window behind the popup to 0.2 alpha before showing it centred over the popup's
        // parent view.
        WindowUtils.setWindowAlpha(0.2F, popup.activity);
        popup.showAtLocation(popup.contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Each button acts only when it names the other mode: it stops the current scan, hands the new
     * mode to setManualMode and flips autoSignMode, so choosing the mode already in use just
     * closes the dialog.
     */
    @Override
    protected final void showModeSwitchDialog() {
        super.showModeSwitchDialog();
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("切换签到模式").setPositiveButton("自动模式", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                if (!autoSignMode) {
                    stopScan();
                    // 切换自动扫描模式
                    setManualMode(false);
                    // This flag is what the popup chain and the result page read to decide between
                    // resuming the scan and finishing.
                    autoSignMode = true;
                }
            }
        }).setNegativeButton("手动模式", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                if (autoSignMode) {
                    stopScan();
                    // 切换手动扫描模式
                    setManualMode(true);
                    autoSignMode = false;
                }
            }
        }).create().show();
    }

    @Override
    public final void handleScanResult(Result result) {
        String resultString = result.getText();
        // An empty decoded text is reported as a failed scan and no request is sent.
        if (resultString.equals("")) {
            ToastUtils.showToast(this, "扫码失败!");
        } else {
            // The command ties the scanned code to this conference and operator; the server's
            // reply decides between the popup path and the result page.
            OperateSignInCommand command = new OperateSignInCommand();
            command.setOperatorUserId(operatorUserId);
            command.setConferenceId(conferenceId);
            command.setSignQRCode(resultString);
            PostEngine.requestObject(ConferenceUrls.newSignInPath, command, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO jsonResultO) {
                    // 签到成功，继续扫码
                    ToastUtils.showToast(ScanQRCodeActivity.this, "签到成功，该学员可以参会");

                    // 用户信息 popup
                    ConferenceSignInRecord tempRecord = jsonResultO.getObject(ConferenceSignInRecord.class);

                    // The title is refreshed only when every nested object is present; otherwise
                    // the previous title stays.
                    try {
                        conferenceTitle = tempRecord.getConference().getBaseInfo().getTitle().trim();
                    } catch (Exception e) {
                        //ignore
                    }

                    // Loads the attendee's full profile by the user id in the returned record;
                    // scanning is stopped in both outcomes before the chain is fed.
                    UserBridge.getUserData(tempRecord.getUserId(), new NetResponseListener() {
                        @Override
                        public final void onSuccess(JSONResultO jsonResultO) {

                            final MedicalWorker tempUser = jsonResultO.getObject(MedicalWorker.class);
                            //stop scan
                            stopScan();
                            // The chain is built only once: subscribing runs subscribe() at once
                            // and stores the emitter, so the emitter.onNext call below has a
                            // target and later scans skip this block.
                            if (emitter == null) {
                                Observable.create(new ObservableOnSubscribe<MedicalWorker>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MedicalWorker> e) throws Exception {
                                        emitter = e;
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .map(new Function<MedicalWorker, MedicalWorker>() {
                                            @Override
                                            public MedicalWorker apply(final MedicalWorker resp) {
                                                // Runs on the main thread because the popup is a
                                                // view; the profile passes through unchanged.
                                                showUserInfoPopup(resp);
                                                return resp;
                                            }
                                        }).observeOn(Schedulers.newThread())
                                        .map(new Function<MedicalWorker, MedicalWorker>() {
                                            @Override
                                            public MedicalWorker apply(MedicalWorker resp) throws InterruptedException {
                                                // Holds each profile for two seconds so the popup
                                                // stays on screen that long; the next observeOn
                                                // returns to the main thread for the view and
                                                // activity calls in onNext.
                                                Thread.sleep(2000);
                                                return resp;
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<MedicalWorker>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                signInDisposable = d;
                                            }

                                            @Override
                                            public void onNext(MedicalWorker value) {
                                                // Auto mode closes the popup and resumes scanning
                                                // for the next attendee; manual mode ends this
                                                // screen with RESULT_OK and an empty intent.
                                                if (autoSignMode) {
                                                    signInInfoPopup.dismiss();
                                                    //start scan
                                                    startScan();
                                                } else {
                                                    signInInfoPopup.dismiss();
                                                    Intent intent = new Intent();
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // An error ends the chain, so the emitter is dropped
                                                // to make the next profile rebuild it; the popup is
                                                // closed if it exists and scanning restarts
                                                // regardless of mode.
                                                emitter = null;
                                                if (null != signInInfoPopup) {
                                                    signInInfoPopup.dismiss();
                                                }
                                                //start scan
                                                startScan();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                            emitter.onNext(tempUser);
                        }

                        // When the profile cannot be loaded, scanning still stops and the same
                        // one-time chain is created if needed before an empty profile is pushed into it.
                        @Override
                        public final void onFailed(JSONResultO jsonResultO) {
                            //stop scan
                            stopScan();
                            if (emitter == null) {
                                Observable.create(new ObservableOnSubscribe<MedicalWorker>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MedicalWorker> e) throws Exception {
                                        emitter = e;
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .map(new Function<MedicalWorker, MedicalWorker>() {
                                            @Override
                                            public MedicalWorker apply(final MedicalWorker resp) {
                                                showUserInfoPopup(resp);
                                                return resp;
                                            }
                                        }).observeOn(Schedulers.newThread())
                                        .map(new Function<MedicalWorker, MedicalWorker>() {
                                            @Override
                                            public MedicalWorker apply(MedicalWorker resp) throws InterruptedException {
                                                Thread.sleep(2000);
                                                return resp;
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<MedicalWorker>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                signInDisposable = d;
                                            }

                                            @Override
                                            public void onNext(MedicalWorker value) {
                                                if (autoSignMode) {
                                                    signInInfoPopup.dismiss();
                                                    //start scan
                                                    startScan();
                                                } else {
                                                    signInInfoPopup.dismiss();
                                                    Intent intent = new Intent();
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                emitter = null;
                                                if (null != signInInfoPopup) {
                                                    signInInfoPopup.dismiss();
                                                }
                                                //start scan
                                                startScan();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                            emitter.onNext(new MedicalWorker());
                        }
                    });
                }

                @Override
                public final void onFailed(JSONResultO jsonResultO) {
                    // A refused reply may still carry a sign-in record; its user id and title are
                    // read in one try, so a missing record leaves signUserId null and the result
                    // page then skips its profile lookup.
                    String signUserId = null;
                    try {
                        ConferenceSignInRecord signInRecord = jsonResultO.getObject(ConferenceSignInRecord.class);
                        signUserId = signInRecord.getUserId();
                        conferenceTitle = signInRecord.getConference().getBaseInfo().getTitle().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 签到失败，显示具体原因
                    Intent intent = new Intent(ScanQRCodeActivity.this, ScanQRCodeResultActivity.class);
                    // The result page reads these extras: auto_sign makes it close itself after
                    // three seconds, sign_remark is the server message shown as the reason, and
                    // conference_title is added only when known.
                    intent.putExtra("auto_sign", autoSignMode);
                    intent.putExtra("sign_user_id", signUserId);
                    intent.putExtra("sign_remark", jsonResultO.getMessage());
                    if (!TextUtils.isEmpty(conferenceTitle)) {
                        intent.putExtra("conference_title", conferenceTitle);
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
