/*
 * Binds one progress row of an apply-record detail to an ApplyOptionViewModel. Four TextViews show
 * label, value, hint and errorText. Three dividers take their selected state from enabled and
 * required, and their visibility from checkedNew and checkedRenew. Setting the model or changing
 * any of its observable fields ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears those bits, re-reads only the fields whose mask matched and writes only the
 * matching views. Listener slots 0 to 8 each own the dirty bit 1 << slot, with the view model in
 * slot 4 as 0x10, and 0x400 is the full-refresh bit set by the constructor.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.ApplyOptionViewModel;

public final class MemberApplyRecordDetailProgressBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View mViewDivider1;
    @NonNull
    private final View mViewDivider2;
    @NonNull
    private final View mViewDivider3;
    @NonNull
    private final TextView mTextLabel1;
    @NonNull
    private final TextView mTextLabel2;
    @NonNull
    private final TextView mTextLabel3;
    @NonNull
    private final TextView mTextLabel4;
    @Nullable
    private ApplyOptionViewModel mViewModel;
    @Nullable
    public ApplyOptionViewModel.MemberApplyProgressCallback mCallback;
    /**
     * Bits are 0x1 value, 0x2 errorText, 0x4 checkedNew, 0x8 hint, 0x10 view model, 0x20 required,
     * 0x40 label, 0x80 checkedRenew, 0x100 enabled and 0x400 full refresh; the constructor
     * replaces the starting -1 with 0x400.
     */
    private long mDirtyFlags = -1;
    
    private MemberApplyRecordDetailProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine listener slots, one for each localFieldId from 0 to 8; the view count passed to
        // mapBindings below is a separate number, eight.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Array positions are fixed by the layout: 0 is the root, 1 to 3 are the dividers and 4 to
        // 7 are the labels.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mViewDivider1 = (View) bindings[1];
        this.mViewDivider1.setTag(null);
        this.mViewDivider2 = (View) bindings[2];
        this.mViewDivider2.setTag(null);
        this.mViewDivider3 = (View) bindings[3];
        this.mViewDivider3.setTag(null);
        this.mTextLabel1 = (TextView) bindings[4];
        this.mTextLabel1.setTag(null);
        this.mTextLabel2 = (TextView) bindings[5];
        this.mTextLabel2.setTag(null);
        this.mTextLabel3 = (TextView) bindings[6];
        this.mTextLabel3.setTag(null);
        this.mTextLabel4 = (TextView) bindings[7];
        this.mTextLabel4.setTag(null);
        setRootTag(root);
        // Only the full-refresh bit is set, and it is part of every mask in executeBindings, so
        // the first pass reads all nine sources and fills every view.
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    public void setViewModel(@Nullable ApplyOptionViewModel ViewModel) {
        // Slot 4 tracks the model itself; re-registering moves the listener off any previous
        // model, so that model no longer marks this row dirty.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every field mask from 0x411 to 0x510, so swapping the model refreshes
            // every label and every divider.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Routes a listener slot to its dirty bit; each handler accepts only field id 0 and
        // returns true so the base class schedules executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModelLabelText(fieldId);
            case 2:
                return onChangeViewModelFirst(fieldId);
            case 3:
                return onChangeViewModelHint(fieldId);
            case 4:
                return onChangeViewModel(fieldId);
            case 5:
                return onChangeViewModelNextReached(fieldId);
            case 6:
                return onChangeViewModelLabel(fieldId);
            case 7:
                return onChangeViewModelLast(fieldId);
            case 8:
                return onChangeViewModelReached(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirst(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextReached(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLast(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReached(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a field that changes during the pass
        // sets new bits; hasPendingBindings then reports them and the next pass handles them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleString = null;
        ApplyOptionViewModel viewModel = mViewModel;
        String viewModelLabelTextString = null;
        boolean viewModelNextReachedGet;
        String viewModelLabelString;
        int viewModelLastVisibility;
        boolean viewModelReachedGet;
        String viewModelHintString;
        int viewModelFirstVisibility;

        // 0x5ff covers every bit that the handlers, setViewModel and the constructor set, so the
        // outer else branch runs only when nothing is pending.
        if ((dirtyFlags & 0x5ffL) != 0) {
                // Example: a label change alone gives dirtyFlags 0x40, which matches only 0x450,
                // so mTextLabel1 is the only view rewritten; a new model (0x10) matches all eight
                // masks.
                if ((dirtyFlags & 0x411L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.value
                            viewModelTitle = viewModel.value;
                        }
                        // Slot 0 is pointed at viewModel.value on each pass; when the model is
                        // null the slot is registered as null and mTextLabel2 receives null.
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleString = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x412L) != 0) {
                        ObservableField<String> viewModelLabelText;
                        if (viewModel != null) {
                            // read viewModel.errorText
                            viewModelLabelText = viewModel.errorText;
                        } else {
                            viewModelLabelText = null;
                        }
                        // Slot 1 follows errorText, and its text goes to mTextLabel4.
                        updateRegistration(1, viewModelLabelText);
                        if (viewModelLabelText != null) {
                            // read viewModel.labelText.get()
                            viewModelLabelTextString = viewModelLabelText.get();
                        }
                }
                if ((dirtyFlags & 0x414L) != 0) {
                        ObservableBoolean viewModelFirst;
                        if (viewModel != null) {
                            // read viewModel.checkedNew
                            viewModelFirst = viewModel.checkedNew;
                        } else {
                            viewModelFirst = null;
                        }
                        // A missing checkedNew field reads as false, which keeps divider 1
                        // visible.
                        updateRegistration(2, viewModelFirst);
                        boolean viewModelFirstGet;
                        if (viewModelFirst != null) {
                            // read viewModel.first.get()
                            viewModelFirstGet = viewModelFirst.get();
                        } else {
                            viewModelFirstGet = false;
                        }
                        if ((dirtyFlags & 0x414L) != 0) {
                            if (viewModelFirstGet) {
                                dirtyFlags |= 0x4000L;
                            } else {
                                dirtyFlags |= 0x2000L;
                            }
                        }
                        // 4 = View.INVISIBLE, 0 = View.VISIBLE
                        viewModelFirstVisibility = viewModelFirstGet ? View.INVISIBLE : View.VISIBLE;
                } else {
                        // This default never reaches a view, because the visibility write is gated
                        // by the same 0x414 mask that would have computed the real value.
                        viewModelFirstVisibility = 0;
                }
                if ((dirtyFlags & 0x418L) != 0) {
                        ObservableField<String> viewModelHint;
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.hint;
                        } else {
                            viewModelHint = null;
                        }
                        updateRegistration(3, viewModelHint);
                        if (viewModelHint != null) {
                            // read viewModel.hint.get()
                            viewModelHintString = viewModelHint.get();
                        } else {
                            viewModelHintString = null;
                        }
                } else {
                        viewModelHintString = null;
                }
                // required drives the selected state of divider 3; a null model or field leaves it
                // unselected.
                if ((dirtyFlags & 0x430L) != 0) {
                        ObservableBoolean viewModelNextReached;
                        if (viewModel != null) {
                            // read viewModel.required
                            viewModelNextReached = viewModel.required;
                        } else {
                            viewModelNextReached = null;
                        }
                        updateRegistration(5, viewModelNextReached);
                        if (viewModelNextReached != null) {
                            // read viewModel.nextReached.get()
                            viewModelNextReachedGet = viewModelNextReached.get();
                        } else {
                            viewModelNextReachedGet = false;
                        }
                } else {
                        viewModelNextReachedGet = false;
                }
                // label is tracked in slot 6, and its text goes to mTextLabel1.
                if ((dirtyFlags & 0x450L) != 0) {
                        ObservableField<String> viewModelLabel;
                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.label;
                        } else {
                            viewModelLabel = null;
                        }
                        updateRegistration(6, viewModelLabel);
                        if (viewModelLabel != null) {
                            // read viewModel.label.get()
                            viewModelLabelString = viewModelLabel.get();
                        } else {
                            viewModelLabelString = null;
                        }
                } else {
                        viewModelLabelString = null;
                }
                // checkedRenew works like checkedNew, but for divider 3: true makes the divider
                // INVISIBLE, while false or a missing field keeps it VISIBLE.
                if ((dirtyFlags & 0x490L) != 0) {
                        ObservableBoolean viewModelLast;
                        if (viewModel != null) {
                            // read viewModel.checkedRenew
                            viewModelLast = viewModel.checkedRenew;
                        } else {
                            viewModelLast = null;
                        }
                        updateRegistration(7, viewModelLast);
                        boolean viewModelLastGet;
                        if (viewModelLast != null) {
                            // read viewModel.last.get()
                            viewModelLastGet = viewModelLast.get();
                        } else {
                            viewModelLastGet = false;
                        }
                        if ((dirtyFlags & 0x490L) != 0) {
                            if (viewModelLastGet) {
                                dirtyFlags = 0x1000L | dirtyFlags;
                            } else {
                                dirtyFlags = 0x800L | dirtyFlags;
                            }
                        }
                        viewModelLastVisibility = viewModelLastGet ? View.INVISIBLE : View.VISIBLE;
                } else {
                        viewModelLastVisibility = 0;
                }
                // enabled is read once and sets the selected state of both divider 1 and divider
                // 2.
                if ((dirtyFlags & 0x510L) != 0) {
                        ObservableBoolean viewModelReached;
                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelReached = viewModel.enabled;
                        } else {
                            viewModelReached = null;
                        }
                        updateRegistration(8, viewModelReached);
                        if (viewModelReached != null) {
                            // read viewModel.reached.get()
                            viewModelReachedGet = viewModelReached.get();
                        } else {
                            viewModelReachedGet = false;
                        }
                } else {
                        viewModelReachedGet = false;
                }
        } else {
                // With no pending bits, each local still needs a value under Java's
                // definite-assignment rule, but none is written, since every view write below is
                // gated by a mask inside 0x5ff.
                viewModelFirstVisibility = 0;
                viewModelLabelTextString = null;
                viewModelLastVisibility = 0;
                viewModelLabelString = null;
                viewModelNextReachedGet = false;
                viewModelReachedGet = false;
                viewModelHintString = null;
                viewModelTitleString = null;
        }
        // Divider 1 takes its selection from enabled and its visibility from checkedNew under
        // separate masks, so either one can change without touching the other.
        if ((dirtyFlags & 0x510L) != 0) {
            this.mViewDivider1.setSelected(viewModelReachedGet);
            this.mViewDivider2.setSelected(viewModelReachedGet);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            this.mViewDivider1.setVisibility(viewModelFirstVisibility);
        }
        // Divider 3 likewise splits its selection (required, 0x430) from its visibility
        // (checkedRenew, 0x490).
        if ((dirtyFlags & 0x430L) != 0) {
            this.mViewDivider3.setSelected(viewModelNextReachedGet);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            this.mViewDivider3.setVisibility(viewModelLastVisibility);
        }
        // Labels are written in view order: mTextLabel1 gets label, mTextLabel2 value, mTextLabel3
        // hint and mTextLabel4 errorText, whatever the local variable names suggest.
        if ((dirtyFlags & 0x450L) != 0) {
            TextViewBindingAdapter.setText(this.mTextLabel1, viewModelLabelString);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.mTextLabel2, viewModelTitleString);
        }
        if ((dirtyFlags & 0x418L) != 0) {
            TextViewBindingAdapter.setText(this.mTextLabel3, viewModelHintString);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            TextViewBindingAdapter.setText(this.mTextLabel4, viewModelLabelTextString);
        }
    }

    @NonNull
    public static MemberApplyRecordDetailProgressBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker string; any other tag, including
        // null, throws a RuntimeException that names the tag found.
        Object tag = root.getTag();
        if (!"layout/item_member_apply_record_detail_progress_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MemberApplyRecordDetailProgressBinding(bindingComponent, root);
    }

}
