/*
 * Binds a no-result panel. The hotline text of a ContactViewModel is shown in messageText, which
 * also gets a click listener, while commitText is exposed to callers. Setters and field observers
 * set bits in mDirtyFlags, and executeBindings clears them and refreshes only the views those bits
 * cover. markAllDirty resets the bits for a full pass; CompanySearchBinding below calls it on this
 * child when it is built, so the panel binds fully on its first pass.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.ContactViewModel;

public final class CompanyNoResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView commitText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageText;
    @Nullable
    private final View.OnClickListener mOnClick;
    @Nullable
    private ContactViewModel.Listener mListener;
    @Nullable
    private ContactViewModel mModel;
    /**
     * The bits are 1 for a hotline field change, 2 for a model change or replacement, 4 for a new
     * listener, and 8 for a full pass.
     */
    private long mDirtyFlags = -1;

    private CompanyNoResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Collects 3 views. Index 2, commitText, is found through the id in sViewsWithIds and is
        // the only view whose tag is not cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commitText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        this.mOnClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Going through markAllDirty makes the first pass set both the text and the click
        // listener.
        markAllDirty();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTVCommitCompany, 2);
    }

    /**
     * Assigns rather than ORs, which drops any pending bits. Bit 8 still covers them, because both
     * masks in executeBindings contain 8.
     */
    public final void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void setListener(@Nullable ContactViewModel.Listener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setModel(@Nullable ContactViewModel Model) {
        // Observes the model in slot 1; replacing it moves the observer, and null removes it.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged(fieldId);
            case 1:
                return onModelChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onTextChanged(int fieldId) {
        // Ignores every field id but 0 and returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onModelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String modelHotline = null;
        synchronized (this) {
            // Copying and clearing inside the lock keeps changes made during the pass for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> modelHotlineObservable;
        ContactViewModel Model = this.mModel;
        // 11 = 8 | 2 | 1. For example, after a hotline change only bit 1 is set, and 1 & 11 = 1,
        // so the text is read again while the click listener (mask 8) is left alone.
        if ((dirtyFlags & 11) != 0) {
            if (Model != null) {
                modelHotlineObservable = Model.hotline;
            } else {
                modelHotlineObservable = null;
            }
            // Slot 0 follows the hotline of the current model, so edits to it run this pass again;
            // a null model shows null text.
            updateRegistration(0, modelHotlineObservable);
            if (modelHotlineObservable != null) {
                modelHotline = modelHotlineObservable.get();
            } else {
                modelHotline = null;
            }
        }
        // The click listener is set only on a full pass.
        if ((8 & dirtyFlags) != 0) {
            this.messageText.setOnClickListener(this.mOnClick);
        }
        if ((11 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelHotline);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
    }

    @NonNull
    public static CompanyNoResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; anything else, including null, throws
        // RuntimeException.
        if ("layout/activity_demonstration_apply_choose_company_no_result_0".equals(view.getTag())) {
            return new CompanyNoResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
