/*
 * Binds a list row's two text views to an ExpertItemViewModel and passes row clicks to a
 * presenter. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under a lock and rewrites just the views whose masks
 * match. The item is observed in slot 2 and its detailText and subtitleText fields in slots 0 and
 * 1, so a set on either field refreshes only its own view. Instances come from bind, which checks
 * the layout tag, and the constructor seeds bit 16 so the first pass binds both texts and the
 * click listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.expert.viewmodel.ExpertItemViewModel;

public final class ExpertRecordBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private ExpertItemViewModel.ExpertItemListener mPresenter;
    @Nullable
    private ExpertItemViewModel mItem;
    @NonNull
    public final TextView mCodeText;
    @NonNull
    public final TextView mNameText;
    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bits: 1 detailText (slot 0), 2 subtitleText (slot 1), 4 item (slot 2), 8 presenter, 16 first
     * bind. The constructor replaces the -1 start with 16.
     */
    private long mDirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 8 is in no mask in executeBindings, so this rebind rewrites nothing; the click path
     * reads mPresenter directly.
     */
    public final void setPresenter(@Nullable ExpertItemViewModel.ExpertItemListener expertItemListener) {
        this.mPresenter = expertItemListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setItem(@Nullable ExpertItemViewModel expertItemViewModel) {
        // With the item observed in slot 2, a whole-object change on it sets bit 4, which both
        // text masks include, so both fields are re-read.
        updateRegistration(2, expertItemViewModel);
        this.mItem = expertItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeField0(fieldId);
                break;
            case 1:
                changed = onChangeField1(fieldId);
                break;
            case 2:
                changed = onChangeField2(fieldId);
                break;
        }
        return changed;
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
        boolean hasPresenter;
        // The item may be null and is passed unchanged; with no presenter the click has no effect.
        ExpertItemViewModel expertItemViewModel = this.mItem;
        ExpertItemViewModel.ExpertItemListener expertItemListener = this.mPresenter;
        if (expertItemListener != null) {
            hasPresenter = true;
        } else {
            hasPresenter = false;
        }
        if (hasPresenter) {
            expertItemListener.onItemClick(expertItemViewModel);
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Clearing the bits in the same locked step keeps changes that arrive mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> detailField = null;
        String detail = null;
        ObservableField<String> subtitleField = null;
        String subtitle = null;
        ExpertItemViewModel expertItemViewModel = this.mItem;
        // 23 = 16 + 4 + 2 + 1, every bit but the presenter's 8, so a presenter-only change skips
        // the reads.
        if ((dirtyFlags & 23) != 0) {
            // 21 = 16 + 4 + 1, so detailText is re-read on first bind, on a new item or on its own
            // change. Example: detailText.set("x") sets bit 1; 1 & 21 is nonzero and 1 & 22 is
            // zero, so only mCodeText is rewritten.
            if ((dirtyFlags & 21) != 0) {
                if (expertItemViewModel != null) {
                    detailField = expertItemViewModel.detailText;
                }
                // Called even when detailField is null, so the observer leaves the previous item's
                // field.
                updateRegistration(0, detailField);
                if (detailField != null) {
                    detail = detailField.get();
                }
            }
            // 22 = 16 + 4 + 2 covers subtitleText in the same way.
            if ((dirtyFlags & 22) != 0) {
                if (expertItemViewModel != null) {
                    subtitleField = expertItemViewModel.subtitleText;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
        }
        // subtitleText is shown in mNameText and detailText in mCodeText, each under the mask used
        // for its read.
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, subtitle);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.mCodeText, detail);
        }
        // Bit 16 comes only from the constructor, so the listener is attached once.
        if ((dirtyFlags & 16) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
    }

    private ExpertRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 observable slots, 0 to 2, match the cases in onFieldChange(int, int).
        super(bindingComponent, view, 3);
        // Index 0 is the root layout and 1 and 2 the text views, as set by their layout tags. Each
        // tag is cleared once its view is taken.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mCodeText = (TextView) bindings[1];
        this.mCodeText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        this.mClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // 16 is in both text masks and the listener mask, so the first pass binds everything.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @NonNull
    public static ExpertRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException naming the tag found.
        if ("layout/item_expert_record_0".equals(view.getTag())) {
            return new ExpertRecordBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
