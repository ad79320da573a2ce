/*
 * Keeps a form of three EditTexts and a submit TextView in step with an ApplyTipViewModel in both
 * directions. Changes come in through setViewModel, setCallback and the observed ObservableFields,
 * and each sets bits in the shared mDirtyFlags mask. The base class then runs executeBindings,
 * which consumes the mask and pushes only the affected strings into the views. User edits flow
 * back through the three InverseBindingListeners, and a tap on tvSubmit reaches
 * _internalCallbackOnClick, which calls the current callback's onConfirm. Instances come only from
 * bind, which checks the root view's tag first.
 */
package com.calvera.membership.binding;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.R;
import com.calvera.membership.apply.viewmodel.ApplyTipViewModel;

public final class MemberApplyCommandFinalBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the one view without a binding expression to index 5 of the array that mapBindings
     * returns, so flPictureContainer can be found by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final FrameLayout flPictureContainer;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    
    @NonNull
    public final TextView tvSubmit;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    @NonNull
    private final LinearLayout llRoot;
    private InverseBindingListener mIdCardTextWatcher;
    private InverseBindingListener mNameTextWatcher;
    private InverseBindingListener mPhoneTextWatcher;

    @Nullable
    private ApplyTipViewModel.Callback mCallback;
    @Nullable
    private ApplyTipViewModel mViewModel;
    /**
     * Bit mask of pending work: 1 view model, 2 tipAction, 4 tipTitle, 8 tipContent, 16 callback,
     * 32 first full bind. Every read and write is guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container_plan_picture, 5);
    }

    private MemberApplyCommandFinalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 4 is the number of observable slots dispatched in onFieldChange(int, int): 0 for the view model,
        // then 1 phone, 2 idCard and 3 name.
        super(bindingComponent, view, 4);
        // Pushes each user edit back into viewModel.tipTitle. Edits are dropped while there is no
        // view model or the field is null.
        mIdCardTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(etIdCard);
                ApplyTipViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> tipTitleObservable = viewModel.tipTitle;
                    if (tipTitleObservable != null) {
                        tipTitleObservable.set(text);
                    }
                }
            }
        };
        mNameTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(etName);
                ApplyTipViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> tipContentObservable = viewModel.tipContent;
                    if (tipContentObservable != null) {
                        tipContentObservable.set(text);
                    }
                }
            }
        };
        mPhoneTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(etPhone);
                ApplyTipViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> tipActionObservable = viewModel.tipAction;
                    if (tipActionObservable != null) {
                        tipActionObservable.set(text);
                    }
                }
            }
        };
        // All bits are set while the views are mapped, then narrowed to 32 before the first rebind
        // is requested.
        mDirtyFlags = -1L;
        // Index 0 is the root and 1 to 4 are the tagged views, with index 5 coming from
        // sViewsWithIds, which gives the count of 6.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        etIdCard = (EditText) bindings[1];
        etIdCard.setTag(null);
        flPictureContainer = (FrameLayout) bindings[5];
        etName = (EditText) bindings[2];
        etName.setTag(null);
        etPhone = (EditText) bindings[3];
        etPhone.setTag(null);
        
        tvSubmit = (TextView) bindings[4];
        tvSubmit.setTag(null);
        llRoot = (LinearLayout) bindings[0];
        llRoot.setTag(null);
        setRootTag(view);
        // Source id 1 is the only one created, and its clicks arrive at _internalCallbackOnClick.
        mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only the first-bind bit remains, so the first executeBindings attaches the watchers
            // and the click listener and reads every field.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears bit 32.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setCallback(@Nullable ApplyTipViewModel.Callback Callback) {
        mCallback = Callback;
        synchronized (this) {
            // Bit 16 is not part of any mask tested in executeBindings, so no view is updated
            // here; the new callback is simply read when the button is tapped.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ApplyTipViewModel viewModel) {
        // Slot 0 now watches the new view model, so a whole-object notification reaches
        // onChangeViewModel; bit 1 then makes every field be re-read and re-registered.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeViewModelPhone(fieldId);
            case 2:
                return onChangeViewModelIdCard(fieldId);
            case 3:
                return onChangeViewModelName(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(int localField) {
        // Only fieldId 0, a notification for the whole object, marks bit 1; any other id returns
        // false and schedules nothing.
        if (localField == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(int localField) {
        // Same rule as onChangeViewModel, but marks bit 2, so only etPhone is refreshed.
        if (localField == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCard(int localField) {
        // Marks bit 4, so only etIdCard is refreshed.
        if (localField == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(int localField) {
        // Marks bit 8, so only etName is refreshed.
        if (localField == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplyTipViewModel viewModel = mViewModel;
        String idCardStr = null;
        String phoneStr = null;
        String nameStr = null;
        // 47 is 32|8|4|2|1: the first bind, a view model change or any field bit requires reading
        // values.
        if ((dirtyFlags & 47) != 0) {


            // 35 is 32|2|1. Example: only tipAction fired, so dirtyFlags is 2; 2&35 is 2 but 2&37
            // and 2&41 are 0, so only etPhone is read and set.
            if ((dirtyFlags & 35) != 0) {

                    ObservableField<String> phoneViewModel = null;
                    if (viewModel != null) {
                        phoneViewModel = viewModel.tipAction;
                    }
                    // Moves slot 1 onto the current tipAction field, so after a view model swap
                    // the old field no longer marks this binding dirty; with null the slot watches
                    // nothing.
                    updateRegistration(1, phoneViewModel);


                    if (phoneViewModel != null) {
                        phoneStr = phoneViewModel.get();
                    }
            }
            // 37 is 32|4|1, covering tipTitle, which feeds etIdCard.
            if ((dirtyFlags & 37) != 0) {

                    ObservableField<String> idCardViewModel = null;
                    if (viewModel != null) {
                        idCardViewModel = viewModel.tipTitle;
                    }
                    // Re-registers slot 2 on the current tipTitle, as slot 1 does for tipAction.
                    updateRegistration(2, idCardViewModel);


                    if (idCardViewModel != null) {
                        idCardStr = idCardViewModel.get();
                    }
            }
            // 41 is 32|8|1, covering tipContent, which feeds etName.
            if ((dirtyFlags & 41) != 0) {

                    ObservableField<String> nameViewModel = null;
                    if (viewModel != null) {
                        nameViewModel = viewModel.tipContent;
                    }
                    // Re-registers slot 3 on the current tipContent.
                    updateRegistration(3, nameViewModel);


                    if (nameViewModel != null) {
                        nameStr = nameViewModel.get();
                    }
            }
        }
        // With no view model, nameStr stays null and that null is handed to setText.
        if ((dirtyFlags & 41) != 0) {

            TextViewBindingAdapter.setText(this.etName, nameStr);
        }
        // Runs only on the first pass, attaching each watcher once with no before/after callbacks.
        // Later edits then flow back through the listeners built in the constructor.
        if ((dirtyFlags & 32) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etName, null, mNameTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, mPhoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etIdCard, null, mIdCardTextWatcher);
            this.tvSubmit.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 35) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, phoneStr);
        }
        if ((dirtyFlags & 37) != 0) {

            TextViewBindingAdapter.setText(this.etIdCard, idCardStr);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked, since only the listener with id 1 exists; with no callback set,
        // the tap does nothing.
        ApplyTipViewModel.Callback callback = mCallback;
        if (callback != null) {

            callback.onConfirm();
        }
    }

    @NonNull
    public static MemberApplyCommandFinalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other root is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_member_apply_command_final_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberApplyCommandFinalBinding(bindingComponent, view);
    }


}
