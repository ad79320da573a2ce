/*
 * Connects a layout with a container, an action text view and a recycler view to an
 * ApplySocietyViewModel and its Callback presenter. The action view shows the view model's
 * observable title and reports clicks to the presenter's onSubmit(). Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind: 0x1 for the title field, 0x2 for the
 * view model, 0x4 for the presenter and 0x8 for a full rebind. executeBindings() then takes those
 * bits and updates the action view. The recycler view is only exposed as a public field, and
 * nothing here binds data to it.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplySocietyViewModel;

public final class ActivityMemberApplyMainBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler view's id to index 2, so mapBindings() puts it at bindings[2], where
        // the constructor reads it.
        sViewsWithIds.put(R.id.id_recycler_member_apply_main, 2);
    }
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final TextView mActionView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private ApplySocietyViewModel.Callback mPresenter;
    @Nullable
    private ApplySocietyViewModel mViewModel;
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields are observed, 0 for the title field and 1 for the view model, matching
        // the cases in onFieldChange(int, int).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRecyclerView = (RecyclerView) bindings[2];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mActionView = (TextView) bindings[1];
        this.mActionView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // invalidate all and request a rebind
        synchronized(this) {
            // Only the full-rebind bit is set. The first executeBindings() call attaches the click listener and
            // reads the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Bit 0x4 is outside both masks used in executeBindings(), so a new presenter changes no view.
     * The click handler reads mPresenter when the click happens.
     */
    public final void setPresenter(@Nullable
    ApplySocietyViewModel.Callback Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable
    ApplySocietyViewModel ViewModel) {
            // Moves the local field 1 registration to the new view model, so its change events
            // reach onChangeViewModel(int).
            updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle(fieldId);
        case 1 :
            return onChangeViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Takes and clears the pending bits in one locked step. Example: setViewModel sets 0x2.
        // Since 0x2 & 0xb is nonzero, the title is reread from the new view model and
        // re-registered; since 0x2 & 0x8 is zero, the listener is not set again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        com.calvera.membership.apply.viewmodel.ApplySocietyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xbL) != 0) {



                    // read viewModel.title
                    viewModelTitle = viewModel != null
                        ? viewModel.title : null;
                    // Points local field 0 at the current title field, or at null when there is no
                    // view model.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mActionView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The title text goes on the action view. A missing view model or field gives null
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mActionView, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Every click calls onSubmit() on the presenter as it is now, whatever the source id. With
        // no presenter, the click is ignored.
        com.calvera.membership.apply.viewmodel.ApplySocietyViewModel.Callback presenter = mPresenter;
        boolean PresenterJavaLangObjectNull = false;



        PresenterJavaLangObjectNull = (presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            presenter.onSubmit();
        }
    }
    @NonNull
    public static ActivityMemberApplyMainBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_member_apply_main_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMemberApplyMainBinding(bindingComponent, root);
    }
}
