/*
 * Binds a layout made of a root LinearLayout and one IRecyclerView, and exposes the list as
 * recyclerDemonstrationRecord. The static inflate checks the root's layout tag and then runs the
 * constructor, which takes both views from the array mapBindings builds and flags a first rebind.
 * A change reported on observable slot 0 sets bit 0x1 through onFieldChange. executeBindings only
 * clears the flags, so these bits do no more than keep hasPendingBindings true until the next
 * pass.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyListViewModel;

public final class MemberApplyCommandRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler has an id but no binding expression, so mapBindings finds it by id and puts
        // it at index 1 of the mapped array.
        sViewsWithIds.put(R.id.id_recycler_demonstration_record, 1);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final IRecyclerView recyclerDemonstrationRecord;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public ApplyListViewModel viewModel;
    @Nullable
    public ApplyListViewModel.Callback presenter;

    private MemberApplyCommandRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot (local field id 0), matching the single case handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Two views: index 0 is the root and index 1 the recycler. Only the root's tag is cleared
        // below, because the recycler was matched by id rather than by a binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerDemonstrationRecord = (IRecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x4 is the first-pass flag. It keeps hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // Routes a change of a registered observable to its dirty flag
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = markViewModelDirty(fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private boolean markViewModelDirty(int fieldId) {
        // Only property id 0, the whole-object change that ObservableField.set reports, sets bit
        // 0x1. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clears every bit and writes no view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MemberApplyCommandRecordBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here with a
        // RuntimeException, before any cast of the mapped views.
        if (!"layout/activity_member_apply_command_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberApplyCommandRecordBinding(bindingComponent, view);
    }
}
