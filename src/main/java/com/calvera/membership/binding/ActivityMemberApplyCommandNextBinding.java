/*
 * Keeps the views of one member-apply form and an ApplyAuthViewModel in step in both directions,
 * using the Android data binding library. The constructor collects the views through mapBindings,
 * builds ten click relays and marks a first full pass. setViewModel, setListener and observed
 * field changes only set bits in mDirtyFlags and request a rebind. executeBindings reads each
 * ObservableField whose bits are set, registers it in its observer slot so later changes come back
 * through onFieldChange, and writes the strings into the TextViews. The inverse listeners carry
 * user edits back into the same fields, and each click reaches _internalCallbackOnClick with a
 * source id that picks the listener method.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calvera.membership.apply.viewmodel.ApplyAuthViewModel;

/**
 * Implements the relay's Listener so that each of the ten OnClickListener objects built in the
 * constructor calls back into _internalCallbackOnClick with its own id.
 */
public final class ActivityMemberApplyCommandNextBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are handed to mapBindings as null, so the view lookup gets no included layouts
     * and no extra id table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The ten TextViews are public so callers can reach them. Nine of them carry two-way text for
     * a view model field; mSubmitView only takes a click.
     */
    @NonNull
    public final TextView mAddressText;

    @NonNull
    public final TextView mBirthdayText;

    @NonNull
    public final TextView mCountText;

    @NonNull
    public final TextView mEmailText;

    @NonNull
    public final TextView mGenderText;

    @NonNull
    public final TextView mIdCardText;

    @NonNull
    public final TextView mNameText;

    @NonNull
    public final TextView mPhoneText;

    @NonNull
    public final TextView mRemarkText;

    @NonNull
    public final TextView mSubmitView;

    /**
     * Read only when a click arrives, never during executeBindings. It may be null, and clicks are
     * then ignored.
     */
    @Nullable
    private ApplyAuthViewModel.Callback mListener;

    /**
     * The nine row layouts are kept only to receive click relays on the first pass; none of them
     * shows data.
     */
    @NonNull
    private final RelativeLayout mEighthRowLayout;

    @NonNull
    private final RelativeLayout mFifthRowLayout;

    @NonNull
    private final RelativeLayout mFirstRowLayout;

    @NonNull
    private final RelativeLayout mFourthRowLayout;

    @NonNull
    private final LinearLayout mNinthRowLayout;

    @NonNull
    private final LinearLayout mRootLayout;

    @NonNull
    private final RelativeLayout mSecondRowLayout;

    @NonNull
    private final LinearLayout mSeventhRowLayout;

    @NonNull
    private final LinearLayout mSixthRowLayout;

    @NonNull
    private final LinearLayout mThirdRowLayout;

    /**
     * Read by every inverse listener and passed to onSave and onDelete. It is null until
     * setViewModel is called: until then edits stay only in the views, and those two calls receive
     * null.
     */
    @Nullable
    private ApplyAuthViewModel mViewModel;

    /**
     * Each relay carries the source id that matches its suffix, so mClickListener8 reports 8. The
     * id, not the field or the row, decides which callback runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener8;

    @Nullable
    private final android.view.View.OnClickListener mClickListener9;

    @Nullable
    private final android.view.View.OnClickListener mClickListener6;

    @Nullable
    private final android.view.View.OnClickListener mClickListener7;

    @Nullable
    private final android.view.View.OnClickListener mClickListener4;

    @Nullable
    private final android.view.View.OnClickListener mClickListener1;

    @Nullable
    private final android.view.View.OnClickListener mClickListener5;

    @Nullable
    private final android.view.View.OnClickListener mClickListener10;

    @Nullable
    private final android.view.View.OnClickListener mClickListener2;

    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    /**
     * Runs after the text of mNameText changes, through the watcher attached on the first pass,
     * and copies the text into viewModel.name. With no model or a null field, the edit stays only
     * in the view. Because name is observed in slot 0, a changed value marks bit 0x1, and the next
     * pass writes the string back to mNameText.
     */
    private android.databinding.InverseBindingListener mNameCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mNameText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> name = viewModel.name;
                if (name != null) {
                    name.set(textString);
                }
            }
        }
    };
    /**
     * Same pattern for mIdCardText, which writes creditCardNo (slot 9, bit 0x200).
     */
    private android.databinding.InverseBindingListener mIdCardCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mIdCardText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> creditCardNo = viewModel.creditCardNo;
                if (creditCardNo != null) {
                    creditCardNo.set(textString);
                }
            }
        }
    };
    /**
     * mGenderText writes medicalCardNo (slot 8, bit 0x100). The view also reads that same field
     * back, so the pairing must change in both places together.
     */
    private android.databinding.InverseBindingListener mGenderCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mGenderText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> medicalCardNo = viewModel.medicalCardNo;
                if (medicalCardNo != null) {
                    medicalCardNo.set(textString);
                }
            }
        }
    };
    /**
     * mBirthdayText writes unitDuty (slot 2, bit 0x4).
     */
    private android.databinding.InverseBindingListener mBirthdayCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mBirthdayText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> unitDuty = viewModel.unitDuty;
                if (unitDuty != null) {
                    unitDuty.set(textString);
                }
            }
        }
    };
    /**
     * mPhoneText writes practiceDate (slot 1, bit 0x2).
     */
    private android.databinding.InverseBindingListener mPhoneCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mPhoneText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> practiceDate = viewModel.practiceDate;
                if (practiceDate != null) {
                    practiceDate.set(textString);
                }
            }
        }
    };
    /**
     * mAddressText writes title (slot 7, bit 0x80).
     */
    private android.databinding.InverseBindingListener mAddressCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mAddressText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> title = viewModel.title;
                if (title != null) {
                    title.set(textString);
                }
            }
        }
    };
    /**
     * mEmailText writes remark (slot 3, bit 0x8).
     */
    private android.databinding.InverseBindingListener mEmailCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEmailText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> remark = viewModel.remark;
                if (remark != null) {
                    remark.set(textString);
                }
            }
        }
    };
    /**
     * mCountText writes administrativeOffice (slot 6, bit 0x40).
     */
    private android.databinding.InverseBindingListener mCountCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mCountText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> administrativeOffice = viewModel.administrativeOffice;
                if (administrativeOffice != null) {
                    administrativeOffice.set(textString);
                }
            }
        }
    };
    /**
     * mRemarkText writes professionName (slot 4, bit 0x10).
     */
    private android.databinding.InverseBindingListener mRemarkCallback = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mRemarkText);
            ApplyAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> professionName = viewModel.professionName;
                if (professionName != null) {
                    professionName.set(textString);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x200 stand for observer slots 0 to 9 (bit = 1 << slot), with slot 5 being the
     * view model itself. Bit 0x400 is the listener and 0x800 is the first pass. Every read and
     * write of these flags happens under synchronized(this), and the constructor replaces the
     * initial -1L before any pass runs.
     */
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyCommandNextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the count of observable slots this binding tracks, numbered 0 to 9 in onFieldChange(int,
        // int) and executeBindings().
        super(bindingComponent, root, 10);

        // The 20 is the number of views to collect, and each array index is a view's tag number.
        // The text views sit at even indices 2 to 18, the row layouts at odd indices 1 to 17, the
        // root at 0 and the submit view at 19. Each tag is cleared once its view is captured.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        mAddressText = (TextView) bindings[10];
        mAddressText.setTag(null);
        mBirthdayText = (TextView) bindings[12];
        mBirthdayText.setTag(null);
        mCountText = (TextView) bindings[6];
        mCountText.setTag(null);
        mEmailText = (TextView) bindings[18];
        mEmailText.setTag(null);
        mGenderText = (TextView) bindings[16];
        mGenderText.setTag(null);
        mIdCardText = (TextView) bindings[14];
        mIdCardText.setTag(null);
        mNameText = (TextView) bindings[4];
        mNameText.setTag(null);
        mPhoneText = (TextView) bindings[2];
        mPhoneText.setTag(null);
        mRemarkText = (TextView) bindings[8];
        mRemarkText.setTag(null);
        mSubmitView = (TextView) bindings[19];
        mSubmitView.setTag(null);
        mEighthRowLayout = (RelativeLayout) bindings[7];
        mEighthRowLayout.setTag(null);
        mFifthRowLayout = (RelativeLayout) bindings[5];
        mFifthRowLayout.setTag(null);
        mFirstRowLayout = (RelativeLayout) bindings[1];
        mFirstRowLayout.setTag(null);
        mFourthRowLayout = (RelativeLayout) bindings[3];
        mFourthRowLayout.setTag(null);
        mNinthRowLayout = (LinearLayout) bindings[9];
        mNinthRowLayout.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mSecondRowLayout = (RelativeLayout) bindings[11];
        mSecondRowLayout.setTag(null);
        mSeventhRowLayout = (LinearLayout) bindings[13];
        mSeventhRowLayout.setTag(null);
        mSixthRowLayout = (LinearLayout) bindings[15];
        mSixthRowLayout.setTag(null);
        mThirdRowLayout = (LinearLayout) bindings[17];
        mThirdRowLayout.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mClickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mClickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mClickListener10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        synchronized (this) {
            // 0x800 is contained in every field mask in executeBindings(), so the first pass reads all fields
            // and attaches every listener and text watcher.
            mDirtyFlags = 0x800L;
        }
        // Only schedules executeBindings. The text watchers and click relays are not attached
        // until that pass runs.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including a lone 0x400 from setListener, which a pass
     * clears without touching a view.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only the 0x400 bit. Nothing in executeBindings() tests that bit, because click handlers read
     * mListener when the click happens. So a new listener takes effect without a rebind.
     */
    public final void setListener(@Nullable ApplyAuthViewModel.Callback Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Registers the model in slot 5 and marks 0x20, a bit contained in all nine field read masks.
     * The next pass therefore re-reads every field of the new model and moves slots 0 to 4 and 6
     * to 9 onto its fields. Passing null clears slot 5, and on that pass null is registered in the
     * field slots.
     */
    public final void setViewModel(@Nullable ApplyAuthViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 name, 1 practiceDate, 2 unitDuty, 3
     * remark, 4 professionName, 5 the model, 6 administrativeOffice, 7 title, 8 medicalCardNo, 9
     * creditCardNo. A true result reports that a bit was set; ids outside 0 to 9 return false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel0(fieldId);
            case 1:
                return onChangeViewModel1(fieldId);
            case 2:
                return onChangeViewModel2(fieldId);
            case 3:
                return onChangeViewModel3(fieldId);
            case 4:
                return onChangeViewModel4(fieldId);
            case 5:
                return onChangeViewModel5(fieldId);
            case 6:
                return onChangeViewModel6(fieldId);
            case 7:
                return onChangeViewModel7(fieldId);
            case 8:
                return onChangeViewModel8(fieldId);
            case 9:
                return onChangeViewModel9(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value notification, counts. It sets the slot's bit, here 0x1, so
     * the next pass refreshes only mNameText. Other ids return false and leave the flags alone.
     */
    private boolean onChangeViewModel0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the model, so a whole-object notification on it marks 0x20, the same bit as
     * setViewModel, and every field is re-read.
     */
    private boolean onChangeViewModel5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a change reported while the views are being
     * written sets a fresh bit for a later pass instead of being lost.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String viewModelName = null;
        String viewModelPracticeDate = null;
        String viewModelUnitDuty = null;
        String viewModelRemark = null;
        String viewModelProfessionName = null;
        String viewModelAdministrativeOffice = null;
        String viewModelMedicalCardNo = null;
        String viewModelTitle = null;
        String viewModelCreditCardNo = null;
        android.databinding.ObservableField<String> ViewModelName = null;
        android.databinding.ObservableField<String> ViewModelPractice_date = null;
        android.databinding.ObservableField<String> ViewModelUnit_duty = null;
        android.databinding.ObservableField<String> ViewModelRemark = null;
        android.databinding.ObservableField<String> ViewModelProfession_name = null;
        android.databinding.ObservableField<String> ViewModelAdministrativeOffice = null;
        android.databinding.ObservableField<String> ViewModelTitle = null;
        android.databinding.ObservableField<String> ViewModelMedicalCardNo = null;
        android.databinding.ObservableField<String> ViewModelCreditCardNo = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ApplyAuthViewModel viewModel = mViewModel;

        // 0xbff is every bit except 0x400. A pass caused only by setListener therefore skips all
        // reads, and since no write mask contains 0x400, it touches no view.
        if ((dirtyFlags & 0xbffL) != 0) {

            // Each read mask is 0x800 | 0x20 | the slot's bit. For example, when only name
            // changed, dirtyFlags is 0x1, and 0x1 & 0x821 is nonzero, so only this block and its
            // matching write run. A null model leaves ViewModelName null, which clears slot 0 and
            // passes null to setText.
            if ((dirtyFlags & 0x821L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    ViewModelName = viewModel.name;
                }
                // Registering on every read moves the observer to the current model's field and
                // releases the previous one.
                updateRegistration(0, ViewModelName);


                if (ViewModelName != null) {
                    // read viewModel.name.get()
                    viewModelName = ViewModelName.get();
                }
            }
            if ((dirtyFlags & 0x822L) != 0) {

                if (viewModel != null) {
                    // read viewModel.practiceDate
                    ViewModelPractice_date = viewModel.practiceDate;
                }
                updateRegistration(1, ViewModelPractice_date);


                if (ViewModelPractice_date != null) {
                    // read viewModel.practiceDate.get()
                    viewModelPracticeDate = ViewModelPractice_date.get();
                }
            }
            if ((dirtyFlags & 0x824L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unitDuty
                    ViewModelUnit_duty = viewModel.unitDuty;
                }
                updateRegistration(2, ViewModelUnit_duty);


                if (ViewModelUnit_duty != null) {
                    // read viewModel.unitDuty.get()
                    viewModelUnitDuty = ViewModelUnit_duty.get();
                }
            }
            if ((dirtyFlags & 0x828L) != 0) {

                if (viewModel != null) {
                    // read viewModel.remark
                    ViewModelRemark = viewModel.remark;
                }
                updateRegistration(3, ViewModelRemark);


                if (ViewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemark = ViewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0x830L) != 0) {

                if (viewModel != null) {
                    // read viewModel.professionName
                    ViewModelProfession_name = viewModel.professionName;
                }
                updateRegistration(4, ViewModelProfession_name);


                if (ViewModelProfession_name != null) {
                    // read viewModel.professionName.get()
                    viewModelProfessionName = ViewModelProfession_name.get();
                }
            }
            // Slot 5 is the model, so this field uses slot 6: 0x860 = 0x800 | 0x40 | 0x20.
            if ((dirtyFlags & 0x860L) != 0) {

                if (viewModel != null) {
                    // read viewModel.administrativeOffice
                    ViewModelAdministrativeOffice = viewModel.administrativeOffice;
                }
                updateRegistration(6, ViewModelAdministrativeOffice);


                if (ViewModelAdministrativeOffice != null) {
                    // read viewModel.administrativeOffice.get()
                    viewModelAdministrativeOffice = ViewModelAdministrativeOffice.get();
                }
            }
            if ((dirtyFlags & 0x8a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = viewModel.title;
                }
                updateRegistration(7, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitle = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x920L) != 0) {

                if (viewModel != null) {
                    // read viewModel.medicalCardNo
                    ViewModelMedicalCardNo = viewModel.medicalCardNo;
                }
                updateRegistration(8, ViewModelMedicalCardNo);


                if (ViewModelMedicalCardNo != null) {
                    // read viewModel.medicalCardNo.get()
                    viewModelMedicalCardNo = ViewModelMedicalCardNo.get();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.creditCardNo
                    ViewModelCreditCardNo = viewModel.creditCardNo;
                }
                updateRegistration(9, ViewModelCreditCardNo);


                if (ViewModelCreditCardNo != null) {
                    // read viewModel.creditCardNo.get()
                    viewModelCreditCardNo = ViewModelCreditCardNo.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x821L) != 0) {

            // The write masks repeat the read masks, so a view is set only when its string was
            // read in this pass. Strings that were skipped are still null and must not be written.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, viewModelName);
        }
        // Only the first pass has 0x800, so the watchers and click relays are attached once and
        // stay through later view model swaps. The inverse listeners look up mViewModel each time
        // they fire.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mNameText, null, mNameCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mIdCardText, null, mIdCardCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mGenderText, null, mGenderCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mBirthdayText, null, mBirthdayCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPhoneText, null, mPhoneCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressText, null, mAddressCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEmailText, null, mEmailCallback);
            // Submit uses source 10, which calls onDelete with the current model.
            this.mSubmitView.setOnClickListener(mClickListener10);
            // Row-to-source pairing is not in row order. For example, the second row uses source 6
            // (onPickProfession) and the third uses source 9 (onSave). Look up the _internalCallbackOnClick(int) switch
            // before moving a row.
            this.mFirstRowLayout.setOnClickListener(mClickListener1);
            this.mSecondRowLayout.setOnClickListener(mClickListener6);
            this.mThirdRowLayout.setOnClickListener(mClickListener9);
            this.mFourthRowLayout.setOnClickListener(mClickListener2);
            this.mFifthRowLayout.setOnClickListener(mClickListener3);
            this.mSixthRowLayout.setOnClickListener(mClickListener8);
            this.mSeventhRowLayout.setOnClickListener(mClickListener7);
            this.mEighthRowLayout.setOnClickListener(mClickListener4);
            this.mNinthRowLayout.setOnClickListener(mClickListener5);
            // With these two, all nine edited views have watchers.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mCountText, null, mCountCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mRemarkText, null, mRemarkCallback);
        }
        // Each write below uses the same view-to-field pairing as that view's inverse listener, so
        // the text shown is the one its edits update.
        if ((dirtyFlags & 0xa20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mIdCardText, viewModelCreditCardNo);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mGenderText, viewModelMedicalCardNo);
        }
        if ((dirtyFlags & 0x824L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBirthdayText, viewModelUnitDuty);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPhoneText, viewModelPracticeDate);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressText, viewModelTitle);
        }
        if ((dirtyFlags & 0x828L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEmailText, viewModelRemark);
        }
        if ((dirtyFlags & 0x860L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, viewModelAdministrativeOffice);
        }
        if ((dirtyFlags & 0x830L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mRemarkText, viewModelProfessionName);
        }
    }

    /**
     * Every case reads mListener at click time, so the most recently set listener is used even
     * without a rebind. A null listener makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ApplyAuthViewModel.Callback listener;
        // Besides the two named above, source ids map as: 1 first row onPickOffice, 2 fourth row
        // onNext2, 3 fifth row onPickTitle, 4 eighth row onCancel, 5 ninth row onPickDate, 7
        // seventh row onPickHospital, 8 sixth row onPickCard, 10 submit onDelete. Unknown ids fall
        // to default and do nothing.
        switch (sourceId) {
            case 1: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickOffice();
                }
                break;
            }
            case 2: {
                listener = mListener;
                if (listener != null) {
                    listener.onNext2();
                }
                break;
            }
            case 3: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickTitle();
                }
                break;
            }
            case 4: {
                listener = mListener;
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            case 5: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickDate();
                }
                break;
            }
            case 6: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickProfession();
                }
                break;
            }
            case 7: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickHospital();
                }
                break;
            }
            case 8: {
                listener = mListener;
                if (listener != null) {
                    listener.onPickCard();
                }
                break;
            }
            case 9: {
                // Cases 9 and 10 pass mViewModel as it is at click time, which is null if no model
                // has been set.
                ApplyAuthViewModel viewModel = mViewModel;
                listener = mListener;
                if (listener != null) {
                    listener.onSave(viewModel);
                }
                break;
            }
            case 10: {
                ApplyAuthViewModel viewModel = mViewModel;
                listener = mListener;
                if (listener != null) {
                    listener.onDelete(viewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's tag string, and throws RuntimeException
     * otherwise, including when the tag is null. The component may be null.
     */
    @NonNull
    public static ActivityMemberApplyCommandNextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/activity_member_apply_command_next_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMemberApplyCommandNextBinding(component, view);
    }
}
