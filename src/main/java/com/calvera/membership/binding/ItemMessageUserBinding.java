/*
 * Binds a message-user list row, filling an avatar, a title and a subtitle from three observable
 * string fields of a MessageUserInfo model. setViewModel stores the model, watches it in slot 2,
 * marks a dirty bit and requests a rebind. executeBindings later snapshots and clears the bits,
 * points slots 0, 1 and 3 at the image, name and position fields, and writes only the views whose
 * bits are set. A change in a watched field reaches onFieldChange, which sets that slot's bit so
 * the next pass refreshes just its view.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.message.model.MessageUserInfo;
import com.calvera.baselibrary.view.RoundImageView;

public final class ItemMessageUserBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Nullable
    private MessageUserInfo viewModel;

    /**
     * Bits: 1 for slot 0 (image field), 2 for slot 1 (name field), 4 for the model in slot 2, 8
     * for slot 3 (position field), 16 for the initial bind; outside the constructor it is accessed
     * only under this object's lock.
     */
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    private ItemMessageUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This binding has four observable slots, numbered 0 to 3, which match the cases in onFieldChange(int,
        // int).
        super(bindingComponent, root, 4);
        // All bits stay set until the views are wired, so hasPendingBindings() reports pending work during
        // construction.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.avatarImage = ((RoundImageView) bindings[1]);
        this.avatarImage.setTag(null);
        this.titleText = ((TextView) bindings[3]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[2]);
        this.subtitleText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only the initial-bind bit is left set, and every mask in executeBindings() includes it, so the
            // first pass fills all three views.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bit 16 before the first pass; executeBindings()
            // clears every bit at once.
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable MessageUserInfo ViewModel) {
        // Slot 2 is moved to the new model before the field is assigned, so changes reported by
        // the previous model stop dirtying this row.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in all three view masks, so a new model refreshes avatar, title and
            // subtitle together.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // maps each registered observable to its dirty bit
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot 0 sets bit 1, slot 1 bit 2, slot 2 bit 4 and slot 3 bit 8; any other slot returns
        // false and marks nothing.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelName(fieldId);
        case 1:
            return onChangeViewModelAvatar(fieldId);
        case 2:
            return onChangeViewModelSubtitle(fieldId);
        case 3:
            return onChangeViewModelTitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(int Index) {
        // Only a fieldId of 0 sets the bit; any other id returns false and leaves the flags
        // unchanged.
        if (Index == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: the name field in slot 1 changes, this sets bit 2, and in the next pass only mask
     * 0x16 matches, so only the title text is reset.
     */
    private boolean onChangeViewModelAvatar(int Index) {
        if (Index == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int Index) {
        if (Index == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int Index) {
        if (Index == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String ViewModelAvatar = null;
        android.databinding.ObservableField<String> ViewModelAvatarField = null;
        MessageUserInfo ViewModel = this.viewModel;
        String ViewModelTitle = null;
        String ViewModelSubtitle = null;
        // 0x1f spans all five bits; each inner mask is its view's own bit plus 4 (model) and 16
        // (initial bind).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (ViewModel != null) {
                    ViewModelAvatarField = ViewModel.image;
                }
                // Registering again on each matching pass keeps slot 0 on the current model's
                // image field; with no model the field and the avatar value both stay null.
                updateRegistration(0, ViewModelAvatarField);
                if (ViewModelAvatarField != null) {
                    ViewModelAvatar = ViewModelAvatarField.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableField<String> ViewModelTitleField = null;
                if (ViewModel != null) {
                    ViewModelTitleField = ViewModel.name;
                }
                updateRegistration(1, ViewModelTitleField);
                if (ViewModelTitleField != null) {
                    ViewModelTitle = ViewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.ObservableField<String> ViewModelSubtitleField = null;
                if (ViewModel != null) {
                    ViewModelSubtitleField = ViewModel.position;
                }
                updateRegistration(3, ViewModelSubtitleField);
                if (ViewModelSubtitleField != null) {
                    ViewModelSubtitle = ViewModelSubtitleField.get();
                }
            }
        }
        // Example: flags 0x8 from a position change match only 0x1c, so the avatar and title are
        // skipped and only the subtitle is reset.
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.loadAvatar(this.avatarImage, ViewModelAvatar);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelSubtitle);
        }
    }

    @NonNull
    public static ItemMessageUserBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/member_item_message_user_0".equals(view.getTag())) {
            // A wrong or missing tag fails here, reporting the tag actually found, before any view
            // is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageUserBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
