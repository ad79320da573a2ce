/*
 * Holds the views of a record-list layout, a root LinearLayout and an IRecyclerView, without
 * binding any values to them. handler and viewModel are public fields with no setters, so
 * assigning them registers nothing and asks for no rebind, and executeBindings() does no view
 * work.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.membership.R;

public final class MemberApplyRecordBinding2 extends android.databinding.ViewDataBinding {

    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 view model, 0x4 initial pass.
     */
    private long dirtyFlags = -1L;
    
    @Nullable
    public com.calvera.membership.apply.viewmodel.ApplyEmptyViewModel.Callback handler;
    
    @Nullable
    public com.calvera.membership.apply.viewmodel.ApplyEmptyViewModel viewModel;

    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    public final IRecyclerView recyclerRecord;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by id into slot 1 instead of by tag, which is why its tag is
        // not cleared in the constructor.
        sViewsWithIds.put(R.id.id_recycler_member_apply_record, 1);
    }

    private MemberApplyRecordBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id, 0, is routed to onChangeViewModel().
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerRecord = (IRecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks a pending pass so the first executeBindings() runs and clears the flags.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int index) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(index);
        }
        return false;
    }
    /**
     * Marks 0x1, but executeBindings() ignores which bits are set.
     */
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is bound from the model. The pass only clears the dirty bits so hasPendingBindings() reports no
     * pending work.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static com.calvera.membership.binding.MemberApplyRecordBinding2 bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // Any tag other than this one throws before the views are mapped.
      if (!"layout/activity_member_apply_record_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new com.calvera.membership.binding.MemberApplyRecordBinding2(bindingComponent, view);
    }
}
