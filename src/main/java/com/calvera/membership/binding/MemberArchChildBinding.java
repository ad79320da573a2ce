/*
 * Binds one child row of a member filter list to a MemberFilterViewModel. The title shows label,
 * the count text formats the position value through a string resource, and the divider is hidden
 * while selected is true. Taps on the row call the listener's onSelect with the current model.
 * Setters and field listeners OR bits into mDirtyFlags and request a rebind; executeBindings
 * snapshots those bits and updates only the views whose mask matched. Slots 0 to 3 hold the model,
 * position, selected and label and own bits 0x1 to 0x8, while 0x10 is the callback bit and 0x20
 * the full refresh set by the constructor.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberFilterViewModel;

public final class MemberArchChildBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View mDivider;
    @NonNull
    private final TextView mTextTitle;
    @NonNull
    private final TextView mTextCount;
    @Nullable
    public MemberFilterViewModel mViewModel;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    @Nullable
    private MemberFilterViewModel.MemberFilterListener mCallback;
    private long mDirtyFlags = -1;
    
    private MemberArchChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (View) bindings[1];
        this.mDivider.setTag(null);
        this.mTextTitle = (TextView) bindings[2];
        this.mTextTitle.setTag(null);
        this.mTextCount = (TextView) bindings[3];
        this.mTextCount.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Bit 0x20 is in every mask used by executeBindings, so the first pass sets both texts,
        // the divider and the click listener.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    /**
     * 0x10 is in no mask, so a callback change rewrites nothing; the click handler reads mCallback
     * when the tap happens.
     */
    public void setCallback(@Nullable MemberFilterViewModel.MemberFilterListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable MemberFilterViewModel ViewModel) {
        // Slot 0 holds the model itself, and its bit 0x1 is in masks 0x23, 0x25 and 0x29, so a new
        // model refreshes every view but leaves the click listener alone.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeViewModelCount(fieldId);
            case 2:
                return onChangeViewModelSelected(fieldId);
            case 3:
                return onChangeViewModelLabel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        String viewModelLabelString = null;
        int viewModelSelectedVisibility = 0;
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberFilterViewModel viewModel = mViewModel;
        String viewModelCountText;

        // Example: a change to selected alone gives 0x4; only 0x25 matches, so the divider's
        // visibility is the only write.
        if ((dirtyFlags & 0x2fL) != 0) {
                if ((dirtyFlags & 0x23L) != 0) {
                        ObservableInt viewModelCount;
                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.position;
                        } else {
                            viewModelCount = null;
                        }
                        // The count comes from the model's position ObservableInt in slot 1; a
                        // missing model or field counts as 0.
                        updateRegistration(1, viewModelCount);
                        // read viewModel.count.get()
                        int viewModelCountInt = viewModelCount != null ? viewModelCount.get() : 0;
                        // Example: position 3 becomes getString(member_list_arch_item_count_unit,
                        // 3), so the number is placed into whatever format that resource defines.
                        viewModelCountText = mTextCount.getResources().getString(R.string.member_list_arch_item_count_unit, Integer.valueOf(viewModelCountInt));
                } else {
                        viewModelCountText = null;
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        ObservableBoolean viewModelSelected;
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        } else {
                            viewModelSelected = null;
                        }
                        updateRegistration(2, viewModelSelected);
                        boolean viewModelSelectedGet;
                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        } else {
                            viewModelSelectedGet = false;
                        }
                        if ((dirtyFlags & 0x25L) != 0) {
                            if (viewModelSelectedGet) {
                                dirtyFlags |= 0x80L;
                            } else {
                                dirtyFlags |= 0x40L;
                            }
                        }
                        // viewModelSelectedVisibility starts at 0, which is VISIBLE, so only a
                        // true selected hides the divider, and GONE also removes the divider's
                        // space from the layout.
                        if (viewModelSelectedGet) {
                            // 8 = View.GONE
                            viewModelSelectedVisibility = 8;
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        ObservableField<String> viewModelLabel;
                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.label;
                        } else {
                            viewModelLabel = null;
                        }
                        updateRegistration(3, viewModelLabel);
                        if (viewModelLabel != null) {
                            // read viewModel.label.get()
                            viewModelLabelString = viewModelLabel.get();
                        }
                }
        } else {
                // Only the count text needs a default here; the label string and the visibility
                // got their values where they were declared.
                viewModelCountText = null;
        }
        // The listener is attached once, on the full-refresh pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mRootLayout.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mDivider.setVisibility(viewModelSelectedVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mTextTitle, viewModelLabelString);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mTextCount, viewModelCountText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        boolean callbackJavaLangObjectNull = false;
        // The model and the listener are read at tap time; with no listener the tap is ignored,
        // and a null model is passed to onSelect as null.
        MemberFilterViewModel callbackOnSelectViewModel = mViewModel;
        MemberFilterViewModel.MemberFilterListener callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onSelect(callbackOnSelectViewModel);
        }
    }
    @NonNull
    public static MemberArchChildBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker string, null included, with a
        // RuntimeException that names the tag.
        Object tag = root.getTag();
        if (!"layout/item_member_arch_child_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MemberArchChildBinding(bindingComponent, root);
    }

}
