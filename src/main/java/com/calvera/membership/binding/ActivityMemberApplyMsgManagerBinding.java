/*
 * Binds a layout made of a container and a recycler view, and binds no values or listeners from a
 * view model. Its only observed local field, id 0, leads to onChangeViewModel(int), which marks
 * the binding dirty, and executeBindings() only clears the pending bits. The recycler view, the
 * presenter and the view model are public fields; no method here assigns or reads the presenter or
 * the view model.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.EmptyViewModel;

public final class ActivityMemberApplyMsgManagerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler view's id to index 1, where the constructor reads it from the mapped
        // bindings.
        sViewsWithIds.put(R.id.id_recycler_member_apply_msg_manager, 1);
    }
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    private final LinearLayout mContainer;
    @Nullable
    public EmptyViewModel.Callback mPresenter;
    @Nullable
    public EmptyViewModel mViewModel;
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyMsgManagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed, matching the single case in onFieldChange(int, int).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRecyclerView = (RecyclerView) bindings[1];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // invalidate all and request a rebind
        synchronized(this) {
            // Sets only bit 0x4, so hasPendingBindings() reports true until the first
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

    private boolean onChangeViewModel(int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A view model change still marks the binding dirty, so hasPendingBindings() returns true until
                    // the next executeBindings() call clears it.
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
    public static ActivityMemberApplyMsgManagerBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_member_apply_msg_manager_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMemberApplyMsgManagerBinding(bindingComponent, root);
    }
}
