/*
 * Creates a health special, or edits the one passed as JSON under "health_special_data": its title
 * and intro, sent with the title bar's 提交. The saved special then opens in its detail screen, as
 * the detail screen closed itself when it opened this one.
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
import com.calvera.school.model.health.special.CreateHealthSpecialCommand;
import com.calvera.school.model.health.special.ModifyHealthSpecialCommand;

/**
 * 新建/编辑专题
 */
public class LectureRoomEditActivity extends BaseUserLoginActivity {

    /**
     * 编辑的专题，新建时为 null
     */
    HealthSpecial special;
    EditText titleEdit;
    EditText introEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_room_edit);
        // A null special means create mode. The same null check picks the screen title below,
        // whether the fields are prefilled, and which request onRightClick sends.
        special = JsonUtils.fromJson(getIntent().getStringExtra("health_special_data"), HealthSpecial.class);
        setTitle(special == null ? "新建专题" : "编辑专题");
        showBackIcon();
        setTitleText("提交");
        titleEdit = (EditText) findViewById(R.id.et_special_title);
        introEdit = (EditText) findViewById(R.id.et_special_intro);
        // In edit mode the fields start with the current values, so a field the user leaves alone
        // is sent back unchanged.
        if (special != null) {
            titleEdit.setText(special.getTitle());
            introEdit.setText(special.getIntro());
        }
    }

    @Override
    protected final void onRightClick() {
        String title = titleEdit.getText().toString().trim();
        // Both fields are trimmed and both are required, unlike the lesson screen, where the intro
        // may be empty.
        String intro = introEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "请输入专题名称");
            return;
        }
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.showToast(this, "请输入专题简介");
            return;
        }
        // One listener serves both the create and the modify request, so both lead to the same
        // toast and navigation.
        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                ToastUtils.showToast(LectureRoomEditActivity.this, "提交成功");
                Intent intent = new Intent(LectureRoomEditActivity.this, LectureRoomDetailActivity.class);
                // The detail screen gets the special as the server returned it, not the local
                // fields. In create mode there is no local special to send.
                intent.putExtra("health_special_data", JsonUtils.toJson(resultO.getObject(HealthSpecial.class)));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(LectureRoomEditActivity.this, resultO.getMessage());
            }
        };
        // Create sends only title, intro and the health school type. No id is sent, since none
        // exists yet.
        if (special == null) {
            CreateHealthSpecialCommand command = new CreateHealthSpecialCommand();
            command.setTitle(title);
            command.setIntro(intro);
            command.setSchoolType(HealthSpecial.SCHOOL_TYPE_HEALTH);
            PostEngine.requestObject(SchoolApiPaths.specialCreateUrl, command, listener);
        } else {
            // Modify names the special by its existing id; the school type is not sent and is left
            // as stored.
            ModifyHealthSpecialCommand command = new ModifyHealthSpecialCommand();
            command.setHealthSpecialId(special.getId());
            command.setTitle(title);
            command.setIntro(intro);
            PostEngine.requestObject(SchoolApiPaths.specialModifyUrl, command, listener);
        }
    }
}
