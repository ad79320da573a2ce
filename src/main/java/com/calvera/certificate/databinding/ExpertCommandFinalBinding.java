/*
 * Connects an apply-expert form layout to an ApplyExpertViewModel. It shows the model's title in a
 * TextView and three string fields in three EditTexts, writes typed text back into those fields,
 * and passes two clicks to an ApplyListener. Setters and observable changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then refreshes only the views whose masks match. Observables sit in five local
 * slots, 0 to 4, each mapped to one dirty bit; bit 32 marks the callback and bit 64 the first full
 * pass.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvera.expert.viewmodel.ApplyExpertViewModel;

/**
 * Implementing the click Listener lets both OnClickListener objects built in the constructor route
 * into _internalCallbackOnClick, each with its own source id.
 */
public final class ExpertCommandFinalBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null: there are no included layouts and no views looked up by id alone, so all
     * seven views come from the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView mBtnSubmit;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mIconImage;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final EditText mInputOne;
    @NonNull
    private final EditText mInputTwo;
    @NonNull
    private final EditText mInputThree;
    /**
     * Created with source id 1 and attached to mIconImage on the first pass, so a tap on the icon
     * becomes onCancel.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    /**
     * Created with source id 2 and attached to mBtnSubmit, so a tap on the button becomes
     * onSubmit.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    /**
     * Two-way half for the first input: on each text change it stores the text into
     * placeholderOne. With no view model or a null field the text stays only in the view. The set
     * notifies the slot 3 registration, which sets bit 8 and binds the same text back.
     */
    private InverseBindingListener mInputOneChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(mInputOne);
            // mViewModel is read once into a local, so the null check and the field access see the
            // same object.
            ApplyExpertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.placeholderOne;
                boolean fieldNotNull = (field != null);
                if (fieldNotNull) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same as the first input, but writes placeholderTwo, which is watched in slot 4 (bit 16).
     */
    private InverseBindingListener mInputTwoChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(mInputTwo);
            ApplyExpertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.placeholderTwo;
                boolean fieldNotNull = (field != null);
                if (fieldNotNull) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same again for the third input and placeholderThree, which is watched in slot 2 (bit 4);
     * slot order does not follow input order.
     */
    private InverseBindingListener mInputThreeChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(mInputThree);
            ApplyExpertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.placeholderThree;
                boolean fieldNotNull = (field != null);
                if (fieldNotNull) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Bits are 1 title, 2 view model, 4 placeholderThree, 8 placeholderOne, 16 placeholderTwo, 32
     * callback and 64 first pass. Every read and write of this field happens inside synchronized
     * (this).
     */
    private long mDirtyFlags;
    @Nullable
    private ApplyExpertViewModel.ApplyListener mCallback;
    @Nullable
    private ApplyExpertViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ExpertCommandFinalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of local observable slots, ids 0 to 4, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5);
        this.mDirtyFlags = -1L;
        // 7 is the number of bound views, bindings[0] to bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mBtnSubmit = (TextView) bindings[6];
        this.mBtnSubmit.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconImage = (ImageView) bindings[1];
        this.mIconImage.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mInputOne = (EditText) bindings[3];
        this.mInputOne.setTag(null);
        this.mInputTwo = (EditText) bindings[4];
        this.mInputTwo.setTag(null);
        this.mInputThree = (EditText) bindings[5];
        this.mInputThree.setTag(null);
        setRootTag(root);
        this.mOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // Bit 64 alone is enough for the first pass, because every field mask and the listener
            // block include 64.
            this.mDirtyFlags = 64L;
        }
        // Schedules executeBindings rather than running it inside the constructor.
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
     * The listener is not observed, only stored. _internalCallbackOnClick reads it at click time,
     * so bit 32 matches no mask in executeBindings and the rebind changes no view.
     */
    public final void setCallback(@Nullable ApplyExpertViewModel.ApplyListener callback) {
        this.mCallback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Registers the model in slot 1 before storing it; passing null drops the old registration.
     * Bit 2 is in all four field masks, so every field is re-read and its registration moves to
     * the new model's field.
     */
    public final void setViewModel(@Nullable ApplyExpertViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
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
        }
        return changed;
    }

    /**
     * Each onChangeObservableN sets bit 2 to the power N only when fieldId is 0. Any other id
     * returns false and requests nothing.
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

    /**
     * Slot 1 holds the view model itself, so a whole-model change sets bit 2 and refreshes all
     * four fields.
     */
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

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String placeholderOneValue = null;
        String titleValue = null;
        String placeholderThreeValue = null;
        String placeholderTwoValue = null;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a bit set while this pass runs
            // survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ApplyExpertViewModel viewModel = this.mViewModel;
        // 95 is 64 | 16 | 8 | 4 | 2 | 1, every bit except the callback's 32.
        if ((dirtyFlags & 95L) != 0) {
            // 67 is 64 | 2 | 1: first pass, new model or title change. Typing in the first input
            // sets only bit 8, so this block is skipped.
            if ((dirtyFlags & 67L) != 0) {
                ObservableField<String> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.title;
                }
                // This also runs with a null field, which unregisters whatever slot 0 watched
                // before.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                }
            }
            // 70 is 64 | 4 | 2, covering placeholderThree in slot 2.
            if ((dirtyFlags & 70L) != 0) {
                ObservableField<String> placeholderThreeField = null;
                if (viewModel != null) {
                    placeholderThreeField = viewModel.placeholderThree;
                }
                updateRegistration(2, placeholderThreeField);
                if (placeholderThreeField != null) {
                    placeholderThreeValue = placeholderThreeField.get();
                }
            }
            // 74 is 64 | 8 | 2, covering placeholderOne in slot 3.
            if ((dirtyFlags & 74L) != 0) {
                ObservableField<String> placeholderOneField = null;
                if (viewModel != null) {
                    placeholderOneField = viewModel.placeholderOne;
                }
                updateRegistration(3, placeholderOneField);
                if (placeholderOneField != null) {
                    placeholderOneValue = placeholderOneField.get();
                }
            }
            // 82 is 64 | 16 | 2, covering placeholderTwo in slot 4.
            if ((dirtyFlags & 82L) != 0) {
                ObservableField<String> placeholderTwoField = null;
                if (viewModel != null) {
                    placeholderTwoField = viewModel.placeholderTwo;
                }
                updateRegistration(4, placeholderTwoField);
                if (placeholderTwoField != null) {
                    placeholderTwoValue = placeholderTwoField.get();
                }
            }
        }
        // Runs on the first pass only, so click listeners and text watchers are installed once and
        // later passes leave them in place.
        if ((dirtyFlags & 64L) != 0) {
            this.mBtnSubmit.setOnClickListener(this.mOnClickListener2);
            this.mIconImage.setOnClickListener(this.mOnClickListener1);
            TextViewBindingAdapter.setTextWatcher(this.mInputOne, null, this.mInputOneChanged);
            TextViewBindingAdapter.setTextWatcher(this.mInputTwo, null, this.mInputTwoChanged);
            TextViewBindingAdapter.setTextWatcher(this.mInputThree, null, this.mInputThreeChanged);
        }
        // A null value clears the text. The adapter skips views whose text already matches, so a
        // value that came from the inverse listener does not loop.
        if ((dirtyFlags & 67L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, titleValue);
        }
        // Example: typing "ab" sets placeholderOne to "ab", which sets bit 8. Mask 74 matches, and
        // setText finds "ab" already shown.
        if ((dirtyFlags & 74L) != 0) {
            TextViewBindingAdapter.setText(this.mInputOne, placeholderOneValue);
        }
        if ((dirtyFlags & 82L) != 0) {
            TextViewBindingAdapter.setText(this.mInputTwo, placeholderTwoValue);
        }
        if ((dirtyFlags & 70L) != 0) {
            TextViewBindingAdapter.setText(this.mInputThree, placeholderThreeValue);
        }
    }

    // Click callback; sourceId identifies the listener created in the constructor.
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Clicks with a null callback, or with any id other than 1 or 2, do nothing.
        ApplyExpertViewModel.ApplyListener callback;
        boolean callbackNotNull;
        switch (sourceId) {
            case 1: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onCancel();
                }
                break;
            }
            case 2: {
                callback = this.mCallback;
                callbackNotNull = (callback != null);
                if (callbackNotNull) {
                    callback.onSubmit();
                }
                break;
            }
        }
    }

    @NonNull
    public static ExpertCommandFinalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_expert_command_final_0".equals(view.getTag())) {
            return new ExpertCommandFinalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
