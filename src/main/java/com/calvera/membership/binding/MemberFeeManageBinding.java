/*
 * Binds a fee-manage layout in which previous and next arrow ImageViews sit around a ViewPager.
 * The arrows' visibility comes from the MemberListViewModel's totalCount and selectedTab. It is
 * recomputed on the initial pass, when the model is replaced, or when the model raises property id
 * 9 or 18. Taps go through two listeners, source ids 1 and 2, to _internalCallbackOnClick(int),
 * which calls the current MemberListListener. Only the view model is registered; totalCount and
 * selectedTab are read through it and have no registration of their own.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvera.membership.R;

public final class MemberFeeManageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 view model, 0x2 handler, 0x4 property 9, 0x8 property 18, 0x10 initial pass. Bits
     * 0x20 to 0x100 are set only in executeBindings()'s local copy.
     */
    private long dirtyFlags = -1L;
    
    @Nullable
    private com.calvera.membership.list.vm.MemberListViewModel.MemberListListener handler;
    
    @Nullable
    private com.calvera.membership.list.vm.MemberListViewModel viewModel;

    
    @NonNull
    private final ImageView ivPrevious;
    
    @NonNull
    public final ViewPager viewPager;
    
    @NonNull
    private final ImageView ivNext;
    
    @Nullable
    private final android.view.View.OnClickListener clickListenerNext;
    
    @Nullable
    private final android.view.View.OnClickListener clickListenerPrevious;
    
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager is found by id into slot 3, so, unlike the arrows and the root, its tag is not
        // cleared.
        sViewsWithIds.put(R.id.vp_member_fee_manage, 3);
    }

    private MemberFeeManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id, 0, is used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPrevious = (ImageView) bindings[1];
        this.ivPrevious.setTag(null);
        this.ivNext = (ImageView) bindings[2];
        this.ivNext.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 2 is ivNext and source id 1 is ivPrevious. _internalCallbackOnClick(int) switches on these ids.
        this.clickListenerNext = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListenerPrevious = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // The initial-pass bit is in every mask, so the first pass sets both listeners and
            // both visibilities.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x2 is outside the masks in executeBindings(), so no redraw happens. The handler is read on each
     * click.
     */
    public final void setHandler(@Nullable com.calvera.membership.list.vm.MemberListViewModel.MemberListListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable com.calvera.membership.list.vm.MemberListViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int index) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(index);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 9 sets 0x4, which is in both 0x15 and 0x1d, so it updates both arrows.
            // Property 18 sets 0x8, which is only in 0x1d, so it updates the next arrow alone.
            case 9 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 18 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelTotalCountGetInt0 = false;
        boolean viewModelTotalCountGetViewModelSelectedTabGetInt2 = false;
        int viewModelTotalCountGetViewModelSelectedTabGetInt2IvNextandroidViewViewGONE = 0;
        com.calvera.membership.list.vm.MemberListViewModel viewModel = this.viewModel;
        int viewModelTotalCountGetInt0IvPreviousandroidViewViewGONE = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 = 0x10 | 0x4 | 0x1, meaning the initial pass, property 9 or a new model.
            if ((dirtyFlags & 0x15L) != 0) {

                    // A null model leaves the flag false, so the previous arrow stays VISIBLE.
                    // Example: totalCount 0 gives true, so the previous arrow is GONE.
                    if (viewModel != null) {
                        // read viewModel.totalCount.get() == 0
                        viewModelTotalCountGetInt0 = viewModel.totalCount.get() == 0;
                    }

                if ((dirtyFlags & 0x15L) != 0) {
                    if(viewModelTotalCountGetInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.totalCount.get() == 0 ? View.GONE : View.VISIBLE
                    viewModelTotalCountGetInt0IvPreviousandroidViewViewGONE = viewModelTotalCountGetInt0 ? View.GONE : View.VISIBLE;
            }
            // 0x1d is the view model, totalCount, selectedTab and initial bits. The next arrow
            // depends on both totalCount and selectedTab.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalCount.get() == viewModel.selectedTab.get() - 1
                        viewModelTotalCountGetViewModelSelectedTabGetInt2 = viewModel.totalCount.get() == viewModel.selectedTab.get() - 1;
                    }

                if ((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelTotalCountGetViewModelSelectedTabGetInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.totalCount.get() == viewModel.selectedTab.get() - 1 ? View.GONE : View.VISIBLE
                    viewModelTotalCountGetViewModelSelectedTabGetInt2IvNextandroidViewViewGONE = viewModelTotalCountGetViewModelSelectedTabGetInt2 ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached once on the initial pass and kept afterwards.
            this.ivPrevious.setOnClickListener(clickListenerPrevious);
            this.ivNext.setOnClickListener(clickListenerNext);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.ivPrevious.setVisibility(viewModelTotalCountGetInt0IvPreviousandroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.ivNext.setVisibility(viewModelTotalCountGetViewModelSelectedTabGetInt2IvNextandroidViewViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        boolean handlerJavaLangObjectNull = false;
        // The handler is read at tap time, so a null one makes either tap do nothing.
        com.calvera.membership.list.vm.MemberListViewModel.MemberListListener handler = this.handler;
        boolean handlerJavaLangObjectNull1 = false;

        // Source id 2, ivNext, calls onReset(), and id 1, ivPrevious, calls onSearch(). Any other
        // id does nothing.
        switch(sourceId) {
            case 2: {
                handlerJavaLangObjectNull1 = (handler) != (null);
                if (handlerJavaLangObjectNull1) {


                    handler.onReset();
                }
                break;
            }
            case 1: {




                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onSearch();
                }
                break;
            }
        }
    }
    @NonNull
    public static com.calvera.membership.binding.MemberFeeManageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // A root without exactly this tag throws, showing the tag it had.
      if (!"layout/activity_member_fee_manage_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new com.calvera.membership.binding.MemberFeeManageBinding(bindingComponent, view);
    }
}
