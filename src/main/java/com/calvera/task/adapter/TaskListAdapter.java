/*
 * Binds each task item into a list row showing its title, HTML content, reward points, progress
 * subtitle, and either an action button or a finished badge, chosen by the task's show status.
 * Every row's action button carries its adapter position as a tag. The adapter's single click
 * handler reads that tag back and passes it to the listener given at construction, which decides
 * what the action does.
 */
package com.calvera.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.setting.R;
import com.calvera.task.model.entity.UserTaskVO;

public class TaskListAdapter extends IAdapter implements View.OnClickListener {
    private Context context;
    private TaskActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return IViewHolder.inflate2(context, parent, R.layout.item_task_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        TextView taskTitleText = viewHolder.findView(R.id.tv_task_name);
        ContentWebView contentWebView = viewHolder.findView(R.id.webView_task_content);
        // The content web view is display-only: clicks, image taps and long presses are all
        // switched off on every bind.
        contentWebView.setClickable(false);
        contentWebView.setEnableImageClick(false);
        contentWebView.setLongClickable(false);
        TextView taskScoreText = viewHolder.findView(R.id.tv_score);
        TextView goFinishTaskText = viewHolder.findView(R.id.tv_go_finish);
        RoundImageView imageVIew = viewHolder.findView(R.id.img_finished);
        TextView subTitleText = viewHolder.findView(R.id.tv_task_subtitle);

        // Each field read below has its own catch, so a missing item or nested object leaves only
        // that value null. A null title or content is still passed to the views, and a null score
        // gives an empty score label.
        UserTaskVO task = null;
        try {
            task = (UserTaskVO) this.getItem(position);
        } catch (Exception e) {
        }

        String title = null;
        try {
            title = task.getBaseInfo().getTitle();
        } catch (Exception e) {
        }
        taskTitleText.setText(title);
        String content = null;
        try {
            content = task.getBaseInfo().getContent();
        } catch (Exception e) {

        }
        contentWebView.loadHtml(content);
        Double score = null;
        try {
            score = task.getRewardInfo().getRewardValue();
        } catch (Exception e) {
        }
        // A score of 5.0 renders as "奖励：5.0积分", because concatenating a Double keeps its decimal
        // part.
        taskScoreText.setText(score == null ? "" : "奖励：" + score + "积分");
        String status = null;
        try {
            status = task.getShowStatus().name();
        } catch (Exception e) {
        }

        // Status is compared by enum name. Any status other than unfinished or finished, including
        // a null status, shows the button with the claim-points text.
        if (UserTaskVO.ShowStatus.unfinished.name().equals(status)) {
            imageVIew.setVisibility(View.GONE);
            goFinishTaskText.setVisibility(View.VISIBLE);
            goFinishTaskText.setText("去完成");
        } else if (UserTaskVO.ShowStatus.finished.name().equals(status)) {
            goFinishTaskText.setVisibility(View.GONE);
            imageVIew.setVisibility(View.VISIBLE);
        } else {
            imageVIew.setVisibility(View.GONE);
            goFinishTaskText.setVisibility(View.VISIBLE);
            goFinishTaskText.setText("领取积分");
        }
        // The position is stored as a tag so the shared onClick can tell which row was tapped. It
        // is set again on every bind because holders are reused for other positions.
        goFinishTaskText.setTag(position);
        goFinishTaskText.setOnClickListener(this);

        String counterProgress = null;
        try {
            counterProgress = task.getCounterTaskProgress();
        } catch (Exception e) {
        }
        // Null or empty progress is normalised to "" before being shown.
        if (TextUtils.isEmpty(counterProgress)) {
            counterProgress = "";
        }
        subTitleText.setText(counterProgress);

    }

    /**
     * Callback that receives the adapter position of the row whose action button was tapped.
     */
    public interface TaskActionListener {
        /**
         * 条目中操作。
         *
         * @param position 位置
         */
        void onTaskAction(int position);
    }

    public TaskListAdapter(Context context, TaskActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the action button is handled. The tag is cast to int, which relies on
        // onBindViewHolder having stored an Integer position on that view.
        if (v.getId() == R.id.tv_go_finish && listener != null) {
            int position = (int) v.getTag();
            listener.onTaskAction(position);
        }

    }
}
