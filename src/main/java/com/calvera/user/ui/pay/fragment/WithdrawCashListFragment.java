/*
 * Lists the current user's cash withdrawals page by page, newest first, in every state. Each row
 * shows the date, the channel with a status label, and the amount. Tapping a failed or cancelled
 * withdrawal that has a remark shows that remark in a centered popup and dims the activity. getUrl
 * and buildQuery describe the request, and parsePage converts each page into WithdrawCashOrder
 * objects for the adapter.
 */
package com.calvera.user.ui.pay.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.va.entity.WithdrawCashOrder;
import com.calvera.baselibrary.model.va.qo.WithdrawCashOrderQO;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.popup.WithdrawRemarkPopup;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 提现列表
 */
public class WithdrawCashListFragment extends BaseDataPageViewFragment {
    /**
     * Shared by all rows. It prints the day and the time on two lines.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");

    /**
     * 点击显示提现失败、取消理由
     * @param i
     * @param object
     */
    @Override
    protected void onItemClick(int i, Object object) {
        // The row object is used without a null check. Only failed or cancelled orders with a
        // non-empty remark open the popup; every other tap does nothing.
        WithdrawCashOrder cashOrder = (WithdrawCashOrder)object;
        String status = cashOrder.getUserStatus();
        if(TextUtils.equals(status,"pay_fail") || TextUtils.equals(status,"cancel")){
            String remark = cashOrder.getRemark();
            if(!TextUtils.isEmpty(remark)){
                WithdrawRemarkPopup remarkPopup = new WithdrawRemarkPopup(getActivity());
                // WithdrawRemarkPopup has no show method, so this code sets the text, centers the
                // popup over the activity's content view and dims the window to 0.2 alpha. The
                // popup's dismiss listener restores alpha to 1.0.
                remarkPopup.remarkText.setText(remark);
                remarkPopup.showAtLocation((View) remarkPopup.activity.getWindow()
                        .getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                WindowUtils.setWindowAlpha(0.2f, remarkPopup.activity);
            }
        }
    }

    @NonNull
    @Override
    protected Object createAdapter() {
        // Reuses the adapter already stored in the field, so only one is built.
        if (adapter != null) {
            return (IAdapter<WithdrawCashOrder>) adapter;
        }

        adapter = new IAdapter<WithdrawCashOrder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return IViewHolder.inflate2(getContext(), viewGroup, R.layout.item_list_withdraw_cash);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                IViewHolder iViewHolder = (IViewHolder)viewHolder;

                TextView withdrawDate = (TextView) iViewHolder.findView(R.id.tv_withdraw_date);
                TextView withdrawChannel = (TextView) iViewHolder.findView(R.id.tv_withdraw_channel);
                TextView withdrawAmount = (TextView) iViewHolder.findView(R.id.tv_withdraw_amount);

                WithdrawCashOrder cashOrder = getItem(i);

                // A missing creation date shows the unknown-date text instead of formatting null.
                if(cashOrder.getCreateDate() != null){
                    withdrawDate.setText(dateFormat.format(cashOrder.getCreateDate()));
                } else {
                    withdrawDate.setText("日期未知");
                }

                // A null amount is displayed as 0.00.
                if(cashOrder.getAmount() == null){
                    withdrawAmount.setText("0.00" + "元");
                } else {
                    withdrawAmount.setText(cashOrder.getAmount() + "元");
                }

                //提现渠道
                String payWayStr = cashOrder.getPayChannel();
                // Only alipay and wx get labels, padded with trailing spaces to set them apart
                // from the status text. Any other channel value is printed as it stands.
                if(TextUtils.equals(payWayStr,"alipay")){
                    payWayStr = "支付宝     ";
                } else if(TextUtils.equals(payWayStr,"wx")){
                    payWayStr = "微信零钱包   ";
                }

                String status = cashOrder.getUserStatus();

                // Any status other than pay_success, pay_fail and cancel, null included, is shown
                // as still in progress.
                if(TextUtils.equals(status,"pay_success")){
                    withdrawChannel.setText(payWayStr + "提现成功");
                } else if(TextUtils.equals(status,"pay_fail")){
                    withdrawChannel.setText(payWayStr + "提现失败");
                } else if(TextUtils.equals(status,"cancel")){
                    withdrawChannel.setText(payWayStr + "已取消");
                } else {
                    withdrawChannel.setText(payWayStr + "处理中");
                }
            }
        };
        return (IAdapter<WithdrawCashOrder>) adapter;
    }

    @Override
    protected List<WithdrawCashOrder> parsePage(PaginationO paginationO) {
        return paginationO.getList(WithdrawCashOrder.class);
    }

    @Override
    protected String getUrl() {
        return UserPaths.queryWithdrawCash;
    }

    @Override
    protected BaseQO buildQuery(String q) {
        // Ignores q and filters by the current user, newest first, with no status filter, so
        // withdrawals in every state are listed. If reading the user id throws, the query is sent
        // without it.
        WithdrawCashOrderQO qo = new WithdrawCashOrderQO();
        try {
            qo.setUserId(currentUser.getId());
        } catch (Exception e) {
        }
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);

        return qo;
    }
}
