/*
 * Scans a member's sign-in QR code for one meeting and signs that member in. Each scan is split on
 * "+++" into a meeting id and a user id, and it is accepted only when the meeting id equals the
 * one from the "meeting_id" extra and the user id is not empty. Scanning is then stopped and a
 * sign-in command goes to "/meeting/sign_in", naming the current user as manager. A success or
 * failure dialog follows, and dismissing it restarts scanning. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package com.calvera.meeting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.zxing.base.BaseViewZxingActivity;
import com.calvera.meeting.model.command.MeetingSignInCommand;
import com.calvera.meeting.model.entity.MeetingSignRecord;
import com.google.zxing.Result;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 会议工作人员扫描二维码签到界面
 */

public class MeetingSignManagerScanQRActivity extends BaseViewZxingActivity {

    /**
     * 异步订阅
     */
    Disposable disposable;

    /**
     * 会议id
     */
    private String meetingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String meetingId = getIntent().getStringExtra("meeting_id");
        this.meetingId = meetingId;
        // With an empty id the screen toasts and finishes; nothing follows this check in onCreate,
        // so no return is needed.
        if (TextUtils.isEmpty(meetingId)) {
            ToastUtils.showToast(this, "未获取到筹备会议id");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a sign-in request still in flight, so its callbacks don't build dialogs for a
        // destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected final void handleScanResult(Result result) {
        String scanResult = result.getText();

        if (TextUtils.isEmpty(scanResult)) {
            ToastUtils.showToast(MeetingSignManagerScanQRActivity.this, "二维码无效");
            return;
        }

        String scanMeetingId = null;
        String scanUId = null;
        try {
            // This is the format MeetingSignQRActivity writes: "m1+++u9" splits into ["m1", "u9"].
            // A text without the separator yields one element, so infos[1] throws, the catch
            // leaves scanUId null, and the check below rejects it.
            String[] infos = scanResult.split("\\+\\+\\+");
            scanMeetingId = infos[0];
            scanUId = infos[1];
        } catch (Exception e) {
        }

        // A code for another meeting or without a user id only shows a toast; scanning is not
        // stopped.
        if (!TextUtils.equals(scanMeetingId, meetingId) || TextUtils.isEmpty(scanUId)) {
            ToastUtils.showToast(MeetingSignManagerScanQRActivity.this, "二维码无效");
            return;
        }

        // Scanning stops before the request and resumes only when a result dialog is dismissed, so
        // one sign-in is in progress at a time.
        stopScan();

        String mid = meetingId;
        // The signed-in user on this device is sent as the manager performing the sign-in.
        String mamagerId = user.getId();

        MeetingSignInCommand signInCommand = new MeetingSignInCommand();
        signInCommand.setMeetingId(mid);
        signInCommand.setManagerId(mamagerId);
        signInCommand.setUserId(scanUId);

        PostEngine.getDataObservable("/meeting/sign_in", signInCommand, MeetingSignRecord.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MeetingSignRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel the request.
                disposable = d;
            }

            @Override
            public void onNext(MeetingSignRecord value) {
                String message = "签到成功！";
                String title = "成功提醒";
                AlertDialog resultDialog = new AlertDialog.Builder(MeetingSignManagerScanQRActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            // The dismiss listener fires for both the button and the back key, so
                            // every way of closing the dialog resumes scanning.
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // 再次扫描
                                startScan();
                            }
                        })
                        .create();
                resultDialog.show();

            }

            @Override
            public void onError(Throwable e) {
                String message = "签到失败！";
                // The error's message is shown as a toast before the failure dialog appears.
                ToastUtils.showToast(MeetingSignManagerScanQRActivity.this, e.getMessage());
                String title = !TextUtils.isEmpty(null) ? "成功提醒" : "失败提醒";
                AlertDialog resultDialog = new AlertDialog.Builder(MeetingSignManagerScanQRActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // 再次扫描
                                startScan();
                            }
                        })
                        .create();
                resultDialog.show();
            }

            // Nothing is done on completion; the success dialog is already shown in onNext.
            @Override
            public void onComplete() {

            }
        });
    }
}
