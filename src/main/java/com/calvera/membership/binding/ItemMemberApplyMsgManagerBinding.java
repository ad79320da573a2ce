/*
 * Binds a MessageViewModel to a message list item: content text goes to a title view, an icon
 * drawable to an image view, and an unread count to a badge that is capped at "99+" and hidden at
 * zero or below. Setters and field changes set dirty bits and request a rebind, and
 * executeBindings applies only the sections whose bits are set. Clicking the item root passes the
 * current view model to the listener's onMessageClick.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.MessageViewModel;

public final class ItemMemberApplyMsgManagerBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all four bound views are tagged and are located by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final RelativeLayout itemRoot;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView badgeText;
    @Nullable
    private final View.OnClickListener callback;
    @Nullable
    private MessageViewModel.Callback listener;
    @Nullable
    private MessageViewModel viewModel;
    /**
     * Bits: 0x1 content, 0x2 view model, 0x4 unread count, 0x8 icon, 0x10 listener, 0x20 first
     * bind; executeBindings also sets 0x40 or 0x80 in its local copy to choose the badge text
     * branch.
     */
    private long dirtyFlags = -1L;

    private ItemMemberApplyMsgManagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observation slots, which match cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Array indices follow the layout's tag order: 0 root, 1 icon, 2 badge, 3 title text.
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.badgeText = (TextView) bindings[2];
        this.badgeText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // The first-bind bit 0x20 is in every field mask and is the only bit that attaches the
            // click callback.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final void setListener(@Nullable MessageViewModel.Callback Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x10 is in no mask of executeBindings, so the rebind changes no view; the listener
            // is read at click time.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable MessageViewModel ViewModel) {
        // Slot 1 moves its observer from the old view model to the new one.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots: 0 content, 1 view model, 2 unread count, 3 icon; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModel(fieldId);
            case 2:
                return onChangeViewModelBadge(fieldId);
            case 3:
                return onChangeViewModelIcon(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBadge(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIcon(int fieldId) {
        // Marks only 0x8, so an icon change resets the drawable without touching the two texts.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps a change made during this pass for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        MessageViewModel viewModel = this.viewModel;
        int viewModelBadgeGet = 0;
        boolean viewModelBadgeGetGreaterThan99 = false;
        int viewModelBadgeGetGreaterThan0ViewVISIBLEViewINVISIBLE = 0;
        java.lang.String stringValueOfViewModelBadgeGet = null;
        java.lang.String viewModelBadgeText = null;
        android.databinding.ObservableField<Drawable> viewModelIcon = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        ObservableInt viewModelBadge = null;

        // 0x2f is every bit except 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelTitle = viewModel.content;
                    }
                // Registering even a null field removes the observer from whatever field held slot
                // 0 before.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.content.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x26 means unread count 0x4, view model 0x2 or first bind 0x20.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCount
                        viewModelBadge = viewModel.unreadCount;
                    }
                updateRegistration(2, viewModelBadge);


                // With no view model or no count field, the count stays 0, which later hides the
                // badge.
                if (viewModelBadge != null) {
                    // read viewModel.unreadCount.get()
                    viewModelBadgeGet = viewModelBadge.get();
                }
                // read viewModel.unreadCount.get() > 99
                viewModelBadgeGetGreaterThan99 = (viewModelBadgeGet) > (99);
                // read viewModel.unreadCount.get() > 0
                boolean viewModelBadgeGetGreaterThan0 = (viewModelBadgeGet) > (0);
            // Records the badge branch in the local bits: 0x80 for counts over 99, 0x40 otherwise;
            // only 0x40 is read later, to format the number.
            if((dirtyFlags & 0x26L) != 0) {
                if(viewModelBadgeGetGreaterThan99) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(viewModelBadgeGetGreaterThan0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.unreadCount.get() > 0 ? View.VISIBLE : View.INVISIBLE
                viewModelBadgeGetGreaterThan0ViewVISIBLEViewINVISIBLE = (viewModelBadgeGetGreaterThan0) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                updateRegistration(3, viewModelIcon);


                // A null field or view model leaves the drawable null, which then clears the image
                // view.
                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
        }
        // The number is converted only for counts of 99 or less, for example 7 sets 0x40 and
        // becomes "7"; larger counts use the fixed text instead.
        if ((dirtyFlags & 0x40L) != 0) {
            // read String.valueOf(viewModel.badge.get())
            stringValueOfViewModelBadgeGet = java.lang.String.valueOf(viewModelBadgeGet);
        }
        // Examples: 150 gives "99+", 99 gives "99", 0 gives "0" and -3 gives "-3"; the last two
        // are hidden below.
        if ((dirtyFlags & 0x26L) != 0) {
            // counts above 99 are shown as "99+"
            viewModelBadgeText = (viewModelBadgeGetGreaterThan99) ? ("99+") : (stringValueOfViewModelBadgeGet);
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {

            // A count above 0 shows the badge; 0 or less makes it INVISIBLE, which, unlike GONE,
            // keeps its space in the layout.
            this.badgeText.setVisibility(viewModelBadgeGetGreaterThan0ViewVISIBLEViewINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, viewModelBadgeText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached once, on the first bind only.
            this.itemRoot.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.iconImage.setImageDrawable(viewModelIconGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int index) {

        // The view model and the listener are both read when the click arrives, so the latest ones
        // are used; the view model passed on can be null if none was set.
        final com.calvera.membership.apply.viewmodel.MessageViewModel viewModel = this.viewModel;

        final com.calvera.membership.apply.viewmodel.MessageViewModel.Callback listener = this.listener;

        final boolean listenerOnClick3 = (listener) != (null);
        if (listenerOnClick3) {

            listener.onMessageClick(viewModel);
        }
    }
    @NonNull
    public static ItemMemberApplyMsgManagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any tag other than this layout name, null included, means the view was not inflated from
        // this layout, and an exception is thrown.
        if (!"layout/item_member_apply_msg_manager_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        }
        return new ItemMemberApplyMsgManagerBinding(bindingComponent, view);
    }
}
