/*
 * Adds a lesson to the health special passed as JSON under "health_special_data": its title and
 * intro, sent with the title bar's 提交. The special's detail screen then opens again, as it closed
 * itself when it opened this one.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.health.lesson.CreateHealthLessonCommand;

/**
 * 添加节目
 */
public class HealthLessonEditActivity extends BaseUserLoginActivity {

    /**
     * The special this lesson is added to. After onCreate returns normally it is non-null: its id
     * goes into the create command, and the whole object is sent back to the detail screen on
     * success.
     */
    HealthSpecial special;
    EditText titleEdit;
    EditText introEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the special-edit layout; the hints set below relabel its two fields for a lesson.
        setContentView(R.layout.activity_lecture_room_edit);
        special = JsonUtils.fromJson(getIntent().getStringExtra("health_special_data"), HealthSpecial.class);
        // When the extra is missing or does not parse into a special, the screen shows a toast and
        // closes. The return keeps the view setup below from running on a finishing activity.
        if (special == null) {
            ToastUtils.showToast(this, "传值错误!");
            finish();
            return;
        }
        setTitle("添加节目");
        showBackIcon();
        setTitleText("提交");
        titleEdit = (EditText) findViewById(R.id.et_special_title);
        introEdit = (EditText) findViewById(R.id.et_special_intro);
        titleEdit.setHint("节目名称");
        introEdit.setHint("节目简介");
    }

    @Override
    protected final void onRightClick() {
        // Only the title is required; a blank or whitespace-only title is refused after trimming.
        // The intro may be left empty.
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "请输入节目名称");
            return;
        }
        CreateHealthLessonCommand command = new CreateHealthLessonCommand();
        // The lesson is tied to its special only by the special's id.
        command.setHealthSpecialId(special.getId());
        command.setTitle(title);
        command.setIntro(introEdit.getText().toString().trim());
        // The request is asynchronous: the toast, navigation and finish happen later in the
        // listener, and a failure leaves the form as typed so it can be sent again.
        PostEngine.requestObject(SchoolApiPaths.lessonCreateUrl, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                ToastUtils.showToast(HealthLessonEditActivity.this, "提交成功，等待审核");
                // Reopens the special's detail with the same special JSON this screen received,
                // not with anything from the server's answer. Finishing afterwards removes this
                // screen from the back stack.
                Intent intent = new Intent(HealthLessonEditActivity.this, LectureRoomDetailActivity.class);
                intent.putExtra("health_special_data", JsonUtils.toJson(special));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // A failed request shows the server's message and keeps the user on the form.
                ToastUtils.showToast(HealthLessonEditActivity.this, resultO.getMessage());
            }
        });
    }
}
