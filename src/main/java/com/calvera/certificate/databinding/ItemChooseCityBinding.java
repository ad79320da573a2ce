/*
 * Binds a city list item: one TextView shows the code field of a CityItemViewModel, and a tap on
 * it hands that view model to a CityItemViewModel.Listener. Setters and observable callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings() later takes and clears those
 * bits and refreshes only the parts they cover. Observable slot 0 watches the view model itself
 * and sets bit 1, and slot 1 watches its code field and sets bit 2.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.calvera.demonstration.viewmodel.CityItemViewModel;

public final class ItemChooseCityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickCallback;
    @NonNull
    private final TextView titleText;
    @Nullable
    private CityItemViewModel.Listener listener;
    @Nullable
    private CityItemViewModel viewModel;

    private ItemChooseCityBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 2);

        this.dirtyFlags = -1;

        // The layout has a single bound view, the root TextView at position 0, which both shows
        // the text and takes the clicks.
        Object[] bindings = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(view);
        // Id 1 comes back as the position argument of _internalCallbackOnClick, which does not
        // read it because this layout has one click target.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit 8 marks the first pass, the only one that attaches the click listener. Bits 1, 2
            // and 4 come from setViewModel, the code field and setListener.
            this.dirtyFlags = 8;
        }

        // Schedules the first executeBindings() pass.
        requestRebind();
    }

    public final void setListener(@Nullable CityItemViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable CityItemViewModel viewModel) {
        // Slot 0 is moved onto the new view model before the field changes, so a change it later
        // notifies sets bit 1 through onChangeViewModelTitle. A null view model is accepted and
        // leads to null text.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean flag = false;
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
        // Only field id 0 counts as a change; any other id returns false and sets no bit.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelTitle = null;

        CityItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> title;
        // 11 is 8|2|1: the first pass, a code change or a new view model. Example: the code field
        // fires, onFieldChange(1, 0) sets bit 2, and 2 & 11 is nonzero, so the text is refreshed
        // while the click listener, which needs bit 8, is left alone.
        if ((11 & dirtyFlags) != 0) {
            if (viewModel != null) {
                title = viewModel.code;
            } else {
                title = null;
            }

            // Re-registering slot 1 on every pass moves the watch to the current view model's code
            // field, or drops it when there is none.
            updateRegistration(1, title);
            if (title != null) {
                viewModelTitle = title.get();
            }
        }

        // bit 8 is only set for the first binding pass
        if ((8 & dirtyFlags) != 0) {
            this.titleText.setOnClickListener(this.clickCallback);
        }

        if ((11 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // The view model is read at click time, so the listener gets the one last set, which may
        // be null.
        CityItemViewModel viewModel = this.viewModel;
        CityItemViewModel.Listener listener = this.listener;
        boolean listenerNotNull = listener != null;
        if (listenerNotNull) {
            listener.onItemClick(viewModel);
        }
    }

    @NonNull
    public static ItemChooseCityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if ("layout/item_choose_city_0".equals(view.getTag())) {
            return new ItemChooseCityBinding(component, view);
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
