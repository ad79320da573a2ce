/*
 * Fills bill list rows from account trades, showing day, time, signed amount and description. A
 * year-month header appears only when a row's month differs from the previous item's month, so
 * trades of the same month must sit next to each other for each month to get a single header.
 */
package com.calvera.user.ui.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.va.entity.AccountTrade;
import com.calvera.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：账单列表适配器
 */
public final class AccountTradeAdapter extends BaseListAdapter<AccountTrade> {
    /**
     * Its output is used both as the header text and as the key compared with the neighbouring
     * row.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public AccountTradeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates a new one with no
        // parent.
        convertView = convertView == null ? inflater.inflate(R.layout.item_account_bill_list, null) : convertView;
        ViewHolder holder = ViewHolder.from(convertView);
        TextView tv_bill_day = (TextView) holder.findView(R.id.tv_bill_day);
        TextView tv_bill_time = (TextView) holder.findView(R.id.tv_bill_time);
        TextView tv_bill_num = (TextView) holder.findView(R.id.tv_bill_num);
        TextView tv_bill_date_tag = (TextView) holder.findView(R.id.tv_bill_date);
        TextView tv_bill_intro = (TextView) holder.findView(R.id.tv_bill_intro);

        AccountTrade trade = getItem(position);
        Date date = trade.getCreateDate();
        String date_str = monthFormat.format(date);
        String lastDate_str = null;
        try {
            // If the previous item cannot be read or formatted, as may happen at position 0 or
            // with a null date, lastDate_str stays null and the header is shown.
            lastDate_str = monthFormat.format(getItem(position - 1).getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_bill_date_tag.setText(date_str);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier bind.
        if (TextUtils.equals(date_str, lastDate_str)) {
            tv_bill_date_tag.setVisibility(View.GONE);
        } else {
            tv_bill_date_tag.setVisibility(View.VISIBLE);
        }
        tv_bill_day.setText(dayFormat.format(date));
        tv_bill_time.setText(timeFormat.format(date));
        // Only the type "in" gets a plus sign; every other type, null included, is shown with a
        // minus.
        if (TextUtils.equals(trade.getType(), "in")) {
            tv_bill_num.setText("+" + trade.getAmount());
        } else {
            tv_bill_num.setText("-" + trade.getAmount());
        }
        tv_bill_intro.setText(trade.getDescription());
        return convertView;
    }
}
