/*
 * Scans a candidate's code at an offline exam and submits the sign-in for that candidate. onCreate
 * stores the exam id from the launching intent. handleScanResult later joins it with the scanned value
 * and the logged-in operator's id into a sign-in command, which it posts to ExamApi.signInPath. A
 * successful sign-in returns the signed-in user's id to the caller as RESULT_OK and closes the
 * screen. A failed request also closes it, while a null record in the response leaves it open.
 */
package com.calvera.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.zxing.base.BaseViewZxingActivity;
import com.calvera.exam.ExamApi;
import com.calvera.exam.model.command.user.OfflineExamOperateSignInCommand;
import com.calvera.exam.model.entity.OfflineExamSignInRecord;
import com.google.zxing.Result;

/**
 * Description: 线下考试-考生签到-二维码扫描
 *
 *
 */
public class ExamJoinMipcaActivityCapture  extends BaseViewZxingActivity {

    /**
     * 当前考试Id
     */
    private String offlineExamId;

    /**
     * 当前登录用户
     */
    private User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // Read once here and reused by every scan result that arrives later.
        offlineExamId = intent.getStringExtra("offlineExamId");
    }

    // 扫描结果
    @Override
    protected final void handleScanResult(Result rawResult) {

        // Runs before the scanned value is checked, so it happens on both the empty and the
        // non-empty branch.
        stopScan();

        // The value from rawResult.getText() is sent unchanged as the join record id of the sign-in
        // command.
        String signId=rawResult.getText();
        if(signId.equals(""))
        {
            Toast.makeText(ExamJoinMipcaActivityCapture.this,"Scan failed!",Toast.LENGTH_SHORT).show();

        }else
        {
            // The logged-in user is recorded as the operator, while the candidate is identified
            // only by the scanned record id.
            currentUser = getCurrentUser();
            final String userId = currentUser.getId();

            OfflineExamOperateSignInCommand command = new OfflineExamOperateSignInCommand();
            command.setOperatorUserId(userId);
            command.setOfflineExamJoinRecordId(signId);
            command.setOfflineExamId(offlineExamId);

            showLoadingDialog("正在签到");
            PostEngine.requestObject(ExamApi.signInPath, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    dismissLoading();
                    OfflineExamSignInRecord offlineExamSignInRecord = jsonResultO.getObject(OfflineExamSignInRecord.class);
                    if (offlineExamSignInRecord != null) {
                        String toUserId = offlineExamSignInRecord.getUserId();
                        Intent intent = new Intent();
                        // The caller receives the user id from the returned sign-in record,
                        // meaning the candidate who was signed in, under the extra key userId.
                        intent.putExtra("userId", offlineExamSignInRecord.getUserId());
                        ExamJoinMipcaActivityCapture.this.setResult(Activity.RESULT_OK, intent);
                        ExamJoinMipcaActivityCapture.this.finish();
                    } else {
                        // Unlike onFailed, this branch does not finish the activity and sets no
                        // result.
                        ToastUtils.showToast(ExamJoinMipcaActivityCapture.this, "签到失败");
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    dismissLoading();
                    ToastUtils.showToast(ExamJoinMipcaActivityCapture.this, "签到失败");
                    // Finishes without calling setResult, so the caller gets no userId extra.
                    ExamJoinMipcaActivityCapture.this.finish();
                }
            });
        }
    }
}
