/*
 * Shows the state of a submitted online exam: title, exam number, time span and room, a three-step
 * assign, marking and finish indicator, and a score button. onCreate queries the current user's
 * assign record for the exam id passed in and, on success, fills the header and colours the steps
 * reached. The score button opens OnlineExamScoreActivity with the record as JSON, and is enabled
 * only once the status is finish. Leaving by the title back or the back key returns isFinish true,
 * which the answer sheet uses to finish as well.
 */
package com.calvera.exam.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.entity.OfflineExamBaseInfo;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.online.ExamApi;
import com.calvera.exam.online.model.entity.OfflineExamAssignRecord;
import com.calvera.exam.online.model.qo.OfflineExamAssignRecordQO;

import java.text.SimpleDateFormat;

/**
 * function:check the online exam activity
 */
public class OnlineExamCheckActivity extends BaseActivity {
    private String offlineExamId;
    /**
     * Set from the query result and null until then; the score button's listener needs it.
     */
    OfflineExamAssignRecord assignRecord;

    TextView examTitleView;
    TextView examNumberView;
    TextView startTimeView;
    TextView roomView;

    /**
     * Step circles; each step reached gets the bg_check_circle background.
     */
    TextView assignStepView;
    TextView markingStepView;
    TextView finishStepView;

    /**
     * Step labels, darkened once their step is reached.
     */
    TextView assignTextView;
    TextView markingTextView;
    TextView finishTextView;
    /**
     * Connector lines, coloured colorPrimary once the step after them is reached.
     */
    TextView line1View;
    TextView line2View;

    /**
     * Made clickable and coloured only for the finish status.
     */
    TextView scoreQueryView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_check);
        this.examTitleView = findViewById(R.id.tv_online_exam_title);
        this.examNumberView = findViewById(R.id.tv_online_exam_number);
        this.startTimeView = findViewById(R.id.tv_online_exam_start_time);
        this.roomView = findViewById(R.id.tv_online_exam_room);
        //步骤进度控件view
        this.assignStepView = findViewById(R.id.tv_exam_assign);
        this.markingStepView = findViewById(R.id.tv_exam_marking);
        this.finishStepView = findViewById(R.id.tv_exam_finish);
        //步骤进度文字TextView
        this.assignTextView = findViewById(R.id.tv_exam_assign_text);
        this.markingTextView = findViewById(R.id.tv_exam_marking_text);
        this.finishTextView = findViewById(R.id.tv_exam_finish_text);
        //第一步到第二步、第二步到第三步之间的线
        this.line1View = findViewById(R.id.tv_line1);
        this.line2View = findViewById(R.id.tv_line2);
        //查看成绩按钮
        this.scoreQueryView = findViewById(R.id.tv_score_query);
        showBackIcon();
        this.offlineExamId = getIntent().getStringExtra("offlineExamId");
        // With an empty id nothing is requested, so the page keeps its layout defaults and the
        // score button has no record to open.
        if (!TextUtils.isEmpty(this.offlineExamId)) {
            OfflineExamQO offlineExamQO = new OfflineExamQO();
            offlineExamQO.setId(this.offlineExamId);
            OfflineExamAssignRecordQO offlineExamAssignRecordQO = new OfflineExamAssignRecordQO();
            offlineExamAssignRecordQO.setOfflineExamQO(offlineExamQO);
            // Asks for a single record, filtered by this exam and currentUser's id, which
            // onSuccess reads as one object with getObject.
            offlineExamAssignRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            offlineExamAssignRecordQO.setUserId(user.getId());
            showDefaultLoading();
            PostEngine.requestObject(ExamApi.queryScoreUrl, offlineExamAssignRecordQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    assignRecord = resultO.getObject(OfflineExamAssignRecord.class);
                    // A null record, exam or base info leaves the header texts as laid out.
                    if (assignRecord != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        OfflineExam offlineExam = assignRecord.getOfflineExam();
                        if (offlineExam != null) {
                            OfflineExamBaseInfo baseInfo = offlineExam.getBaseInfo();
                            if (baseInfo != null) {
                                examNumberView.setText(valueOrPlaceholder(assignRecord.getExamNo()));
                                examTitleView.setText(valueOrPlaceholder(baseInfo.getTitle()));
                                // City, area and detail are joined with no separator and empty
                                // parts are dropped: city X, no area and detail Y give XY. A
                                // missing address, city or area is dropped the same way.
                                roomView.setText(
                                        valueOrPlaceholder(textOrEmpty(baseInfo.getAddress() != null && baseInfo.getAddress().getCity() != null ? baseInfo.getAddress().getCity().getName() : null) +
                                                textOrEmpty(baseInfo.getAddress() != null && baseInfo.getAddress().getArea() != null ? baseInfo.getAddress().getArea().getName() : null) +
                                                textOrEmpty(baseInfo.getAddress() != null ? baseInfo.getAddress().getDetail() : null)));
                                // Begin and end are formatted to the minute and joined with 至; a
                                // formatting failure is only printed, and the start time text
                                // stays as it was.
                                try {
                                    startTimeView.setText(sdf.format(baseInfo.getBeginDate()) + "至" + sdf.format(baseInfo.getEndDate()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Disabled first so that every status except finish leaves the button
                        // inert.
                        scoreQueryView.setClickable(false);
                        String status = assignRecord.getStatus();
                        //按考试状态设置各步骤的显示
                        if (TextUtils.equals(status, "exam_assign")) {
                            assignStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            assignTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                        } else if (TextUtils.equals(status, "exam_marking")) {
                            assignStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            assignTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                            markingStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            markingTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                            line1View.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else if (TextUtils.equals(status, "exam_finish")) {
                            assignStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            assignTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                            markingStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            markingTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                            line1View.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            finishStepView.setBackgroundResource(R.drawable.bg_check_circle);
                            finishTextView.setTextColor(getResources().getColor(R.color.text_global_dark));
                            line2View.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            scoreQueryView.setTextColor(getResources().getColor(R.color.colorPrimary));
                            scoreQueryView.setClickable(true);
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(OnlineExamCheckActivity.this, resultO.getMessage());
                }
            });

        }
        scoreQueryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到成绩界面。
                Intent intent = new Intent(OnlineExamCheckActivity.this, OnlineExamScoreActivity.class);
                // Nothing opens until a record has been loaded.
                if (assignRecord != null) {
                    intent.putExtra("offlineExamAssignRecordStr", JsonUtils.toJson(assignRecord));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns isFinish true with RESULT_OK, so OnlineExamAnswerSheetActivity finishes as well.
     */
    @Override
    protected final void onBackClick() {
        Intent intent = new Intent();
        intent.putExtra("isFinish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The back key is handled the same way as the title back; other keys go straight to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                Intent intent = new Intent();
                intent.putExtra("isFinish", true);
                setResult(RESULT_OK, intent);
                finish();
               break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows 暂无 for null; an empty string is kept as it is.
     */
    private static String valueOrPlaceholder(String s) {
        return s == null ? "暂无" : s;
    }

    /**
     * Turns null or empty into "" so missing address parts drop out of the join.
     */
    private static String textOrEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
