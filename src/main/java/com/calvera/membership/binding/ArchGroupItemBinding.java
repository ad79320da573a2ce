/*
 * Keeps one group-member row in step with a MemberInfoItem. The view model's address, phone,
 * verified, email and remark fields feed the title text, avatar, divider visibility, name text and
 * summary text. Setters and field-change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits in one locked step and refreshes
 * just the views whose mask matches. Each field it reads is registered under a fixed slot from 0
 * to 4, so later changes come back through onFieldChange(int, int) with that slot. Taps on the
 * click area go to the handler along with whatever view model is set at tap time.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.list.vm.MemberInfoItem;

/**
 * Binds one group-member row: name, label, summary, avatar, divider visibility and a click area
 * whose clicks are passed to the handler with the current view model. Each bit in dirtyFlags marks
 * one input whose views must be refreshed on the next executeBindings() pass.
 */
public final class ArchGroupItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout groupLayout;
    @NonNull
    private final LinearLayout clickArea;
    /**
     * All reads and writes happen under this binding's lock. executeBindings() reads and clears
     * the flags as one step, so a bit set while the views refresh stays set for the next pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RoundImageView avatarImage;
    @NonNull
    private final TextView summaryText;
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Read only when a click happens, never during executeBindings(). While it is null, taps do
     * nothing.
     */
    @Nullable
    private MemberInfoItem.MemberInfoItemListener handler;
    /**
     * While this is null, every bound text is null, the divider stays visible because hideDivider
     * falls back to false, and null is registered in all five slots.
     */
    @Nullable
    private MemberInfoItem viewModel;

    private ArchGroupItemBinding(@NonNull android.databinding.DataBindingComponent component,
                                 @NonNull View view) {
        // The 5 matches the five observable fields of the view model, numbered 0 to 4 in onFieldChange(int,
        // int) and executeBindings().
        super(component, view, 5);
        // Collects the seven views, indexes 0 to 6, into one array. Each cast below relies on its
        // index holding that view type.
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.groupLayout = (LinearLayout) bindings[0];
        this.groupLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.clickArea = (LinearLayout) bindings[3];
        this.clickArea.setTag(null);
        this.avatarImage = (RoundImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.summaryText = (TextView) bindings[5];
        this.summaryText.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        setRootTag(view);
        // One listener is created and reused for every bind. The id 1 is the sourceId that reaches
        // _internalCallbackOnClick(int) when the click area is tapped.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Bit 0x80 is the full-rebind bit: every mask in executeBindings() includes it, so the first pass
        // refreshes every view and attaches the click listener.
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A row counts as pending while any bit is still set. A bit is cleared only when executeBindings()
            // takes a snapshot of the flags.
            return this.dirtyFlags != 0L;
        }
    }

    public final void setHandler(@Nullable MemberInfoItem.MemberInfoItemListener handler) {
        this.handler = handler;
        // Bit 0x20 marks the handler. No view mask in executeBindings() tests 0x20, because the handler is read
        // only when a click happens.
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable MemberInfoItem viewModel) {
        this.viewModel = viewModel;
        // Bit 0x40 marks the view model, and every field mask in executeBindings() includes it. Replacing the
        // model therefore re-reads all five fields and re-registers their observers.
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Maps a registration slot to its dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4
     * to 0x10. Returning true tells the base class that the change matters and a rebind is due.
     * Any other slot returns false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLabel(fieldId);
            case 1:
                return this.onChangeViewModelAvatar(fieldId);
            case 2:
                return this.onChangeViewModelVisible(fieldId);
            case 3:
                return this.onChangeViewModelName(fieldId);
            case 4:
                return this.onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabel(int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, sets the bit and returns true. Any
        // other id is ignored, and the four helpers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock. A setter that runs while the views are being
        // refreshed sets a new bit, and that bit survives for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String label = null;
        String avatarUrl = null;
        String name = null;
        String subtitle = null;
        int dividerVisibility = 0;
        MemberInfoItem memberInfoItem = this.viewModel;
        // 0xDF covers every bit except the handler bit 0x20. A change to the handler alone
        // therefore reads no field and, because no view mask tests 0x20, touches no view.
        if ((0xDFL & dirty) != 0L) {
            // Each field block runs when its own bit, the view-model bit 0x40 or the full-rebind
            // bit 0x80 is set. For example, a change to verified sets 0x4, so only the 0xC4 block
            // runs and only the divider is refreshed.
            if ((dirty & 0xC1L) != 0L) {
                android.databinding.ObservableField<String> labelField =
                        memberInfoItem != null ? memberInfoItem.address : null;
                // Registration happens even when the field is null. This keeps slot 0 tied to the
                // current model's field, so changes on a replaced model stop marking this row.
                this.updateRegistration(0, labelField);
                label = labelField != null ? labelField.get() : null;
            }
            if ((dirty & 0xC2L) != 0L) {
                android.databinding.ObservableField<String> avatarField =
                        memberInfoItem != null ? memberInfoItem.phone : null;
                this.updateRegistration(1, avatarField);
                avatarUrl = avatarField != null ? avatarField.get() : null;
            }
            if ((dirty & 0xC4L) != 0L) {
                ObservableBoolean hideDividerField =
                        memberInfoItem != null ? memberInfoItem.verified : null;
                this.updateRegistration(2, hideDividerField);
                boolean hideDivider = hideDividerField != null ? hideDividerField.get() : false;
                // Bits 0x100 and 0x200 record which branch was taken, and nothing later in this
                // pass tests them.
                if ((0xC4L & dirty) != 0L) {
                    dirty = hideDivider ? (dirty | 0x200L) : (dirty | 0x100L);
                }
                // 8 hides the divider, 0 shows it
                dividerVisibility = hideDivider ? View.GONE : View.VISIBLE;
            }
            if ((dirty & 0xC8L) != 0L) {
                android.databinding.ObservableField<String> nameField =
                        memberInfoItem != null ? memberInfoItem.email : null;
                this.updateRegistration(3, nameField);
                name = nameField != null ? nameField.get() : null;
            }
            if ((dirty & 0xD0L) != 0L) {
                android.databinding.ObservableField<String> subtitleField =
                        memberInfoItem != null ? memberInfoItem.remark : null;
                this.updateRegistration(4, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
            }
        }
        // View updates run after all reads and reuse the same masks. A view whose mask is clear
        // keeps its current content instead of taking the null default declared above.
        if ((dirty & 0xC8L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirty & 0xC4L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        // Only the full-rebind bit attaches the listener, so it is set on the first pass and not
        // replaced on later ones.
        if ((0x80L & dirty) != 0L) {
            this.clickArea.setOnClickListener(this.clickCallback);
        }
        if ((dirty & 0xC2L) != 0L) {
            // avatarUrl comes from the phone field and is passed on unchanged, even when it is
            // null.
            ViewBindings.loadAvatar(this.avatarImage, avatarUrl);
        }
        if ((dirty & 0xD0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, subtitle);
        }
        if ((dirty & 0xC1L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        MemberInfoItem memberInfoItem = this.viewModel;
        MemberInfoItem.MemberInfoItemListener memberInfoItemListener = this.handler;
        boolean hasHandler = memberInfoItemListener != null;
        if (!hasHandler) return;
        memberInfoItemListener.onClick(memberInfoItem);
    }

    @NonNull
    public static ArchGroupItemBinding bind(@NonNull View view,
                                            @Nullable android.databinding.DataBindingComponent component) {
        // The root view must carry exactly this layout tag. Any other view, including one with no
        // tag at all, throws before any binding is built.
        if (!"layout/member_item_arch_group_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ArchGroupItemBinding(component, view);
    }

}
