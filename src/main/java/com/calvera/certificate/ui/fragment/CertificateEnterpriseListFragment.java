/*
 * Supplies the enterprise-certificate version of the paged list. It builds queries for the
 * enterprise certificate type, with a page size of 10, against the shared query path. It turns
 * each pagination object into Enterprise items and binds each item into a row of six text fields.
 * Tapping a row opens the enterprise detail screen for that item's id. The base class decides when
 * queries are sent and calls these hooks; the only state this class adds is a date formatter.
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
import com.calvera.certificate.model.entity.Enterprise;
import com.calvera.certificate.model.qo.CertificateQO;
import com.calvera.certificate.ui.EnterpriseDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 企业证书列表fragment
 */
public class CertificateEnterpriseListFragment extends CertificateListFragment<Enterprise> {

    /**
     * Formats both ends of the validity range with a four-digit year and two-digit month and day,
     * joined by dots; every bind call of this fragment's adapter shares it.
     */
    private SimpleDateFormat dateFormat;

    {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    @Override
    protected final void onItemClick(Enterprise item) {
        // The id goes under the key "enterprise_id", so the detail activity has to read that same
        // key to find the record.
        Intent intent = new Intent(CertificateEnterpriseListFragment.this.getContext(), EnterpriseDetailActivity.class);
        intent.putExtra("enterprise_id", item.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final IAdapter<Enterprise> createAdapter() {
        // The row layout is inflated through IViewHolder, so onBindViewHolder can cast every
        // holder it receives back to IViewHolder and look up its views by id.
        return new IAdapter<Enterprise>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(CertificateEnterpriseListFragment.this.getContext(), parent,
                        R.layout.cert_item_list_enterprise);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int position) {
                // The cast holds because onCreateViewHolder is the only source of holders for this
                // adapter.
                IViewHolder holder = (IViewHolder) rHolder;
                TextView unitName = (TextView) holder.findView(R.id.cert_item_enterprise_tv_unit_name);
                TextView level = (TextView) holder.findView(R.id.cert_item_enterprise_tv_level);
                TextView representative = (TextView) holder.findView(R.id.cert_item_enterprise_tv_representative);
                TextView address = (TextView) holder.findView(R.id.cert_item_enterprise_tv_address);
                TextView code = (TextView) holder.findView(R.id.cert_item_enterprise_tv_code);
                TextView validateDate = (TextView) holder.findView(R.id.cert_item_enterprise_tv_validate_date);

                Enterprise item = getItem(position);
                // Each text starts as the "unknown" placeholder and is filled in its own try
                // block. A null field makes its trim call throw, and only that one field keeps the
                // placeholder while the others are still filled.
                String txUnitName = "未知";
                String txLevel = "未知";
                String txRepresentative = "未知";
                String txAddress = "未知";
                String txCode = "未知";
                String txValidadteDate = "未知";
                try {
                    txUnitName = item.getUnitName().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    txLevel = item.getLevel().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    txRepresentative = item.getRepresentative().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A missing address object and a missing detail string both throw here, so
                    // either case shows the placeholder.
                    txAddress = item.getAddress().getDetail().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    txCode = item.getCode().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Formatting a null date throws, so if either date is missing the whole range
                // shows the placeholder. For example, a set begin date with a null end date never
                // produces half a range.
                try {
                    Date beginDate = item.getBeginDate();
                    Date endDate = item.getEndDate();
                    txValidadteDate = dateFormat.format(beginDate) + "-" + dateFormat.format(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The unit name and level are shown bare; the other four fields get a fixed
                // caption in front of the value or the placeholder.
                unitName.setText(txUnitName);
                level.setText(txLevel);
                representative.setText("负责人:" + txRepresentative);
                address.setText("单位地址:" + txAddress);
                code.setText("证书编号:" + txCode);
                validateDate.setText("有效期限:" + txValidadteDate);
            }
        };
    }

    /**
     * 搜索框提示设置
     */
    @Override
    protected final SpannableString buildSearchHint() {
        // Each highlight call returns the string with one more colored word, and that result feeds
        // the next call, so both the keyword word and the number word end up colored.
        SpannableString spannableStringHint = new SpannableString("搜索提示:请输入关键字或者编号");
        spannableStringHint = SpannableUtils.highlight("关键字", ContextCompat.getColor(getContext(), R.color.text_global_price), spannableStringHint);
        spannableStringHint = SpannableUtils.highlight("编号", ContextCompat.getColor(getContext(), R.color.text_global_price), spannableStringHint);

        return spannableStringHint;
    }

    @Override
    protected final String getQueryUrl() {
        // Personal certificates use the same path; only the certificate type set in buildQuery
        // separates the two lists.
        return "/certificate/query";
    }

    @Override
    protected final BaseQO buildQuery(int pageNo, String keywords) {
        CertificateQO certQO = new CertificateQO();
        // The base class asks for page 1 on refresh and pageNo + 1 on load-more, so with 10 rows
        // per page, page 2 covers rows 11 to 20.
        certQO.setPageSize(10);
        certQO.setCertificateType("enterprise");

        certQO.setPageNo(pageNo);
        certQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        certQO.setKeywords(keywords);
        return certQO;
    }

    @Override
    protected final List<Enterprise> parseList(PaginationO pageO) {
        // Called only with a pagination object; it may carry no list.
        return pageO.getList(Enterprise.class);
    }
}
