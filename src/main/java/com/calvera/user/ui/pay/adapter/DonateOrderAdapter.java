/*
 * Lists donation orders with the order date, an optional wish or remark, the doctor receiving the
 * gift and an amount label styled by payment status. Unpaid rows make the amount label clickable
 * and store the order as its tag. The adapter is also the click listener, and it starts payment of
 * the tagged order's payment order through PayUtils using the hosting activity.
 */
package com.calvera.user.ui.pay.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.honoraria.entity.HonorariaOrder;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderBaseInfo;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.user.R;

import java.text.SimpleDateFormat;

/**
 * 类描述：
 * 乐捐订单适配器
 */
public final class DonateOrderAdapter extends BaseListAdapter<HonorariaOrder> implements View.OnClickListener {

    /**
     * The pattern contains a line break, so the date and the time show on two lines.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");

    /**
     * Kept so that colours can be resolved during binding and payment can be started from the
     * hosting activity on click.
     */
    protected Activity activity;

    public DonateOrderAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? inflater.inflate(R.layout.item_list_account_donate, null) : convertView;
        ViewHolder holder = ViewHolder.from(convertView);
        TextView tv_donate_date = (TextView) holder.findView(R.id.tv_donate_date);
        TextView tv_donate_name = (TextView) holder.findView(R.id.tv_donate_name);
        TextView tv_pay_amount = (TextView) holder.findView(R.id.tv_pay_amount);
        TextView tv_donate_bless = (TextView) holder.findView(R.id.tv_donate_bless);

        HonorariaOrder order = items.get(position);


        // Hidden first so a recycled row does not show an earlier order's text when this order has
        // no base info, wish or remark.
        tv_donate_bless.setVisibility(View.GONE);
        //显示下单日期
        if (order.getBaseInfo() != null) {
            OrderBaseInfo baseInfo = order.getBaseInfo();
            tv_donate_date.setText(dateFormat.format(baseInfo.getCreateDate()));
            //乐捐心愿或留言
            if (!TextUtils.isEmpty(baseInfo.getWish())) {
                tv_donate_bless.setVisibility(View.VISIBLE);
                tv_donate_bless.setText(baseInfo.getWish());
            } else {
                if (!TextUtils.isEmpty(baseInfo.getRemark())) {
                    tv_donate_bless.setVisibility(View.VISIBLE);
                    tv_donate_bless.setText(baseInfo.getRemark());
                } else {
                    tv_donate_bless.setVisibility(View.GONE);
                }
            }
        }

        if (order != null && order.getBaseInfo() != null) {
            OrderBaseInfo orderBase = order.getBaseInfo();
            // Color, tag, selection and background are reset on every bind so a recycled row that
            // was unpaid does not stay clickable or look payable.
            tv_pay_amount.setBackgroundResource(0);
            tv_pay_amount.setTextColor(activity.getResources().getColor(R.color.text_global_dark));
            tv_pay_amount.setTag(null);
            tv_pay_amount.setSelected(false);
            // "pay_success" shows the plain amount and "un_pay" shows the payable style; any other
            // status, including null, is labelled as a failed payment.
            if (TextUtils.equals(order.getStatus(), "pay_success")) {
                tv_pay_amount.setText(orderBase.getAmount() + "元");
            } else if (TextUtils.equals(order.getStatus(), "un_pay")) {
                tv_pay_amount.setText("待付款" + orderBase.getAmount() + "元");
                tv_pay_amount.setBackgroundResource(R.drawable.bg_honoraia_order_amount_selector);
                tv_pay_amount.setTextColor(activity.getResources().getColor(R.color.text_global_light));
                // The tag carries the order to onClick; because it is cleared on every bind, only
                // unpaid rows hold an order.
                tv_pay_amount.setTag(order);
                tv_pay_amount.setOnClickListener(this);
                tv_pay_amount.setSelected(true);
            } else {
                tv_pay_amount.setText(orderBase.getAmount() + "元支付失败");
            }
        }

        // The name is cleared when doctor info is missing, so recycled text does not remain.
        if (order.getDoctorUserInfo() != null) {
            tv_donate_name.setText("赠予" + order.getDoctorUserInfo().getDoctorUserName() + "医生");
        } else {
            tv_donate_name.setText("");
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_amount) {
            // A row that is not unpaid can keep this listener from an earlier bind, but its tag is
            // null, so the tap is ignored.
            if (v.getTag() == null) {
                return;
            }
            //发起支付
            HonorariaOrder order = (HonorariaOrder) v.getTag();
            // Payment runs for the order's payment order, with the hosting activity and the fixed
            // argument 257.
            PayUtils.payWithPaymentOrder(
                    activity,
                    order.getPaymentOrder(),
                    257
            );
        }
    }


}
