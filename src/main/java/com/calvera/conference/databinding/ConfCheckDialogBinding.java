/*
 * Binds a dialog layout of six views to a ConfirmDialogViewModel and sends clicks to a
 * ConfirmDialogViewModel.ConfirmListener. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings() then takes and clears those bits under the
 * object lock. It re-reads only the view model fields whose bits are set, re-registers them for
 * change tracking, and writes the matching views. Three listener objects built in the constructor
 * deliver clicks to _internalCallbackOnClick(int), each with its own id. Instances come from
 * bind(View, DataBindingComponent), which first checks the root view's layout tag.
 */
package com.calvera.conference.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.conference.ui.viewmodel.ConfirmDialogViewModel;

public final class ConfCheckDialogBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * bindings[0] of the mapped layout.
     */
    @NonNull
    public final LinearLayout mRoot;

    /**
     * bindings[1]; it gets listener id 1, and the click case for id 1 does nothing.
     */
    @NonNull
    private final LinearLayout mContainer;

    /**
     * Shows the view model's title field, tracked under local id 4 and bit 16.
     */
    @NonNull
    private final TextView mHintText;

    /**
     * Shows the view model's message field, tracked under local id 2 and bit 4.
     */
    @NonNull
    private final TextView mDescriptionText;

    /**
     * Shows cancelText, and showCancel sets its visibility. Its clicks arrive as id 2 and call
     * onConfirm().
     */
    @NonNull
    private final TextView mConfirmButton;

    /**
     * Shows confirmText, and showConfirm sets its visibility. Its clicks arrive as id 3 and call
     * onConfirmWith(view model).
     */
    @NonNull
    private final TextView mCancelButton;

    /**
     * Each listener forwards to _internalCallbackOnClick(int) with the id it was built with in the
     * constructor.
     */
    @Nullable
    private final View.OnClickListener mCancelListener;

    @Nullable
    private final View.OnClickListener mConfirmListener;

    @Nullable
    private final View.OnClickListener mSecondaryListener;

    /**
     * Bit layout: 1 showConfirm, 2 cancelText, 4 message, 8 confirmText, 16 title, 32 the view
     * model, 64 showCancel, 128 the listener, 256 full rebind. Every read and write is done under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ConfirmDialogViewModel mViewModel;

    /**
     * Read only when a click arrives; while it is null, every click is ignored.
     */
    @Nullable
    private ConfirmDialogViewModel.ConfirmListener mHandler;

    private ConfCheckDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of local ids, 0 to 6, that are passed to updateRegistration and
        // dispatched by onFieldChange(int, int).
        super(bindingComponent, root, 7);
        // The six views come back in a fixed index order, and the casts below depend on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mHintText = (TextView) bindings[2];
        this.mHintText.setTag(null);
        this.mDescriptionText = (TextView) bindings[3];
        this.mDescriptionText.setTag(null);
        this.mConfirmButton = (TextView) bindings[4];
        this.mConfirmButton.setTag(null);
        this.mCancelButton = (TextView) bindings[5];
        this.mCancelButton.setTag(null);
        this.setRootTag(root);
        this.mCancelListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mConfirmListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mSecondaryListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // 256 is in every mask that executeBindings() tests, so the first pass writes every
            // view and installs the click listeners.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings() resets the field to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    public final void setListener(@Nullable ConfirmDialogViewModel.ConfirmListener Listener) {
        // The listener is read only at click time, so bit 128 has no effect in executeBindings().
        this.mHandler = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ConfirmDialogViewModel ViewModel) {
        // Local id 5 is the view model itself. A change it reports with field id 0 reaches
        // onChangeViewModelEnabled, which sets bit 32, the same bit this setter sets.
        this.updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 32 is in every per-view mask (289, 290, 292, 296, 304, 352). So swapping the
            // view model, or setting it to null, refreshes every bound view and re-registers each
            // field.
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 showConfirm, 1 cancelText, 2
        // message, 3 confirmText, 4 title, 5 the view model, 6 showCancel. Each handler sets bit 1
        // << localFieldId and returns true only when fieldId is 0. Any other pair returns false
        // and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelVisibility(fieldId);
            case 1:
                return this.onChangeViewModelTitle(fieldId);
            case 2:
                return this.onChangeViewModelSubtitle(fieldId);
            case 3:
                return this.onChangeViewModelHint(fieldId);
            case 4:
                return this.onChangeViewModelDescription(fieldId);
            case 5:
                return this.onChangeViewModelEnabled(fieldId);
            case 6:
                return this.onChangeViewModelFlag(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing in one locked step means a change that arrives while the views are
        // written sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int cancelButtonVisibility = 0;
        ObservableBoolean showConfirm = null;
        ConfirmDialogViewModel ViewModel = this.mViewModel;
        String messageText;
        String titleText;
        int confirmButtonVisibility;
        String cancelText;
        String confirmText;
        // 383 is every bit up to 256 except 128. A listener-only change (dirtyFlags 128) gives 128
        // & 383 = 0 and skips all reads.
        if ((dirtyFlags & 383L) != 0L) {
            // 289 = 256 + 32 + 1: a full rebind, a new view model, or a showConfirm change.
            if ((dirtyFlags & 289L) != 0L) {
                if (ViewModel != null) {
                    showConfirm = ViewModel.showConfirm;
                }
                // Registering on each pass moves tracking to the current showConfirm object, or
                // drops it when the view model is null.
                updateRegistration(0, showConfirm);
                // A null view model or field counts as false, so mCancelButton becomes GONE.
                boolean visible = showConfirm != null ? showConfirm.get() : false;
                if ((dirtyFlags & 289L) != 0L) {
                    if (visible) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                cancelButtonVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 290L) != 0L) {
                // The four text blocks share one pattern, each with its own mask and local id: 290
                // cancelText (1), 292 message (2), 296 confirmText (3), 304 title (4). A skipped
                // block leaves its text null. The matching write below is guarded by the same
                // mask, so that null is never written.
                ObservableField<String> cancelTextField = ViewModel != null ? ViewModel.cancelText : null;
                updateRegistration(1, cancelTextField);
                cancelText = cancelTextField != null ? cancelTextField.get() : null;
            } else {
                cancelText = null;
            }
            if ((dirtyFlags & 292L) != 0L) {
                ObservableField<String> messageField = ViewModel != null ? ViewModel.message : null;
                updateRegistration(2, messageField);
                messageText = messageField != null ? messageField.get() : null;
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 296L) != 0L) {
                ObservableField<String> confirmTextField = ViewModel != null ? ViewModel.confirmText : null;
                updateRegistration(3, confirmTextField);
                confirmText = confirmTextField != null ? confirmTextField.get() : null;
            } else {
                confirmText = null;
            }
            if ((dirtyFlags & 304L) != 0L) {
                ObservableField<String> titleField = ViewModel != null ? ViewModel.title : null;
                updateRegistration(4, titleField);
                titleText = titleField != null ? titleField.get() : null;
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 352L) != 0L) {
                // 352 = 256 + 64 + 32. showCancel, under local id 6, drives mConfirmButton's
                // visibility; null counts as false and gives GONE.
                ObservableBoolean showCancel = ViewModel != null ? ViewModel.showCancel : null;
                updateRegistration(6, showCancel);
                boolean visible = showCancel != null ? showCancel.get() : false;
                confirmButtonVisibility = visible ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 352L) != 0L) {
                    if (visible) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
            } else {
                confirmButtonVisibility = 0;
            }
        } else {
            cancelText = null;
            messageText = null;
            titleText = null;
            confirmButtonVisibility = 0;
            confirmText = null;
            cancelButtonVisibility = 0;
        }
        if ((dirtyFlags & 256L) != 0L) {
            // Listener ids map to clicks in _internalCallbackOnClick(int): container 1, mConfirmButton 2, mCancelButton
            // 3.
            this.mContainer.setOnClickListener(this.mConfirmListener);
            this.mConfirmButton.setOnClickListener(this.mSecondaryListener);
            this.mCancelButton.setOnClickListener(this.mCancelListener);
        }
        // Each write repeats the mask its value was computed under. For example, a lone message
        // change (dirtyFlags 4) passes only the 292 check, so only mDescriptionText is set.
        if ((dirtyFlags & 304L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mHintText, titleText);
        }
        if ((dirtyFlags & 292L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionText, messageText);
        }
        if ((dirtyFlags & 290L) != 0L) {
            // mConfirmButton gets cancelText here, while mCancelButton gets confirmText below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mConfirmButton, cancelText);
        }
        if ((dirtyFlags & 352L) != 0L) {
            this.mConfirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 296L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCancelButton, confirmText);
        }
        if ((dirtyFlags & 289L) != 0L) {
            this.mCancelButton.setVisibility(cancelButtonVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int localFieldId) {
        switch (localFieldId) {
            case 1: {
                // the container click has no handler action
                if (this.mHandler != null) {
                }
                break;
            }
            case 2: {
                // Id 2 comes from mConfirmButton and calls onConfirm() with no arguments.
                ConfirmDialogViewModel.ConfirmListener Handler = this.mHandler;
                if (Handler != null) {
                    Handler.onConfirm();
                }
                break;
            }
            case 3: {
                // Id 3 comes from mCancelButton and passes the current view model, possibly null,
                // to onConfirmWith.
                ConfirmDialogViewModel ViewModel = this.mViewModel;
                ConfirmDialogViewModel.ConfirmListener Handler = this.mHandler;
                if (Handler != null) {
                    Handler.onConfirmWith(ViewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static ConfCheckDialogBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including none, throws a
        // RuntimeException whose message includes the tag found.
        if (!"layout/dialog_conf_check_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ConfCheckDialogBinding(bindingComponent, root);
    }
}
