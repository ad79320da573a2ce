/*
 * Shows a ranked list from "/rank/query" in a pull-to-refresh recycler view that is built in code
 * rather than inflated. onAttach reads the rank and sort types from the arguments, and
 * onCreateView builds the view. The pull listener sends those types in a RankQO, and a successful
 * response replaces the adapter's items. The adapter and the last scroll position are fields, so
 * they outlive any one view. When the view is rebuilt, it reuses the loaded rows and scrolls back
 * instead of fetching again.
 */
package com.calvera.rank.ui.fragment;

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
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.rank.R;
import com.calvera.rank.model.entity.RankDTO;
import com.calvera.rank.model.qo.RankQO;

import java.util.List;

public class RankListFragment extends BaseLogicFragment {
    IRecyclerView recyclerView;
    IAdapter<RankDTO> adapter;

    /**
     * Sent as the rank type of every query. It stays null when the fragment has no arguments
     * bundle.
     */
    String rankType;
    /**
     * Sent as the sort type of every query. Like rankType, it stays null when there are no
     * arguments.
     */
    String sortType;

    /**
     * First visible item last reported by the scroll listener. -1 means nothing has been recorded,
     * so no scroll is restored.
     */
    int currentPosition = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults "point" and "week" apply only when the bundle exists but lacks the key.
            // With no bundle at all, both fields keep their previous values.
            rankType = bundle.getString("rank_type", "point");
            sortType = bundle.getString("sort_type", "week");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new IRecyclerView is created on every call, while the adapter field may already hold
        // data from an earlier view.
        recyclerView = new IRecyclerView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);

        // The adapter is null only on the first view creation, which is also the only time
        // refresh() is called. Later creations reuse the loaded items and just call
        // finishLoad(false). Note that refresh() runs before the pull listener is set further
        // down.
        if (adapter == null) {
            adapter = new IAdapter<RankDTO>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(getContext(), parent, R.layout.rank_item_list);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    IViewHolder holder = (IViewHolder) viewHolder;
                    TextView textViewRank = (TextView) holder.findView(R.id.rank_tv_ranking);
                    ImageView imgRank = (ImageView) holder.findView(R.id.rank_img_ranking);
                    ImageView imgHead = (ImageView) holder.findView(R.id.rank_img_head);
                    TextView textViewName = (TextView) holder.findView(R.id.rank_tv_name);
                    TextView textViewBasis = (TextView) holder.findView(R.id.rank_tv_basis);

                    RankDTO rankDTO = adapter.getItem(position);
                    // Resets both views before the switch because holders are recycled. Cases 0 to
                    // 2 rely on this reset to undo a row that earlier showed a number.
                    textViewRank.setVisibility(View.GONE);
                    imgRank.setVisibility(View.VISIBLE);

                    // The first three positions get drawables 1 to 3. Every other row shows its
                    // 1-based rank as text, so position 3 shows "4" and position 9 shows "10".
                    switch (position) {
                        case 0: {
                            imgRank.setImageResource(R.drawable.rank_ic_item_position_1);
                            break;
                        }
                        case 1: {
                            imgRank.setImageResource(R.drawable.rank_ic_item_position_2);
                            break;
                        }
                        case 2: {
                            imgRank.setImageResource(R.drawable.rank_ic_item_position_3);
                            break;
                        }
                        default: {
                            textViewRank.setVisibility(View.VISIBLE);
                            imgRank.setVisibility(View.GONE);
                            textViewRank.setText(String.valueOf(position + 1));
                            break;
                        }
                    }

                    // Any null along getImage() or getSpecImageMap() throws and is caught here.
                    // headUrl then stays null, and the head view is hidden by the check that
                    // follows.
                    String headUrl = null;
                    try {
                        headUrl = rankDTO.getImage().getSpecImageMap().get("default");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(headUrl)) {
                        imgHead.setVisibility(View.GONE);
                    } else {
                        imgHead.setVisibility(View.VISIBLE);
                    }
                    ImageLoaderManager.getInstance().displayImage(headUrl, imgHead);
                    textViewName.setText(rankDTO.getName());
                    textViewBasis.setText(rankDTO.getRankingBasis());
                }
            };
            recyclerView.refresh();
        } else {
            recyclerView.finishLoad(false);
        }
        // Auto load-more is off, and onLoadMore below only ends the loading state, because each
        // query returns the whole list in one response.
        recyclerView.setAutoLoadMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                RankQO rankQO = new RankQO();
                // Asks for a list result, which onSuccess reads with getList(RankDTO.class).
                rankQO.setResultType(BaseQO.RESULT_TYPE_LIST);

                rankQO.setSortType(sortType);
                rankQO.setRankType(rankType);

                PostEngine.requestObject("/rank/query", rankQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        recyclerView.finishLoad(false);
                        List<RankDTO> rankDTOList = jsonResultO.getList(RankDTO.class);
                        // Replaces the whole item list rather than appending, so each refresh
                        // shows exactly the latest response.
                        adapter.setItems(rankDTOList);
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        recyclerView.finishLoadWithMore();
                        // Shows the server's message as a toast. The existing items are left
                        // untouched.
                        showToast(jsonResultO.getMessage());
                    }
                });
            }

            @Override
            public void onLoadMore() {
                recyclerView.finishLoad(false);
            }
        });
        // 记录当前页 position
        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int lastVisibleItem, int totalCount) {
                // Stored in a field so it survives view recreation and can be restored below.
                currentPosition = firstVisibleItem;
            }
        });
        new StringBuilder("currP==").append(currentPosition);
        // Runs only after a scroll has been recorded. For example, if item 12 was first visible
        // before the view was destroyed, the new view jumps to 12.
        if (currentPosition >= 0) {
            recyclerView.scrollToPosition(currentPosition);
        }

        return recyclerView;
    }
}
