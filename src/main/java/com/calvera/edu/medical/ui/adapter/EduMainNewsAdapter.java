/*
 * Binds each entry of the education home page's latest-news list to its row layout, and gives
 * every row the shared presenter as its listener.
 */
package com.calvera.edu.medical.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.binding.MainNewsItemBinding;
import com.calvera.edu.medical.model.NewsItem;

/**
 * 教育首页最新动态列表
 */
public class EduMainNewsAdapter extends BaseBindAdapter {
    public NewsItem.NewsItemListener presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.edu_medical_item_main_news;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object o) {
        // The cast assumes every item in this adapter is a NewsItem; a row whose binding is not
        // MainNewsItemBinding is left without data or listener.
        NewsItem item = (NewsItem) o;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof MainNewsItemBinding) {
            MainNewsItemBinding itemBinding = (MainNewsItemBinding) binding;
            itemBinding.setViewModel(item);
            itemBinding.setListener(presenter);
        }
    }
}
