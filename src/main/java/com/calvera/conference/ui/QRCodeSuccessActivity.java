/*
 * Displays the time at which the current user checked in to one conference. onCreate reads
 * conference_id from the extras and posts a ConferenceSignInRecordQO for that conference and user
 * to conferenceSignQueryPath. It writes the returned record's create date into the text view as
 * month-day hour:minute. No loading view is shown while the request is pending.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceSignInRecord;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;

import java.text.SimpleDateFormat;

/**
 * 签到成功页面
 *
 */

public class QRCodeSuccessActivity extends BaseMedicalWorkerActivity {
    TextView signDateView;
    private String conferenceId;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_succse);
        setTitle("会议签到");
        showBackIcon();
        Bundle bundle=getIntent().getExtras();
        conferenceId=bundle.getString("conference_id");
        signDateView= (TextView) findViewById(R.id.tv_conference_sign_date);

        ConferenceQO conferenceQO=new ConferenceQO();
        conferenceQO.setId(conferenceId);
        ConferenceSignInRecordQO conferenceSignInRecordQO=new ConferenceSignInRecordQO();
        // With no current user, the query is sent without a user id.
        if(getCurrentUser() != null){
            conferenceSignInRecordQO.setUserId(getCurrentUser().getId());
        }
        // Only the sign-in record is requested, without the conference attached to it.
        conferenceSignInRecordQO.setFetchConference(false);
        conferenceSignInRecordQO.setResultType(1);
        conferenceSignInRecordQO.setConferenceQO(conferenceQO);
        //查询个人该会议的签到记录
        PostEngine.requestObject(ConferenceUrls.conferenceSignQueryPath, conferenceSignInRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                ConferenceSignInRecord conferenceSignInRecord=jsonResultO.getObject(ConferenceSignInRecord.class);
                // When the record or its date is missing, the text view keeps its layout text.
                if(conferenceSignInRecord != null && conferenceSignInRecord.getCreateDate() != null){
                    signDateView.setText("签到时间:" +dateFormat.format(conferenceSignInRecord.getCreateDate()));
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On failure only the server's message is shown, and the date line is left as it
                // was.
                ToastUtils.showToast(QRCodeSuccessActivity.this, jsonResultO.getMessage());
            }
        });
    }
}
