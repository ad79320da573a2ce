package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.MemberApplyViewModel;

/**
 * Binding for the member hint screen. A click on the image view is forwarded to the listener's
 * onAction; the title text follows viewModel.title.
 */
public final class ActivityMemberHintBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickCallback;
    @Nullable
    private MemberApplyViewModel.Listener listener;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final IRecyclerView recyclerMemberHint;
    @NonNull
    public final ImageButton toTopButton;
    @Nullable
    private MemberApplyViewModel viewModel;

    static {
        sIncludes = null;
        // Maps view ids to binding slots 3 and 4. These views get no bound values, so they are
        // only exposed as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_recycler_member_hint, 3);
        sViewsWithIds.put(com.calvera.R.id.iv_to_top, 4);
    }

    private ActivityMemberHintBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        // The 2 is the number of observable slots this binding can watch, used by
        // updateRegistration(int, Observable).
        super(component, view, 2);
        // All bits set, so an early call to hasPendingBindings() reports pending work before the real initial mask
        // is written.
        this.dirtyFlags = -1;
        // views of the inflated layout, indexed by their binding position
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.recyclerMemberHint = (IRecyclerView) bindings[3];
        this.toTopButton = (ImageButton) bindings[4];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Tags the root view with this binding, so that later lookups on the view find it.
        setRootTag(view);
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit 8 marks the first pass. It is the only pass that attaches the click listener.
            this.dirtyFlags = 8;
        }
        // Schedules the first executeBindings() pass, which fills the title and attaches the listener.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is waiting for the next executeBindings() pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 4 records the change. The listener is read only when a click happens, not in executeBindings(), so a
     * new one takes effect on the next click.
     */
    public final void setListener(@Nullable MemberApplyViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * updateRegistration(1, …) moves observable slot 1 onto the new view model before the field is replaced. Bit 2
     * then forces the title to be read again.
     */
    public final void setViewModel(@Nullable MemberApplyViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called when a watched observable fires. i is the slot and i2 the changed field id. Returning
     * true asks for a new executeBindings() pass.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModelFlag(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // Only field id 0, meaning the whole observable changed, marks the title dirty. Other ids
        // are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        android.databinding.ObservableField<String> viewModelTitle;
        String titleString = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Changes that arrive while the views
            // are updated then set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MemberApplyViewModel viewModel = this.viewModel;
        // 11 is 1|2|8: the title changed, the view model changed, or this is the first pass.
        if ((11 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.title;
            } else {
                viewModelTitle = null;
            }
            // Watches the current title observable in slot 0. Passing null stops watching when
            // there is no view model.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                titleString = viewModelTitle.get();
            }
        }
        // bit 8 is only set for the first binding pass
        if ((8 & dirtyFlags) != 0) {
            this.imageView.setOnClickListener(this.clickCallback);
        }
        if ((11 & dirtyFlags) != 0) {
            // A null view model writes a null title into the TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }

    /**
     * Click callback for id 1. Without a listener the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int position) {
        MemberApplyViewModel.Listener listener = this.listener;
        boolean listenerNotNull = listener != null;
        if (listenerNotNull) {
            listener.onAction();
        }
    }

    @NonNull
    public static ActivityMemberHintBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Only a root tagged by this layout is accepted. Any other tag throws instead of binding
        // the wrong views.
        if ("layout/activity_member_hint_0".equals(view.getTag())) {
            return new ActivityMemberHintBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
