/*
 * Keeps one main-menu row in step with a MainMenuItem: the image field drives the icon, the title
 * field drives the title text and the count field drives the badge text. The model itself is
 * observed in slot 1 and its fields in slots 0, 2 and 3. Each change sets a dirty bit and asks for
 * a rebind, and executeBindings() then takes and clears those bits and refreshes only the views
 * that match. Bit 0x2, which comes from setViewModel() or from a change on the model object, is in
 * every view mask, so it causes all three fields to be read again.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.main.model.MainMenuItem;

public final class MainMenuItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView badgeText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bits are 0x1 for image, 0x2 for the view model, 0x4 for count, 0x8 for title and 0x10 for a
     * full rebind. Bits 0x20 and 0x40 are set only inside executeBindings().
     */
    private long dirtyFlags = -1L;
    @Nullable
    private MainMenuItem viewModel;

    private MainMenuItemBinding(@NonNull android.databinding.DataBindingComponent component,
                                @NonNull View view) {
        super(component, view, 4);
        // Four views sit at indexes 0 to 3, with the root layout at index 0.
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 0x10 is the full-rebind bit that every mask in executeBindings() includes, so the first pass
            // fills every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void setViewModel(@Nullable MainMenuItem viewModel) {
        // Registering the model itself in slot 1 means a property change on it arrives as slot 1
        // and sets bit 0x2, so every field is read again.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slots map to bits as follows: 0 to 0x1 (image field), 1 to 0x2 (the model), 2 to 0x4 (count)
     * and 3 to 0x8 (title). Any other slot returns false, and so does any fieldId other than 0.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle(fieldId);
            case 1:
                return this.onChangeViewModelIcon(fieldId);
            case 2:
                return this.onChangeViewModelBadgeCount(fieldId);
            case 3:
                return this.onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBadgeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a bit set during this pass is kept for the next
        // one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String iconUrl = null;
        String title = null;
        int badgeCount = 0;
        boolean badgeOverflow = false;
        MainMenuItem mainMenuItem = this.viewModel;
        // 0x1F covers every input bit, so the reads run whenever any field, the model or the
        // full-rebind bit is marked.
        if ((dirty & 0x1FL) != 0L) {
            if ((dirty & 0x13L) != 0L) {
                android.databinding.ObservableField<String> iconField =
                        mainMenuItem != null ? mainMenuItem.image : null;
                this.updateRegistration(0, iconField);
                iconUrl = iconField != null ? iconField.get() : null;
            }
            if ((dirty & 0x16L) != 0L) {
                ObservableInt badgeCountField =
                        mainMenuItem != null ? mainMenuItem.count : null;
                this.updateRegistration(2, badgeCountField);
                // A null model or count field gives 0. That is not above 99, so the badge shows
                // "0".
                badgeCount = badgeCountField != null ? badgeCountField.get() : 0;
                // For example, a count of 150 makes badgeOverflow true and later gives the label
                // "99", while a count of 42 stays "42".
                badgeOverflow = badgeCount > 99;
                if ((0x16L & dirty) != 0L) {
                    // Bits 0x20 and 0x40 record which branch was taken, and no later test in this
                    // pass reads them.
                    dirty = badgeOverflow ? (dirty | 0x40L) : (dirty | 0x20L);
                }
            }
            if ((dirty & 0x1AL) != 0L) {
                android.databinding.ObservableField<String> titleField =
                        mainMenuItem != null ? mainMenuItem.title : null;
                this.updateRegistration(3, titleField);
                title = titleField != null ? titleField.get() : null;
            }
        }
        // counts above 99 are shown as 99
        String badgeLabel = (dirty & 0x16L) != 0L ? String.valueOf(badgeOverflow ? 99 : badgeCount) : null;
        // Each view is set only when its mask matches, so a view whose mask is clear keeps its
        // content.
        if ((dirty & 0x1AL) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirty & 0x16L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, badgeLabel);
        }
        if ((dirty & 0x13L) != 0L) {
            // iconUrl is null when the model or its image field is null, and it is passed on in
            // that state.
            ViewBindings.loadImage(this.iconImage, iconUrl);
        }
    }

    @NonNull
    public static MainMenuItemBinding bind(@NonNull View view,
                                           @Nullable android.databinding.DataBindingComponent component) {
        // The root view must carry exactly this layout tag. Otherwise the method throws and builds
        // no binding.
        if (!"layout/member_item_main_menu_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new MainMenuItemBinding(component, view);
    }

}
