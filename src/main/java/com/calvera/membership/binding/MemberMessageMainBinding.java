/*
 * Holds the views of a message main layout: a TabLayout and a ViewPager, both found by id, under a
 * root LinearLayout. No values are bound, and executeBindings() only clears the dirty bits.
 * handler and viewModel are public fields assigned directly, which registers nothing and asks for
 * no rebind.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.membership.R;

public final class MemberMessageMainBinding extends android.databinding.ViewDataBinding {

    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 view model, 0x4 initial pass, read and written under the lock on this.
     */
    private long dirtyFlags = -1L;
    
    @Nullable
    public com.calvera.membership.message.model.MessageMainViewModel.MessageMainHandler handler;
    
    @Nullable
    public com.calvera.membership.message.model.MessageMainViewModel viewModel;

    
    @NonNull
    public final TabLayout tabLayout;
    
    @NonNull
    public final ViewPager viewPager;
    
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_member_message_main, 1);
        // The tabs go to slot 1 and the pager to slot 2 by id, so only the root's tag is cleared
        // in the constructor.
        sViewsWithIds.put(R.id.vp_member_message_main, 2);
    }

    private MemberMessageMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id, 0, is routed to onChangeViewModel().
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks one pass as pending. The first executeBindings() clears it, so
            // hasPendingBindings() then reports false.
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
     * Only field id 0 marks the view model bit. Nothing in executeBindings() reads it.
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

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static com.calvera.membership.binding.MemberMessageMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // Only this exact root tag is accepted; any other throws before the views are mapped.
      if (!"layout/activity_member_message_main_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new com.calvera.membership.binding.MemberMessageMainBinding(bindingComponent, view);
    }
}
