/*
 * Binds a layout holding a root and a single submit view to a PriceViewModel, where the only live
 * connection is a click that forwards to the listener's onPay. The constructor captures both
 * views, marks bit 0x4 and requests a rebind. executeBindings attaches the click relay when that
 * bit is set, which happens only on the first pass. setViewModel and setListener store their
 * values and set 0x1 and 0x2, which no pass tests.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvera.membership.apply.viewmodel.PriceViewModel;

public final class ActivityMemberApplyCommandPassedBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private PriceViewModel.Callback mListener;

    @NonNull
    private final LinearLayout mRootLayout;

    @NonNull
    private final TextView mSubmitView;

    @Nullable
    private PriceViewModel mViewModel;

    @Nullable
    private final android.view.View.OnClickListener mClickListener1;

    /**
     * Bit 0x1 means the model was set or changed, 0x2 the listener, and 0x4 the first pass. The
     * initial -1L is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;

    private ActivityMemberApplyCommandPassedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, slot 0, used for the view model.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mSubmitView = (TextView) bindings[1];
        mSubmitView.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Marks 0x2 only. Because the click handler reads mListener at click time, a new listener acts
     * without a rebind.
     */
    public final void setListener(@Nullable PriceViewModel.Callback Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Observing slot 0 marks 0x1 on any model change, but executeBindings() ignores that bit, so the views do
     * not react.
     */
    public final void setViewModel(@Nullable PriceViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.mSubmitView.setOnClickListener(mClickListener1);
        }
    }

    /**
     * sourceId is not checked because only one relay, with id 1, exists. A null listener makes the
     * click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        PriceViewModel.Callback listener = mListener;
        if (listener != null) {
            listener.onPay();
        }
    }

    /**
     * Same tag check as the other binding: a root without this layout's tag string raises
     * RuntimeException.
     */
    @NonNull
    public static ActivityMemberApplyCommandPassedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/activity_member_apply_command_passed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMemberApplyCommandPassedBinding(component, view);
    }
}
