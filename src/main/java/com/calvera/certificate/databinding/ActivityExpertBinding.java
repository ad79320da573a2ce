/*
 * Binds an expert search screen whose bound content lives in an included toolbar_search_expert
 * layout. This binding only forwards a UserInfoViewModel and a UserInfoListener to the included
 * ToolbarSearchExpertBinding and drives that child's passes. Setters set dirty bits under the
 * instance lock and request a rebind; executeBindings passes on whichever values changed and then
 * runs the toolbar's own pending bindings. hasPendingBindings also reports the toolbar's pending
 * work, so both bindings count as one unit. The recycler view is exposed but not bound.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.certificate.R;
import com.calvera.expert.viewmodel.ExpertStatusViewModel;
import com.calvera.expert.viewmodel.UserInfoViewModel;

public final class ActivityExpertBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        // There are three view slots: the root at 0, the toolbar included inside the root at 1,
        // and the recycler view, found by id, at 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_search_expert"}, new int[] {1}, new int[] {com.calvera.certificate.R.layout.toolbar_search_expert});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_recycler_expert_search_result, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    public ExpertStatusViewModel viewModel;

    @Nullable
    private UserInfoViewModel expertViewModel;

    @Nullable
    public ExpertStatusViewModel.ExpertStatusListener listener;

    @Nullable
    private UserInfoViewModel.UserInfoListener expertListener;

    @NonNull
    public final IRecyclerView recyclerView;

    @Nullable
    private final ToolbarSearchExpertBinding toolbar;

    // dirty flag
    private long dirtyFlags = -1;

    private ActivityExpertBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[2];
        this.toolbar = (ToolbarSearchExpertBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit layout: 0x1 is the view model, 0x2 is local field 1, 0x4 is the listener and
            // 0x10 is the first bind. Starting from 0x10 makes the first pass hand both values to
            // the toolbar, even while they are still null.
            this.dirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so the included binding gets its own full first pass,
        // which runs inside this binding's pass through executeBindingsOn.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The listener is stored in expertListener. Its bit 0x4 reaches only toolbar.setPresenter,
     * through mask 0x14.
     */
    public final void setListener(@Nullable UserInfoViewModel.UserInfoListener listener) {
        this.expertListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable UserInfoViewModel viewModel) {
        // The model is registered as local field 0, so its whole-object changes set bit 0x1
        // through onChangeViewModel, the same bit this setter sets.
        updateRegistration(0, viewModel);
        this.expertViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int BR) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onChangeViewModel(BR);
                break;
            case 1:
                result = onChangeListener(BR);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeViewModel(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListener(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel.UserInfoListener expertListener = this.expertListener;
        UserInfoViewModel expertViewModel = this.expertViewModel;
        // 0x14 = 0x10 | 0x4 and 0x11 = 0x10 | 0x1. Each value is therefore pushed to the toolbar
        // on the first bind, or when its own setter (or, for the model, its change notification)
        // has fired since the last pass.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setPresenter(expertListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolbar.setViewModel(expertViewModel);
        }
        // also run the pending bindings of the included toolbar
        executeBindingsOn(toolbar);
    }


    @NonNull
    public static ActivityExpertBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_expert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExpertBinding(bindingComponent, view);
    }


}
