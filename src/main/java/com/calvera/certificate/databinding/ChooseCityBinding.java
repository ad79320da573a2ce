/*
 * Binds a city picker screen. The title of a CityPickerViewModel goes into the title TextView, and
 * a back button click goes to a CityPickerViewModel.Listener. Setters store values, set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they cover. Observers on the model (slot 1) and on its title
 * field (slot 0) set bits through onFieldChange, so edits to the model run the same pass again.
 * bind() is the entry point and checks the root tag first.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.CityPickerViewModel;

public final class ChooseCityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @Nullable
    private final View.OnClickListener mOnClick;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final TextView titleText;
    @Nullable
    private CityPickerViewModel.Listener mCallback;
    @Nullable
    private CityPickerViewModel mCityModel;
    /**
     * The bits are 1 for a title field change, 2 for a model change or replacement, 4 for a new
     * callback, and 8 for a full pass. The field starts at -1, with all bits set, until the
     * constructor narrows it to 8.
     */
    private long mDirtyFlags = -1;

    private ChooseCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observer slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 4 views; index 3, the RecyclerView, comes from the id mapped in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        this.mOnClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit 8 alone forces a full first pass, since both masks tested in executeBindings
            // contain it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_recycler_choose_city, 3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets bit 4, which no mask in executeBindings tests. The click handler reads mCallback when
     * the click happens, so a new callback applies without a pass.
     */
    public final void setCallback(@Nullable CityPickerViewModel.Listener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setCityModel(@Nullable CityPickerViewModel CityModel) {
        // Moves the slot 1 observer to the new model; a null model clears the slot.
        updateRegistration(1, CityModel);
        this.mCityModel = CityModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCityNameChanged(fieldId);
            case 1:
                return onCityModelChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onCityNameChanged(int fieldId) {
        // Only field id 0 marks the title dirty; any other id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onCityModelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String cityModelTitle = null;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change arriving during the
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> cityModelTitleObservable;
        CityPickerViewModel CityModel = this.mCityModel;
        // 11 = 8 | 2 | 1, so the title is read again on a full pass, a model change or a title
        // change. For example, setCityModel sets bit 2, and 2 & 11 = 2, so the text updates.
        if ((dirtyFlags & 11) != 0) {
            if (CityModel != null) {
                cityModelTitleObservable = CityModel.title;
            } else {
                cityModelTitleObservable = null;
            }
            // Follows the title of whichever model is current, so edits to a replaced model no
            // longer trigger passes. With no model, the text becomes null.
            updateRegistration(0, cityModelTitleObservable);
            if (cityModelTitleObservable != null) {
                cityModelTitle = cityModelTitleObservable.get();
            } else {
                cityModelTitle = null;
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.backButton.setOnClickListener(this.mOnClick);
        }
        if ((dirtyFlags & 11) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cityModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // The callback is copied to a local and checked for null, so a click with no callback set
        // does nothing. sourceId is not checked because id 1 is the only click source created.
        CityPickerViewModel.Listener callback = this.mCallback;
        if (callback != null) {
            callback.onAction();
        }
    }

    @NonNull
    public static ChooseCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; a different or null tag throws
        // RuntimeException.
        if ("layout/activity_choose_city_0".equals(view.getTag())) {
            return new ChooseCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
