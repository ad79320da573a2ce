/*
 * Adds a staff member to a conference by mobile number. The title-bar right button checks the
 * typed number and sends a create-manager command for the conference id from the launching intent.
 * The logged-in user is recorded as the operator. On success the screen closes with a result, and
 * known server error codes are turned into specific toasts.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.CreateConferenceManagerCommand;
import com.calvera.conference.model.entity.ConferenceManager;
import com.calvera.conference.ui.adapter.AddPersonAdapter;
import com.calvera.conference.ui.holder.ImagePath;

import java.util.ArrayList;
import java.util.List;

public class AddPersonActivity extends BaseMedicalWorkerActivity {

    EditText inputView;
    private User currentUser;
    private AddPersonAdapter adapter;
    private String conferenceId;

    private List<ImagePath> imagePaths = new ArrayList<>();

    private List<ConferenceManager> managers = new ArrayList<>();

    private List<String> userIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        setTitle("添加工作人员");
        showBackIcon();
        setTitleText("确定添加");
        inputView = (EditText) findViewById(R.id.input);
        // The conference id comes from the "conference_id" extra and is sent unchanged with every
        // add request from this screen.
        conferenceId = getIntent().getExtras().getString("conference_id");
        adapter = new AddPersonAdapter(this);
    }

    /**
     * 确定添加
     */
    @Override
    protected final void onRightClick() {
        // The input is trimmed before the checks, so a field holding only spaces counts as empty
        // and gets the "enter a number" toast rather than the invalid-number one.
        String mobile = inputView.getText().toString().trim();
        boolean isMobileNumber = StringUtils.isMobile(mobile);
        if (mobile.equals("")) {
            ToastUtils.showToast(this, "请输入号码！");
        } else if (!isMobileNumber) {
            ToastUtils.showToast(this, "请输入正确的手机号！");
        } else {
            // The operator id is read from the logged-in user at click time, so it is whoever is
            // logged in when the request is sent.
            currentUser = getCurrentUser();
            final String userId = currentUser.getId();
            String url = ConferenceUrls.conferencePath;
            url += ConferenceUrls.managerCreatePath;
            CreateConferenceManagerCommand reqBody = new CreateConferenceManagerCommand();
            reqBody.setOperateUserId(userId);
            reqBody.setConferenceId(conferenceId);
            // The mobile number is read and trimmed from the field again, which gives the same
            // value that passed the isMobile check above.
            reqBody.setManagerUserMobile(inputView.getText().toString().trim());
            String json = JsonUtils.toJson(reqBody);
            StringBuilder sb = new StringBuilder();
            sb.append("参数").append(json);
            PostEngine.requestObject(url, reqBody, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO res) {
                    String code = res.getCode();
                    // Only a code of "0" counts as success. Any other code that reaches onSuccess
                    // leaves the screen open with no message.
                    if (code != null && code.equals("0")) {
                        ToastUtils.showToast(AddPersonActivity.this, "添加工作人员成功！");
                        Intent intent = new Intent();
                        inputView.setText("");
                        intent.putExtra("text", "ok");
                        // Returns result code 0 with the extra "text" set to "ok" so the caller
                        // can see that someone was added, then closes this screen.
                        AddPersonActivity.this.setResult(0, intent);
                        AddPersonActivity.this.finish();
                    }
                }

                @Override
                public void onFailed(JSONResultO res) {
                    String code = res.getCode();
                    // A failure with a null code shows nothing. "manager_exist" and
                    // "user_not_found" get fixed messages, and every other code shows the server's
                    // own message.
                    if (code != null) {
                        if (code.equals("manager_exist")) {
                            ToastUtils.showToast(AddPersonActivity.this, "该工作人员已存在！");
                        } else if (code.equals("user_not_found")) {
                            ToastUtils.showToast(AddPersonActivity.this, "手机号码不存在，添加失败！");
                        } else {
                            ToastUtils.showToast(AddPersonActivity.this, res.getMessage());
                        }
                    }
                }
            });
        }
    }
}
