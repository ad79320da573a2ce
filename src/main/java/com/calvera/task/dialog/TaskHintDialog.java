/*
 * A popup window that, once constructed, posts a request for a single task and fills its name and
 * reward labels from the reply, dismissing itself if no task comes back. The confirm button opens
 * the task list screen and closes the popup, and the close button only closes it. Every dismissal
 * resets the host activity's window alpha to fully opaque. Nothing in the class shows the popup:
 * the constructor only builds it and starts the load, and the anchor view is just stored in a
 * public field.
 */
package com.calvera.task.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import blockslot.annotations.MethodSlot;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.setting.R;
import com.calvera.task.model.command.ReceiveUserTaskRewardCmd;
import com.calvera.task.model.entity.UserTaskVO;
import com.calvera.task.ui.TaskListActivity;

/**
 * 公众号添加任务提示弹框
 */
public final class TaskHintDialog extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public View anchorView;

    private UserTaskVO task = null;

    private TextView confirmButton, taskNameText, taskScoreText;
    private ImageView closeButton;

    /**
     * 构造方法
     */
    @MethodSlot("setting#gzhTaskDialog")
    public TaskHintDialog(View anchorView, final Activity activity) {


        this.anchorView = anchorView;
        this.activity = activity;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_hint_task, null);

        //获取子view
        this.confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        this.closeButton = (ImageView) contentView.findViewById(R.id.img_close);
        this.taskNameText = (TextView) contentView.findViewById(R.id.tv_task_name);
        this.taskScoreText = (TextView) contentView.findViewById(R.id.tv_task_score);

        //点击事件
        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        //属性赋值
        this.setContentView(contentView);
        int width = DisplayState.screenWidth;
        // The width is the screen width minus 60 scaled-density units. For example, a
        // 1080-pixel-wide screen with scaledDensity 3 gives 1080 - 180 = 900.
        this.setWidth((int) (width - 60 * DisplayState.scaledDensity));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A background drawable is set because PopupWindow relies on one for outside touches and
        // back presses to dismiss it on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);

        //界面监听
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs however the popup was closed, so the activity window always returns to
                // alpha 1.
                WindowUtils.setWindowAlpha(1f, TaskHintDialog.this.activity);
            }
        });


        //获取公众号创建任务
        ReceiveUserTaskRewardCmd receiveUserTaskRewardCmd = new ReceiveUserTaskRewardCmd();
        // The reply arrives after the constructor has returned. If parsing throws, task stays null
        // and the popup dismisses itself.
        final NetResponseListener getTaskListener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                try {
                    task = resultO.getObject(UserTaskVO.class);
                } catch (Exception e) {
                }
                if (task != null) {
                    String title = null;
                    Double reward = 0.0;
                    try {
                        title = task.getBaseInfo().getTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TaskHintDialog.this.taskNameText.setText(title + "获取");
                    try {
                        // reward starts at 0.0, so when the reward info can't be read the label
                        // shows "0.0积分奖励".
                        reward = task.getRewardInfo().getRewardValue();
                    } catch (Exception e) {
                    }
                    TaskHintDialog.this.taskScoreText.setText(reward + "积分奖励");
                }else {
                    dismiss();
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure only the server message is toasted. The popup stays open with
                // whatever text its layout defines.
                ToastUtils.showToast(TaskHintDialog.this.activity, resultO.getMessage());
            }
        };
        PostEngine.requestObject("/usertask/query/gzh", receiveUserTaskRewardCmd, getTaskListener);

    }


    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; only the confirm and close buttons are registered for
        // them.
        int id = v.getId();
        //确定
        if (id == R.id.tv_confirm) {
            //跳转到任务列表页面
            Intent intent = new Intent(activity, TaskListActivity.class);
            // The list screen is started before dismiss, and the dismiss also triggers the window
            // alpha reset.
            activity.startActivity(intent);
            dismiss();
        }
        //取消
        else if (id == R.id.img_close) {
            dismiss();
        }

    }
}
