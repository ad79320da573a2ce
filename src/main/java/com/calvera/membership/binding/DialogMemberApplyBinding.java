/*
 * Binds the membership apply prompt dialog. The title, message, cancel text and confirm text come
 * from MemberApplyPromptViewModel observables, and two boolean flags show or hide the two action
 * views. setViewModel registers the view model itself in slot 5 beside its six fields, so both a
 * new instance and a whole-object change on it mark bit 32, which refreshes every field.
 * executeBindings copies and clears mDirtyFlags, recomputes only the dirty fields, then writes the
 * views; the first pass also attaches three click listeners whose taps reach the handler through
 * _internalCallbackOnClick. bind builds an instance only for a root carrying this layout's tag.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.list.vm.MemberApplyPromptViewModel;

/**
 * Binds the membership apply prompt dialog to a MemberApplyPromptViewModel. Bits 1-64 are
 * observables, 32 also the view model itself, 128 the handler, 256 the first bind; 512-4096 mark
 * branch results inside executeBindings() only.
 */
public final class DialogMemberApplyBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The one public view, taken from bindings[0]; executeBindings never writes to it.
     */
    @NonNull
    public final LinearLayout mLayout;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final TextView mActionText;
    @NonNull
    private final TextView mDescText;
    /**
     * Source ids 1, 2 and 3 belong to the container, the action text and the desc text;
     * _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final View.OnClickListener mFirstListener;
    @Nullable
    private final View.OnClickListener mSecondListener;
    @Nullable
    private final View.OnClickListener mThirdListener;
    /**
     * Guarded by synchronized(this). The constructor replaces -1 with 256, so the first pass
     * computes every field and attaches the listeners. A handler change (128) is in no view mask
     * and writes no view.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MemberApplyPromptViewModel.MemberApplyPromptListener mHandler;
    @Nullable
    private MemberApplyPromptViewModel mViewModel;

    private DialogMemberApplyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for each localFieldId case in onFieldChange; slot 5 holds the view
        // model itself.
        super(bindingComponent, root, 7);
        // Six views in bindings[0] to [5], all found through binding tags; sViewsWithIds is null
        // because no view is looked up by id alone.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.mLayout = (LinearLayout) bindings[0];
        this.mLayout.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[3];
        this.mSubtitleText.setTag(null);
        this.mActionText = (TextView) bindings[4];
        this.mActionText.setTag(null);
        this.mDescText = (TextView) bindings[5];
        this.mDescText.setTag(null);
        setRootTag(root);
        this.mFirstListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mSecondListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mThirdListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void setHandler(@Nullable MemberApplyPromptViewModel.MemberApplyPromptListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable MemberApplyPromptViewModel ViewModel) {
        // Registering the view model lets onFieldChange slot 5 fire when it reports a whole-object
        // change, which marks the same bit 32 as replacing it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result asks the base class
        // for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDialogCancelable(fieldId);
            case 1:
                return onChangeViewModelCancelText(fieldId);
            case 2:
                return onChangeViewModelMessage(fieldId);
            case 3:
                return onChangeViewModelConfirmText(fieldId);
            case 4:
                return onChangeViewModelTitle(fieldId);
            case 5:
                return onChangeViewModel(fieldId);
            case 6:
                return onChangeViewModelConfirmVisible(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDialogCancelable(int fieldId) {
        // Only fieldId 0, a change to the whole observable, sets a bit; the other six handlers
        // follow this rule with their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCancelText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelMessage(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelConfirmText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelConfirmVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 0 equals View.VISIBLE, but this default survives only when mask 289 is clear, and in
        // that case mDescText's visibility is not written.
        int viewModelDialogCancelableGe = 0;
        ObservableBoolean viewModelDialogCancelable = null;
        MemberApplyPromptViewModel viewModel = this.mViewModel;
        String viewModelSubtitleGet;
        String viewModelTitleGet;
        int viewModelConfirmVisibleG;
        String viewModelCancelTextGet;
        String viewModelConfirmTextGet;
        // 383 is 256 plus bits 1 to 64, covering the first bind and every field bit including the
        // view model's 32; a handler-only change skips this block and writes no text.
        if ((dirtyFlags & 383) != 0) {
            // Example: dialogCancelable set to false fires slot 0 and marks bit 1. The next pass
            // matches 1 against 289, reads false and sets mDescText to View.GONE, while the text
            // views stay untouched because their masks lack bit 1.
            if ((dirtyFlags & 289) != 0) {
                if (viewModel != null) {
                    viewModelDialogCancelable = viewModel.dialogCancelable;
                }
                updateRegistration(0, viewModelDialogCancelable);
                boolean viewModelDialogCancelableGet = viewModelDialogCancelable != null ? viewModelDialogCancelable.get() : false;
                if ((dirtyFlags & 289) != 0) {
                    if (viewModelDialogCancelableGet) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // True gives View.VISIBLE; false, or a missing observable, gives View.GONE.
                viewModelDialogCancelableGe = viewModelDialogCancelableGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 290) != 0) {
                android.databinding.ObservableField<String> viewModelCancelText = viewModel != null ? viewModel.cancelText : null;
                updateRegistration(1, viewModelCancelText);
                viewModelCancelTextGet = viewModelCancelText != null ? viewModelCancelText.get() : null;
            } else {
                viewModelCancelTextGet = null;
            }
            if ((dirtyFlags & 292) != 0) {
                android.databinding.ObservableField<String> viewModelMessage = viewModel != null ? viewModel.message : null;
                updateRegistration(2, viewModelMessage);
                // The message field feeds the subtitle view.
                viewModelSubtitleGet = viewModelMessage != null ? viewModelMessage.get() : null;
            } else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 296) != 0) {
                android.databinding.ObservableField<String> viewModelConfirmText = viewModel != null ? viewModel.confirmText : null;
                updateRegistration(3, viewModelConfirmText);
                viewModelConfirmTextGet = viewModelConfirmText != null ? viewModelConfirmText.get() : null;
            } else {
                viewModelConfirmTextGet = null;
            }
            if ((dirtyFlags & 304) != 0) {
                android.databinding.ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(4, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 352) != 0) {
                ObservableBoolean viewModelConfirmVisible = viewModel != null ? viewModel.confirmVisible : null;
                updateRegistration(6, viewModelConfirmVisible);
                boolean viewModelConfirmVisibleGe = viewModelConfirmVisible != null ? viewModelConfirmVisible.get() : false;
                // Same rule for confirmVisible: true is VISIBLE and false or missing is GONE. When
                // mask 352 is clear, the 0 default below is never applied.
                viewModelConfirmVisibleG = viewModelConfirmVisibleGe ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 352) != 0) {
                    if (viewModelConfirmVisibleGe) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
            } else {
                viewModelConfirmVisibleG = 0;
            }
        } else {
            viewModelCancelTextGet = null;
            viewModelSubtitleGet = null;
            viewModelTitleGet = null;
            viewModelConfirmVisibleG = 0;
            viewModelConfirmTextGet = null;
            viewModelDialogCancelableGe = 0;
        }
        // Only the constructor sets bit 256, so the three listeners are attached once.
        if ((dirtyFlags & 256) != 0) {
            this.mContainer.setOnClickListener(this.mFirstListener);
            this.mActionText.setOnClickListener(this.mSecondListener);
            this.mDescText.setOnClickListener(this.mThirdListener);
        }
        if ((dirtyFlags & 304) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 292) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, viewModelSubtitleGet);
        }
        // mActionText takes the cancel text and its visibility from confirmVisible. mDescText
        // takes the confirm text and its visibility from dialogCancelable.
        if ((dirtyFlags & 290) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mActionText, viewModelCancelTextGet);
        }
        if ((dirtyFlags & 352) != 0) {
            this.mActionText.setVisibility(viewModelConfirmVisibleG);
        }
        if ((dirtyFlags & 296) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDescText, viewModelConfirmTextGet);
        }
        if ((dirtyFlags & 289) != 0) {
            this.mDescText.setVisibility(viewModelDialogCancelableGe);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Each case reads mHandler into a local before testing it, so the null check and the call
        // use the same reference.
        boolean handlerJavaLangObjectNull = false;
        MemberApplyPromptViewModel.MemberApplyPromptListener handler;
        switch (sourceId) {
            case 1:
                handlerJavaLangObjectNull = this.mHandler == null;
                if (handlerJavaLangObjectNull) {
                    return;
                }
                return;
            // Source 2, the action text, calls onConfirm and does nothing when no handler is set.
            case 2:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    handler.onConfirm();
                    return;
                }
                return;
            // Source 3, the desc text, calls onCancel and likewise does nothing without a handler.
            case 3:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    handler.onCancel();
                    return;
                }
                return;
            default:
                // Unknown source ids are ignored.
                return;
        }
    }

    @NonNull
    public static DialogMemberApplyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, including a null one, makes bind throw a RuntimeException
        // naming that tag.
        if ("layout/dialog_member_apply_0".equals(view.getTag())) {
            return new DialogMemberApplyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
