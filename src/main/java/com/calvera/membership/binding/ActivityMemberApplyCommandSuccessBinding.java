/*
 * Connects a layout with a container, a title text view and an action text view to a
 * ContactViewModel and its Callback presenter. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings() later takes those bits, clears them and
 * updates the views they select. Bit 0x1 marks the observed phone field, 0x2 the view model, 0x4
 * the presenter and 0x8 a full rebind. Clicks on the two text views come back through
 * _internalCallbackOnClick(int), which reads the presenter when the click happens, and instances
 * are created through bind(View, DataBindingComponent).
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.ContactViewModel;

public final class ActivityMemberApplyCommandSuccessBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mActionView;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private ContactViewModel.Callback mPresenter;
    @Nullable
    private ContactViewModel mViewModel;
    /**
     * Pending-change bits. The constructor replaces the initial -1 with 0x8, and every later read
     * and write happens under the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyCommandSuccessBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 here must match the number of local field ids handled in onFieldChange(int, int): 0 for the
        // title and 1 for the view model.
        super(bindingComponent, root, 2);
        // Looks up the three bound views of the layout; indexes 0 to 2 are the container, title
        // and action views, as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mContainer = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate the view, so the view's tag is
        // free again.
        this.mContainer.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mActionView = (TextView) bindings[2];
        this.mActionView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // invalidate all and request a rebind
        synchronized(this) {
            // Only the full-rebind bit is set, so the first executeBindings() call attaches both click listeners
            // and also reads the title, because 0x8 is part of 0xb.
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
     * Bit 0x4 is in neither mask used by executeBindings(), so a new presenter changes no view. It
     * only counts as pending until the next pass, and clicks still see it because they read
     * mPresenter directly.
     */
    public final void setPresenter(@Nullable
    ContactViewModel.Callback Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable
    ContactViewModel ViewModel) {
            // Moves the local field 1 registration to the new view model before the field is
            // assigned, so its change events reach onChangeViewModel(int).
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

    /**
     * A change of the whole view model sets 0x2, which is in mask 0xb, so the next pass rereads
     * viewModel.phone and its text.
     */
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
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // while the views are updated sets fresh bits for the next pass. Example: a phone change
        // sets only 0x1. Since 0x1 & 0xb is nonzero, the text is reread and set; since 0x1 & 0x8
        // is zero, the listeners are left alone.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        com.calvera.membership.apply.viewmodel.ContactViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xbL) != 0) {



                    // read viewModel.phone
                    viewModelTitle = viewModel != null
                        ? viewModel.phone : null;
                    // Points local field 0 at the current phone field, or at null when there is no
                    // view model, so later changes of that field arrive at
                    // onChangeViewModelTitle(int).
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.phone.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are attached only on a full rebind. They belong to the view, and the
            // current presenter is looked up inside _internalCallbackOnClick(int).
            this.mTitleView.setOnClickListener(mCallback1);
            this.mActionView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The phone text goes on the title view. A null view model or a null field sets null
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                ContactViewModel viewModel = mViewModel;
                com.calvera.membership.apply.viewmodel.ContactViewModel.Callback presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;



                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    presenter.onCall(viewModel);
                }
                break;
            }
            case 2: {
                com.calvera.membership.apply.viewmodel.ContactViewModel.Callback presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;



                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    presenter.onDismiss();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityMemberApplyCommandSuccessBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker string is accepted; any other tag,
        // null included, throws.
        if (!"layout/activity_member_apply_command_success_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMemberApplyCommandSuccessBinding(bindingComponent, root);
    }
}
