/*
 * Binds one credit trade per row: its remark as the title, its formatted creation time, and its
 * amount with a sign taken from the trade type. Each value is read in its own try block, so a
 * failure shows "暂无" instead of breaking the bind.
 */
package com.calvera.credit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.CreditTrade;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 学分交易记录 的列表适配器
 */

public class CreditTradeRecAdapter extends IAdapter<CreditTrade> {

    private Context context;
    /**
     *    日期格式
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    public CreditTradeRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.credit_item_list_trade);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        CreditTrade trade = getItem(position);

        TextView tvTitle = (TextView) iViewHolder.findView(R.id.credit_tv_item_trade_title);
        TextView tvDate = (TextView) iViewHolder.findView(R.id.credit_tv_item_trade_date);
        TextView tvNum = (TextView) iViewHolder.findView(R.id.credit_tv_item_trade_num);

        String titleStr;
        try {
            // Unlike the date, the remark is neither trimmed nor formatted, so the fallback
            // appears only if reading it throws.
            titleStr = trade.getRemark();
        } catch (Exception e) {
            titleStr = "暂无";
            e.printStackTrace();
        }

        tvTitle.setText(titleStr);

        String dateStr;
        try {
            // A null creation date makes format throw, and the row shows the fallback text.
            dateStr = dateFormat.format(trade.getCreateDate());
        } catch (Exception e) {
            dateStr = "暂无";
            e.printStackTrace();
        }

        tvDate.setText(dateStr);

        String numStr;
        // type stays null if the getter throws. TextUtils.equals accepts null, so only the exact
        // string "decrease" gives a minus sign and every other value, null included, gives plus: a
        // decrease of 2 shows "-2", any other trade of 2 shows "+2".
        String type = null;
        try {
            type = trade.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String operator = "+";
        if (TextUtils.equals(type, "decrease")) {

            operator = "-";
        }
        try {
            numStr = operator+trade.getAmount();

        } catch (Exception e) {
            numStr = "暂无";
            e.printStackTrace();
        }

        tvNum.setText(numStr);
    }
}
