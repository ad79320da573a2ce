/*
 * Binds an ApplyMemberViewModel and a click listener to the member-apply check screen. The title
 * goes to a label, the agreed flag switches between an options row and a divider, and the button
 * text and a confirm click go to an action text view. Setters and observable field changes only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. The listener is read only when a
 * click arrives, so no rebind mask includes its bit. Instances come from bind, which checks the
 * root view's layout tag first.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyMemberViewModel;

public final class ActivityMemberApplyCheckBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler has no binding expression, so it is found by its id and stored at index 5
        // of the mapBindings array, after the five tagged views at indices 0 to 4.
        sViewsWithIds.put(R.id.id_recycler_member_apply_record, 5);
    }
    
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final LinearLayout optionsLayout;
    @NonNull
    public final IRecyclerView recyclerMemberApplyRecord;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener callback;
    @Nullable
    private ApplyMemberViewModel.Callback listener;
    @Nullable
    private ApplyMemberViewModel viewModel;
    /**
     * Pending-work bits: 0x1 title field, 0x2 view model, 0x4 button text field, 0x8 agreed field,
     * 0x10 listener, 0x20 first full bind; the constructor replaces the initial -1 with 0x20.
     */
    private long dirtyFlags = -1L;

    private ActivityMemberApplyCheckBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observation slots, which onFieldChange handles as cases 0 to 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.recyclerMemberApplyRecord = (IRecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that layout inflation left on the bound views; the recycler, found by
        // id, is not cleared here.
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[2];
        this.optionsLayout.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // A single click callback with id 1; its clicks arrive in _internalCallbackOnClick.
        this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the first pass fills every view
            // and also attaches the click callback, which no other bit does.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again whenever any bit is
        // set, including the listener bit.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final void setListener(@Nullable ApplyMemberViewModel.Callback Listener) {
        this.listener = Listener;
        synchronized (this) {
            // executeBindings never tests 0x10, so this rebind updates no view; the new listener
            // simply takes effect on the next click.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApplyMemberViewModel ViewModel) {
        // Moves observation slot 1 from the previous view model to this one, so the old one no
        // longer marks this binding dirty.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in all three field masks, so a new view model re-reads title, button text and
            // agreed and re-registers slots 0, 2 and 3.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 view model, 2 button
        // text, 3 agreed; any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModel(fieldId);
            case 2:
                return onChangeViewModelSubtitle(fieldId);
            case 3:
                return onChangeViewModelVisible(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // Only fieldId 0, the id an observable field reports when it is set, marks the title
        // dirty; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        // Reads the view model once; if it is null, every value keeps its default: null texts and
        // agreed false.
        ApplyMemberViewModel viewModel = this.viewModel;
        boolean viewModelVisibleGet = false;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelVisible = null;

        // 0x2f is every bit except the listener's 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x23 means title 0x1, view model 0x2 or first bind 0x20; the same pattern gives 0x26
            // for the button text and 0x2a for agreed.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                // Registering even a null field drops the observer on the field previously held in
                // slot 0, so a replaced field stops marking this binding.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelSubtitle = viewModel.buttonText;
                    }
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.buttonText.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreed
                        viewModelVisible = viewModel.agreed;
                    }
                updateRegistration(3, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.agreed.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
            if((dirtyFlags & 0x2aL) != 0) {
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.agreed.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = (viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x2aL) != 0) {
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.agreed.get() ? View.GONE : View.VISIBLE
                viewModelVisibleViewGONEViewVISIBLE = (viewModelVisibleGet) ? (View.GONE) : (View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Agreed true shows the options and hides the divider with GONE; false, or no view
            // model, does the reverse, so only one of the two is ever visible.
            this.optionsLayout.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The click callback is attached only on the first bind and is never replaced
            // afterwards.
            this.actionText.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // actionText shows viewModel.buttonText, even though the locals holding it are named
            // subtitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelSubtitleGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int index) {

        // The index is not checked because this binding creates only one callback.
        final com.calvera.membership.apply.viewmodel.ApplyMemberViewModel.Callback listener = this.listener;

        final boolean listenerOnClick3 = (listener) != (null);
        if (listenerOnClick3) {

            // With no listener set, the click is ignored.
            listener.onConfirm();
        }
    }
    @NonNull
    public static ActivityMemberApplyCheckBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Inflation tags the root with its layout name; any other tag, null included, means the
        // view came from a different layout, so an exception is thrown.
        if (!"layout/activity_member_apply_check_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        }
        return new ActivityMemberApplyCheckBinding(bindingComponent, view);
    }
}
