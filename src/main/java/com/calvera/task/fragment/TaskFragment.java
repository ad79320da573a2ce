/*
 * A paged task list whose base class drives loading. This class supplies the query URL, builds a
 * pagination query filtered by the task type from its arguments, and parses each page into task
 * items. A header above the list shows finished and total counts, fetched by a separate progress
 * request on every onRefresh. Row action buttons are routed by task status: an unfinished task
 * first posts a record-create request and opens the detail screen on success, while a reward-ready
 * task posts a claim request and refreshes on success. Returning from the detail screen triggers a
 * reload.
 */
package com.calvera.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.setting.R;
import com.calvera.task.adapter.TaskListAdapter;
import com.calvera.task.model.command.ReceiveUserTaskRewardCmd;
import com.calvera.task.model.entity.UserTaskProgressDTO;
import com.calvera.task.model.entity.UserTaskVO;
import com.calvera.task.model.qo.UserTaskProgressQO;
import com.calvera.task.model.qo.UserTaskQO;
import com.calvera.task.ui.TaskDetailActivity;

import java.util.List;

/**
 * 任务列表
 */
public class TaskFragment extends BaseDataPageViewFragment {

    TaskListAdapter taskListAdapter;
    private View headView;
    private String taskType;

    TextView totalNumText;
    TextView finishedText;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // taskType is read in onAttach, which comes before the fragment's view and queries are set
        // up. Without arguments it stays null and is passed as null into both the list and
        // progress queries.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                taskType = bundle.getString("taskType");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected String getUrl() {
        return "/usertask/query";
    }

    @Override
    protected BaseQO buildQuery(String keyword) {
        UserTaskQO userTaskQO = new UserTaskQO();
        userTaskQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // Reward info is requested because the adapter reads each task's reward value for its
        // score label.
        userTaskQO.setFetchTaskReward(true);
        userTaskQO.setSystematicOrDaily(taskType);
        return userTaskQO;
    }

    @Override
    protected void setupRecycler(IRecyclerView recyclerView) {
        super.setupRecycler(recyclerView);
        // The header texts are kept in fields because the progress callback in onRefresh writes
        // into them.
        headView = View.inflate(this.getContext(), R.layout.task_list_head, null);
        totalNumText = (TextView) headView.findViewById(R.id.tv_task_total_num);
        finishedText = (TextView) headView.findViewById(R.id.tv_task_finished);

        recyclerView.addHeadView(headView);
    }

    @Override
    protected List<UserTaskVO> parsePage(PaginationO paginationO) {
        return paginationO.getList(UserTaskVO.class);
    }

    @NonNull
    @Override
    protected Object createAdapter() {
        // Returns the same adapter instance on repeated calls, keeping one listener and one data
        // set.
        if (taskListAdapter != null) {
            return taskListAdapter;
        }
        taskListAdapter = new TaskListAdapter(getContext(), new TaskListAdapter.TaskActionListener() {
            @Override
            public void onTaskAction(int position) {
                // If the status or id can't be read, neither branch below matches and the tap does
                // nothing.
                UserTaskVO task = (UserTaskVO) taskListAdapter.getItem(position);
                String status = null;
                String taskId = null;
                try {
                    status = task.getShowStatus().name();
                    taskId = task.getId();
                } catch (Exception e) {
                }
                //去完成
                if (UserTaskVO.ShowStatus.unfinished.name().equals(status)) {
                    //执行任务接口
                    final String taskIdRecord = task.getId();
                    // The record must be created on the server before the detail screen opens; on
                    // failure the detail screen is not opened.
                    ReceiveUserTaskRewardCmd receiveUserTaskRewardCmd = new ReceiveUserTaskRewardCmd();
                    receiveUserTaskRewardCmd.setTaskId(taskIdRecord);
                    final NetResponseListener postListener = new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {

                            //跳转到详情页面
                            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                            intent.putExtra("taskId", taskIdRecord);
                            // The request code 0x12 is the one onActivityResult checks to reload
                            // the list.
                            startActivityForResult(intent, 0x12);

                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            showToast(resultO.getMessage());
                        }
                    };
                    PostEngine.requestObject("/usertask/record/create", receiveUserTaskRewardCmd, postListener);

                }
                //领取积分
                else if (UserTaskVO.ShowStatus.reward.name().equals(status)) {

                    ReceiveUserTaskRewardCmd receiveUserTaskRewardCmd = new ReceiveUserTaskRewardCmd();
                    receiveUserTaskRewardCmd.setTaskId(taskId);
                    final NetResponseListener postListener = new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            showToast("积分领取成功！");
                            // After a successful claim, the list and the progress header are both
                            // reloaded through onRefresh.
                            onRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            showToast(resultO.getMessage());
                        }
                    };
                    PostEngine.requestObject("/usertask/record/receive/reward", receiveUserTaskRewardCmd, postListener);
                }
            }
        });
        return taskListAdapter;
    }

    @Override
    protected void onItemClick(int position, Object object) {
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        String type = taskType;
        //查询任务进度
        UserTaskProgressQO progressQO = new UserTaskProgressQO();
        // Unlike the paged list query, the progress query asks for a single unique result, which
        // is parsed as one progress object.
        progressQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        progressQO.setSystematicOrDailyOrAll(type);
        final NetResponseListener loadListener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                UserTaskProgressDTO userTaskProgressDTO = resultO.getObject(UserTaskProgressDTO.class);
                if (userTaskProgressDTO != null) {
                    int finishedNum = userTaskProgressDTO.getFinishedNum();
                    int totalNum = userTaskProgressDTO.getTotalNum();
                    // For example, finishedNum 3 and totalNum 10 show as "3" and "/10" in the
                    // header.
                    finishedText.setText(String.valueOf(finishedNum));
                    totalNumText.setText("/" + totalNum);
                }

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                showToast(resultO.getMessage());
            }
        };
        PostEngine.requestObject("/usertask/query/progress", progressQO, loadListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code with request code 0x12 reloads the list, whether or not the detail
        // screen set a result.
        if (requestCode == 0x12) {
            //刷新界面
            refresh();
        }
    }
}
