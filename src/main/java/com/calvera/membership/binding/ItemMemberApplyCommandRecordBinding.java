/*
 * Binds an ApplyTipsViewModel to a row with two texts: primaryText shows the view model's action
 * field and secondaryText shows its content field. Setters and change handlers set bits in
 * mDirtyFlags and request a rebind. executeBindings() then reads only the fields whose bits are
 * set, re-registers listeners on them and rewrites the matching text. The root layout receives a
 * click listener on the first pass, routed to _internalCallbackOnClick.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.ApplyTipsViewModel;

/**
 * Implementing the listener interface lets the OnClickListener built with source id 1 forward root
 * taps to _internalCallbackOnClick.
 */
public final class ItemMemberApplyCommandRecordBinding extends android.databinding.ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView primaryText;
    @NonNull
    private final LinearLayout root;
    @Nullable
    private ApplyTipsViewModel mViewModel;
    @Nullable
    private ApplyTipsViewModel.Callback mCallback;
    @Nullable
    private final View.OnClickListener clickListener;
    // one bit per observed field (0x1-0x4), 0x8 for the callback, 0x10 for the initial bind
    private long mDirtyFlags = -1L;

    private ItemMemberApplyCommandRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three observable slots: action (0), content (1) and the view model (2).
        // onFieldChange and the updateRegistration calls must keep to these numbers.
        super(bindingComponent, root, 3);
        // Three tagged views are collected: index 0 is the root, 1 is primaryText and 2 is
        // secondaryText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        this.primaryText = (TextView) bindings[1];
        this.primaryText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only the initial-bind bit 0x10 is set. It is part of every mask in executeBindings(), so the first
            // pass writes both texts and attaches the root listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any view whose tag is not this layout's tag, including a null tag, makes bind throw a
     * RuntimeException.
     */
    @NonNull
    public static ItemMemberApplyCommandRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_member_apply_command_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberApplyCommandRecordBinding(bindingComponent, view);
    }

    public final void setCallback(@Nullable ApplyTipsViewModel.Callback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // No mask in executeBindings() contains 0x8, so setting the callback never rewrites a view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in both text masks, 0x15 and 0x16, so a new view model rewrites both texts and
     * moves slots 0 and 1 onto its fields. A null view model writes null to both texts.
     */
    public final void setViewModel(@Nullable ApplyTipsViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Each handler marks its bit only for fieldId 0, the whole-object change that a set on an
     * ObservableField reports, and returns true so a rebind is scheduled. Unknown slots return
     * false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrimaryText(fieldId);
            case 1:
                return onChangeViewModelSecondaryText(fieldId);
            case 2:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        String viewModelPrimaryTextGet = null;
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving mid-pass sets a bit for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ApplyTipsViewModel viewModel = mViewModel;
        String viewModelSecondaryTextGet;
        // 0x17 covers the three field bits and the initial bit, but not the callback bit 0x8.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                android.databinding.ObservableField<String> viewModelPrimaryText;
                if (viewModel != null) {
                    viewModelPrimaryText = viewModel.action;
                } else {
                    viewModelPrimaryText = null;
                }
                // Moves slot 0's listener to the current action field; the null that results from
                // a missing view model clears the slot.
                updateRegistration(0, viewModelPrimaryText);
                if (viewModelPrimaryText != null) {
                    viewModelPrimaryTextGet = viewModelPrimaryText.get();
                } else {
                    viewModelPrimaryTextGet = null;
                }
            } else {
                // This null is never written, because primaryText is set only under the same mask,
                // 0x15.
                viewModelPrimaryTextGet = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableField<String> viewModelSecondaryText;
                if (viewModel != null) {
                    viewModelSecondaryText = viewModel.content;
                } else {
                    viewModelSecondaryText = null;
                }
                updateRegistration(1, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextGet = viewModelSecondaryText.get();
                } else {
                    viewModelSecondaryTextGet = null;
                }
            } else {
                viewModelSecondaryTextGet = null;
            }
        } else {
            viewModelSecondaryTextGet = null;
        }
        // Example: a change to content alone sets 0x2, which only 0x16 matches, so only
        // secondaryText is rewritten.
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryTextGet);
        }
        // Only the initial bit matches, so the listener is attached once, on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
    }
}
