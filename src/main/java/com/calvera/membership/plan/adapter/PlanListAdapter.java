/*
 * Binds work plan rows: title, initiator, formatted creation time and a status icon. Each field is
 * read inside its own try block, so a failing getter leaves that field's "暂无" default text and the
 * other fields still show.
 */
package com.calvera.membership.plan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.plan.model.entity.WorkPlanVO;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlanListAdapter extends IAdapter {

    private Context context;

    public PlanListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.member_item_plan_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;

        TextView planTitle = (TextView) iViewHolder.findView(R.id.member_tv_item_plan_title);
        ImageView planImg = (ImageView) iViewHolder.findView(R.id.member_img_item_plan_state);
        TextView planTime = (TextView) iViewHolder.findView(R.id.member_tv_item_plan_time);
        TextView relOrg = (TextView) iViewHolder.findView(R.id.member_tv_item_plan_organiser);

        // A null item is not checked here; each getter call below then throws and is caught, so
        // every text falls back to its default.
        WorkPlanVO workPlanVO = ((WorkPlanVO) getItem(position));

        String title = "暂无";
        try {
            // Only an exception keeps the default "暂无"; a null title from getTitle is passed to
            // setText as it is.
            title = workPlanVO.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        planTitle.setText(title);

        String relOrgName = "发起人：暂无";
        try {
            // defaultIfEmpty turns a null or empty operator name into "暂无", so the text reads
            // "发起人：暂无" either way.
            String orgName = defaultIfEmpty(workPlanVO.getOperatorName());
            relOrgName = "发起人：" + orgName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        relOrg.setText(relOrgName);

        // A new formatter on every bind; the pattern gives text like 2000-01-01 08:30:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String planTimeStr = "计划时间：暂无";
        try {
            Date createDate = workPlanVO.getCreateDate();
            // A null createDate makes format throw, so the default "计划时间：暂无" remains.
            planTimeStr = "计划时间：" + defaultIfEmpty(simpleDateFormat.format(createDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        planTime.setText(planTimeStr);

        WorkPlanVO.Status status = null;
        try {
            status = workPlanVO.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown or null status shows no icon.
        planImg.setImageDrawable(null);
        // Statuses other than UNDO, DOING and DONE match no branch and keep the cleared image.
        if (status != null) {
            if (status.equals(WorkPlanVO.Status.UNDO)) {
                planImg.setImageResource(R.drawable.member_ic_plan_planning);
            } else if (status.equals(WorkPlanVO.Status.DOING)) {
                planImg.setImageResource(R.drawable.member_ic_plan_working);
            } else if (status.equals(WorkPlanVO.Status.DONE)) {
                planImg.setImageResource(R.drawable.member_ic_plan_finished);
            }
        }

    }

    /**
     * Swaps null or "" for "暂无"; any other string, including blank spaces, is returned unchanged.
     */
    private static String defaultIfEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "暂无";
        }
        return value;
    }

}
