/*
 * Binds a search toolbar to a MemberViewModel and its listener: the EditText shows the view
 * model's name in both directions, and the two ImageViews, the EditText and the TextView each send
 * a click to the presenter by callback id. Typing runs mEditTextandroidTextAttrChanged, which
 * writes the text into viewModel.name. A change to that field or to the view model marks dirty
 * bits that executeBindings turns back into setText. Bit 1 is the name field, 2 the view model, 4
 * the presenter and 8 a full bind.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvera.demonstration.viewmodel.MemberViewModel;

public final class ToolbarSearchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
 
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private MemberViewModel.Listener mPresenter;
    @Nullable
    private MemberViewModel mViewModel;
    /**
     * Runs on each text change once setTextWatcher has installed it; with a null view model or a
     * null name field the typed text is dropped.
     */
    private android.databinding.InverseBindingListener mEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String name = android.databinding.adapters.TextViewBindingAdapter.getTextString(ToolbarSearchBinding.this.mboundView2);
            MemberViewModel viewModel = ToolbarSearchBinding.this.mViewModel;
            boolean viewModelNull = viewModel != null;
            if (viewModelNull) {
                android.databinding.ObservableField<String> nameField = viewModel.name;
                boolean nameFieldNull = nameField != null;
                if (nameFieldNull) {
                    nameField.set(name);
                }
            }
        }
    };
    /**
     * Overwritten with 8 by invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
 
    private ToolbarSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Expects 5 views at binding indexes 0 to 4; each cast fails if the layout puts another
        // view type at that index.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((ImageView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((EditText) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((ImageView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 route clicks of mboundView1 to mboundView4 into _internalCallbackOnClick; the
        // order of creation does not matter.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Bit 8 alone is enough for the first bind, because both masks in executeBindings() include it.
        invalidateAll();
    }
 
    /**
     * Assigns instead of OR-ing, so any pending bits are replaced; nothing is lost, since a pass
     * with 8 reads the name and sets every listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }
 
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirtyFlags = this.mDirtyFlags != 0;
            if (dirtyFlags) {
                return true;
            }
        }
        return false;
    }
 
    public void setPresenter(@Nullable MemberViewModel.Listener presenter) {
        mPresenter = presenter;
        synchronized (this) {
            // Bit 4 matches neither mask, because each click reads mPresenter at the moment it
            // fires.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
 
    public void setViewModel(@Nullable MemberViewModel viewModel) {
        // Slot 1 now follows the new view model; the next executeBindings moves slot 0 to that
        // view model's name field.
        updateRegistration(1, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
 
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slot 0 maps to the name
        // field and slot 1 to the view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName(fieldId);
            case 1:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A set() on the name field arrives here and marks bit 1, which is inside mask 11,
                // so the EditText text is refreshed.
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
 
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step lets changes made during this pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberViewModel viewModel = mViewModel;
        String viewModelName = null;

        // Example: typing sets name and bit 1 is marked; 1 & 11 is 1, so the name is read again
        // and written back to the EditText, while 1 & 8 is 0 and no listener is set again.
        boolean dirtyFlagsAndLong = (dirtyFlags & 11) != 0;
        if (dirtyFlagsAndLong) {
            android.databinding.ObservableField<String> name = viewModel != null ? viewModel.name : null;
            updateRegistration(0, name);
            if (name != null) {
                viewModelName = name.get();
            }
        }

        boolean dirtyFlagsAndLong7 = (dirtyFlags & 8) != 0;
        if (dirtyFlagsAndLong7) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            // The inverse listener is installed only on a full bind and is reused across view
            // model swaps, because it reads mViewModel at each change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, this.mEditTextandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }

        boolean dirtyFlagsAndLong2 = (dirtyFlags & 11) != 0;
        if (dirtyFlagsAndLong2) {
            // viewModelName stays null when the view model or its name field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId) {
        // Ids 1 and 2 call onCancel and onConfirm with no arguments; 3 and 4 pass the current view
        // model, which may be null. A null presenter drops the click.
        switch (viewId) {
            case 1:
                MemberViewModel.Listener presenter = mPresenter;
                boolean presenterNull1 = presenter != null;
                if (presenterNull1) {
                    presenter.onCancel();
                }
                break;
            case 2:
                presenter = mPresenter;
                boolean presenterNull2 = presenter != null;
                if (presenterNull2) {
                    presenter.onConfirm();
                }
                break;
            case 3:
                MemberViewModel viewModel = mViewModel;
                presenter = mPresenter;
                boolean presenterNull3 = presenter != null;
                if (presenterNull3) {
                    presenter.onSelect(viewModel);
                }
                break;
            case 4:
                viewModel = mViewModel;
                presenter = mPresenter;
                boolean presenterNull4 = presenter != null;
                if (presenterNull4) {
                    presenter.onSubmit(viewModel);
                }
                break;
        }
    }
 
    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag for this layout throws instead of binding.
        boolean tagEquals = "layout/toolbar_search_0".equals(view.getTag());
        if (tagEquals) {
            return new ToolbarSearchBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
