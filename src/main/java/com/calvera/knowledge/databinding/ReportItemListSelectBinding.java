/*
 * Binds one MenuItemObservable to a row whose TextView shows item.name, is colored by
 * item.selected, and hands the current item to an OnMenuSelectListener when clicked. Setters and
 * the onChange handlers only set bits in mDirtyFlags. executeBindings() then takes and clears those bits and
 * updates only the view properties whose bits were set.
 */
package com.calvera.knowledge.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.knowledge.R;
import com.calvera.knowledge.report.filter.MenuItemObservable;
import com.calvera.knowledge.report.filter.MenuItemObservable.OnMenuSelectListener;

public final class ReportItemListSelectBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTitleView;
    @Nullable
    private final View.OnClickListener mCallback;
    @Nullable
    private MenuItemObservable mItem;
    @Nullable
    private OnMenuSelectListener mSelectListener;
    /**
     * Pending-work bits, always accessed under the instance lock: 0x1 item.selected changed, 0x2
     * item replaced or changed, 0x4 item.name changed, 0x8 listener set, 0x10 first full bind.
     */
    private long mDirtyFlags = -1;

    private ReportItemListSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        mTitleView = (TextView) bindings[1];
        mTitleView.setTag(null);
        setRootTag(root);
        // Created once with source id 1. _internalCallbackOnClick(int) reads the item and listener on every click, so
        // later setter calls need no new callback.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x10 is part of all three masks in executeBindings() (0x13, 0x16, 0x17) and is the only bit that
            // attaches the click listener, so the first pass runs every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public final void setSelectListener(@Nullable OnMenuSelectListener selectListener) {
        this.mSelectListener = selectListener;
        synchronized (this) {
            // No mask in executeBindings() tests 0x8, because the listener is only read at click time in _internalCallbackOnClick(int);
            // setting it changes nothing on screen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setItem(@Nullable MenuItemObservable item) {
        // Local id 1 is the id onFieldChange(int, int) routes to onChangeItem, so later notifications from the
        // item itself also set bit 0x2.
        updateRegistration(1, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemChecked(fieldId);
            case 1:
                return onChangeItem(fieldId);
            case 2:
                return onChangeItemName(fieldId);
        }
        return false;
    }

    private boolean onChangeItemChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItemObservable item = mItem;
        int itemValueSelectedItemTitleViewColorColor = 0;
        boolean itemValueSelected = false;
        ObservableField<String> itemName = null;
        String itemNameGet = null;
        ObservableBoolean itemValueSelected1 = null;

        // Example: after setItem the flags are 0x2. Both 0x2 & 0x13 and 0x2 & 0x16 are nonzero, so
        // color and text refresh, but 0x2 & 0x10 is zero, so the listener is not attached again.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                // read item.selected
                itemValueSelected1 = item != null ? item.selected : null;

                // Local id 0 routes to onChangeItemChecked, so a later toggle sets bit 0x1. A null
                // item or null selected leaves itemValueSelected false, which picks the normal
                // color.
                updateRegistration(0, itemValueSelected1);


                if (itemValueSelected1 != null) {
                    // read item.selected.get()
                    itemValueSelected = itemValueSelected1.get();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (itemValueSelected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // text color depends on item.selected
                itemValueSelectedItemTitleViewColorColor = itemValueSelected ? getColorFromResource(mTitleView, R.color.report_color_list_select_item_checked) : getColorFromResource(mTitleView, R.color.report_color_list_select_item_normal);
            }
            // A change only to item.name sets 0x4: 0x4 & 0x16 is nonzero but 0x4 & 0x13 is zero,
            // so only the text is reset.
            if ((dirtyFlags & 0x16L) != 0) {

                // read item.name
                itemName = item != null ? item.name : null;

                updateRegistration(2, itemName);


                if (itemName != null) {
                    // read item.name.get()
                    itemNameGet = itemName.get();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mTitleView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, itemNameGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mTitleView.setTextColor(itemValueSelectedItemTitleViewColorColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        MenuItemObservable item = mItem;
        OnMenuSelectListener selectListener = mSelectListener;
        final boolean hasSelectListener = selectListener != null;
        if (hasSelectListener) {
            selectListener.onSelect(item);
        }
    }

    @NonNull
    public static ReportItemListSelectBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException naming the tag found.
        if (!"layout/report_item_list_select_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ReportItemListSelectBinding(bindingComponent, root);
    }
}
