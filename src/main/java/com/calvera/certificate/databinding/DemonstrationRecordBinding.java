/*
 * Keeps a list row's four text views in step with a RecordItemViewModel and passes clicks on the
 * row to a presenter. Setters and observer callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits in one locked step and rewrites only
 * the views whose masks match. Each ObservableField read from the item is registered in its own
 * slot, so a later set on that field flips that slot's bit through onFieldChange. Rows are made
 * through bind, which checks the layout tag first, and the constructor seeds the bit that makes
 * the first pass bind every view and attach the click listener.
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

import com.calvera.demonstration.viewmodel.RecordItemViewModel;

public final class DemonstrationRecordBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private RecordItemViewModel.Listener mPresenter;
    @Nullable
    private RecordItemViewModel mItem;
    @NonNull
    public final TextView mDateText;
    @NonNull
    public final TextView mScoreText;
    @NonNull
    public final TextView mStatusText;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bits follow the observer slots as 1 << slot: 1 status, 2 date, 4 item, 8 number, 16 unit.
     * Bit 32 is the presenter and 64 the first bind. The constructor replaces the -1 start with
     * 64.
     */
    private long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 32 is in no mask in executeBindings, so this rebind rewrites no view. The click callback
     * reads mPresenter when the click happens, so a new presenter takes effect at once.
     */
    public final void setPresenter(@Nullable RecordItemViewModel.Listener listener) {
        this.mPresenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setItem(@Nullable RecordItemViewModel recordItemViewModel) {
        // With the item observed in slot 2, a whole-object change on it sets bit 4, which every
        // field mask includes, so all four texts are re-read. Passing null drops that observer,
        // and the next pass hands null to each text view.
        updateRegistration(2, recordItemViewModel);
        this.mItem = recordItemViewModel;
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
            case 3:
                changed = onChangeField3(fieldId);
                break;
            case 4:
                changed = onChangeField4(fieldId);
                break;
        }
        return changed;
    }

    private boolean onChangeField0(int fieldId) {
        // Only property id 0, the whole-object notification, marks the slot; any other id returns
        // false and nothing is redrawn.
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

    private boolean onChangeField3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeField4(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Both fields are read at click time. The item may be null and is passed as it is; with no
        // presenter the click is dropped.
        RecordItemViewModel recordItemViewModel = this.mItem;
        RecordItemViewModel.Listener listener = this.mPresenter;
        boolean hasPresenter = listener != null;
        if (hasPresenter) {
            listener.onItemClick(recordItemViewModel);
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String status = null;
        String date = null;
        String number = null;
        String unit = null;
        RecordItemViewModel recordItemViewModel = this.mItem;
        ObservableField<String> field;
        ObservableField<String> unitField;
        // 95 is every bit except the presenter's 32, so the field reads are skipped when only the
        // presenter changed.
        if ((95 & dirtyFlags) != 0) {
            // 69 = 64 + 4 + 1, so status is re-read on first bind, on a new item or on its own
            // change. Example: status.set(...) sets bit 1; 1 & 69 is nonzero while 1 & 70, 1 & 76
            // and 1 & 84 are zero, so only the status text is rewritten. Date (70), number (76)
            // and unit (84) use bits 2, 8 and 16 the same way.
            if ((69 & dirtyFlags) != 0) {
                field = recordItemViewModel != null ? recordItemViewModel.status : null;
                // Registering even a null field moves slot 0 off the previous item's field, so
                // that old item's later changes no longer mark this row.
                updateRegistration(0, field);
                if (field != null) {
                    status = field.get();
                }
            }
            if ((70 & dirtyFlags) != 0) {
                field = recordItemViewModel != null ? recordItemViewModel.date : null;
                updateRegistration(1, field);
                if (field != null) {
                    date = field.get();
                }
            }
            if ((76 & dirtyFlags) != 0) {
                field = recordItemViewModel != null ? recordItemViewModel.number : null;
                updateRegistration(3, field);
                if (field != null) {
                    number = field.get();
                }
            }
            if ((84 & dirtyFlags) != 0) {
                unitField = recordItemViewModel != null ? recordItemViewModel.unit : null;
                updateRegistration(4, unitField);
                if (unitField != null) {
                    unit = unitField.get();
                }
            }
        }
        // number is shown in mTitleText and unit in mScoreText. Each view is written under the
        // same mask as its read, so unchanged texts are left alone.
        if ((76 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, number);
        }
        if ((70 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mDateText, date);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mStatusText, status);
        }
        if ((84 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mScoreText, unit);
        }
        // Bit 64 is set only by the constructor, so the listener is attached once, on the first
        // pass.
        if ((64 & dirtyFlags) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
    }

    private DemonstrationRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the number of observable slots, 0 to 4, handled in onFieldChange(int, int).
        super(bindingComponent, view, 5);
        // The array follows the layout tags: index 0 is the root and 1 to 4 the text views. Each
        // tag is cleared once its view has been taken.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.mTitleText = (TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mDateText = (TextView) bindings[3];
        this.mDateText.setTag(null);
        this.mStatusText = (TextView) bindings[4];
        this.mStatusText.setTag(null);
        this.mScoreText = (TextView) bindings[2];
        this.mScoreText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // The id 1 passed here is the click id that _internalCallbackOnClick(int) receives. This class ignores it because
        // there is only one clickable view.
        this.mClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // 64 is in every mask, so the first executeBindings reads all fields, getting nulls
            // until setItem is called, and attaches the click listener.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @NonNull
    public static DemonstrationRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an exact match with this layout's tag is accepted. Any other tag, null included,
        // ends in a RuntimeException that shows the tag found.
        if ("layout/item_demonstration_record_0".equals(view.getTag())) {
            return new DemonstrationRecordBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
