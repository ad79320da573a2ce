/*
 * Displays the nine string fields of an ExpertInfoViewModel in nine TextViews and turns clicks on
 * ten views into ExpertInfoListener calls; nothing writes back into the model. Ten observable
 * slots map to dirty bits 1 to 512, bit 1024 marks the callback and bit 2048 the first pass.
 * Setters and field changes set bits and request a rebind; executeBindings takes the bits under
 * the lock and re-reads and re-sets only matching fields. The model's title field is registered
 * twice, in slots 4 and 7, and feeds two TextViews.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calvera.expert.viewmodel.ExpertInfoViewModel;

/**
 * All ten OnClickListener objects report to this binding through _internalCallbackOnClick,
 * distinguished by the source id each was built with.
 */
public final class ExpertCommandNextBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null: no included layouts and no id-only views, so all twenty views come from the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Shows hospitalName, which is watched in slot 0 (bit 1).
     */
    @NonNull
    public final TextView mTitleText;
    /**
     * Shows creditCardNo, which is watched in slot 9 (bit 512).
     */
    @NonNull
    public final TextView mNumberText;
    /**
     * Shows certificateNumber, which is watched in slot 8 (bit 256).
     */
    @NonNull
    public final TextView mSubtitleText;
    /**
     * Shows position, which is watched in slot 2 (bit 4).
     */
    @NonNull
    public final TextView mCountText;
    /**
     * Shows practiceDate, which is watched in slot 1 (bit 2).
     */
    @NonNull
    public final TextView mLabelText;
    /**
     * Shows the title field through its second registration, slot 7 (bit 128).
     */
    @NonNull
    public final TextView mStatusText;
    /**
     * Carries no model text; its click uses source id 10, which calls onNext.
     */
    @NonNull
    public final TextView mBackText;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Its click uses source id 1, which calls onBack.
     */
    @NonNull
    private final ImageView mIconImage;
    /**
     * Its click uses source id 6, which calls onSelectTitle.
     */
    @NonNull
    private final RelativeLayout mItemRowOne;
    /**
     * Its click uses source id 7, which calls onSelectPracticeDate.
     */
    @NonNull
    private final RelativeLayout mItemRowTwo;
    /**
     * Its click uses source id 8, which calls onEditCreditCardNo.
     */
    @NonNull
    private final RelativeLayout mItemRowThree;
    /**
     * Its click uses source id 9, which calls onEditCertificateNumber.
     */
    @NonNull
    private final LinearLayout mItemRowFour;
    /**
     * Shows the title field through its first registration, slot 4 (bit 16).
     */
    @NonNull
    private final TextView mItemLabel;
    /**
     * Its click uses source id 2, which calls onSelectHospital.
     */
    @NonNull
    private final RelativeLayout mItemRowSix;
    /**
     * Its click uses source id 3, which calls onEditPosition.
     */
    @NonNull
    private final RelativeLayout mItemRowSeven;
    /**
     * Its click uses source id 4, which calls onSelectOffice.
     */
    @NonNull
    private final RelativeLayout mItemRowEight;
    /**
     * Its click uses source id 5, which calls onSelectProfession.
     */
    @NonNull
    private final RelativeLayout mItemRowNine;
    /**
     * Shows officeName, which is watched in slot 6 (bit 64).
     */
    @NonNull
    public final TextView mValueText;
    /**
     * Shows professionName, which is watched in slot 3 (bit 8).
     */
    @NonNull
    public final TextView mDescText;
    /**
     * The number in each listener name is its source id, given in the constructor; field order
     * says nothing about which view it is attached to.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener4;
    @Nullable
    private final View.OnClickListener mOnClickListener7;
    @Nullable
    private final View.OnClickListener mOnClickListener5;
    @Nullable
    private final View.OnClickListener mOnClickListener8;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @Nullable
    private final View.OnClickListener mOnClickListener3;
    @Nullable
    private final View.OnClickListener mOnClickListener6;
    @Nullable
    private final View.OnClickListener mOnClickListener9;
    @Nullable
    private final View.OnClickListener mOnClickListener10;
    /**
     * Bits are 1 to 512 for slots 0 to 9 (slot 5 is the view model itself), 1024 for the callback
     * and 2048 for the first pass. The field is always accessed under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private ExpertInfoViewModel.ExpertInfoListener mCallback;
    @Nullable
    private ExpertInfoViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ExpertCommandNextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of local observable slots, ids 0 to 9.
        super(bindingComponent, root, 10);
        this.mDirtyFlags = -1L;
        // 20 is the number of bound views, bindings[0] to bindings[19].
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.mTitleText = (TextView) bindings[4];
        this.mTitleText.setTag(null);
        this.mNumberText = (TextView) bindings[16];
        this.mNumberText.setTag(null);
        this.mSubtitleText = (TextView) bindings[18];
        this.mSubtitleText.setTag(null);
        this.mCountText = (TextView) bindings[6];
        this.mCountText.setTag(null);
        this.mLabelText = (TextView) bindings[14];
        this.mLabelText.setTag(null);
        this.mStatusText = (TextView) bindings[12];
        this.mStatusText.setTag(null);
        this.mBackText = (TextView) bindings[19];
        this.mBackText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconImage = (ImageView) bindings[1];
        this.mIconImage.setTag(null);
        this.mItemRowOne = (RelativeLayout) bindings[11];
        this.mItemRowOne.setTag(null);
        this.mItemRowTwo = (RelativeLayout) bindings[13];
        this.mItemRowTwo.setTag(null);
        this.mItemRowThree = (RelativeLayout) bindings[15];
        this.mItemRowThree.setTag(null);
        this.mItemRowFour = (LinearLayout) bindings[17];
        this.mItemRowFour.setTag(null);
        this.mItemLabel = (TextView) bindings[2];
        this.mItemLabel.setTag(null);
        this.mItemRowSix = (RelativeLayout) bindings[3];
        this.mItemRowSix.setTag(null);
        this.mItemRowSeven = (RelativeLayout) bindings[5];
        this.mItemRowSeven.setTag(null);
        this.mItemRowEight = (RelativeLayout) bindings[7];
        this.mItemRowEight.setTag(null);
        this.mItemRowNine = (RelativeLayout) bindings[9];
        this.mItemRowNine.setTag(null);
        this.mValueText = (TextView) bindings[8];
        this.mValueText.setTag(null);
        this.mDescText = (TextView) bindings[10];
        this.mDescText.setTag(null);
        setRootTag(root);
        this.mOnClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mOnClickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mOnClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mOnClickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mOnClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mOnClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mOnClickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mOnClickListener10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        synchronized (this) {
            // Bit 2048 alone triggers every block in executeBindings, since each mask includes it.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = ((this.mDirtyFlags != 0));
        }
        return pending;
    }

    /**
     * The listener is read only when a click arrives. Bit 1024 is left out of 3071 and every other
     * mask, so this rebind leaves all views unchanged.
     */
    public final void setCallback(@Nullable ExpertInfoViewModel.ExpertInfoListener callback) {
        this.mCallback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The model goes into slot 5, and a null model unregisters it. Bit 32 is in every field mask,
     * so all nine fields are re-read and re-registered against the new model.
     */
    public final void setViewModel(@Nullable ExpertInfoViewModel viewModel) {
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // Dispatches a change of the observable registered under localFieldId.
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = onChangeObservable0(fieldId);
                break;
            }
            case 1: {
                changed = onChangeObservable1(fieldId);
                break;
            }
            case 2: {
                changed = onChangeObservable2(fieldId);
                break;
            }
            case 3: {
                changed = onChangeObservable3(fieldId);
                break;
            }
            case 4: {
                changed = onChangeObservable4(fieldId);
                break;
            }
            case 5: {
                changed = onChangeObservable5(fieldId);
                break;
            }
            case 6: {
                changed = onChangeObservable6(fieldId);
                break;
            }
            case 7: {
                changed = onChangeObservable7(fieldId);
                break;
            }
            case 8: {
                changed = onChangeObservable8(fieldId);
                break;
            }
            case 9: {
                changed = onChangeObservable9(fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * Each handler sets the slot's bit only for fieldId 0 and otherwise returns false, so other
     * property ids cause no rebind.
     */
    private boolean onChangeObservable0(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable1(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable2(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable3(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable4(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Slot 5 is the model itself, so a whole-model change sets bit 32 and refreshes every field.
     */
    private boolean onChangeObservable5(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable6(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Slot 7 watches the same title field as slot 4. A title change reaches both registrations,
     * which set bits 16 and 128, so mItemLabel and mStatusText are both updated.
     */
    private boolean onChangeObservable7(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable8(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeObservable9(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String titleInfoValue = null;
        String labelInfoValue = null;
        String countInfoValue = null;
        String descInfoValue = null;
        String titleValue = null;
        String valueInfoValue = null;
        String statusInfoValue = null;
        String subtitleInfoValue = null;
        String numberInfoValue = null;
        synchronized (this) {
            // Copying and zeroing the flags under the lock keeps bits set during this pass for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExpertInfoViewModel viewModel = this.mViewModel;
        // 3071 is 2048 + 1023: every bit except the callback's 1024.
        if ((dirtyFlags & 3071L) != 0) {
            // 2081 is 2048 | 32 | 1. Example: a hospitalName change sets bit 1, so only this block
            // and the mTitleText write run.
            if ((dirtyFlags & 2081L) != 0) {
                ObservableField<String> titleInfoField = null;
                if (viewModel != null) {
                    titleInfoField = viewModel.hospitalName;
                }
                updateRegistration(0, titleInfoField);
                if (titleInfoField != null) {
                    titleInfoValue = titleInfoField.get();
                }
            }
            // 2082 is 2048 | 32 | 2, for practiceDate in slot 1.
            if ((dirtyFlags & 2082L) != 0) {
                ObservableField<String> labelInfoField = null;
                if (viewModel != null) {
                    labelInfoField = viewModel.practiceDate;
                }
                updateRegistration(1, labelInfoField);
                if (labelInfoField != null) {
                    labelInfoValue = labelInfoField.get();
                }
            }
            // 2084 is 2048 | 32 | 4, for position in slot 2.
            if ((dirtyFlags & 2084L) != 0) {
                ObservableField<String> countInfoField = null;
                if (viewModel != null) {
                    countInfoField = viewModel.position;
                }
                updateRegistration(2, countInfoField);
                if (countInfoField != null) {
                    countInfoValue = countInfoField.get();
                }
            }
            // 2088 is 2048 | 32 | 8, for professionName in slot 3.
            if ((dirtyFlags & 2088L) != 0) {
                ObservableField<String> descInfoField = null;
                if (viewModel != null) {
                    descInfoField = viewModel.professionName;
                }
                updateRegistration(3, descInfoField);
                if (descInfoField != null) {
                    descInfoValue = descInfoField.get();
                }
            }
            // 2096 is 2048 | 32 | 16, the first title registration in slot 4.
            if ((dirtyFlags & 2096L) != 0) {
                ObservableField<String> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.title;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                }
            }
            // 2144 is 2048 | 64 | 32, for officeName in slot 6.
            if ((dirtyFlags & 2144L) != 0) {
                ObservableField<String> valueInfoField = null;
                if (viewModel != null) {
                    valueInfoField = viewModel.officeName;
                }
                updateRegistration(6, valueInfoField);
                if (valueInfoField != null) {
                    valueInfoValue = valueInfoField.get();
                }
            }
            // 2208 is 2048 | 128 | 32, the second title registration in slot 7; it reads the same
            // title field as slot 4.
            if ((dirtyFlags & 2208L) != 0) {
                ObservableField<String> statusInfoField = null;
                if (viewModel != null) {
                    statusInfoField = viewModel.title;
                }
                updateRegistration(7, statusInfoField);
                if (statusInfoField != null) {
                    statusInfoValue = statusInfoField.get();
                }
            }
            // 2336 is 2048 | 256 | 32, for certificateNumber in slot 8.
            if ((dirtyFlags & 2336L) != 0) {
                ObservableField<String> subtitleInfoField = null;
                if (viewModel != null) {
                    subtitleInfoField = viewModel.certificateNumber;
                }
                updateRegistration(8, subtitleInfoField);
                if (subtitleInfoField != null) {
                    subtitleInfoValue = subtitleInfoField.get();
                }
            }
            // 2592 is 2048 | 512 | 32, for creditCardNo in slot 9.
            if ((dirtyFlags & 2592L) != 0) {
                ObservableField<String> numberInfoField = null;
                if (viewModel != null) {
                    numberInfoField = viewModel.creditCardNo;
                }
                updateRegistration(9, numberInfoField);
                if (numberInfoField != null) {
                    numberInfoValue = numberInfoField.get();
                }
            }
        }
        // Each write uses the same mask as its read block, so a view is set only when its value
        // was just re-read; a null model or field clears the text.
        if ((dirtyFlags & 2081L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, titleInfoValue);
        }
        if ((dirtyFlags & 2592L) != 0) {
            TextViewBindingAdapter.setText(this.mNumberText, numberInfoValue);
        }
        if ((dirtyFlags & 2336L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleText, subtitleInfoValue);
        }
        if ((dirtyFlags & 2084L) != 0) {
            TextViewBindingAdapter.setText(this.mCountText, countInfoValue);
        }
        if ((dirtyFlags & 2082L) != 0) {
            TextViewBindingAdapter.setText(this.mLabelText, labelInfoValue);
        }
        if ((dirtyFlags & 2208L) != 0) {
            TextViewBindingAdapter.setText(this.mStatusText, statusInfoValue);
        }
        // Runs on the first pass only, attaching all ten click listeners once; later passes do not
        // touch them.
        if ((dirtyFlags & 2048L) != 0) {
            this.mBackText.setOnClickListener(this.mOnClickListener10);
            this.mIconImage.setOnClickListener(this.mOnClickListener1);
            this.mItemRowOne.setOnClickListener(this.mOnClickListener6);
            this.mItemRowTwo.setOnClickListener(this.mOnClickListener7);
            this.mItemRowThree.setOnClickListener(this.mOnClickListener8);
            this.mItemRowFour.setOnClickListener(this.mOnClickListener9);
            this.mItemRowSix.setOnClickListener(this.mOnClickListener2);
            this.mItemRowSeven.setOnClickListener(this.mOnClickListener3);
            this.mItemRowEight.setOnClickListener(this.mOnClickListener4);
            this.mItemRowNine.setOnClickListener(this.mOnClickListener5);
        }
        if ((dirtyFlags & 2096L) != 0) {
            TextViewBindingAdapter.setText(this.mItemLabel, titleValue);
        }
        if ((dirtyFlags & 2144L) != 0) {
            TextViewBindingAdapter.setText(this.mValueText, valueInfoValue);
        }
        if ((dirtyFlags & 2088L) != 0) {
            TextViewBindingAdapter.setText(this.mDescText, descInfoValue);
        }
    }

    // Click callback; sourceId identifies the listener created in the constructor.
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // The callback is read when the click happens, so a listener set after binding still
        // receives clicks. A null callback or an unknown id is ignored.
        ExpertInfoViewModel.ExpertInfoListener callback;
        boolean callbackNotNull;
        switch (sourceId) {
            case 10: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onNext();
                }
                break;
            }
            case 3: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onEditPosition();
                }
                break;
            }
            case 9: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onEditCertificateNumber();
                }
                break;
            }
            case 6: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSelectTitle();
                }
                break;
            }
            case 5: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSelectProfession();
                }
                break;
            }
            case 8: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onEditCreditCardNo();
                }
                break;
            }
            case 1: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onBack();
                }
                break;
            }
            case 2: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSelectHospital();
                }
                break;
            }
            case 7: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSelectPracticeDate();
                }
                break;
            }
            case 4: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSelectOffice();
                }
                break;
            }
        }
    }

    @NonNull
    public static ExpertCommandNextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_expert_command_next_0".equals(view.getTag())) {
            return new ExpertCommandNextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
