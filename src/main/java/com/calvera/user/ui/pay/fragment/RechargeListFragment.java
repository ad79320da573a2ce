/*
 * Shows a paged list of recharge orders, one row per order with its date, channel and status
 * label, and amount. It reuses the honoraria row layout and hides that layout's message line, and
 * tapping a row does nothing. The request is a fixed path plus a query for successful recharges.
 * Each returned page is parsed into RechargeOrder objects for the adapter.
 */
package com.calvera.user.ui.pay.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.va.entity.RechargeOrder;
import com.calvera.baselibrary.model.va.qo.RechargeOrderQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.user.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 用户充值列表Fragment
 */
public class RechargeListFragment extends BaseDataPageViewFragment {

    /**
     * Shared by all rows. The day and the time print on two separate lines.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");

    @Override
    protected void onItemClick(int position, Object object) {

    }

    @NonNull
    @Override
    protected Object createAdapter() {
        // Keeps a single adapter instance across calls.
        if (adapter != null) {
            return (IAdapter<RechargeOrder>) adapter;
        }

        adapter = new IAdapter<RechargeOrder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return IViewHolder.inflate2(getContext(), viewGroup, R.layout.item_list_account_donate);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                IViewHolder iViewHolder = (IViewHolder)viewHolder;

                TextView donateDate = (TextView) iViewHolder.findView(R.id.tv_donate_date);
                TextView donateName = (TextView) iViewHolder.findView(R.id.tv_donate_name);
                TextView payAmount = (TextView) iViewHolder.findView(R.id.tv_pay_amount);
                TextView donateBless = (TextView) iViewHolder.findView(R.id.tv_donate_bless);

                RechargeOrder order = getItem(i);

                donateDate.setText(dateFormat.format(order.getCreateDate()));

                //充值渠道
                String payWayStr = "未知渠道";
                // The app and wap variants of a channel map to the same label. Any other value,
                // null included, keeps the unknown-channel label.
                String payWay = order.getPayChannel();
                if(TextUtils.equals(payWay,"alipay") || TextUtils.equals(payWay,"alipay_wap")){
                    payWayStr = "支付宝";
                } else if(TextUtils.equals(payWay,"wx") || TextUtils.equals(payWay,"wx_wap")){
                    payWayStr = "微信零钱包";
                }

                //充值状态
                String status = "";
                // A null status throws at trim and leaves the empty string, which falls to the
                // default case. This matters because a switch on a null String would throw.
                // Trimming lets padded values such as " pay_fail " still match.
                try{
                    status = order.getStatus().trim();
                } catch (Exception e){

                }
                String statusStr;
                switch (status){
                    case "un_pay":
                        statusStr = "未支付";
                        break;
                    case "pay_success":
                        statusStr = "支付成功";
                        break;
                    case "pay_fail":
                        statusStr = "支付失败";
                        break;
                    default:
                        statusStr = "状态未知";
                        break;
                }

                // Channel and status share one text view, joined by two spaces. The message line
                // below is hidden on every bind because this layout is shared with the honoraria
                // list.
                donateName.setText(payWayStr + "  " + statusStr);

                //金额
                payAmount.setText(order.getAmount() + "元");

                //先将祝福信息隐藏
                donateBless.setVisibility(View.GONE);
            }
        };
        return (IAdapter<RechargeOrder>) adapter;
    }

    @Override
    protected List<RechargeOrder> parsePage(PaginationO paginationO) {
        return paginationO.getList(RechargeOrder.class);
    }

    @Override
    protected String getUrl() {
        return "/recharge/query";
    }

    @Override
    protected BaseQO buildQuery(String q) {
        RechargeOrderQO donateOrderQO = new RechargeOrderQO();
        // The q argument is ignored. Only successful recharges are requested, with no user id or
        // sort order set here.
        donateOrderQO.setStatus("pay_success");

        return donateOrderQO;
    }
}
