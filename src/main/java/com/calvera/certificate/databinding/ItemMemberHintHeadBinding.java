/*
 * Binds a header row layout to an OrganizationViewModel and a click presenter: the first TextView
 * shows the view model's website text, and both TextViews send clicks by callback id. Setters and
 * observable change handlers only mark bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and updates only the views whose mask matches. Bit 1 is the view model, 2
 * its website field, 4 the presenter and 8 a full bind. Instances come only from bind(), which
 * checks the root tag before the constructor maps the views.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvera.demonstration.viewmodel.OrganizationViewModel;

public final class ItemMemberHintHeadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private OrganizationViewModel.Listener mPresenter;
    @Nullable
    private OrganizationViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor replaces it with 8 before the first rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    private ItemMemberHintHeadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 watches the view model and slot 1 its
        // website field.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Tags on the mapped views are cleared after mapping, so the bound views no longer carry
        // layout tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Each callback forwards a click to _internalCallbackOnClick with its own id, 1 for
        // mboundView1 and 2 for mboundView2.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // Only bit 8 is set, yet executeBindings() still reads the website, because the mask 11 there covers
            // bit 8.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(@Nullable OrganizationViewModel.Listener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 4 is in neither mask of executeBindings, so this rebind changes no view; clicks
            // read mPresenter at the moment they fire.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setViewModel(@Nullable OrganizationViewModel viewModel) {
        // Moves slot 0 to the new view model, so change notices from the old one no longer mark
        // this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeViewModelWebsite(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 1; any other property id is ignored and reported as unhandled.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWebsite(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing happen under one lock, so bits set by another thread during this
            // pass stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String viewModelWebsite = null;
        OrganizationViewModel viewModel = mViewModel;

        // Example: setViewModel alone leaves flags 1; 1 & 11 is 1, so the website is read again,
        // while 1 & 8 is 0 and the click listeners are not set again.
        if ((dirtyFlags & 11L) != 0L) {
            android.databinding.ObservableField<String> website = viewModel != null ? viewModel.website : null;
            // Registers slot 1 on the current website field, or releases it when the view model is
            // null, so a later set() on the field marks bit 2.
            updateRegistration(1, website);
            if (website != null) {
                viewModelWebsite = website.get();
            }
        }

        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 11L) != 0L) {
            // A null view model or null website field leaves viewModelWebsite null, and that null
            // is passed on as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelWebsite);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId) {
        OrganizationViewModel viewModel;
        boolean mPresenterNull;
        switch (viewId) {
            case 1:
                OrganizationViewModel.Listener presenter = mPresenter;

                mPresenterNull = presenter == null;
                if (!mPresenterNull) {

                }
                break;
            case 2:
                viewModel = mViewModel;
                presenter = mPresenter;

                mPresenterNull = presenter == null;
                // A null presenter drops the click; the view model handed to onItemClick may
                // itself be null.
                if (!mPresenterNull) {
                    presenter.onItemClick(viewModel);
                }
                break;
        }
    }

    @NonNull
    public static ItemMemberHintHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws.
        if (!("layout/item_member_hint_head_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberHintHeadBinding(bindingComponent, view);
    }
}
