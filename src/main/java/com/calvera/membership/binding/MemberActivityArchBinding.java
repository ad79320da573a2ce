/*
 * Binds the arch activity layout, which holds no variables or observable fields, so its only job
 * is to find the root LinearLayout and the expandable list view and expose the list view. bind()
 * checks the root's tag and then builds the binding. The constructor marks one dirty bit. The
 * first executeBindings pass just clears that bit.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvera.membership.R;

public final class MemberActivityArchBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds =
            new android.util.SparseIntArray();
    /**
     * Starts with every bit set. The constructor replaces this with 0x1, and any nonzero value
     * means a bind pass is still pending.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final android.widget.ExpandableListView expandableList;
    @NonNull
    private final android.widget.LinearLayout root;
    static {
        // The list view's id maps to slot 1 of the array that mapBindings returns, which is why
        // the constructor reads bindings[1] for it.
        viewsWithIds.put(R.id.expandable_list_view_member_arch, 1);
    }

    private MemberActivityArchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: the root at index 0 and the list view at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.expandableList = (android.widget.ExpandableListView) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // A single bit marks the first bind. executeBindings clears it, after which
            // hasPendingBindings reports false.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // No observable field is ever registered here, so no change notification can mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static MemberActivityArchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/member_activity_arch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberActivityArchBinding(bindingComponent, view);
    }
}
