/*
 * Shows exam notice text passed in through the "notice" intent extra.
 */
package com.calvera.exam.online.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;

/**
 * 考试须知
 *
 */
public class OnlineExamNoticeActivity extends BaseActivity {

    private String notice;
    private TextView noticeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_notice);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        showBackIcon();
        //获取考试数据
        notice = getIntent().getStringExtra("notice");
        // A null or empty notice leaves the TextView with its layout text.
        if (!TextUtils.isEmpty(notice)) {
            noticeView.setText(notice);
        }
    }
}
