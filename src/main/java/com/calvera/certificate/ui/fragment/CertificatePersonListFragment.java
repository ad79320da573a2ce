/*
 * Supplies the personal-certificate version of the paged list. It queries the shared path with
 * type "personal" and a page size of 10, and turns each pagination object into Personal items.
 * Each row shows the name, the occupation with the level, and the certificate code. Tapping a row
 * opens the personal detail screen with the item's id under "personal_id".
 */
package com.calvera.certificate.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.model.entity.Personal;
import com.calvera.certificate.model.qo.CertificateQO;
import com.calvera.certificate.ui.PersonalDetailActivity;

import java.util.List;

/**
 * 个人证书列表fragment
 */
public class CertificatePersonListFragment extends CertificateListFragment<Personal> {

    @Override
    protected final void onItemClick(Personal item) {
        Intent intent = new Intent(CertificatePersonListFragment.this.getContext(), PersonalDetailActivity.class);
        // The detail activity has to read the id under this same "personal_id" key.
        intent.putExtra("personal_id", item.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final IAdapter<Personal> createAdapter() {
        return new IAdapter<Personal>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(CertificatePersonListFragment.this.getContext(), parent,
                        R.layout.cert_item_list_person);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int position) {
                // The cast holds because onCreateViewHolder is the only source of holders for this
                // adapter.
                IViewHolder holder = (IViewHolder) rHolder;
                TextView userName = (TextView) holder.findView(R.id.cert_item_person_tv_name);
                TextView level = (TextView) holder.findView(R.id.cert_item_person_tv_level);
                TextView code = (TextView) holder.findView(R.id.cert_item_person_tv_code);

                // Values are used as returned, with no trimming and no placeholder.
                Personal item = getItem(position);
                String txUserName = item.getUserName();
                String txOccupation = item.getOccupation();
                String txLevel = item.getLevel();
                String txCode = item.getCode();
                userName.setText(txUserName);
                // Occupation and level are joined with no separator, so "X" and "Y" display as
                // "XY" after the caption.
                level.setText("职业及等级:" + txOccupation + txLevel);
                code.setText("证书编号:" + txCode);
            }
        };
    }

    @Override
    protected final SpannableString buildSearchHint() {
        SpannableString spannableStringHint = new SpannableString("搜索提示:请输入姓名或者编号");
        spannableStringHint = SpannableUtils.highlight("姓名", ContextCompat.getColor(getContext(), R.color.text_global_price), spannableStringHint);
        // The result of the first highlight feeds the second, so both the name word and the number
        // word stay colored.
        return SpannableUtils.highlight("编号", ContextCompat.getColor(getContext(), R.color.text_global_price), spannableStringHint);
    }

    @Override
    protected final String getQueryUrl() {
        return "/certificate/query";
    }

    @Override
    protected final BaseQO buildQuery(int pageNo, String keywords) {
        CertificateQO qo = new CertificateQO();
        // This type string is the only thing that separates this list's request from the
        // enterprise list's request on the shared path.
        qo.setCertificateType("personal");
        qo.setPageSize(10);
        // The page number comes from requestPage in the base class: 1 on refresh and the last
        // loaded page plus one on load-more.
        qo.setPageNo(pageNo);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setKeywords(keywords);
        return qo;
    }

    @Override
    protected final List<Personal> parseList(PaginationO pageO) {
        // Called only with a pagination object; it may carry no list.
        return pageO.getList(Personal.class);
    }
}
