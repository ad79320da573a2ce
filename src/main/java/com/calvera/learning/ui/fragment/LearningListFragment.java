/*
 * Shows a paged list of learning items from LearningUrls.query and lets the user filter it by
 * learning type, doctor major and score type. The running application's package name decides which
 * filters and which header image appear. Filter choices come back through onActivityResult from
 * selector screens and are stored in fields, and buildQuery reads those fields to form each
 * LearningQO. A row's apply button either opens a third-party link, runs the OrderLearningPopup
 * flow that may lead to payment, or opens the result screen. selectedPosition records the row
 * these flows and their returned results update.
 */
package com.calvera.learning.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.model.base.qo.DoctorMajorTypeQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.common.activity.TextListSelectorActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.entity.LearningStatus;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.ui.LearningActivity;
import com.calvera.learning.ui.LearningResultActivity;
import com.calvera.learning.ui.LearningThirdActivity;
import com.calvera.learning.ui.adapter.LearningRvAdapter;
import com.calvera.learning.ui.popup.OrderLearningPopup;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 学习内容列表，可展示后台通过客户端创建的列表信息。并可通过分类筛选
 */
public class LearningListFragment extends BaseDataPageViewFragment<Learning> {

    /**
     * Labels sent to TextListSelectorActivity; a null typeFilterItems makes createView hide the
     * type filter button.
     */
    private List<String> typeFilterItems = null;
    /**
     * Holds five labels whose indexes 0 to 4 line up with the switch cases handled for
     * REQUEST_FILTER_SCORE.
     */
    private List<String> scoreFilterItems = null;
    /**
     * 获取学习列表的事件类型,不同的医大定制的学习事件类型不一样
     */
    private Learning.LearningType learningType;

    /**
     * 获取学习列表的学分类型
     */
    private String scoreType;


    /**
     * Labels showing the current type, major and score choice; the type and score labels are also
     * sent back to the selector as selected_text so it can mark the current entry.
     */
    private TextView filterTypeView;
    private TextView filterMajorView;
    private TextView filterScoreView;

    /**
     * Header image, shown only when createView ends up with a non-null URL.
     */
    private ScaleImageView headImage;
    /**
     * 当前选择的科室信息
     */
    private DoctorMajorType selectedMajorType;

    /**
     * Builds the filter lists here because onAttach runs before the view is created, and
     * createView reads typeFilterItems to decide whether the type button exists. Only one package
     * name gets a three-entry type list, matching switch cases 0 to 2.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // 初始化学习列表的筛选条件类型，因为不同医大的定制要求不一样，特在此处写死
        if (TextUtils.equals(context.getPackageName(), "com.calvera.yancheng")) {
            typeFilterItems = new ArrayList<>();
            typeFilterItems.add("");
            typeFilterItems.add("");
            typeFilterItems.add("");
        } else {
            //通用
            typeFilterItems = null;
        }
        // The score list is built for every package, unlike the type list.
        scoreFilterItems = new ArrayList<>();
        scoreFilterItems.add("");
        scoreFilterItems.add("");
        scoreFilterItems.add("");
        scoreFilterItems.add("二类学分(区县项目)");
        scoreFilterItems.add("二类学分(单位自管项目)");
    }

    /**
     * Inflates the list header with its filter bar; the filter container, header image and type
     * button are each shown or hidden by the package name or by typeFilterItems.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_learning_list_main, null);
        headImage = (ScaleImageView) root.findViewById(R.id.img_learning_list_main_head);
        filterTypeView = (TextView) root.findViewById(R.id.tv_learning_list_filter_type);
        filterMajorView = (TextView) root.findViewById(R.id.tv_learning_list_filter_major);
        filterScoreView = (TextView) root.findViewById(R.id.tv_learning_list_filter_score);

        root.findViewById(R.id.btn_learning_list_filter_major).setOnClickListener(this);
        root.findViewById(R.id.btn_learning_list_filter_score).setOnClickListener(this);
        //定制需求,，当医大需要屏蔽类型筛选的时候，隐藏整个筛选器容器
        View filterContainer = root.findViewById(R.id.learning_list_filter_container);
        // Only two package names show the filter container; for any other the major and score
        // buttons still get listeners but sit inside a hidden container.
        boolean hasFilter =
                TextUtils.equals(getContext().getPackageName(), "com.calvera.guiyang") || TextUtils.equals(getContext().getPackageName(), "com.calvera.yancheng");
        if (hasFilter) {
            filterContainer.setVisibility(View.VISIBLE);
        } else {
            filterContainer.setVisibility(View.GONE);
        }
        //非空时代表需要设置头图
        String headImageUrl = null;
        if (TextUtils.equals(getContext().getPackageName(), "com.calvera.guiyang")) {
            headImageUrl = "";
        }
        // headImageUrl stays null for every package except one, so the header image is hidden
        // unless that package is running.
        if (headImageUrl == null) {
            headImage.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(headImageUrl, headImage);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String router = null;
                    // The package check is repeated at click time; when it matches, the route is
                    // built from AppRouteUris.ARTICLE_HTML.
                    boolean redirect = TextUtils.equals(getContext().getPackageName(), "com.calvera.guiyang");
                    if (redirect) {
                        router = AppRouteUris.ARTICLE_HTML + "";
                    }
                    RouterHolder.Router.getInstance().navigate(router);
                }
            });
        }
        // The type button is hidden when onAttach left typeFilterItems null, so
        // REQUEST_FILTER_ITEM is only started when the list exists.
        View filterTypeBtn = root.findViewById(R.id.btn_learning_list_filter_type);
        if (typeFilterItems == null) {
            filterTypeBtn.setVisibility(View.GONE);
        } else {
            filterTypeBtn.setOnClickListener(this);
            filterTypeBtn.setVisibility(View.VISIBLE);
        }
        return root;
    }

    /**
     * Created on the first non-muke apply and reused for later rows.
     */
    OrderLearningPopup applyDialog;

