/*
 * Shows the result of a submitted online exam from an assignment record passed as a JSON intent
 * extra. It displays the time used and the total minutes, the score, a pass or fail image with
 * matching colors, and the exam's advice text. Tapping the notice row opens a notice screen with
 * the same advice, and a default text stands in when the advice is missing.
 */
package com.calvera.exam.online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.online.model.entity.OfflineExamAssignRecord;

/**
 * 成绩
 */
public class OnlineExamScoreActivity extends BaseActivity {
    /**
     * "合格","不合格"
     */
    private ImageView examImageView;
    private TextView scoreView;
    private TextView allTimeView;
    private TextView useTimeView;
    private TextView encourageTextView;
    private LinearLayout noticeLayout;
    private TextView noticeView;
    private TextView scoreTextView;
    /**
     * Parsed in onCreate and read again by the notice click handler; it stays null when no record
     * extra is given.
     */
    OfflineExamAssignRecord assignRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_score);
        allTimeView = (TextView) findViewById(R.id.tv_all_time);
        useTimeView = (TextView) findViewById(R.id.tv_use_time);
        scoreTextView = (TextView) findViewById(R.id.tv_score_text);
        scoreView = (TextView) findViewById(R.id.tv_score);
        encourageTextView = (TextView) findViewById(R.id.tv_encourage_text);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        examImageView = (ImageView) findViewById(R.id.iv_exam);
        showBackIcon();
        String offlineExamAssignRecordStr = getIntent().getStringExtra("offlineExamAssignRecordStr");
        if (!TextUtils.isEmpty(offlineExamAssignRecordStr)) {

            assignRecord = JsonUtils.fromJson(offlineExamAssignRecordStr, OfflineExamAssignRecord.class);

            int consumingTime = 0;
            if (assignRecord.getConsumingTime() != null) {
                consumingTime = assignRecord.getConsumingTime();
            }
            //耗时
            int useMinute = 0;
            // consumingTime is in milliseconds and is truncated to whole minutes, so 1,259,999 ms
            // shows as 20.
            if (consumingTime != 0) {
                useMinute = consumingTime / 60 / 1000;
            }
            useTimeView.setText(String.valueOf(useMinute));

            //总时间
            int examMinute = 0;
            // Each level of the chain is checked, and the total stays 0 minutes when any part is
            // missing.
            if (assignRecord.getOfflineExam() != null && assignRecord.getOfflineExam().getBaseInfo() != null && assignRecord.getOfflineExam().getBaseInfo().getExamMinute() != null) {
                examMinute = assignRecord.getOfflineExam().getBaseInfo().getExamMinute();
            }
            allTimeView.setText(String.valueOf(examMinute));
            //分数
            Double score = assignRecord.getScore();
            // Only "pass" and "no_pass" change the image and colors; any other result keeps the
            // layout defaults.
            if (TextUtils.equals(assignRecord.getResult(), "pass")) {
                //合格
                examImageView.setImageResource(R.drawable.bg_pass);
                encourageTextView.setText("恭喜您，成功通过考试！");
                scoreTextView.setTextColor(Color.parseColor("#ea4031"));
                scoreView.setTextColor(Color.parseColor("#ea4031"));
            } else if (TextUtils.equals(assignRecord.getResult(), "no_pass")) {
                //不合格
                examImageView.setImageResource(R.drawable.bg_unpass);
                encourageTextView.setText("很抱歉，您未通过考试！再接再厉！");
                scoreTextView.setTextColor(Color.parseColor("#666666"));
                scoreView.setTextColor(Color.parseColor("#666666"));
            }
            scoreView.setText(score + "分");

            String notice = null;
            // The null-pointer catch covers a missing exam or base info; notice then stays null
            // and defaultNotice supplies the placeholder.
            try {
                notice = assignRecord.getOfflineExam().getBaseInfo().getAdvice();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            //注意事项
            noticeView.setText(defaultNotice(notice));
        }

        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineExamScoreActivity.this, OnlineExamNoticeActivity.class);
                // If the record or its exam info is missing, the catch leaves the intent without a
                // notice extra and the screen still opens.
                try {
                    intent.putExtra("notice", defaultNotice(assignRecord.getOfflineExam().getBaseInfo().getAdvice()));

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the notice unchanged unless it is null; an empty string passes through as it is.
     */
    protected static String defaultNotice(String notice) {
        if (notice == null) {
            notice = "暂无";
        }
        return notice;
    }
}
