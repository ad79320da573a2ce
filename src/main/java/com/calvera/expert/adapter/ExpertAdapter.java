/*
 * Binds expert avatar items into a data-binding list adapter. Every view type uses one layout, and
 * each bound row receives its view model plus the shared click listener.
 */
package com.calvera.expert.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertSearchResultBinding;
import com.calvera.expert.viewmodel.ExpertAvatarViewModel;

/**
 * expert列表adapter
 */
public class ExpertAdapter extends BaseBindAdapter {

    /**
     * Read each time a row binds, so rows already bound keep the old listener until they are bound
     * again.
     */
    public ExpertAvatarViewModel.AvatarClickListener itemListener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object itemViewModel) {
        // Items must be ExpertAvatarViewModel instances; any other type throws ClassCastException
        // at this cast.
        ExpertAvatarViewModel item = (ExpertAvatarViewModel) itemViewModel;
        ViewDataBinding binding = holder.binding;
        // Rows whose binding is of another type are left untouched.
        if (binding instanceof ExpertSearchResultBinding) {
            ExpertSearchResultBinding recordBinding = (ExpertSearchResultBinding) binding;
            recordBinding.setItem(item);
            recordBinding.setPresenter(itemListener);
        }
    }

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_expert_search_result;
    }
}