    /**
     * Returns the existing adapter if there is one, so the apply listener is attached only once;
     * otherwise builds a LearningRvAdapter and wires its apply button.
     */
    @Override
    @NonNull
    protected IAdapter<Learning> createAdapter() {
        if (adapter != null) {
            return adapter;
        }
        adapter = new LearningRvAdapter(getContext());
        ((LearningRvAdapter) adapter).setOnApplyClickListener(new LearningRvAdapter.ApplyClickListener() {
            @Override
            public void onApply(View view, final int position) {
                // Stores the row so the popup callbacks and onActivityResult later update the same
                // item.
                selectedPosition = position;
                final Learning learning = adapter.getItem(selectedPosition);
                CharSequence text = ((TextView) view).getText();
                // The path is chosen by the button's visible text: the apply label starts the
                // apply flow, and any other label opens the score or certificate screen.
                if (TextUtils.equals(text, "申请学习")) {
                    // Muke items skip the popup and navigate straight to their third-party URL,
                    // showing a toast instead when that URL is empty.
                    if (learning.getLearningType() != null && learning.getLearningType() == Learning.LearningType.muke) {
                        //跳转第三方慕课条目
                        String url = learning.getBaseInfo().getThirdPartyUrl();
                        if (TextUtils.isEmpty(url)) {
                            showToast("未获取到第三方链接地址，无法跳转");
                        } else {
                            RouterHolder.Router.getInstance().navigate(url, null);
                        }
                    } else {
                        if (applyDialog == null) {
                            applyDialog = new OrderLearningPopup(getActivity());
                        }
                        // onApplyStart shows a progress dialog and closes the popup; then either
                        // onApplyResult (an order that needs payment) or onApplyDone (a direct
                        // result) closes the progress dialog.
                        applyDialog.show(learning, new OrderLearningPopup.OrderLearningCallback() {
                            @Override
                            public void onApplyStart() {
                                showDialog("正在加载,请稍后");
                                applyDialog.dismiss();
                            }

                            @Override
                            public void onApplyResult(LearningApplyRecord record, LearningApplyOrder order, boolean pass) {
                                dismissDialog();
                                // When pass is true the row takes the order and record statuses
                                // returned by the server, is redrawn, and payment starts with
                                // REQ_CODE_PAY; the final paid state is set later in the pay
                                // result's onSuccess.
                                if (pass) {
                                    adapter.getItem(selectedPosition).setLearningOrderStatus(order.getStatus());
                                    adapter.getItem(selectedPosition).setLearningStatus(record.getStatus());
                                    adapter.refreshItem(selectedPosition);
                                    PayUtils.payFromFragment(LearningListFragment.this, order.getPaymentOrder(), REQ_CODE_PAY);
                                } else {
                                    showToast("");
                                }
                            }

                            @Override
                            public void onApplyDone(boolean result) {
                                dismissDialog();
                                if (result) {
                                    // 当前只有免费的才需要进行下面的访问状态设置，收费的结果跳转支付完成回调后再设置
                                    // 申请免费课程以后直接跳转学习页面
                                    Intent detailIntent = new Intent(context, LearningActivity.class);
                                    // A successful direct apply opens LearningActivity at once and
                                    // marks the row locally as pay_success and learning with an
                                    // unfinished status, the same values onSuccess sets after a
                                    // payment.
                                    detailIntent.putExtra("learning_id", learning.getId());
                                    startActivity(detailIntent);
                                    LearningStatus status = new LearningStatus();
                                    status.setFinish(false);
                                    // 设置状态
                                    Learning selectedLearning = adapter.getItem(selectedPosition);
                                    selectedLearning.setLearningOrderStatus("pay_success");
                                    selectedLearning.setLearningStatus("learning");
                                    selectedLearning.setStatus(status);
                                    adapter.refreshItem(selectedPosition);
                                } else {
                                    showToast("对不起!申请失败!");
                                }
                            }
                        });
                    }
                } else {
                    // 成绩或者证书的跳转
                    Intent intent = new Intent(context, LearningResultActivity.class);
                    // The whole Learning is passed as JSON so the result screen can return an
                    // updated copy under the same learning_data key.
                    intent.putExtra("learning_data", JsonUtils.toJson(learning));
                    startActivityForResult(intent, REQ_CODE_RESULT);
                }
            }
        });
        return adapter;
    }

