/*
 * Shows a horizontal strip of market repositories above an embedded LessonListFragment. Tapping a
 * repository passes its id to the list's setRepositoryId2, which reloads lessons for that
 * repository. Arguments read in onAttach build the repository query and are also copied into the
 * child list's arguments. The repository request is sent on the first getAdapter call, made from
 * onCreateView, and its result fills the strip or hides it when empty.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;

import java.util.List;

/**
 * 知识库分类列表与课程列表。
 */

public class LessonMainFragment extends BaseLogicFragment {

    IRecyclerView recyclerView;
    IAdapter<KBRepository> adapter;

    /**
     * Child lesson list, created once and reused when the view is recreated, so its arguments are
     * set only at creation.
     */
    LessonListFragment listFragment;

    private String skillId;

    private String repositoryId1;

    /**
     * Used only to pass on to the child list, never in the repository query.
     */
    private String keywords;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the same keys the child list reads, so the values pass through unchanged.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.repositoryId1 = arguments.getString("repository_1_id", null);
            this.keywords = arguments.getString("keywords", null);
            this.skillId = arguments.getString("skill_id", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_knowledge_lesson_main, null);

        this.recyclerView = (IRecyclerView) layout.findViewById(R.id.rv_knowledge_lesson_main);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The repositories appear as a single horizontal row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Pull-to-refresh and load-more are off because the repositories arrive once as a complete
        // list.
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                KBRepository repository = LessonMainFragment.this.adapter.getItem(position);
                // Sets the child list's second-level repository. A repeat tap on the same item
                // causes no reload, because setRepositoryId2 ignores an equal id.
                listFragment.setRepositoryId2(repository.getId());
            }
        });

        // Until the request result has filled the adapter its count is zero, so the strip starts
        // hidden and onSuccess shows it later. When the view is recreated, the cached items
        // decide.
        if (getAdapter().getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        if (listFragment == null) {
            listFragment = new LessonListFragment();

            Bundle params = new Bundle();
            // Only non-empty values are passed on; the child reads any absent key as null.
            if (!TextUtils.isEmpty(this.repositoryId1)) {
                params.putString("repository_1_id", this.repositoryId1);
            }
            if (!TextUtils.isEmpty(this.keywords)) {
                params.putString("keywords", this.keywords);
            }
            if (!TextUtils.isEmpty(this.skillId)) {
                params.putString("skill_id", this.skillId);
            }
            listFragment.setArguments(params);
        }
        // replace puts the one child into the container, so a recreated view shows the existing
        // list instead of adding a second copy.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_knowledge_lesson_main_fragment, listFragment)
                .commit();

        return layout;
    }

    /**
     * Builds the adapter and starts the repository request only once; later calls return the
     * cached adapter and send no new request.
     */
    private IAdapter<KBRepository> getAdapter() {
        if (this.adapter != null) {
            return this.adapter;
        }
        this.adapter = new IAdapter<KBRepository>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder iHolder = (IViewHolder) holder;
                ImageView ivItemImage = iHolder.findView(R.id.ivItemImage);
                TextView tvItemTitle = iHolder.findView(R.id.tvItemTitle);

                KBRepository repository = adapter.getItem(position);
                tvItemTitle.setText(repository.getName());

                // Takes the "default" spec image. If any link in the chain is missing, url stays
                // null and the bundled drawable is shown instead.
                String url = null;
                try {
                    url = repository.getImages().getSpecImageMap().get("default");
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(url)) {
                    ivItemImage.setImageResource(R.drawable.test1);
                } else {
                    ImageLoaderManager.getInstance().displayImage(url, ivItemImage);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(LessonMainFragment.this.getContext(), parent, R.layout.item_repository__list);
            }
        };

        String url = KnowledgeUrls.repositoryQueryPath;
        // Asks for market repositories as a plain list, with images and parent menus.
        KBRepositoryQO qo = new KBRepositoryQO();
        qo.setType("market");
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchImages(true);
        qo.setFetchParentMenu(true);
        // With repositoryId1 set, the query lists children of that repository. Without it, the
        // query lists all level-2 repositories in descending sort order.
        if (!TextUtils.isEmpty(this.repositoryId1)) {
            KBRepositoryQO parentQo = new KBRepositoryQO();
            parentQo.setId(repositoryId1);
            qo.setParentMenu(parentQo);
        } else {
            qo.setLevel(2);
            qo.setOrderBySort(BaseQO.ORDER_DESC);
        }

        // The skill filter goes on the parent-menu sub-query, which is created here if
        // repositoryId1 did not create one. Example: with repositoryId1 "a" and skillId "s", the
        // parent has id "a" and skill position "s". With only skillId set, the parent has just
        // skill position "s" and the level-2 filter still applies.
        if (!TextUtils.isEmpty(skillId)) {
            KBRepositoryQO parentQo = qo.getParentMenu();
            if (parentQo == null) {
                parentQo = new KBRepositoryQO();
            }
            parentQo.setSkillPositionId(skillId);
            qo.setParentMenu(parentQo);
        }

        PostEngine.requestObject(url, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // Replaces the strip's items with the result, then shows the strip only when at
                // least one repository came back.
                List<KBRepository> repositories = resultO.getList(KBRepository.class);
                adapter.setItems(repositories);
                if (repositories.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure only the server message is shown; the strip keeps its current items
                // and visibility.
                showToast(resultO.getMessage());
            }
        });

        return this.adapter;
    }
}
