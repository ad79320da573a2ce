/*
 * List adapter that shows one saved keyword per row, plus a static helper that sets a ListView's
 * height to the sum of its measured rows and dividers so the whole list is laid out at once.
 */
package com.calvera.baseresource.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baseresource.R;

/**
 * 关键字搜索历史的Adapter
 */
public final class KeywordHistoryAdapter extends BaseListAdapter<String> {

    public KeywordHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; ViewHolder.from then finds
        // the row's text view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_list_history_keyword, null);
        }

        ViewHolder holder = ViewHolder.from(convertView);
        final TextView mContent = (TextView) holder.findView(R.id.tv_history_keyword);

        mContent.setText(items.get(position));

        return convertView;
    }

    /**
     * Walks every item through getView with no recycled view, measures each with unspecified size,
     * sums the heights and adds dividerHeight times count minus one. Example: 3 rows of 48 px with
     * 1 px dividers give 144 + 2 = 146.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                // listAdapter.getView(i, null, listView)得到子项i的View
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // The list view must already have layout params; only their height is replaced.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // listView.getDividerHeight()获取子项间分隔符的高度
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
            // 设置listView的布局参数
            listView.setLayoutParams(params);
        }
    }
}