    @Override
    protected String getUrl() {
        return LearningUrls.query;
    }

    @Override
    protected BaseQO buildQuery(String keywords) {
        LearningQO learningQO = new LearningQO();
        learningQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        learningQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        learningQO.setFetchLearningStatus(true);
        if (!TextUtils.isEmpty(keywords)) {
            learningQO.setTitle(keywords);
            learningQO.setTitleLike(true);
        }
        // 检索科室
        if (selectedMajorType != null && !TextUtils.isEmpty(selectedMajorType.getId())) {
            DoctorMajorTypeQO doctorMajorTypeQO = new DoctorMajorTypeQO();
            doctorMajorTypeQO.setId(selectedMajorType.getId());
            learningQO.setDoctorMajorTypeQO(doctorMajorTypeQO);
        }
        //检索学分
        if (!TextUtils.isEmpty(scoreType)) {
            learningQO.setScoreType(scoreType);
        }

        if (learningType != null) {
            learningQO.setLearningType(learningType);
        }
        return learningQO;
    }

    @Override
    protected List<Learning> parsePage(PaginationO paginationO) {
        // Converts the page's list into Learning objects for the base page handling.
        return paginationO.getList(Learning.class);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_learning_list_filter_type) {
            // 处理向下的筛选栏的点击事件
            Intent intent = new Intent(getContext(), TextListSelectorActivity.class);
            intent.putExtra("text_list", JsonUtils.toJson(typeFilterItems));
            intent.putExtra("selected_text", filterTypeView.getText());
            startActivityForResult(intent, REQUEST_FILTER_ITEM);
        } else if (v.getId() == R.id.btn_learning_list_filter_major) {
            // The major picker is opened through the router rather than an explicit Intent; its
            // result arrives as JSON under selected_doctor_major_type.
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.DOCTOR_FILTER_MAJOR_TYPE, REQUEST_FILTER_MAJOR);
        } else if (v.getId() == R.id.btn_learning_list_filter_score) {
            Intent intent = new Intent(getContext(), TextListSelectorActivity.class);
            intent.putExtra("text_list", JsonUtils.toJson(scoreFilterItems));
            intent.putExtra("selected_text", filterScoreView.getText());
            startActivityForResult(intent, REQUEST_FILTER_SCORE);
        }
    }

    /**
     * Index of the row last applied to or opened; onApply and onItemClick write it and every
     * result path that patches a row reads it, so a later tap changes which row a pending result
     * updates.
     */
    int selectedPosition;

    @Override
    protected void onItemClick(int position, Learning item) {
        // Muke items open LearningThirdActivity and others LearningActivity; both get the id and
        // start for REQ_CODE_LEARNING_DETAIL so a returned Learning can replace the row.
        Intent detailIntent = new Intent(context, LearningActivity.class);
        if (item.getLearningType() != null && item.getLearningType() == Learning.LearningType.muke) {
            // 慕课直接进入第三方网站学习（慕课院的情况）
            detailIntent = new Intent(context, LearningThirdActivity.class);
        }
        detailIntent.putExtra("learning_id", item.getId());
        selectedPosition = position;
        startActivityForResult(detailIntent, REQ_CODE_LEARNING_DETAIL);
    }

    /**
     * Request codes tell apart the screens whose results return to onActivityResult, so each must
     * differ from the others.
     */
    private static final int REQUEST_FILTER_ITEM = 290;
    private static final int REQUEST_FILTER_MAJOR = 291;
    private static final int REQUEST_FILTER_SCORE = 292;
    private static final int REQ_CODE_PAY = 293;
    private static final int REQ_CODE_LEARNING_DETAIL = 294;
    private static final int REQ_CODE_RESULT = 34;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled selector, so filters
        // keep their earlier values.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Detail and result screens may return an updated Learning as JSON; the row at
        // selectedPosition is replaced by removing it and inserting the new object at the same
        // index.
        if (requestCode == REQ_CODE_RESULT || requestCode == REQ_CODE_LEARNING_DETAIL) {
            String learningData = data.getStringExtra("learning_data");
            if (!TextUtils.isEmpty(learningData)) {
                Learning learning = JsonUtils.fromJson(learningData, Learning.class);
                adapter.removeItem(selectedPosition);
                adapter.addItem(selectedPosition, learning);
            }
        } else if (requestCode == REQ_CODE_PAY) {
            // 如果是申请跳转到支付，当用户点击确定支付后进行回调
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {

                    final LearningStatus status = new LearningStatus();
                    status.setFinish(false);
                    // 设置状态
                    Learning learning = adapter.getItem(selectedPosition);
                    learning.setLearningOrderStatus("pay_success");
                    learning.setLearningStatus("learning");
                    learning.setStatus(status);
                    adapter.refreshItem(selectedPosition);
                    showToast("");
                }

                @Override
                public void onCancel() {
                    // 设置状态
                    adapter.getItem(selectedPosition).setLearningOrderStatus("un_pay");
                    adapter.refreshItem(selectedPosition);
                    showToast("您取消了支付!");
                }

                @Override
                public void onFailure(String message) {
                    showToast("" + message);
                }
            });
        } else if (requestCode == REQUEST_FILTER_MAJOR) {
            // 选择科室后的结果
            String selectedDoctorMajor = data.getStringExtra("selected_doctor_major_type");
            // A missing major or one without an id clears the filter, so buildQuery then adds no
            // major constraint.
            selectedMajorType = JsonUtils.fromJson(selectedDoctorMajor, DoctorMajorType.class);
            if (selectedMajorType == null || TextUtils.isEmpty(selectedMajorType.getId())) {
                selectedMajorType = null;
                filterMajorView.setText("");
            } else {
                filterMajorView.setText(selectedMajorType.getName());
            }
            // 进行数据匹配
            refresh();
        } else if (requestCode == REQUEST_FILTER_ITEM) {
            // 获取选择的是哪个筛选条件
            String text;
            // This local index is the chosen list entry and is separate from the row field of the
            // same name, which stays unchanged here.
            int selectedPosition = 0;
            try {
                // A missing extra gives -1 and get then throws, as it also does when the list is
                // null; the catch sets an empty label and the default branch then clears the
                // filter.
                selectedPosition = data.getIntExtra("selected_position", -1);
                text = typeFilterItems.get(selectedPosition);
            } catch (Exception e) {
                text = "";
            }
            // Index 0 clears the type filter, while 1 and 2 select yixuehui and muke. For example,
            // choosing index 2 sets learningType to muke, shows that entry's label, and buildQuery
            // then adds muke to the query.
            switch (selectedPosition) {
                case 0:
                    // 全部
                    learningType = null;
                    text = "";
                    break;
                case 1:
                    // 学术会
                    learningType = Learning.LearningType.yixuehui;
                    break;
                case 2:
                    // 慕课院校
                    learningType = Learning.LearningType.muke;
                    break;
                default:
                    learningType = null;
                    text = "";
            }
            // The label is updated before refresh() so it matches the field that buildQuery reads.
            filterTypeView.setText(text);
            refresh();
        } else if (requestCode == REQUEST_FILTER_SCORE) {
            String text;
            int selectedPosition = 0;
            try {
                // Same fallback as the type filter: a missing or out-of-range index leaves an
                // empty label and falls into the default branch.
                selectedPosition = data.getIntExtra("selected_position", -1);
                text = scoreFilterItems.get(selectedPosition);
            } catch (Exception e) {
                text = "";
            }
            // Indexes map to the server values one, two, twoCounty and twoSelfManage, and 0 means
            // no score filter. For example, index 3 sets scoreType to twoCounty and shows the
            // label 二类学分(区县项目).
            switch (selectedPosition) {
                case 0:
                    // 全部
                    scoreType = null;
                    text = "";
                    break;
                case 1:
                    // 一类学分
                    scoreType = "one";
                    break;
                case 2:
                    // 二类学分
                    scoreType = "two";
                    break;
                case 3:
                    // 二类学分（区县项目）
                    scoreType = "twoCounty";
                    break;
                case 4:
                    // 二类学分（单位自管项目）
                    scoreType = "twoSelfManage";
                    break;
                default:
                    scoreType = null;
                    text = "";
                    break;
            }
            // As with the type filter, the label changes first and refresh() follows so the next
            // query uses the new scoreType.
            filterScoreView.setText(text);
            refresh();
        }
    }
}
