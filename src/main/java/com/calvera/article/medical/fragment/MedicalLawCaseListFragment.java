/*
 * Shows a paged, searchable list of medical appraisal law cases from "/article/lawcase/query",
 * showing only each case's title. The paging base class calls buildQuery, getUrl and parsePage. A
 * tap opens the case detail screen with the case id.
 */
package com.calvera.article.medical.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.medical.MedicalLawCaseDetailActivity;
import com.calvera.article.medical.model.entity.LawCase;
import com.calvera.article.medical.model.qo.LawCaseQO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.util.List;

/**
 * 法律鉴定案例列表
 */
public class MedicalLawCaseListFragment extends BaseDataPageViewFragment {

    /**
     * 点击进行跳转
     */
    @Override
    protected final void onItemClick(int position, Object data) {
        // data is the tapped list item, so it must be a LawCase.
        LawCase lawCase = (LawCase) data;
        Intent intent = new Intent(getContext(), MedicalLawCaseDetailActivity.class);
        // The detail activity receives only the id, under the "law_case_id" key.
        intent.putExtra("law_case_id", lawCase.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The first call creates the adapter and stores it in the inherited field; later calls
        // return the same instance.
        return adapter != null ? adapter : (adapter = new IAdapter<LawCase>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return IViewHolder.inflate2(MedicalLawCaseListFragment.this.getContext(), viewGroup, R.layout.item_list_medical_law_case);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                IViewHolder holder = (IViewHolder) viewHolder;
                LawCase lawCase = getItem(i);
                TextView contentTv = holder.findView(R.id.tv_article_medical_law_case_title);
                contentTv.setText(lawCase.getTitle());
            }
        });
    }


    @Override
    protected final List<LawCase> parsePage(PaginationO paginationO) {
        return paginationO.getList(LawCase.class);
    }

    @Override
    protected final String getUrl() {
        return "/article/lawcase/query";
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        LawCaseQO lawQO = new LawCaseQO();
        // A null or empty keyword adds no title filter, so every case is queried.
        if (!TextUtils.isEmpty(keyword)) {
            // This turns the title into a partial match rather than an exact one.
            lawQO.setTitleLike(true);
            lawQO.setTitle(keyword);
        }
        return lawQO;
    }
}
