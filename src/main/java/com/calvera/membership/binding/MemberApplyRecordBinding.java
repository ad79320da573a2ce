/*
 * Binds one apply-record list row to an ApplySubmitViewModel and passes taps on the row to a
 * callback. Setters and observable-field listeners only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and rewrites just the TextViews whose source
 * changed. Bit 0x40 is the full-refresh bit: the constructor sets it and every test mask includes
 * it, so the first pass fills every view and attaches the click listener. Listener slots 0 to 4
 * track remark, hint, the view model itself, buttonText and hint again, and each slot owns the
 * dirty bit of the same order.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.apply.viewmodel.ApplySubmitViewModel;

public final class MemberApplyRecordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final TextView textAmount;
    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    @Nullable
    private ApplySubmitViewModel mViewModel;
    @Nullable
    private ApplySubmitViewModel.Callback mCallback;
    /**
     * Pending-update bits are 0x1 remark, 0x2 hint through slot 1, 0x4 view model, 0x8 buttonText,
     * 0x10 hint through slot 4, 0x20 callback and 0x40 full refresh; the constructor replaces the
     * starting -1 with 0x40.
     */
    private long mDirtyFlags = -1;
    
    private MemberApplyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable listener slots, matching the localFieldId values 0 to
        // 4 handled in onFieldChange.
        super(bindingComponent, root, 5);
        // Views come from fixed positions in the returned array: 0 is the root LinearLayout, 1
        // textTitle, 2 textAmount, 3 textDate and 4 textStatus.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textDate = (TextView) bindings[3];
        this.textDate.setTag(null);
        this.textStatus = (TextView) bindings[4];
        this.textStatus.setTag(null);
        this.textAmount = (TextView) bindings[2];
        this.textAmount.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Only the full-refresh bit is set, and every mask in executeBindings contains it, so the
        // first pass reads all fields and attaches the click listener.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    /**
     * Bit 0x20 appears in no mask of executeBindings, so a new callback rewrites no view; the
     * click handler reads mCallback at the moment of the tap, so the new callback still takes
     * effect.
     */
    public void setCallback(@Nullable ApplySubmitViewModel.Callback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable ApplySubmitViewModel ViewModel) {
        // Slot 2 listens to the view model as a whole; re-registering moves that listener off any
        // previous model, so the old model's changes stop marking this row dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every field mask, so a new view model re-reads remark, hint and
            // buttonText and rewrites all four TextViews.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Maps a listener slot to its dirty bit; each handler counts only field id 0 as a change
        // and returns true so the base class schedules executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModelDate(fieldId);
            case 2:
                return onChangeViewModel(fieldId);
            case 3:
                return onChangeViewModelButtonText(fieldId);
            case 4:
                return onChangeViewModelHint(fieldId);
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
    private boolean onChangeViewModelDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleString = null;
        String viewModelDateString = null;
        String viewModelHintString = null;
        ApplySubmitViewModel viewModel = mViewModel;
        String viewModelButtonTextString = null;
        ObservableField<String> viewModelButtonText = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelDate = null;
        ObservableField<String> viewModelHint = null;

        // Example: only remark changed, so dirtyFlags is 0x1; 0x1 & 0x45 is nonzero while 0x46,
        // 0x4c and 0x54 give zero, so textStatus is the only view rewritten.
        if ((dirtyFlags & 0x5fL) != 0) {
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelTitle = viewModel.remark;
                        }
                        // Slot 0 is pointed at the current remark field on each read; with a null
                        // view model it is registered as null and textStatus is later set to null.
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            // read viewModel.remark.get()
                            viewModelTitleString = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x46L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelDate = viewModel.hint;
                        }
                        // Slots 1 and 4 both register the same hint field, so one hint change sets
                        // 0x2 and 0x10 and updates textDate and textAmount together.
                        updateRegistration(1, viewModelDate);
                        if (viewModelDate != null) {
                            // read viewModel.hint.get()
                            viewModelDateString = viewModelDate.get();
                        }
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.buttonText
                            viewModelButtonText = viewModel.buttonText;
                        }
                        updateRegistration(3, viewModelButtonText);
                        if (viewModelButtonText != null) {
                            // read viewModel.buttonText.get()
                            viewModelButtonTextString = viewModelButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.hint;
                        }
                        updateRegistration(4, viewModelHint);
                        if (viewModelHint != null) {
                            // read viewModel.hint.get()
                            viewModelHintString = viewModelHint.get();
                        }
                }
        }
        // Each write is gated by the same mask as the read that produced its string, so no view is
        // set from a value that was skipped and left null; textTitle shows buttonText, textDate
        // and textAmount show hint, and textStatus shows remark.
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelButtonTextString);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAdapter.setText(this.textDate, viewModelDateString);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.textStatus, viewModelTitleString);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.textAmount, viewModelHintString);
        }
        // Only the full-refresh bit attaches the listener, so this happens on the first pass
        // alone.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mRootLayout.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // The view model and the callback are both read at tap time; with no callback the tap does
        // nothing, and a null view model is passed to onPrint as null.
        ApplySubmitViewModel callbackOnPrintViewModel = mViewModel;
        boolean callbackJavaLangObjectNull = false;
        ApplySubmitViewModel.Callback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onPrint(callbackOnPrintViewModel);
        }
    }
    @NonNull
    public static MemberApplyRecordBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's marker string, including a null
        // tag, by throwing a RuntimeException that shows the tag it found.
        Object tag = root.getTag();
        if (!"layout/item_member_apply_record_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MemberApplyRecordBinding(bindingComponent, root);
    }

}
