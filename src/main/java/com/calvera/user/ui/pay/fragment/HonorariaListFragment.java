/*
 * Shows a paged list of honoraria orders paid to the current user as a doctor, and opens an
 * order's message in a bubble popup when its row is tapped. getUrl and buildQuery describe the
 * request, and parsePage turns each returned page into HonorariaOrder objects. The adapter from
 * createAdapter binds each order into a row with its date, sender name, amount with status, and an
 * optional message. The tap handler and the row binding pick the message the same way: the wish
 * text if it is present, otherwise the remark.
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
import com.calvera.baselibrary.model.user.honoraria.entity.HonorariaOrder;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderBaseInfo;
import com.calvera.baselibrary.model.user.honoraria.qo.HonorariaOrderQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.popup.DoctorBlessPopup;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 用户收到的心意列表Fragment
 */
public class HonorariaListFragment extends BaseDataPageViewFragment {

    /**
     * Shared by every bound row. The pattern puts the day on one line and hours:minutes on the
     * next, so the date cell shows two lines.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");

    @Override
    protected void onItemClick(int position, Object object) {
        // The cast lets null through, which the check below handles. An object of any other type
        // would throw here.
        HonorariaOrder order = (HonorariaOrder)object;

        if(order != null && order.getBaseInfo() != null){
            String bless = order.getBaseInfo().getWish();
            String remark = order.getBaseInfo().getRemark();

            // The wish overrides the remark. With an empty wish and a set remark, the remark is
            // shown; with both set, the wish is shown.
            if(!TextUtils.isEmpty(bless)){
                remark = bless;
            }

            // When both texts are empty, no popup opens and the tap does nothing.
            if(!TextUtils.isEmpty(remark)){
                new DoctorBlessPopup(getActivity()).showBless(remark);
            }
        }
    }

    @NonNull
    @Override
    protected Object createAdapter() {
        // Returns the adapter already held in the field, so repeated calls keep the same adapter
        // instance instead of building a new one.
        if (adapter != null) {
            return (IAdapter<HonorariaOrder>) adapter;
        }

        adapter = new IAdapter<HonorariaOrder>() {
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

                HonorariaOrder order = getItem(i);

                //先将祝福信息隐藏
                donateBless.setVisibility(View.GONE);
                // Holders are recycled, so the message view is hidden first; otherwise a message
                // from an earlier order could stay visible on an order that has none. The date is
                // only set when base info exists.
                if(order.getBaseInfo() != null){
                    OrderBaseInfo baseInfo = order.getBaseInfo();
                    donateDate.setText(dateFormat.format(baseInfo.getCreateDate()));

                    //设置祝福信息，优先用wish，其次用remark
                    if(!TextUtils.isEmpty(baseInfo.getWish())){
                        donateBless.setVisibility(View.VISIBLE);
                        donateBless.setText(baseInfo.getWish());
                    } else if(!TextUtils.isEmpty(baseInfo.getRemark())){
                        donateBless.setVisibility(View.VISIBLE);
                        donateBless.setText(baseInfo.getRemark());
                    }
                }

                String nameStr = "";
                // If the user info is missing or the lookup throws, the name stays empty and the
                // row shows the sending phrase with no name in front.
                try{
                    nameStr = order.getUserInfo().getUserName();
                } catch (Exception e){

                }
                donateName.setText(nameStr + "向您送心意");

                OrderBaseInfo baseInfo = order.getBaseInfo();
                // Without base info the amount is an empty string, so the cell shows only the yuan
                // suffix.
                Object amount = baseInfo != null ? baseInfo.getAmount() : "";
                // Color and selected state are reset on every bind because the holder may have
                // been used for another row.
                payAmount.setTextColor(context.getResources().getColor(R.color.text_global_dark));
                payAmount.setSelected(false);

                //金额以及状态
                if(TextUtils.equals(order.getStatus(),"pay_success")){
                    // Only pay_success shows the bare amount. un_pay adds the awaiting-payment
                    // text, and any other status, null included, adds the payment-failed text. For
                    // example, amount 50 with un_pay gives 50元待付款.
                    payAmount.setText(amount + "元");
                } else if(TextUtils.equals(order.getStatus(),"un_pay")){
                    payAmount.setText(amount + "元" + "待付款");
                } else {
                    payAmount.setText(amount + "元" + "支付失败");
                }

            }
        };
        return (IAdapter<HonorariaOrder>) adapter;
    }

    @Override
    protected List<HonorariaOrder> parsePage(PaginationO paginationO) {
        return paginationO.getList(HonorariaOrder.class);
    }

    @Override
    protected String getUrl() {
        return UserPaths.queryHonorariaOrder;
    }

    @Override
    protected BaseQO buildQuery(String q) {
        // The search text q is not used. The query asks for successful orders, newest first, with
        // the show flag set, for the current user as the doctor.
        HonorariaOrderQO donateOrderQO = new HonorariaOrderQO();
        donateOrderQO.setStatus("pay_success");
        donateOrderQO.setOrderByCreateDate(BaseQO.ORDER_DESC);

        // If reading the current user's id throws, the doctor id stays unset and the query is sent
        // without it.
        try {
            donateOrderQO.setDoctorUserId(currentUser.getId());
        } catch (Exception e) {
        }

        donateOrderQO.setShow(true);

        return donateOrderQO;
    }
}
