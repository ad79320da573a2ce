/*
 * Home screen that stacks two child fragments as rows of a recycler view with refresh and
 * load-more turned off: a repository list given a page size of 5, and a lesson recommendation
 * list. getAdapter builds the adapter and its fragment list only once, on the first call. On each
 * bind, the row's container is replaced with its fragment through the child fragment manager, and
 * row 0 uses a different container id from later rows.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识首页
 */
public class KnowledgeMainFragment extends BaseLogicFragment {
    private IRecyclerView recyclerView;
    IAdapter<BaseLogicFragment> adapter;
    private RepositoryListFragment repositoryFragment;
    private LessonRecommendFragment lessonFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The recycler view is created in code and returned as the whole fragment view.
        recyclerView = new IRecyclerView(getContext());
        //不加载更多
        recyclerView.setEnableLoadMore(false);
        //不下拉刷新
        recyclerView.setEnableRefresh(false);
        //设置适配器
        recyclerView.setAdapter(getAdapter());
        return recyclerView;
    }

    private IAdapter<BaseLogicFragment> getAdapter() {
        if (adapter != null) {
            return adapter;
        } else {
            // Every row inflates the same layout, which holds both container ids.
            adapter = new IAdapter<BaseLogicFragment>() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(getContext(), null, R.layout.item_list_knowledge_fragment);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    BaseLogicFragment baseLogicFragment = adapter.getItem(position);
                    // Position 0 uses the top container, and position 1 and any later row use the
                    // normal one.
                    int layoutId = R.id.fl_knowledge_fragment;
                    if (position == 0 ) {
                        //第一个fragment，使用顶层布局
                        layoutId = R.id.fl_knowledge_fragment_top;
                    }
                    // The replace runs again on every bind, so re-binding a row reattaches its
                    // fragment.
                    getChildFragmentManager().beginTransaction().replace(layoutId, baseLogicFragment).commit();
                }
            };

            List<BaseLogicFragment> list = new ArrayList<>();
            // 添加资料库列表
            if (repositoryFragment == null) {
                repositoryFragment = new RepositoryListFragment();
            }
            Bundle bundle = new Bundle();
            // Passed as "page_size" so the repository list is limited to 5 entries on this screen.
            bundle.putInt("page_size", 5);//数量
            repositoryFragment.setArguments(bundle);
            list.add(repositoryFragment);
            // 添加推荐列表
            if (lessonFragment == null) {
                lessonFragment = new LessonRecommendFragment();
            }
            list.add(lessonFragment);
            // List order decides placement: the repository list comes first and takes the top
            // container.
            adapter.setItems(list);
        }
        return adapter;
    }
}
