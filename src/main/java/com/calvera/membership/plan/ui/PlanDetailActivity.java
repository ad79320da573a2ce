/*
 * Shows one work plan fetched from /work_plan/query and drives it through its states. UNDO offers
 * a start button, DOING shows who started it and when plus a finish button, and DONE adds who
 * ended it and when, the summary and a grid of pictures. Starting posts to /work_plan/start;
 * finishing opens FinishPlanActivity and waits for RESULT_OK. After either one succeeds,
 * planStarted is set and the page reloads, and every later successful load hands the plan back to
 * the caller as JSON. A tap on the bottom button acts according to its current label, which
 * loadPlan sets from the status.
 */
package com.calvera.membership.plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.membership.R;
import com.calvera.membership.plan.adapter.PlanImageAdapter;
import com.calvera.membership.plan.model.command.StartPlanCommand;
import com.calvera.membership.plan.model.entity.WorkPlanVO;
import com.calvera.membership.plan.model.qo.WorkPlanQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for FinishPlanActivity, matched in onActivityResult.
     */
    private static int REQUEST_FINISH_PLAN = 1123;
    // 主信息
    private TextView            titleView;
    private TextView            organiserView;
    private TextView            timeView;
    private ImageView           stateIcon;
    private ContentWebView      contentWebView;
    private FrameLayout         contentContainer;
    private TextView            spreadButton;
    private LinearLayout        planContentContainer;
    // 中间信息
    private TextView            startNameView;
    private TextView            startTimeView;
    private TextView            finishNameView;
    private TextView            finishTimeView;
    private TextView            bottomButton;
    private LinearLayout        detailContainer;
    private LinearLayout        reportContainer;
    // 底部上传总结信息
    private TextView            finishContentView;
    private IRecyclerView reportRecyclerView;
    private PlanImageAdapter imageAdapter;
    private LinearLayout        bottomContainer;


    /**
     * Height of the collapsed content area in pixels: 50 times the scaled density, so a density of
     * 2.0 gives 100 px.
     */
    private int collapsedHeight = (int)(50 * DisplayState.scaledDensity);

    /**
     * Becomes true once a start or finish has succeeded here; from then on, each successful reload
     * sets RESULT_OK with the plan JSON.
     */
    private Boolean planStarted = false;

    /**
     * 详情查询结果
     */
    private WorkPlanVO      plan;

    /**
     * 计划id
     */
    private String planId;

    /**
     * Returns the placeholder "暂无" for null or empty input and the input unchanged otherwise, so
     * an empty string also shows the placeholder.
     */
    private static String valueOrDefault(String originValue) {
        if (TextUtils.isEmpty(originValue)) {
            return "暂无";
        } else {
            return originValue;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_plan_detail);

        // 初始化主要信息的UI
        this.titleView = (TextView) this.findViewById(R.id.member_tv_item_plan_title);
        this.organiserView = (TextView) this.findViewById(R.id.member_tv_item_plan_organiser);
        this.timeView = (TextView) this.findViewById(R.id.member_tv_item_plan_time);
        this.stateIcon = (ImageView) this.findViewById(R.id.member_img_item_plan_state);
        this.contentWebView = (ContentWebView) this.findViewById(R.id.web_plan_content);
        this.contentContainer = (FrameLayout) this.findViewById(R.id.member_container_plan_content);
        this.spreadButton = (TextView) this.findViewById(R.id.tv_plan_spread);
        this.planContentContainer = (LinearLayout) this.findViewById(R.id.ll_container_plan_content);
        this.spreadButton.setOnClickListener(this);
        // 初始化中间信息的UI
        this.startNameView = (TextView) this.findViewById(R.id.tv_plan_start_name);
        this.startTimeView = (TextView) this.findViewById(R.id.tv_plan_start_time);
        this.finishNameView = (TextView) this.findViewById(R.id.tv_plan_finish_name);
        this.finishTimeView = (TextView) this.findViewById(R.id.tv_plan_finish_time);
        this.detailContainer = (LinearLayout) this.findViewById(R.id.ll_container_plan_detail);
        this.reportContainer = (LinearLayout) this.findViewById(R.id.ll_container_plan_report);
        this.bottomButton = (TextView) this.findViewById(R.id.plan_bt_bottom);
        this.bottomButton.setOnClickListener(this);
        this.bottomContainer = (LinearLayout) this.findViewById(R.id.ll_bt_bottom);
        // 初始化底部总结信息的UI
        this.finishContentView = (TextView) this.findViewById(R.id.member_tv_plan_report);
        this.reportRecyclerView = (IRecyclerView) this.findViewById(R.id.member_rcy_plan_report);


        this.initToolbar();

        this.setTitle("计划详情");

        try {
            this.planId = this.getIntent().getStringExtra("plan_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in FinishPlanActivity, finish() does not stop the rest of onCreate, so the query
        // below still runs with the empty id.
        if (TextUtils.isEmpty(this.planId)) {
            ToastUtils.showToast(this, "无法获取计划ID");
            this.finish();
        }

        // Three-column grid of summary pictures, with paging and pull-to-refresh off because all
        // images come from the single plan query.
        this.reportRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        this.reportRecyclerView.setEnableLoadMore(false);
        this.reportRecyclerView.setEnableRefresh(false);
        this.reportRecyclerView.setAdapter(this.getImageAdapter());
        // On a tap, collects the "default" URL of every image and opens the gallery at the tapped
        // position i.
        this.reportRecyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int i) {
                List<Image> images = getImageAdapter().items;
                List<String> newImages = new ArrayList<>();
                List<String> imageUrlList = new ArrayList<>();
                int position = 0;
                for(int index = 0; index < images.size(); index ++){
                    String newUrl = null;
                    try {
                        // A missing spec map or missing "default" key throws here, leaving newUrl
                        // null, so that image is left out of the gallery list.
                        newUrl = images.get(index).getSpecImageMap().get("default").trim();
                    } catch (Exception e) {
                        // do nothing.
                    }
                    if (!TextUtils.isEmpty(newUrl)) {
                        if (index < i) {
                            position++;
                        }
                        newImages.add(newUrl);
                    }
                }
                ImageGalleryLauncher.start(PlanDetailActivity.this, newImages,
                        Math.max(0, Math.min(position, newImages.size() - 1)));
            }
        });

        // First load of the plan; the same method reloads after a start or finish.
        this.loadPlan();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.plan_bt_bottom) {
            // The label decides the action: "开始计划" is set for UNDO and "完成计划" for DOING. Any other
            // text, such as before the first load completes, does nothing.
            String buttonText = this.bottomButton.getText().toString();
            if ("开始计划".equals(buttonText)) {
                StartPlanCommand startPlanCommand = new StartPlanCommand();
                startPlanCommand.setWorkPlanId(this.planId);
                PostEngine.requestObject("/work_plan/start", startPlanCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // Set before the reload so that the reload sets the activity result.
                        planStarted = true;
                        ToastUtils.showToast(PlanDetailActivity.this, "开始计划成功");
                        loadPlan();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(PlanDetailActivity.this, jsonResultO.getMessage());
                    }
                });
            } else if ("完成计划".equals(buttonText)) {
                // The finish screen needs only the plan id; its RESULT_OK triggers a reload in
                // onActivityResult.
                Intent intent = new Intent(this, FinishPlanActivity.class);
                intent.putExtra("plan_id", this.planId);
                startActivityForResult(intent, REQUEST_FINISH_PLAN);
            }
        } else if (i == R.id.tv_plan_spread) {
            LinearLayout.LayoutParams params = null;
            String currentState = this.spreadButton.getText().toString();
            // The button's label holds the expand state: "展开更多" means collapsed, so the content
            // goes to wrap_content and the label flips to "收起"; otherwise it goes back to
            // collapsedHeight.
            if (TextUtils.equals(currentState, "展开更多")) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                this.spreadButton.setText("收起");
            } else {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        collapsedHeight);
                this.spreadButton.setText("展开更多");
            }
            this.contentContainer.setLayoutParams(params);
        }
    }

    /**
     * Queries the single plan by id (RESULT_TYPE_UNIQUE) and fills every view from it. A null
     * result or a failed request closes the page. Called from onCreate, after a successful start,
     * and after FinishPlanActivity returns RESULT_OK.
     */
    public final void loadPlan() {

        showDefaultLoading();

        WorkPlanQO qo = new WorkPlanQO();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setId(this.planId);
        PostEngine.requestObject("/work_plan/query", qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                //获取到数据
                plan = jsonResultO.getObject(WorkPlanVO.class);

                dismissLoading();

                if (plan != null) {
                    // 解析数据
                    WorkPlanVO result = plan;
                    String title = "暂无";
                    // Each field read is wrapped on its own, so one that throws keeps its
                    // placeholder instead of stopping the whole render.
                    try {
                        title = result.getTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    titleView.setText(title);

                    String organiser = "发起人：暂无";
                    try {
                        organiser = "发起人：" + valueOrDefault(result.getOperatorName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    organiserView.setText(organiser);

                    // Dates are shown as, for example, 2020-01-31 14:05:09, with hours on a
                    // 24-hour clock.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String createTime = "计划时间：暂无";
                    try {
                        // A null create date makes format throw, which is caught, so the text
                        // stays "计划时间：暂无".
                        createTime = "计划时间：" + valueOrDefault(sdf.format(result.getCreateDate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timeView.setText(createTime);

                    WorkPlanVO.Status status = null;
                    try {
                        status = result.getStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Without a status, no content, state icon or button label is set.
                    if (status != null) {
                        String htmlContent = result.getContent();
                        contentWebView.loadHtml(valueOrDefault(htmlContent));

                        // A plan not yet started has no start details, report or expand control,
                        // so its content is shown at full height.
                        if (status.equals(WorkPlanVO.Status.UNDO)) {
                            // 未开始计划
                            stateIcon.setImageResource(R.drawable.member_ic_plan_planning);
                            detailContainer.setVisibility(View.GONE);
                            reportContainer.setVisibility(View.GONE);
                            spreadButton.setVisibility(View.GONE);
                            bottomButton.setText("开始计划");
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            contentContainer.setLayoutParams(params);
                        } else if (status.equals(WorkPlanVO.Status.DOING)) {
                            // 计划开始
                            stateIcon.setImageResource(R.drawable.member_ic_plan_working);
                            detailContainer.setVisibility(View.VISIBLE);
                            reportContainer.setVisibility(View.GONE);
                            spreadButton.setVisibility(View.VISIBLE);
                            finishNameView.setVisibility(View.GONE);
                            finishTimeView.setVisibility(View.GONE);
                            bottomButton.setText("完成计划");

                            startNameView.setText("开始计划人：" + valueOrDefault(result.getUserBeginName()));
                            // Starts empty, so a failed format falls through valueOrDefault to
                            // "暂无".
                            String startTime = "";
                            try {
                                startTime = sdf.format(result.getBeginDate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startTimeView.setText("开始计划时间：" + valueOrDefault(startTime));

                        } else if (status.equals(WorkPlanVO.Status.DONE)) {
                            // 计划结束
                            stateIcon.setImageResource(R.drawable.member_ic_plan_finished);
                            detailContainer.setVisibility(View.VISIBLE);
                            reportContainer.setVisibility(View.VISIBLE);
                            spreadButton.setVisibility(View.VISIBLE);
                            // A finished plan allows no further action, so the whole bottom button
                            // area is hidden.
                            bottomContainer.setVisibility(View.GONE);
                            finishNameView.setVisibility(View.VISIBLE);
                            finishTimeView.setVisibility(View.VISIBLE);

                            startNameView.setText("开始计划人：" + valueOrDefault(result.getUserBeginName()));
                            String startTime = "";
                            try {
                                startTime = sdf.format(result.getBeginDate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startTimeView.setText("开始计划时间：" + valueOrDefault(startTime));
                            finishNameView.setText("结束计划人：" + valueOrDefault(result.getUserEndName()));
                            String endTime = "";
                            try {
                                endTime = sdf.format(result.getEndDate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finishTimeView.setText("结束计划时间：" + valueOrDefault(endTime));
                            finishContentView.setText(valueOrDefault(result.getFinishContent()));

                            // The picture grid is filled only when the plan's image list is
                            // non-null.
                            if (result.getImages() != null && result.getImages().size() >= 0) {
                                imageAdapter.setItems(result.getImages());
                            }
                        }
                    }

                    // The caller gets the fresh plan as JSON only after a start or finish has
                    // happened on this page.
                    if (planStarted) {
                        Intent intent = new Intent();
                        String planJson = JsonUtils.toJson(plan);
                        intent.putExtra("plan", planJson);
                        PlanDetailActivity.this.setResult(RESULT_OK, intent);
                    }
                } else {
                    // 需要关闭该页面
                    finish();
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On a failed query the message is shown and the page closes, since there is
                // nothing to display.
                ToastUtils.showToast(PlanDetailActivity.this, jsonResultO.getMessage());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful finish reloads the plan; a cancelled finish screen leaves the page as
        // it was.
        if (requestCode == REQUEST_FINISH_PLAN && resultCode == RESULT_OK) {
            planStarted = true;
            loadPlan();
        }
    }

    /**
     * Creates the adapter on first use (from onCreate) and returns the same instance after that;
     * the DONE branch writes to the field directly, so this must have run first.
     */
    public final IAdapter<Image> getImageAdapter() {
        if (imageAdapter != null) {
            return imageAdapter;
        } else {
            this.imageAdapter = new PlanImageAdapter(this);
            return this.imageAdapter;
        }
    }

    @Override
    protected final void onBackClick() {
        // Both back paths end the activity, so any result set by loadPlan reaches the
        // caller.
        super.onBackClick();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
