/*
 * Shows knowledge-market repositories as a three-column grid of image-and-name tiles, fetched once
 * from the repository query endpoint. The arguments read in onAttach decide the request. A
 * positive page size asks for one paginated page and adds a trailing "view all" tile, while the
 * default -1 asks for the full list, and optional keywords turn on name matching. The adapter and
 * its request are created only on the first onCreateView, so a rebuilt view reuses the items
 * already loaded. Tapping a tile opens the course list for that repository, or the full repository
 * list for the "view all" tile.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.calvera.baselibrary.engine.net.model.PaginationO;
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
import com.calvera.knowledge.market.ui.CourseListActivity;
import com.calvera.knowledge.market.ui.RepositoryListActivity;

import java.util.ArrayList;
import java.util.List;

public class RepositoryListFragment extends BaseLogicFragment {

    private IRecyclerView recyclerView;
    /**
     * Created once per fragment instance and kept when the view is recreated; it also holds the
     * loaded items that the click listener reads back by position.
     */
    IAdapter<KBRepository> adapter;
    /**
     * Trimmed search text taken from the arguments; stays null when none was supplied.
     */
    private String keywords;

    /**
     * 默认不限制数量
     */
    int pageSize = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing argument bundle or keywords string throws here and is swallowed, so the
        // defaults remain. pageSize is read before the trim, so missing keywords still keep a
        // supplied page size.
        try {
            Bundle bundle = getArguments();
            pageSize = bundle.getInt("page_size", -1);
            keywords = bundle.getString("keywords").trim();
        } catch (Exception e) {
            //no op
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new IRecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Refresh and load-more are both off, so the grid shows one fixed result set with no
        // further paging.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        // Because of this guard the network request fires only once per fragment instance. A view
        // rebuilt later binds the existing adapter instead of querying again.
        if (adapter == null) {
            adapter = new IAdapter<KBRepository>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder viewHolder = (IViewHolder) holder;
                    ImageView imgCategory = (ImageView) viewHolder.findView(R.id.img_knowledge_repository);
                    TextView tvCategoryName = (TextView) viewHolder.findView(R.id.tv_knowledge_repository_name);
                    KBRepository repository = getItem(position);
                    // If reading the name throws, the exception is swallowed and the text view is
                    // left unchanged.
                    try {
                        tvCategoryName.setText(repository.getName());
                    } catch (Exception e) {
                        //no op
                    }
                    //查看全部按钮图片
                    if (TextUtils.equals(repository.getId(), "all")) {
                        // The synthetic "all" tile uses a bundled drawable instead of a remote
                        // image.
                        imgCategory.setImageResource(R.drawable.account_chakanquanbu);
                    } else {
                        String imgUrl = null;
                        // If the repository has no images or no spec map, imgUrl stays null and is
                        // still handed to the loader.
                        try {
                            imgUrl = repository.getImages().getSpecImageMap().get("default");
                        } catch (Exception e) {
                            //no op
                        }
                        ImageLoaderManager.getInstance().displayImage(imgUrl, imgCategory);
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(getContext(), null, R.layout.item_grid_knowledge_repository);
                }
            };

            String url;
            url = KnowledgeUrls.repositoryQueryPath;
            String keywords = this.keywords;
            KBRepositoryQO repositoryQO = new KBRepositoryQO();
            // The query is limited to market repositories at level 1, fetches parent menus and
            // images, and sorts descending by sort order.
            repositoryQO.setType("market");
            repositoryQO.setFetchParentMenu(true);
            repositoryQO.setFetchImages(true);
            repositoryQO.setLevel(1);
            repositoryQO.setOrderBySort(BaseQO.ORDER_DESC);
            // Blank or missing keywords skip the name filter entirely.
            if (!TextUtils.isEmpty(keywords)) {
                repositoryQO.setNameLike(true);
                repositoryQO.setName(keywords);
            }
            // The result type must match how onSuccess parses the reply. Pagination wraps the
            // items in a PaginationO, while list returns them directly.
            if (pageSize > 0) {
                repositoryQO.setPageSize(pageSize);
                repositoryQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            } else {
                repositoryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            }
            NetResponseListener responseListener = new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    List<KBRepository> repositories;
                    if (pageSize > 0) {
                        repositories = jsonResultO.getObject(PaginationO.class).getList(KBRepository.class);
                    } else {
                        repositories = jsonResultO.getList(KBRepository.class);
                    }
                    // A null parse result becomes an empty list, so the "all" append and setItems
                    // still work.
                    if (repositories == null) {
                        repositories = new ArrayList<>();
                    }
                    // Only the limited view gets the trailing "view all" tile. Its empty name
                    // leaves just the icon, and its id "all" is what onBindViewHolder and the
                    // click handler check. For example, pageSize 5 with five results gives six
                    // tiles, which fill two rows of three.
                    if (pageSize > 0) {
                        KBRepository repository = new KBRepository();
                        repository.setName("");
                        repository.setId("all");
                        repositories.add(repository);
                    }
                    adapter.setItems(repositories);
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // A failure only shows the server message and leaves the grid unchanged; with
                    // refresh disabled there is no retry from this screen.
                    showToast(jsonResultO.getMessage());
                }
            };
            PostEngine.requestObject(
                    url,
                    repositoryQO,
                    responseListener);
        }
        recyclerView.setAdapter(adapter);
        // The listener is attached on every view creation because the RecyclerView itself is new
        // each time.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // Reads the fragment's adapter field rather than the adapter passed to the
                // callback.
                KBRepository repository = RepositoryListFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getContext(), CourseListActivity.class);

                String repositoryId = repository.getId();
                if (TextUtils.equals(repositoryId, "all")) {
                    // setClassName swaps the target to the repository list, so the "all" tile
                    // opens that screen without a repositoryId extra.
                    intent.setClassName(getContext().getPackageName(), RepositoryListActivity.class.getName());
                } else {
                    intent.putExtra("repositoryId", repositoryId);
                }
                startActivity(intent);
            }
        });
        return recyclerView;
    }
}
