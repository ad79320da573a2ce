/*
 * Binds the check-approved layout. The constructor maps six views into fields, and the only bound
 * value is the view model's count ObservableInt, shown as text in countText. mDirtyFlags records
 * what changed: bit 1 for the view model, bit 2 for count and bit 8 for the first bind. These
 * changes arrive through setViewModel, or through onFieldChange from the observers in slots 0 and
 * 1. executeBindings takes and clears the flags under the lock, then re-registers count and writes
 * its text. bind() accepts only a view that carries this layout's tag.
 */
package com.calvera.conference.databinding;

import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.R;
import com.calvera.conference.ui.viewmodel.ConferenceApplyViewModel;
import com.calvera.conference.widget.dropdownmenu.DropdownMenu;

public final class ConferenceCheckApprovedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private ConferenceApplyViewModel viewModel;
    /**
     * The screen's listener; the layout binds no event to it.
     */
    public ConferenceApplyViewModel.Listener mHandler;
    @NonNull
    public final DropdownMenu companyMenu;
    @NonNull
    public final DropdownMenu majorMenu;
    @NonNull
    public final DropdownMenu professionMenu;
    @Nullable
    public ConferenceApplyViewModel.Listener handler;
    @NonNull
    private final TextView countText;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // View ids map to slots 2 to 5 of the mapBindings array; slots 0 and 1, the root and the
        // count text, are found by tag instead.
        sViewsWithIds.put(R.id.ddm_company, 2);
        sViewsWithIds.put(R.id.ddm_major, 3);
        sViewsWithIds.put(R.id.ddm_profession, 4);
        sViewsWithIds.put(R.id.recycler_conf_member_check_wait, 5);
    }

    private ConferenceCheckApprovedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the view model and 1 for its count.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.companyMenu = (DropdownMenu) bindings[2];
        this.majorMenu = (DropdownMenu) bindings[3];
        this.professionMenu = (DropdownMenu) bindings[4];
        this.countText = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view.
        this.countText.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 8 marks the first full bind, so executeBindings() runs every binding once.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public final void setViewModel(@Nullable ConferenceApplyViewModel ConferenceApplyViewModel) {
        // Moves the slot-0 observer to the new view model before storing it, so later changes to
        // it reach onFieldChange with slot 0.
        updateRegistration(0, ConferenceApplyViewModel);
        this.viewModel = ConferenceApplyViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean z;
        // localFieldId is the slot given to updateRegistration, 0 or 1; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                z = onChangeViewModel(fieldId);
                break;
            case 1:
                z = onChangeCount(fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModel(int fieldId) {
        // Only field id 0 marks the view model dirty; any other id returns false and the change is
        // ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCount(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        ObservableInt oi = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int i = 0;
        String countValue = null;
        ConferenceApplyViewModel viewModel = this.viewModel;
        // Mask 11 is bits 1, 2 and 8, so a new view model, a count change or the first bind each
        // refresh the text. For example, after setViewModel the flags are 1, and 1 & 11 is
        // nonzero.
        if ((dirtyFlags & 11) != 0) {
            if (viewModel != null) {
                oi = viewModel.count;
            }
            // Re-registering on every pass keeps slot 1 on the current view model's count; passing
            // null drops the old observer.
            updateRegistration(1, oi);
            if (oi != null) {
                i = oi.get();
            }
            // With no view model or no count, i stays 0 and the text is 0.
            countValue = String.valueOf(i);
        }
        if ((dirtyFlags & 11) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countValue);
        }
    }

    @NonNull
    public static ConferenceCheckApprovedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException with the tag in the message.
        if ("layout/activity_conference_check_approved_0".equals(view.getTag())) {
            return new ConferenceCheckApprovedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
