/*
 * Fills point-account bill rows with each trade's remark, creation time and signed amount.
 */
package com.calvera.user.ui.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:
 * <pre>
 *     积分账户交易适配器
 *
 * </pre>
 */
public final class PointTradeAdapter extends BaseListAdapter<PointTrade> {

    public PointTradeAdapter(Context context) {
        super(context);
    }

    /**
     * The pattern puts three spaces between the date and the time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? inflater.inflate(R.layout.item_list_point_trade, null) : convertView;
        ViewHolder holder = ViewHolder.from(convertView);
        TextView remark = (TextView) holder.findView(R.id.user_tv_point_bill_title);
        TextView tv_date = (TextView) holder.findView(R.id.user_tv_point_bill_date);
        TextView money = (TextView) holder.findView(R.id.user_tv_point_bill_num);
        PointTrade bill = getItem(position);
        remark.setText(bill.getRemark());
        Date date = bill.getCreateDate();
        tv_date.setText(dateFormat.format(date));
        double amount = bill.getAmount();
        // A zero amount prints without a sign as "0.0"; type "award" gets a plus sign, so 5.0
        // becomes "+5.0"; any other type, null included, gets a minus sign, giving "-5.0".
        money.setText(amount == 0 ? String.valueOf(amount) : (TextUtils.equals(bill.getType(), "award") ? "+" + amount : "-" + amount));
        return convertView;
    }

}
