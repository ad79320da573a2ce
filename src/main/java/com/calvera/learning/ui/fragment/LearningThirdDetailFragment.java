/*
 * Shows the details of one third-party learning project above a paged list of its resources, which
 * the base class loads through getUrl, buildQuery, parsePage and createAdapter. onAttach reads the
 * project id and closes the host activity if it is missing. onViewCreated then either binds an
 * already loaded Learning or queries the server for it. Once the query succeeds, bindLearning
 * fills the header that setupRecycler attached to the list. Tapping a resource opens the play
 * activity. The apply button routes to the project's third-party URL, and the spread button
 * toggles the height of the intro content.
 */
package com.calvera.learning.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningBaseInfo;
import com.calvera.learning.model.entity.LearningResource;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.model.qo.LearningResourceQO;
import com.calvera.learning.ui.LearningThirdPlayActivity;
import com.calvera.learning.ui.adapter.LearningResourceRvAdapter;

import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 继续教育详情界面
 */
public class LearningThirdDetailFragment extends BaseDataPageViewFragment {

    /**
     * Id of the learning project, taken from the "learning_id" argument in onAttach; both the
     * detail query and the resource page query use it.
     */
    private String learningId;

    private ScaleImageView headImage;
    private TextView titleView;
    private TextView scoreTypeView;
    private TextView scoreView;
    private TextView validTimeView;
    private TextView typeView;

    /**
     * Formats the begin and end dates as year.month.day separated by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Holds the intro web view; onClick switches its height between collapsedHeight and
     * wrap_content, so the web view is cut off when collapsed.
     */
    private FrameLayout contentContainer;
    private ContentWebView contentWebView;
    //展开更多
    private TextView spreadView;
    //展开折叠的高度
    private int collapsedHeight = (int) (50.0F * DisplayState.scaledDensity);

    private View headView;
    private TextView applyButton;

    /**
     * Stays null until queryLearningInfo succeeds; onItemClick and the apply button read its base
     * info.
     */
    Learning learning;

    /**
     * Casts the item to the adapter's LearningResource and passes the project's third-party URL
     * and the resource, serialized to JSON, to the play activity as extras.
     */
    @Override
    protected final void onItemClick(int position, Object itemBean) {
        LearningResource resource = (LearningResource) itemBean;
        Intent intent = new Intent(getContext(), LearningThirdPlayActivity.class);
        intent.putExtra("third_party_url", learning.getBaseInfo().getThirdPartyUrl());
        intent.putExtra("learning_resource_data", JsonUtils.toJson(resource));
        startActivity(intent);
    }

    /**
     * Creates the adapter on the first call only, so later calls return the same instance the base
     * class already holds.
     */
    @Override
    @NonNull
    protected final Object createAdapter() {
        if (adapter == null) {
            adapter = new LearningResourceRvAdapter(getContext());
        }
        return adapter;
    }

