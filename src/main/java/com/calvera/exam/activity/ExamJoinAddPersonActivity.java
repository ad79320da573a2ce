/*
 * Adds a staff member to an offline exam by mobile number. onCreate reads the exam id from the
 * intent extras and sets the title bar's right text as the submit button. onRightClick checks the
 * typed number and sends a create-manager command. On a success code it clears the input, returns
 * "text" = "ok" to the caller and finishes. Known failure codes map to their own messages, and
 * other codes show the server message.
 */
package com.calvera.exam.activity;

import android.app.Activity;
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
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.ExamApi;
import com.calvera.exam.adapter.AddPersonAdapter;
import com.calvera.exam.model.command.CreateOfflineExamManagerCommand;
import com.calvera.exam.model.entity.AddPerson;
import com.calvera.exam.model.entity.OfflineExamManager;

import java.util.ArrayList;
import java.util.List;

public class ExamJoinAddPersonActivity extends BaseActivity {

    private List<AddPerson> persons = new ArrayList<>();
    private AddPersonAdapter adapter;
    EditText inputText;
    private String offlineExamId;
    private List<OfflineExamManager> managers = new ArrayList<>();
    private User currentUser;
    private List<String> mobiles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_add_person);
        setTitle("添加工作人员");

        showBackIcon();
        setTitleText("确定添加");
        // 初始化数据
        inputText = (EditText) findViewById(R.id.input);
        // The intent must carry extras with "offlineExamId". Without any extras, getExtras returns
        // null and this line throws.
        offlineExamId = getIntent().getExtras().getString("offlineExamId");
        // 创建适配器
        adapter = new AddPersonAdapter(this);
    }


    @Override
    protected final void onRightClick() {
        String text = inputText.getText().toString().trim();
        boolean isMobile = StringUtils.isMobile(text);
        // The empty check comes first, so blank input gets its own prompt rather than the
        // invalid-number one. Input is trimmed, so spaces alone also count as empty.
        if(text.equals("")){
            ToastUtils.showToast(ExamJoinAddPersonActivity.this,"请输入号码！");
        }else if(!isMobile){
            ToastUtils.showToast(ExamJoinAddPersonActivity.this, "请输入正确的手机号！");
        }else{
            currentUser = getCurrentUser();
            currentUser.getId();
            CreateOfflineExamManagerCommand addManager = new CreateOfflineExamManagerCommand();
            addManager.setOfflineExamId(offlineExamId);
            // The mobile sent is the same trimmed text that passed the isMobile check.
            addManager.setManagerUserMobile(inputText.getText().toString().trim());
            PostEngine.requestObject(ExamApi.createManagerPath, addManager, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    String pass = jsonResultO.getCode();
                    // Only code "0" counts as added. Any other code reaching onSuccess leaves the
                    // screen open with no message.
                    if(pass != null && pass.equals("0")){
                        ToastUtils.showToast(ExamJoinAddPersonActivity.this,"添加工作人员成功！");
                        Intent intent = new Intent();
                        inputText.setText("");
                        intent.putExtra("text", "ok");//（发送数据是键值对）
                        // The result code is RESULT_CANCELED even on success, so the caller has
                        // to read the "text" extra to tell that a staff member was added.
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    String reason = jsonResultO.getCode();
                    // A null failure code shows no message at all.
                    if(reason != null){
                        // "manager_exist" and "user_not_found" get fixed messages. Every other
                        // code falls back to the server's own message.
                        if(reason.equals("manager_exist")){
                            ToastUtils.showToast(ExamJoinAddPersonActivity.this,"该工作人员已存在！");
                        } else if (reason.equals("user_not_found")){
                            ToastUtils.showToast(ExamJoinAddPersonActivity.this,"手机号码不存在，添加失败！");
                        } else {
                            ToastUtils.showToast(ExamJoinAddPersonActivity.this,jsonResultO.getMessage());
                        }
                    }

                }
            });
        }
    }
}
