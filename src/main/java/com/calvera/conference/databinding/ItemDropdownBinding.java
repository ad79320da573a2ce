/*
 * Binds one drop-down menu row to a DropDownMenuItem and reports row clicks to its
 * DropDownMenuItemListener. The row is a root LinearLayout holding a divider, a name label and a
 * check icon. Setters and observable callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind, and executeBindings takes and clears those bits and refreshes only the
 * affected views. The divider is hidden on the item whose first flag is true, and a selected item
 * gets the price colour for its name plus a visible check icon. bind checks the root tag before
 * constructing.
 */
package com.calvera.conference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.R;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;

public final class ItemDropdownBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final ImageView checkIcon;

    @Nullable
    private DropDownMenuItem mViewModel;
    @Nullable
    private DropDownMenuItem.DropDownMenuItemListener mListener;

    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Bits 1, 2 and 4 mark the first, name and selected observables in slots 0 to 2, 8 marks the
     * listener, 16 a new view model and 32 the full first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ItemDropdownBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Reserves 3 observable slots for first, name and selected; mapBindings collects the root
        // and its 3 children in order.
        super(component, root, 3);
        Object[] mapBindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);

        this.mRoot = (LinearLayout) mapBindings[0];
        this.mRoot.setTag(null);
        this.divider = (View) mapBindings[1];
        this.divider.setTag(null);
        this.nameView = (TextView) mapBindings[2];
        this.nameView.setTag(null);
        this.checkIcon = (ImageView) mapBindings[3];
        this.checkIcon.setTag(null);

        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Only the "bind everything" bit is set, so the first pass binds all views.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public final void setListener(@Nullable DropDownMenuItem.DropDownMenuItemListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 8 is outside every mask that executeBindings tests; the listener is only read
            // when the row is clicked.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable DropDownMenuItem viewModel) {
        // The item itself gets no registration slot, so only its three observable fields trigger
        // rebinds; replacing it sets bit 16, which every field mask includes.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // Marks the dirty bit of the observable registered under localFieldId.
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Each slot maps to one dirty bit; an unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChecked(fieldId);
            case 1:
                return onChangeViewModelName(fieldId);
            case 2:
                return onChangeViewModelSelected(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelChecked(int fieldId) {
        // Only field id 0, a whole-value change, is accepted; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set during this pass start another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DropDownMenuItem viewModel = this.mViewModel;
        String viewModelName = null;
        int viewModelCheckedGet = 0;
        int nameViewNameViewSelectedViewModelColorNameViewAndroidColorBlackCheckIconIconCheckDrawable = 0;
        boolean viewModelGet = false;
        int ColorModel = 0;

        // 55 = 32 + 16 + 4 + 2 + 1, so a pass with only the listener bit reads nothing; each inner
        // mask is 32 + 16 plus one field bit, e.g. 50 for name.
        if ((dirtyFlags & 55L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                ObservableBoolean strs = (viewModel != null) ? viewModel.first : null;
                updateRegistration(0, strs);
                if (strs != null) {
                    viewModelGet = strs.get();
                }
                if ((dirtyFlags & 49L) != 0L) {
                    if (viewModelGet) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE, so the divider is hidden on the first
                // item; with no view model, first reads as false and the divider shows.
                viewModelCheckedGet = viewModelGet ? 8 : 0;
            }

            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> strs = (viewModel != null) ? viewModel.name : null;
                updateRegistration(1, strs);
                if (strs != null) {
                    viewModelName = strs.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                ObservableBoolean strs = (viewModel != null) ? viewModel.selected : null;
                updateRegistration(2, strs);
                if (strs != null) {
                    // ColorModel first holds the selected flag as 1 or 0, and stays 0 when the
                    // field is null.
                    ColorModel = strs.get() ? 1 : 0;
                }
                if ((dirtyFlags & 52L) != 0L) {
                    if (ColorModel != 0) {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64;
                        dirtyFlags |= 256L;
                    }
                }

                // Example: selected true gives 1, so the name takes text_global_price and
                // ColorModel becomes 0, a visible check icon; false gives text_global_dark and 8,
                // hiding the icon.
                nameViewNameViewSelectedViewModelColorNameViewAndroidColorBlackCheckIconIconCheckDrawable = ColorModel != 0 ? getColorFromResource(this.nameView, R.color.text_global_price) : getColorFromResource(this.nameView, R.color.text_global_dark);
                ColorModel = ColorModel != 0 ? 0 : 8;
            }
        }
        if ((dirtyFlags & 32L) != 0L) {
            // Attached only on a pass carrying bit 32, which only the constructor sets.
            this.mRoot.setOnClickListener(this.mCallback);
        }

        if ((dirtyFlags & 49L) != 0L) {
            this.divider.setVisibility(viewModelCheckedGet);
        }
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, viewModelName);
        }
        if ((dirtyFlags & 52L) != 0L) {
            this.nameView.setTextColor(nameViewNameViewSelectedViewModelColorNameViewAndroidColorBlackCheckIconIconCheckDrawable);
            this.checkIcon.setVisibility(ColorModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // The current item, possibly null, goes to the listener; sourceId is ignored since the one
        // callback has id 1, and without a listener the click is dropped.
        DropDownMenuItem dropDownMenuItem1 = this.mViewModel;
        DropDownMenuItem.DropDownMenuItemListener dropDownMenuItemListener = this.mListener;
        boolean flag = (dropDownMenuItemListener != null);
        if (flag) {
            dropDownMenuItemListener.onItemSelected(dropDownMenuItem1);
        }
    }

    @NonNull
    public static ItemDropdownBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root tag other than this layout's, or none, throws before a binding is built.
        if (!"layout/item_dropdown_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDropdownBinding(component, view);
    }
}