    /**
     * Inflates the root without a parent and sends apply button clicks to this fragment's onClick.
     */
    @Override
    protected final View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.learning_fragment_third_detail, null);
        applyButton = (TextView) rootView.findViewById(R.id.learning_tv_detail_apply);
        applyButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * After the base setup, inflates the header against the base class's recyclerView without
     * attaching it and keeps its views in fields. It then installs the header as the list's head
     * view, so it scrolls with the resources; the local headView hides the field of the same name.
     */
    @Override
    protected final void setupRecycler(IRecyclerView recyclerView) {
        super.setupRecycler(recyclerView);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_learning_third_detail, this.recyclerView, false);
        headImage = (ScaleImageView) headView.findViewById(R.id.learning_img_detail_head);
        titleView = (TextView) headView.findViewById(R.id.learning_tv_detail_title);
        scoreTypeView = (TextView) headView.findViewById(R.id.learning_tv_detail_score_type);
        scoreView = (TextView) headView.findViewById(R.id.learning_tv_detail_score);
        validTimeView = (TextView) headView.findViewById(R.id.learning_tv_detail_valid_time);
        typeView = (TextView) headView.findViewById(R.id.learning_tv_detail_type);
        spreadView = (TextView) headView.findViewById(R.id.tv_spread);
        spreadView.setOnClickListener(this);
        contentContainer = (FrameLayout) headView.findViewById(R.id.container_learning_detail_content);
        contentWebView = (ContentWebView) headView.findViewById(R.id.web_learning_detail_content);

        recyclerView.setHeadView(headView);
    }

    /**
     * Handles two clicks: the apply button and the intro expand/collapse toggle.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.learning_tv_detail_apply) {
            String thirdPartyUrl = learning.getBaseInfo().getThirdPartyUrl();
            if (TextUtils.isEmpty(thirdPartyUrl)) {
                showToast("未获取到第三方链接地址，无法跳转");
            } else {
                //跳转到第三方页面
                RouterHolder.Router.getInstance().navigate(thirdPartyUrl, null);
            }
        } else if (id == R.id.tv_spread) {

            LinearLayout.LayoutParams layoutParams;

            // The toggle state lives only in the button label. While it reads "展开更多" the container
            // expands to wrap_content and the label becomes "收起"; otherwise it shrinks to
            // collapsedHeight, which is 150 px when scaledDensity is 3.0.
            if (TextUtils.equals(spreadView.getText().toString(), "展开更多")) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spreadView.setText("收起");
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedHeight);
                spreadView.setText("展开更多");
            }

            // The params are LinearLayout.LayoutParams, so they match a LinearLayout parent of the
            // container.
            contentContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reuses the Learning when it is already loaded, as when the view is recreated. Otherwise it
     * requests a single result for learningId, including the learning status.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (learning != null) {
            bindLearning(learning);
        } else {
            //请求学习项目的基本信息
            LearningQO learningQO = new LearningQO();
            learningQO.setId(learningId);
            learningQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            learningQO.setFetchLearningStatus(true);
            queryLearningInfo(learningQO);
        }
    }

    /**
     * Reads the id as soon as the fragment is attached. When it is null or empty, a toast is shown
     * and the host activity finishes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            learningId = getArguments().getString("learning_id");
        }
        if (TextUtils.isEmpty(learningId)) {
            showToast("未获取到id");
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headView = View.inflate(getActivity(), R.layout.head_learning_third_detail, null);
    }

    /**
     * 查询继续教育项目详情
     */
    private void queryLearningInfo(LearningQO learningQO) {
        // The dialog is dismissed in both callbacks. A null object on success, or any failure,
        // shows a toast and finishes the activity; the null check on getActivity covers a response
        // that arrives after detach.
        showDialog("正在加载,请稍后");

        PostEngine.requestObject(LearningUrls.query, learningQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissDialog();
                learning = resultO.getObject(Learning.class);
                if (learning == null) {
                    showToast("该继续教育不存在！");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                bindLearning(learning);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissDialog();
                showToast(resultO.getMessage());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Converts the page list into LearningResource items for the adapter.
     */
    @Override
    protected final List<LearningResource> parsePage(PaginationO paginationO) {
        return paginationO.getList(LearningResource.class);
    }

    @Override
    protected final String getUrl() {
        return LearningUrls.resourceQuery;
    }

    /**
     * Ignores queryText. It builds a paged resource query whose nested LearningQO carries only the
     * project id, and asks for media, finish status and questions for the user returned by
     * loadUser.
     */
    @Override
    protected final BaseQO buildQuery(String queryText) {
        //构建查询对象
        LearningResourceQO resourceQO = new LearningResourceQO();
        LearningQO learningQO = new LearningQO();
        learningQO.setId(learningId);
        resourceQO.setLearningQO(learningQO);

        resourceQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        resourceQO.setFetchMedia(true);
        resourceQO.setFetchFinishStatu(true);
        resourceQO.setFetchQuestion(true);
        resourceQO.setLoginUserId(loadUser().getId());

        return resourceQO;
    }

    /**
     * Does nothing when the learning or its base info is null. The header image uses the "default"
     * entry of the title image map; any exception while reading it leaves the URL null, and the
     * image is hidden.
     */
    private void bindLearning(Learning learning) {
        if (learning != null && learning.getBaseInfo() != null) {
            LearningBaseInfo baseInfo = learning.getBaseInfo();

            String headImageUrl = null;
            try {
                headImageUrl = this.learning.getBaseInfo().getTitleSpecImageMap().get("default");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(headImageUrl)) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(headImageUrl, headImage);
            }
            titleView.setText(baseInfo.getTitle());
            scoreTypeView.setText("学分类型：" + baseInfo.getScoreType());
            // When reading the score throws, 0 is shown. A score of 2.5 renders as "可获学分：2.5学分",
            // and zero renders as "0.0".
            double score = 0;
            try {
                score = baseInfo.getScore();
            } catch (Exception e) {
            }
            scoreView.setText("可获学分：" + score + "学分");
            typeView.setText("项目类型：" + "第三方项目");
            // Joins the two formatted dates with "-".
            String validTime = dateFormat.format(baseInfo.getBeginDate()) + "-" + dateFormat.format(baseInfo.getEndDate());
            validTimeView.setText("有效时间：" + validTime);
            // "暂无" is used only when getIntro throws; a null returned by getIntro is passed to
            // loadHtml unchanged.
            String html = "暂无";
            try {
                html = baseInfo.getIntro();
            } catch (Exception e) {
            }
            contentWebView.loadHtml(html);
        }
    }

}
