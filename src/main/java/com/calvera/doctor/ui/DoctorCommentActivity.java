/*
 * Lets the current user, or a visitor when the user has no user type, rate a doctor with stars and
 * a text comment, then posts the result to the server. onCreate reads the doctor id from the
 * doctor_id extra and the current user. onClick validates the input, builds the command and sends
 * it. It finishes the screen on success, and on failure re-enables the button and shows the
 * server's message.
 */
package com.calvera.doctor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.command.comment.CreateDoctorCommentCommand;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RatingBarView;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;

/**
 * 我要评价,提交对医生的评论
 */
public class DoctorCommentActivity extends BaseUserLoginActivity implements View.OnClickListener {

    /**
     * 评分点击
     */
    private RatingBarView ratingBar;

    /**
     * 评论编辑框
     */
    private EditText commentInput;

    /**
     * 提交按钮
     */
    private TextView submitButton;

    /**
     * 医生ID
     */
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_comment);

        user = getCurrentUser();
        // The doctor id is passed into the command unchanged.
        doctorId = getIntent().getStringExtra("doctor_id");

        ratingBar = (RatingBarView) findViewById(R.id.rating_doctor_comment);
        commentInput = (EditText) findViewById(R.id.edt_doctor_comment);
        submitButton = (TextView) findViewById(R.id.btn_comment_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled below; the base class gets every click first through
        // the call above.
        super.onClick(view);
        if (view.getId() == R.id.btn_comment_submit) {
            // 校验
            boolean valid = true;
            // The rating is checked before the text, so only the first failing rule shows a toast.
            // A comment of only spaces passes, because isEmpty checks length alone.
            if (ratingBar.getStarCount() <= 0) {
                ToastUtils.showToast(DoctorCommentActivity.this, "请先评分！");
                valid = false;
            } else if (TextUtils.isEmpty(commentInput.getText().toString())) {
                ToastUtils.showToast(DoctorCommentActivity.this, "请填写您的评价！");
                valid = false;
                commentInput.requestFocus();
            }
            if (valid) {
                // 提交评价
                CreateDoctorCommentCommand command = new CreateDoctorCommentCommand();
                // A user with an empty user type is treated as a visitor, and the comment is filed
                // under the id from VisitorSession; otherwise the user's own id is used.
                command.setUserId(TextUtils.isEmpty(user.getUserType()) ? VisitorSession.getVisitorId(this) : user.getId());
                command.setDoctorId(doctorId);
                command.setContent(commentInput.getText().toString());
                // The score is the raw star count, which the check above guarantees is at least 1.
                command.setScore(ratingBar.getStarCount());
                // The button is disabled during the request so repeated taps cannot post duplicate
                // comments.
                submitButton.setEnabled(false);
                PostEngine.requestObject(DoctorApiPaths.doctorCommentCreate, command,
                        new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                ToastUtils.showToast(DoctorCommentActivity.this, "感谢您的评价！");
                                finish();
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                // Re-enabling lets the user retry with the same rating and text
                                // still in place.
                                submitButton.setEnabled(true);
                                ToastUtils.showToast(DoctorCommentActivity.this, jsonResultO.getMessage());
                            }
                        });
            }
        }
    }
}
