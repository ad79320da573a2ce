/*
 * Lets the user pick one string from a list that arrives as a JSON array in the launch intent, and
 * returns both the text and its index. onCreate parses the list and finishes at once with a toast
 * when nothing parses. It then finds the starting row by matching the "selected_text" extra and
 * builds the RecyclerView in code rather than from a layout. Row taps update selectedPosition and
 * redraw the list. The toolbar confirm handler reads the item at that position and sets it as the
 * result.
 */
package com.calvera.baseresource.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import java.util.List;

/**
 * 文本列表选择器
 */
public class TextListSelectorActivity extends BaseActivity {

    Drawable checkDrawable;

    private IRecyclerView recyclerView;
    IAdapter<String> adapter;

    int selectedPosition;

    private List<String> items;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建参数
        String listStr = this.getIntent().getStringExtra("text_list");

        // 选中项，如果有
        String selectedText = this.getIntent().getStringExtra("selected_text");

        // A null or empty parse result ends the activity before any view or adapter is set up, so
        // later code can assume at least one item.
        items = JsonUtils.fromJsonList(listStr, String.class);
        if (items == null || items.size() == 0) {
            ToastUtils.showToast(this, "未获取到文本列表！");
            finish();
            return;
        }

        // The match is exact and stops at the first equal entry, so items ["A","B","B"] with
        // selected_text "B" give 1. A missing or unmatched text leaves the first row chosen.
        selectedPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(selectedText, items.get(i))) {
                selectedPosition = i;
                break;
            }
        }

        recyclerView = new IRecyclerView(this);
        setContentView(recyclerView);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        // In a fresh activity the field is still null here; the check keeps any adapter that
        // already exists, together with its data.
        if (adapter == null) {
            adapter = new IAdapter<String>() {

                @Override
                public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(TextListSelectorActivity.this, parent, R.layout.base_item_text_list_selector);
                }

                @Override
                public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder iViewHolder = (IViewHolder) holder;

                    TextView tvFilterText = (TextView) iViewHolder.findView(R.id.base_tv_filter_text);
                    ImageView imgFilterText = (ImageView) iViewHolder.findView(R.id.base_img_filter_text);

                    tvFilterText.setText(this.getItem(position));

                    // Built lazily on the first bind and cached in the activity field, so every
                    // row reuses one tinted drawable.
                    if (checkDrawable == null) {
                        checkDrawable = getTintedDrawable(TextListSelectorActivity.this, R.drawable.ic_menu_selected, R.color.colorPrimary);
                    }

                    imgFilterText.setImageDrawable(checkDrawable);
                    // 选择状态显示
                    if (selectedPosition == position) {
                        // Marking the text as selected lets the row layout restyle the chosen
                        // label as well as showing the check icon.
                        tvFilterText.setSelected(true);
                        imgFilterText.setVisibility(View.VISIBLE);
                    } else {
                        tvFilterText.setSelected(false);
                        imgFilterText.setVisibility(View.GONE);
                    }

                }
            };
            adapter.setItems(items);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                selectedPosition = position;
                // Qualified with the outer class because the listener parameter named adapter
                // hides the field.
                TextListSelectorActivity.this.adapter.notifyDataSetChanged();
            }
        });

        String title = getIntent().getStringExtra("title");
        // Falls back to the default title when the extra is null or empty.
        setTitle(TextUtils.isEmpty(title) ? "选择" : title);
        setTitleText("确定");
        setTitleBarVisible(true);
    }

    /**
     * 确定按钮点击事件
     */
    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // 选中文本
        String selectedText = adapter.getItem(selectedPosition);
        Intent intent = new Intent();
        intent.putExtra("selected_text", selectedText);
        intent.putExtra("selected_position", selectedPosition);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
