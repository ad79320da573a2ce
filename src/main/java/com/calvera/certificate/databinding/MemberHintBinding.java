/*
 * Binds a row's title and subtitle to an OrganizationViewModel's name and address, and attaches
 * click listeners to two icons. Setters and observer callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under a lock and rewrites the views
 * whose masks match. Here the item itself is observed in slot 0 and its address and name fields in
 * slots 1 and 2. The constructor seeds bit 16 so the first pass fills both texts and sets both
 * listeners.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.demonstration.viewmodel.OrganizationViewModel;

public final class MemberHintBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private OrganizationViewModel.Listener mPresenter;
    @Nullable
    private OrganizationViewModel mItem;
    @NonNull
    private final ImageView mLeftIcon;
    @NonNull
    private final ImageView mRightIcon;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Two listeners are built with ids 2 and 1. Those ids are what _internalCallbackOnClick(int) would receive to tell
     * the icons apart.
     */
    @Nullable
    private final View.OnClickListener mRightClickListener;
    @Nullable
    private final View.OnClickListener mLeftClickListener;
    /**
     * Bits: 1 item (slot 0), 2 address (slot 1), 4 name (slot 2), 8 presenter, 16 first bind. The
     * constructor replaces the -1 start with 16.
     */
    private long mDirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 8 is in no mask in executeBindings, so this rebind rewrites no view.
     */
    public final void setPresenter(@Nullable OrganizationViewModel.Listener listener) {
        this.mPresenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setItem(@Nullable OrganizationViewModel organizationViewModel) {
        // A whole-object change on the item sets bit 1, which both text masks include, so name and
        // address are both re-read.
        updateRegistration(0, organizationViewModel);
        this.mItem = organizationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeField0(int fieldId) {
        // Only property id 0, the whole-object notification, marks the slot.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeField1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeField2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Bits are cleared in the same locked step, so changes made during the pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> nameField = null;
        ObservableField<String> addressField = null;
        String name = null;
        String address = null;
        OrganizationViewModel organizationViewModel = this.mItem;
        // 23 = 16 + 4 + 2 + 1, every bit except the presenter's 8.
        if ((23 & dirtyFlags) != 0) {
            // 19 = 16 + 2 + 1, so address is re-read on first bind, on a new item or on its own
            // change, and shown in mSubtitleText. Example: address.set(...) sets bit 2; 2 & 19 is
            // nonzero and 2 & 21 is zero, so the title is left alone.
            if ((19 & dirtyFlags) != 0) {
                if (organizationViewModel != null) {
                    addressField = organizationViewModel.address;
                }
                // When there is no item, registering the null field moves slot 1 off the previous
                // item's field.
                updateRegistration(1, addressField);
                if (addressField != null) {
                    address = addressField.get();
                }
            }
            // 21 = 16 + 4 + 1 does the same for name, which is shown in mTitleText.
            if ((21 & dirtyFlags) != 0) {
                if (organizationViewModel != null) {
                    nameField = organizationViewModel.name;
                }
                updateRegistration(2, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
        }
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, name);
        }
        if ((19 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleText, address);
        }
        // Bit 16 is set only by the constructor, so both icon listeners are attached once, each
        // carrying its own id.
        if ((dirtyFlags & 16) != 0) {
            this.mLeftIcon.setOnClickListener(this.mLeftClickListener);
            this.mRightIcon.setOnClickListener(this.mRightClickListener);
        }
    }

    private MemberHintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 3);
        // 3 observable slots but 5 views: index 0 is the root, 1 and 2 the texts, and 3 and 4 the
        // icons. All are found by layout tag, and each tag is cleared after its view is taken.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[2];
        this.mSubtitleText.setTag(null);
        this.mLeftIcon = (ImageView) bindings[3];
        this.mLeftIcon.setTag(null);
        this.mRightIcon = (ImageView) bindings[4];
        this.mRightIcon.setTag(null);
        setRootTag(view);
        this.mRightClickListener = new OnClickListener(this, 2);
        this.mLeftClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @NonNull
    public static MemberHintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException showing the tag found.
        if ("layout/item_member_hint_0".equals(view.getTag())) {
            return new MemberHintBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
