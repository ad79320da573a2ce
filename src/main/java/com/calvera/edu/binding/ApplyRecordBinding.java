/*
 * Binds a layout whose only mapped view is an IRecyclerView and holds a PageParams variable that
 * no binding expression reads, so executeBindings only clears the flags and updates no view. Bit
 * 0x1 marks a pageParams change and bit 0x2 marks the first pass.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.edu.apply.form.PageParams;

public final class ApplyRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final IRecyclerView recyclerView;
    // variables
    @Nullable
    public PageParams pageParams;
    // binding flags
    private long dirtyFlags = -1;

    private ApplyRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, local id 0, and one mapped view at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Only the first-bind bit is set, which marks the binding as pending until executeBindings() runs.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    /**
     * This returns true while any bit is set, including before the first executeBindings() pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePageParams(fieldId);
        }
        return false;
    }

    // fieldId 0 stands for a change of all properties
    private boolean onChangePageParams(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit without touching a view, so hasPendingBindings turns false after the
        // first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ApplyRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_edu_medical_apply_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyRecordBinding(bindingComponent, view);
    }

}
