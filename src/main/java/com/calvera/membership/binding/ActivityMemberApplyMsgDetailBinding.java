/*
 * Shows three observable strings of an ApplyInfoViewModel in three text views inside a scroll
 * view: name in the title view, phone in the subtitle view and email in the body view. Each field
 * has its own dirty bit, and so does the view model, plus 0x20 for a full rebind.
 * executeBindings() updates only the text views whose mask meets a pending bit. A change of the
 * view model refreshes all three views, while a change of one field refreshes only its own view,
 * and no click listeners are attached.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.ApplyInfoViewModel;

public final class ActivityMemberApplyMsgDetailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView mContainer;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    @NonNull
    private final TextView mBodyView;
    @Nullable
    public ApplyInfoViewModel.Callback mPresenter;
    @Nullable
    private ApplyInfoViewModel mViewModel;
    /**
     * Pending-change bits: 0x1 email, 0x2 phone, 0x4 name, 0x8 view model and 0x20 full rebind.
     * The constructor replaces the initial -1, and every later access holds this object's lock.
     */
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyMsgDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 must match local field ids 0 to 3 in onFieldChange(int, int): body, phone, name and
        // the view model.
        super(bindingComponent, root, 4);
        // Index 0 is the scroll view, and indexes 1 to 3 are the title, subtitle and body views,
        // as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mContainer = (ScrollView) bindings[0];
        this.mContainer.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        this.mBodyView = (TextView) bindings[3];
        this.mBodyView.setTag(null);
        setRootTag(root);
        // invalidate all and request a rebind
        synchronized(this) {
            // Only the full-rebind bit 0x20 is set. It is part of every mask, so the first executeBindings()
            // call fills all three text views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public final void setViewModel(@Nullable
    ApplyInfoViewModel ViewModel) {
            // Moves the local field 3 registration to the new view model, so its change events
            // reach onChangeViewModel(int).
            updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelBody(fieldId);
        case 1 :
            return onChangeViewModelSubtitle(fieldId);
        case 2 :
            return onChangeViewModelTitle(fieldId);
        case 3 :
            return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Handles local field 0, the email field. Among the per-view masks, bit 0x1 appears only in
     * 0x29, so only the body view is refreshed.
     */
    private boolean onChangeViewModelBody(int fieldId) {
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
     * Handles local field 1, the phone field. Bit 0x2 appears only in mask 0x2a, so only the
     * subtitle view is refreshed.
     */
    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, the name field. Bit 0x4 appears only in mask 0x2c, so only the title
     * view is refreshed.
     */
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in all three per-view masks, so a view model change rereads and re-registers all
     * three fields.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Takes and clears the pending bits under the lock. Mask 0x2f is the union of the three
        // per-view masks, and 0x29, 0x2a and 0x2c each combine one field bit with 0x8 and 0x20.
        // Example: a phone change gives 0x2. Then 0x2 & 0x29 = 0, 0x2 & 0x2a = 0x2 and 0x2 & 0x2c
        // = 0, so only the subtitle is reread and set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<String> viewModelSubtitle = null;
        java.lang.String viewModelBodyGet = null;
        android.databinding.ObservableField<String> viewModelBody = null;
        com.calvera.membership.apply.viewmodel.ApplyInfoViewModel viewModel = mViewModel;
        android.databinding.ObservableField<String> viewModelTitle = null;

        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {



                        // read viewModel.email
                        viewModelBody = viewModel != null
                            ? viewModel.email : null;
                        // Keeps local field 0 pointed at the current email field, or at null, so
                        // later email changes come back as bit 0x1.
                        updateRegistration(0, viewModelBody);


                        if (viewModelBody != null) {
                            // read viewModel.email.get()
                            viewModelBodyGet = viewModelBody.get();
                        }
            }
            if ((dirtyFlags & 0x2aL) != 0) {



                        // read viewModel.phone
                        viewModelSubtitle = viewModel != null
                            ? viewModel.phone : null;
                        // Keeps local field 1 pointed at the current phone field, so later phone
                        // changes come back as bit 0x2.
                        updateRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.phone.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
            }
            if ((dirtyFlags & 0x2cL) != 0) {



                        // read viewModel.name
                        viewModelTitle = viewModel != null
                            ? viewModel.name : null;
                        // Keeps local field 2 pointed at the current name field, so later name
                        // changes come back as bit 0x4.
                        updateRegistration(2, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.name.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
        }
        // A view whose mask is not hit keeps its old text. A null view model or field sets null
        // text.
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBodyView, viewModelBodyGet);
        }
    }
    @NonNull
    public static ActivityMemberApplyMsgDetailBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_member_apply_msg_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMemberApplyMsgDetailBinding(bindingComponent, root);
    }
}
