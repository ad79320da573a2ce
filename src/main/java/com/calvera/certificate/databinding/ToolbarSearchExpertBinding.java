/*
 * Binds an expert search toolbar to a UserInfoViewModel and its UserInfoListener: the EditText
 * holds the view model's name in both directions, and three other views send clicks as callback
 * ids 1 to 3. The inverse listener copies typed text into viewModel.name. Change notices from the
 * name field (slot 0) or the view model (slot 1) mark dirty bits 1 and 2, setters add bit 2 or 4,
 * and invalidateAll sets 8. executeBindings takes the bits, registers and reads the name when mask
 * 0xb matches, and attaches listeners only under bit 8.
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
import com.calvera.expert.viewmodel.UserInfoViewModel;

public final class ToolbarSearchExpertBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
 
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private UserInfoViewModel.UserInfoListener mPresenter;
    @Nullable
    private UserInfoViewModel mViewModel;
    /**
     * Reads mViewModel at call time, so after setViewModel typed text goes to the new view model's
     * name; nothing is written if either the view model or its field is null.
     */
    private android.databinding.InverseBindingListener mEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String name = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            UserInfoViewModel viewModel = mViewModel;
 
            boolean viewModelNull = viewModel != null;
            if (viewModelNull) {
                // 设置字段属性值
                android.databinding.ObservableField<String> nameField = viewModel.name;
 
                boolean nameFieldNull = nameField != null;
                if (nameFieldNull) {
                    nameField.set(name);
                }
            }
        }
    };
    /**
     * Replaced by 8 in invalidateAll() before the first pass.
     */
    private long mDirtyFlags = -1L;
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
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
 
    private ToolbarSearchExpertBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the name field and 1 for the view model.
        super(bindingComponent, root, 2);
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
 
 
        // Callback ids reach _internalCallbackOnClick as 1 from mboundView1, 2 from mboundView3
        // and 3 from mboundView4, as attached in executeBindings.
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
 
        invalidateAll();
    }
 
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced, yet bit 8 alone passes both masks, so
            // every view is refreshed.
            mDirtyFlags = 8l;
        }
        requestRebind();
    }
 
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
 
    public void setPresenter(@Nullable UserInfoViewModel.UserInfoListener Presenter) {
 
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x4 is outside both masks, so the rebind leaves the views as they are; clicks read
            // mPresenter when they fire.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
 
    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        // Registers slot 1 before the field is stored, so a notice from the new view model maps
        // through onFieldChange to bit 2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
 
 
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Dispatches by slot number; an unknown slot reports the change as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName(fieldId);
            case 1:
                return onChangeViewModel(fieldId);
        }
        return false;
    }
 
    private boolean onChangeViewModelName(int fieldId) {
 
        // 字段属性值改变
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is inside mask 0xb, so the next pass copies the field's value into the
                // EditText.
                mDirtyFlags |= 0x1l;
            }
            // 当前值改变字段
            return true;
        }
 
        // 当前值没有改变字段
        return false;
    }
 
    private boolean onChangeViewModel(int fieldId) {
 
        // 字段属性值改变
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            // 当前值改变字段
            return true;
        }
 
        // 当前值没有改变字段
        return false;
    }
 
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags set while this pass runs survive for the next one, because the read and the
            // reset share one lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
 
        UserInfoViewModel viewModel = mViewModel;
        String viewModelName = null;
 
        // Example: setViewModel gives 0x2; 0x2 & 0xb is 2, so the new name field is registered and
        // read, while 0x2 & 0x8 is 0 and the listeners stay as they are.
        boolean dirtyFlagsAndLong = (dirtyFlags & 0xbl) != 0;
        if (dirtyFlagsAndLong) {
            // Stays null when the view model is null, which makes updateRegistration release slot
            // 0 and leaves viewModelName null.
            android.databinding.ObservableField<String> name = null;
 
            boolean viewModelNull = viewModel != null;
            if (viewModelNull) {
                name = viewModel.name;
            }
 
            // 设置字段，开始监听
            updateRegistration(0, name);
 
 
            boolean nameNull = name != null;
            if (nameNull) {
                viewModelName = name.get();
            }
        }
 
        boolean dirtyFlagsAndLong7 = (dirtyFlags & 0x8l) != 0;
        if (dirtyFlagsAndLong7) {
 
            // 监听控件的UI变化
            this.mboundView1.setOnClickListener(mCallback1);
            // mboundView2 gets the text listener here but no click listener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, mEditTextandroidTextAttrChanged); // 监听整个editText改变
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
 
        boolean dirtyFlagsAndLong2 = (dirtyFlags & 0xbl) != 0;
        if (dirtyFlagsAndLong2) {
            // Runs after the listener block, so on a full bind the text watcher is already in
            // place when the name is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }
 
    @Override
    public final void _internalCallbackOnClick(int mCallbackId) {
 
        UserInfoViewModel viewModel = null;
        UserInfoViewModel.UserInfoListener Presenter = null;
        boolean PresenterNull = false;
 
        // Ids 1 and 3 call onCancel and onSave with no arguments; id 2 passes the current view
        // model, possibly null, to onEdit. A null presenter or any other id does nothing.
        switch (mCallbackId) {
 
            // 监听事件
            case 1:
                Presenter = mPresenter;
                PresenterNull = Presenter != null;
                if (PresenterNull) {
                    Presenter.onCancel();
                }
                break;
            case 2:
                viewModel = mViewModel;
                Presenter = mPresenter;
                PresenterNull = Presenter != null;
                if (PresenterNull) {
                    Presenter.onEdit(viewModel);
                }
                break;
            case 3:
                Presenter = mPresenter;
                PresenterNull = Presenter != null;
                if (PresenterNull) {
                    Presenter.onSave();
                }
                break;
        }
    }
 
    @NonNull
    public static ToolbarSearchExpertBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
 
        // 检查 tag
        if (!"layout/toolbar_search_expert_0".equals(view.getTag())) {
            // Any other tag, or no tag, ends here with an exception naming the tag found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
 
        return new ToolbarSearchExpertBinding(bindingComponent, view);
    }
}
