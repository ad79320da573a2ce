/*
 * Shows a paged list of credit project types fetched from the server, lets the user mark one row,
 * and returns that row as JSON to the calling screen when the title's right-hand text is tapped.
 * onCreate builds the list and adapter once and requests page 1, and pull-to-refresh and load-more
 * both go through loadPage, which shares pageNo and hasMore with the response callback. Tapping a
 * row stores its position in selectedIndex and rebinds every row, and onRightClick reads the item
 * at that index and finishes with RESULT_OK.
 */
package com.calvera.credit.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.credit.CreditUrls;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.CreditProjectType;
import com.calvera.credit.model.qo.CreditProjectTypeQO;

import java.util.List;

/**
 * 用于选择学分项目分类
 */

public class CreditProjectListActivity extends BaseActivity {

    private IAdapter<CreditProjectType> adapter;

    private IRecyclerView recyclerView;
    private int dividerHeight;

    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set from the last response; once false, load-more requests stop until a refresh resets it.
     */
    private boolean hasMore = true;

    /**
     * Position of the tapped row, or -1 before any tap, in which case onRightClick finds no item
     * and only shows a toast.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null checks mean the view and adapter are built, and page 1 requested, only once per
        // instance.
        if (recyclerView == null) {
            dividerHeight = getResources().getDimensionPixelSize(R.dimen.line_normal_height);
            recyclerView = new IRecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setBackgroundResource(R.color.line_normal_color);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every row gets a bottom gap of line_normal_height pixels, and the list's
                    // line-colored background shows through that gap as a divider.
                    outRect.bottom = dividerHeight;
                }
            });
        }

        if (adapter == null) {
            adapter = new IAdapter<CreditProjectType>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(CreditProjectListActivity.this, parent, R.layout.credit_item_list_project);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    IViewHolder holder = (IViewHolder) viewHolder;
                    CreditProjectType projectType = getItem(position);

                    TextView tvName = (TextView) holder.findView(R.id.credit_item_project_name);
                    String name;
                    // A null item or null name throws here, and the row shows the fallback text
                    // instead of failing the bind.
                    try {
                        name = projectType.getScoreName().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                        name = "未知";
                    }
                    tvName.setText(name);

                    ImageView imgLabel = (ImageView) holder.findView(R.id.credit_item_project_label);
                    // Rows are recycled, so the mark must be hidden on every other row, not only
                    // shown on the selected one.
                    if (selectedIndex == position) {
                        imgLabel.setVisibility(View.VISIBLE);
                    } else {
                        imgLabel.setVisibility(View.GONE);
                    }
                }
            };
            loadPage(1);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter recyclerAdapter, int position) {
                selectedIndex = position;
                // A full rebind is needed because both the previously selected row and the new one
                // change their mark.
                adapter.notifyDataSetChanged();
            }
        });

        setContentView(recyclerView);

        setTitle("学分类型");
        showBackIcon();
        setTitleText("确定");

        getWindow().getDecorView().setBackgroundResource(R.color.bg_global_light);
    }

    @Override
    protected final void onRightClick() {
        CreditProjectType projectType = null;
        try {
            // With nothing selected (index -1) or a failed lookup, the exception is swallowed and
            // projectType stays null, which leads to the toast below.
            projectType = adapter.getItem(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (projectType == null) {
            ToastUtils.showToast(this, "请选择项目类型");
            return;
        }

        Intent data = new Intent();
        data.putExtra("project_data", JsonUtils.toJson(projectType));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Page 1 always restarts paging by resetting hasMore, so a refresh works even after the last
     * page was reached. For later pages the loader is closed without a request once the last page
     * is known; e.g. after page 2 comes back as the last page, the next load-more calls
     * loadPage(3) and returns at once.
     */
    private void loadPage(final int pageNo) {
        if (pageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }

        CreditProjectTypeQO qo = new CreditProjectTypeQO();
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        PostEngine.requestObject(CreditUrls.queryProjectTypePath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                CreditProjectListActivity.this.pageNo = pageNo;
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                // A missing pagination object counts as no more data, so load-more stops.
                hasMore = paginationO != null && !paginationO.isLastPage();
                recyclerView.finishLoad(hasMore);
                if (paginationO == null) {
                    return;
                }

                List<CreditProjectType> list = paginationO.getList(CreditProjectType.class);
                // The page number echoed in the response picks the merge: page 1 replaces the
                // list, and higher pages are appended to it.
                if (paginationO.getPageNo() > 1) {
                    adapter.appendItems(list);
                } else {
                    adapter.setItems(list);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(CreditProjectListActivity.this, jsonResultO.getMessage());
                recyclerView.finishLoadWithMore();
            }
        });
    }
}
