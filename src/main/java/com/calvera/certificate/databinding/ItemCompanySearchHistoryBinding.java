/*
 * Binds a company search-history row: its TextView shows the name field of a
 * CompanyHistoryViewModel, and a tap anywhere on the root LinearLayout passes that view model to a
 * CompanyHistoryViewModel.Listener. Setters and observable callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings() takes and clears the bits and refreshes only what they
 * cover. Slot 1 watches the view model itself and sets bit 2, and slot 0 watches its name field
 * and sets bit 1, the reverse of the order the handler names suggest.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.demonstration.viewmodel.CompanyHistoryViewModel;

public final class ItemCompanySearchHistoryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickCallback;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView titleText;
    @Nullable
    private CompanyHistoryViewModel.Listener listener;
    @Nullable
    private CompanyHistoryViewModel viewModel;

    private ItemCompanySearchHistoryBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 2);

        this.dirtyFlags = -1;

        // Two bound views: the root LinearLayout at position 0, which takes the clicks, and the
        // TextView at position 1.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(view);
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit 8 is set only here, so the click listener is attached on the first pass alone.
            // Later passes carry bits 1, 2 or 4 only.
            this.dirtyFlags = 8;
        }

        requestRebind();
    }

    public final void setListener(@Nullable CompanyHistoryViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable CompanyHistoryViewModel viewModel) {
        // Slot 1 follows the new view model, so a change it notifies sets bit 2 through
        // onChangeViewModelFlag. Bit 2 set here forces the name to be read again even if nothing
        // is notified.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean flag = false;
        // Slots other than 0 and 1 leave flag false, so no rebind is requested for them.
        switch (localFieldId) {
            case 0:
                flag = this.onChangeViewModelTitle(fieldId);
                break;
            case 1:
                flag = this.onChangeViewModelFlag(fieldId);
                break;
        }
        return flag;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // Only field id 0 is taken as a change; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        String viewModelName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        viewModelName = null;

        CompanyHistoryViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> name;
        // 11 is 8|2|1. Bit 4 alone, from setListener, fails this test because the listener is read
        // only on click. Example: a new view model sets bit 2, and 2 & 11 is nonzero, so slot 0
        // moves onto its name field and the text is reset. With a null view model the text is set
        // to null.
        if ((11 & dirtyFlags) != 0) {
            if (viewModel != null) {
                name = viewModel.name;
            } else {
                name = null;
            }

            // Registering slot 0 on each pass keeps it watching the name field of the current view
            // model, or nothing when the view model is null.
            updateRegistration(0, name);
            if (name != null) {
                viewModelName = name.get();
            }
        }

        // bit 8 is only set for the first binding pass
        if ((8 & dirtyFlags) != 0) {
            // The listener goes on the whole row, so a tap outside the text also counts.
            this.layoutRoot.setOnClickListener(this.clickCallback);
        }

        if ((11 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // Both values are read at click time, so a view model or listener set after binding is the
        // one used.
        CompanyHistoryViewModel viewModel = this.viewModel;
        CompanyHistoryViewModel.Listener listener = this.listener;
        boolean value = listener != null;
        if (value) {
            listener.onItemClick(viewModel);
        }
    }

    @NonNull
    public static ItemCompanySearchHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // A root view not tagged for this layout makes bind() throw rather than return a binding.
        if ("layout/item_company_search_history_0".equals(view.getTag())) {
            return new ItemCompanySearchHistoryBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
