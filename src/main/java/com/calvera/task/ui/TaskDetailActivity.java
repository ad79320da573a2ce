/*
 * Shows the task of the "taskId" extra, which the task list has just executed: its title, reward
 * and HTML description, as /usertask/query answers it with the user's state. The list reloads when
 * this screen returns.
 */
package com.calvera.task.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.setting.R;
import com.calvera.task.model.entity.UserTaskVO;
import com.calvera.task.model.qo.UserTaskQO;

/**
 * 任务详情
 */
public class TaskDetailActivity extends BaseActivity {

    private TextView taskNameText;
    private TextView taskScoreText;
    private ContentWebView contentWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_detail);
        setTitle("任务详情");
        showBackIcon();
        taskNameText = findViewById(R.id.tv_task_name);
        taskScoreText = findViewById(R.id.tv_task_score);
        contentWebView = findViewById(R.id.webView_task_content);

        // The task is queried by id with a unique result type, so the answer is a single task.
        // Asking for its reward is what fills the reward info read below.
        UserTaskQO userTaskQO = new UserTaskQO();
        userTaskQO.setId(getIntent().getStringExtra("taskId"));
        userTaskQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        userTaskQO.setFetchTaskReward(true);
        PostEngine.requestObject("/usertask/query", userTaskQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                UserTaskVO task = resultO.getObject(UserTaskVO.class);
                // An unknown id only shows a toast; the labels and web view stay empty.
                if (task == null) {
                    ToastUtils.showToast(TaskDetailActivity.this, "任务不存在");
                    return;
                }
                taskNameText.setText(task.getBaseInfo().getTitle());
                // The reward line is blank when the reward or its value is missing. A value of 10
                // prints as "奖励：10.0积分" because a Double is concatenated.
                Double score = task.getRewardInfo() != null ? task.getRewardInfo().getRewardValue() : null;
                taskScoreText.setText(score == null ? "" : "奖励：" + score + "积分");
                // The description is HTML, so it goes to the web view rather than to a text label.
                contentWebView.loadHtml(task.getBaseInfo().getContent());
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // A failed query shows the server's message and leaves the screen empty.
                ToastUtils.showToast(TaskDetailActivity.this, resultO.getMessage());
            }
        });
    }
}
