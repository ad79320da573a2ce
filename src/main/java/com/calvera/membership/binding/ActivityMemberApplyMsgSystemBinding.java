/*
 * Binds a layout made of a container and an IRecyclerView, and binds nothing from a
 * MessageListViewModel. A change on observed local field 0 sets bit 0x1 so that
 * hasPendingBindings() turns true, and executeBindings() only resets the bits to zero. The
 * recycler view, the presenter and the view model are public fields that no method here reads or
 * assigns.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.MessageListViewModel;

public final class ActivityMemberApplyMsgSystemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the message-manager recycler id to index 1. The constructor casts bindings[1] to
        // IRecyclerView, so the view with that id in this layout has to be an IRecyclerView.
        sViewsWithIds.put(R.id.id_recycler_member_apply_msg_manager, 1);
    }
    @NonNull
    public final IRecyclerView mRecyclerView;
    @NonNull
    private final LinearLayout mContainer;
    @Nullable
    public MessageListViewModel.Callback mPresenter;
    @Nullable
    public MessageListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyMsgSystemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed, the single case handled in onFieldChange(int, int).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRecyclerView = (IRecyclerView) bindings[1];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // invalidate all and request a rebind
        synchronized(this) {
            // Starts with only bit 0x4 set, so the binding counts as pending until the first
            // executeBindings() call.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Other field ids return false, so they mark nothing as pending.
     */
    private boolean onChangeViewModel(int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // nothing in this layout is bound, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMemberApplyMsgSystemBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_member_apply_msg_system_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMemberApplyMsgSystemBinding(bindingComponent, root);
    }
}
