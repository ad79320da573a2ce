/*
 * Binds the member_activity_arch_group layout: it holds the root LinearLayout, a member list and a
 * group-name TextView, and keeps that TextView's text in step with the view model's searchText
 * observable. Setting a view model, or a change reported by searchText, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-registers the
 * observer on the current searchText field and writes its value into the TextView. The member list
 * is only exposed to callers and receives no bound values here.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberQueryParams;

public final class ArchGroupActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final IRecyclerView memberList;
    @NonNull
    public final TextView groupName;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private MemberQueryParams viewModel;

    static {
        sViewsWithIds.put(R.id.member_list_arch_group, 2);
    }

    /**
     * Bit 1 means searchText changed, bit 2 means the view model was replaced and bit 4 requests
     * the initial full bind. The field starts at -1, so hasPendingBindings reports true until the
     * constructor assigns 0x4.
     */
    private long dirtyFlags = -1L;

    private ArchGroupActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Reserves one observer slot. Slot 0 holds the searchText field that executeBindings
        // registers.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.memberList = (IRecyclerView) bindings[2];
        this.groupName = (TextView) bindings[1];
        this.groupName.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 is part of the 7L mask in executeBindings, so the first pass writes the text
            // even when no view model has been set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @NonNull
    public static ArchGroupActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag ensures we are binding to the correct layout resource.
        Object tag = view.getTag();
        if (!"layout/member_activity_arch_group_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ArchGroupActivityBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 设置ViewModel
     */
    public final void setViewModel(@Nullable MemberQueryParams viewModel) {
        // Only the model's searchText field is observed, and that registration happens in
        // executeBindings. The model object itself is never registered, so only this setter flags
        // bit 2.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeViewModelName(fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Only fieldId 0 marks the text dirty and returns true. Any other id from searchText is
     * ignored.
     */
    private boolean onChangeViewModelName(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, and the views are updated outside
            // it. A change that arrives mid-pass sets fresh bits and causes another pass instead
            // of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberQueryParams viewModel = this.viewModel;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;

        // Any of the three bits triggers a refresh. For example, a searchText change alone gives
        // 0x1, and 0x1 & 7 is non-zero.
        if ((dirtyFlags & 7L) != 0L) {
            // viewModel.searchText
            if (viewModel != null) {
                viewModelName = viewModel.searchText;
            }
            // With a null model this passes null, which drops any observer left on an earlier
            // model's field.
            updateRegistration(0, viewModelName);

            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // setText(TextView view, CharSequence text)
            TextViewBindingAdapter.setText(this.groupName, viewModelNameGet);
        }
    }
}
