/*
 * Shows four recommended market lessons in a two-column grid, plus a change-batch control that
 * fetches the next page of four. After the last page it wraps back to the first. page holds the
 * number last requested: loadPage sets it before sending, and a last-page response resets it to 0.
 * Tapping a lesson opens the player, and the more control opens the full course list.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.CourseListActivity;
import com.calvera.knowledge.market.ui.KnowLedgePlayActivity;

import java.util.List;

/**
 * 推荐课程，每次换一批。
 */

public class LessonRecommendFragment extends BaseLogicFragment {

    private LinearLayout moreLayout;
    ImageView refreshIcon;
    private LinearLayout refreshLayout;

    private IRecyclerView recyclerView;
    IAdapter<KBLesson> adapter;

    /**
     * Number of the page last requested, starting at 1; it is 0 after the last page has come back.
     */
    int page = 1;

    /**
     * Target angle for the refresh icon, switching between 720 and 0. animate().rotation sets an
     * absolute angle, so the first tap turns the icon 0 to 720 and the next turns it back 720 to
     * 0, two full turns each time.
     */
    int rotation = 720;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.knowledge_fragment_lesson_recommend, null);

        moreLayout = (LinearLayout) layout.findViewById(R.id.ll_knowledge_lesson_recommend);
        refreshLayout = (LinearLayout) layout.findViewById(R.id.ll_knowledge_lesson_recommend_refresh);
        refreshIcon = (ImageView) layout.findViewById(R.id.img_knowledge_lesson_recommend_refresh);
        recyclerView = (IRecyclerView) layout.findViewById(R.id.rv_knowledge_lesson_recommend);

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full course list; no result is expected back.
                Intent in = new Intent(getContext(), CourseListActivity.class);
                startActivity(in);
            }
        });
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates to the current target before flipping it for the next tap.
                refreshIcon.animate().rotation(rotation).setDuration(400).start();
                if (rotation > 0) {
                    rotation = 0;
                } else {
                    rotation = 720;
                }
                // The page number is used as the request is sent. If the last page came back, page
                // was already reset to 0, so this request asks for page 1.
                loadPage(page + 1);
            }
        });

        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        // Two columns, so a four-lesson page fills two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // getAdapter also sends the request for page 1.
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // The player is started without a result, so nothing in this grid is updated after
                // viewing.
                KBLesson lesson = LessonRecommendFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getContext(), KnowLedgePlayActivity.class);
                intent.putExtra("lessonId", lesson.getId());
                startActivity(intent);
            }
        });

        return layout;
    }

    private IAdapter<KBLesson> getAdapter() {
        // Cached adapter; the first-page request is sent only when it is first built.
        if (this.adapter != null) {
            return this.adapter;
        }
        this.adapter = new IAdapter<KBLesson>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder iHolder = (IViewHolder) holder;
                ImageView ivItemImage = iHolder.findView(R.id.img_knowledge_lesson);
                TextView tvItemTitle = iHolder.findView(R.id.tv_knowledge_lesson_name);
                KBLesson item = getItem(position);

                // A missing base info or title shows empty text instead of breaking the bind.
                try {
                    tvItemTitle.setText(item.getBaseInfo().getTitle());
                } catch (Exception e) {
                    tvItemTitle.setText("");
                }

                // url stays null when any part of the image chain is missing, and is passed to the
                // image loader as it is.
                String url = null;
                try {
                    url = item.getTitleImage().getSpecImageMap().get("default");
                } catch (Exception e) {
                }
                ImageLoaderManager.getInstance().displayImage(url, ivItemImage);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(LessonRecommendFragment.this.getContext(), null, R.layout.item_grid_knowledge_lesson);
            }
        };

        // The first batch is requested as soon as the adapter exists.
        loadPage(1);

        return this.adapter;
    }

    private void loadPage(int pageNo) {
        // page is updated before the response arrives, so a tap during a pending request builds on
        // the new number.
        page = pageNo;
        KBLessonQO qo = new KBLessonQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        // Four lessons per batch.
        qo.setPageSize(4);
        qo.setFetchImages(true);
        // Ordered by recommendation, highest first, and limited to lessons whose first-level
        // repository is of market type.
        qo.setOrderByRecommend(BaseQO.ORDER_DESC);
        KBRepositoryQO kbRepositoryQO = new KBRepositoryQO();
        kbRepositoryQO.setType("market");
        qo.setKbRepository1QO(kbRepositoryQO);
        // User id and permission data are sent only for logged-in users.
        if (isLoggedIn()) {
            qo.setLoginUserId(currentUser.getId());
            qo.setFetchPermission(true);
        }
        PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO object = resultO.getObject(PaginationO.class);
                // After the last page, page is set back to 0, so the next tap (page + 1) asks for
                // page 1 again.
                if (object.isLastPage()) {
                    page = 0;
                }
                List<KBLesson> items = object.getList(KBLesson.class);
                // Each batch replaces the grid's items instead of adding to them.
                adapter.setItems(items);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure page keeps the number just requested. Example: if page 2 fails, page
                // stays 2, and the next tap asks for page 3.
                showToast(resultO.getMessage());
            }
        });
    }
}
