/*
 * Maps the sign-record layout's root and four id-mapped views, the three dropdown menus and the
 * list, into public fields that screen code uses directly. viewModel and handler are plain public
 * fields: assigning them registers no observer and schedules no rebind. Bit 1 marks a view model
 * change and bit 4 the first bind. hasPendingBindings reports true from construction until the
 * first executeBindings, and again after any onChangeViewModel call until the next pass.
 */
package com.calvera.conference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.R;
import com.calvera.conference.ui.viewmodel.PersonnelViewModel;
import com.calvera.conference.widget.dropdownmenu.DropdownMenu;

/**
 * Bindings for the sign-record screen. It binds no values; executeBindings() only clears the flags.
 */
public final class ConferenceSignRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    public PersonnelViewModel viewModel;
    @Nullable
    public PersonnelViewModel.Listener handler;
    @NonNull
    public final DropdownMenu companyMenu;
    @NonNull
    public final DropdownMenu majorMenu;
    @NonNull
    public final DropdownMenu professionMenu;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ddm_company, 1);
        sViewsWithIds.put(R.id.ddm_major, 2);
        sViewsWithIds.put(R.id.ddm_profession, 3);
        sViewsWithIds.put(R.id.recycler_conf_member_check_wait, 4);
    }

    private ConferenceSignRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, 0, routed to onChangeViewModel; no code in this class calls
        // updateRegistration to fill it.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Five slots: 0 is the root, found by tag, and 1 to 4 come from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.companyMenu = (DropdownMenu) bindings[1];
        this.majorMenu = (DropdownMenu) bindings[2];
        this.professionMenu = (DropdownMenu) bindings[3];
        this.recyclerView = (IRecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is found by tag, so only its binding tag is cleared; the id-mapped views
        // are left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 4 is the first-bind mark. executeBindings() drops it without doing anything else.
            this.mDirtyFlags = 4;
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

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean z;
        switch (localFieldId) {
            case 0:
                // Any other slot reports no change.
                z = onChangeViewModel(fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0:
                // Setting bit 1 makes hasPendingBindings true until the next executeBindings,
                // which drops the bit without reading it.
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConferenceSignRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag; otherwise it throws RuntimeException
        // naming the tag.
        if ("layout/activity_conference_sign_record_0".equals(view.getTag())) {
            return new ConferenceSignRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
