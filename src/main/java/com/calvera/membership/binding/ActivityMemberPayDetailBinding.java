/*
 * Binds the member pay detail layout to a MemberRegistrationViewModel and a
 * MemberRegistrationListener, refreshing only the views whose inputs changed. setHandler,
 * setViewModel and the view model's observable fields (reported through onFieldChange) each OR a
 * bit into mDirtyFlags and request a rebind. executeBindings takes and clears that mask under the
 * object's lock, re-registers the observables it reads, formats their values and writes only the
 * matching views. A tap on the pay button reaches _internalCallbackOnClick, which forwards to the
 * handler's onSubmit when one is set. Instances are made through bind, which first checks the root
 * view's layout tag.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableDouble;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberRegistrationViewModel;

public final class ActivityMemberPayDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout mMainLayout;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final RoundImageView mAvatarImage;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final TextView mJobText;
    @NonNull
    private final TextView mFieldText;
    @NonNull
    private final TextView mFeeText;
    @NonNull
    private final TextView mTimeText;
    @NonNull
    private final TextView mAmountText;
    @NonNull
    private final TextView mPayButton;
    /**
     * Single click adapter with source id 1 for the pay button, calling back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Every read and write is guarded by synchronized(this). Bit 128 marks a handler change, and
     * no view mask includes it. The -1 initializer is overwritten with 512 in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Read at click time rather than during binding, so a new handler takes effect without any
     * view update.
     */
    @Nullable
    private MemberRegistrationViewModel.MemberRegistrationListener mHandler;
    /**
     * The view model itself is never passed to updateRegistration; only its seven fields are
     * watched, so replacing it is noticed only through setViewModel.
     */
    @Nullable
    private MemberRegistrationViewModel mViewModel;

    static {
        // Registers main_layout under index 9 so mapBindings places it at bindings[9]; views 0 to
        // 8 are found through their binding tags instead.
        sViewsWithIds.put(R.id.main_layout, 9);
    }

    private ActivityMemberPayDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observable slots, one per localFieldId 0-6 handled in onFieldChange(int, int).
        super(bindingComponent, root, 7);
        // Ten slots: indices 0 to 8 are the bound views and 9 the id-only main layout, and the
        // casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.mMainLayout = (LinearLayout) bindings[9];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mAvatarImage = (RoundImageView) bindings[1];
        this.mAvatarImage.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mJobText = (TextView) bindings[3];
        this.mJobText.setTag(null);
        this.mFieldText = (TextView) bindings[4];
        this.mFieldText.setTag(null);
        this.mFeeText = (TextView) bindings[5];
        this.mFeeText.setTag(null);
        this.mTimeText = (TextView) bindings[6];
        this.mTimeText.setTag(null);
        this.mAmountText = (TextView) bindings[7];
        this.mAmountText.setTag(null);
        this.mPayButton = (TextView) bindings[8];
        this.mPayButton.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        this.mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 512 is set: the first executeBindings() pass takes every branch because each mask
            // includes 512, and the pay button listener is attached just this once.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the handler bit 128, is still waiting for
            // executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets bit 128 and requests a rebind. executeBindings does no view work for that bit alone,
     * because the handler is fetched only when the pay button is tapped.
     */
    public final void setHandler(@Nullable MemberRegistrationViewModel.MemberRegistrationListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 256 is in every field mask (769, 770, 772, 776, 784, 800, 832), so a new view model
     * refreshes all seven fields and re-registers each observable from the new instance.
     */
    public final void setViewModel(@Nullable MemberRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration.
        // Returning true tells the base class a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStartTime(fieldId);
            case 1:
                return onChangeViewModelScore(fieldId);
            case 2:
                return onChangeViewModelEndTime(fieldId);
            case 3:
                return onChangeViewModelAddress(fieldId);
            case 4:
                return onChangeViewModelEmail(fieldId);
            case 5:
                return onChangeViewModelCompany(fieldId);
            case 6:
                return onChangeViewModelIdNumber(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelStartTime(int fieldId) {
        // Only fieldId 0, a change to the whole observable, sets a bit; any other property id is
        // ignored. The six handlers below follow the same rule, each with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelScore(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEndTime(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelAddress(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelCompany(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelIdNumber(int fieldId) {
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
            // Copying and zeroing inside one lock means a change that arrives during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.databinding.ObservableField<Long> viewModelStartTime = null;
        // Stays 0 when startTime is not dirty, but the time view is then not written either, so
        // this 0 is never shown.
        long viewModelStartTimeGet = 0;
        MemberRegistrationViewModel viewModel = this.mViewModel;
        String viewModelFeeGet;
        long viewModelEndTimeGet;
        String viewModelJobGet;
        String viewModelCompanyGet;
        String viewModelIdNumberGet;
        String viewModelEmailGet;
        // Bits 0-6 mark the view model's observable fields, 256 the view model itself, 512 the first binding
        if ((dirtyFlags & 895) != 0) {
            if ((dirtyFlags & 769) != 0) {
                if (viewModel != null) {
                    viewModelStartTime = viewModel.startTime;
                }
                // Moves the slot 0 listener to the current observable, dropping the one from any
                // earlier view model; with no view model a null is registered and the slot is
                // cleared.
                updateRegistration(0, viewModelStartTime);
                // safeUnbox turns a null Long, or a missing observable, into 0 instead of
                // throwing.
                viewModelStartTimeGet = android.databinding.DynamicUtil.safeUnbox(viewModelStartTime != null ? viewModelStartTime.get() : null);
            }
            // Example: a score change marks bit 2, so dirtyFlags 2 matches 895 and 770 but no
            // other mask, and only the fee text is reformatted.
            if ((dirtyFlags & 770) != 0) {
                ObservableDouble viewModelScore = viewModel != null ? viewModel.score : null;
                updateRegistration(1, viewModelScore);
                double scoreGet = viewModelScore != null ? viewModelScore.get() : 0.0;
                // The score is boxed into the fee format string; with no view model, 0.0 is
                // formatted.
                viewModelFeeGet = this.mFeeText.getResources().getString(R.string.member_list_pay_detail_fee, Double.valueOf(scoreGet));
            } else {
                viewModelFeeGet = null;
            }
            if ((dirtyFlags & 772) != 0) {
                android.databinding.ObservableField<Long> viewModelEndTime = viewModel != null ? viewModel.endTime : null;
                updateRegistration(2, viewModelEndTime);
                viewModelEndTimeGet = android.databinding.DynamicUtil.safeUnbox(viewModelEndTime != null ? viewModelEndTime.get() : null);
            } else {
                viewModelEndTimeGet = 0;
            }
            if ((dirtyFlags & 776) != 0) {
                android.databinding.ObservableField<String> viewModelAddress = viewModel != null ? viewModel.address : null;
                updateRegistration(3, viewModelAddress);
                String viewModelAddressGet = viewModelAddress != null ? viewModelAddress.get() : null;
                // The job line is built from the address field through the job format string.
                viewModelJobGet = this.mJobText.getResources().getString(R.string.member_list_pay_detail_job, viewModelAddressGet);
            } else {
                viewModelJobGet = null;
            }
            if ((dirtyFlags & 784) != 0) {
                android.databinding.ObservableField<String> viewModelEmail = viewModel != null ? viewModel.email : null;
                updateRegistration(4, viewModelEmail);
                viewModelEmailGet = viewModelEmail != null ? viewModelEmail.get() : null;
            } else {
                viewModelEmailGet = null;
            }
            if ((dirtyFlags & 800) != 0) {
                android.databinding.ObservableField<String> viewModelCompany = viewModel != null ? viewModel.company : null;
                updateRegistration(5, viewModelCompany);
                viewModelCompanyGet = viewModelCompany != null ? viewModelCompany.get() : null;
            } else {
                viewModelCompanyGet = null;
            }
            if ((dirtyFlags & 832) != 0) {
                android.databinding.ObservableField<String> viewModelIdNumber = viewModel != null ? viewModel.idNumber : null;
                updateRegistration(6, viewModelIdNumber);
                viewModelIdNumberGet = viewModelIdNumber != null ? viewModelIdNumber.get() : null;
            } else {
                viewModelIdNumberGet = null;
            }
        } else {
            viewModelIdNumberGet = null;
            viewModelCompanyGet = null;
            viewModelEndTimeGet = 0;
            viewModelFeeGet = null;
            viewModelJobGet = null;
            viewModelStartTimeGet = 0;
            viewModelEmailGet = null;
        }
        // Mask 784 is 16 plus 256 plus 512, so the avatar is reloaded from email only on the first
        // pass, on a new view model, or when email changes.
        if ((dirtyFlags & 784) != 0) {
            ViewBindings.loadAvatar(this.mAvatarImage, viewModelEmailGet);
        }
        if ((dirtyFlags & 832) != 0) {
            // The name view shows the idNumber value and follows bit 64.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, viewModelIdNumberGet);
        }
        if ((dirtyFlags & 776) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mJobText, viewModelJobGet);
        }
        if ((dirtyFlags & 800) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFieldText, viewModelCompanyGet);
        }
        if ((dirtyFlags & 770) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFeeText, viewModelFeeGet);
        }
        if ((dirtyFlags & 769) != 0) {
            // Both date views pass millis and the same time format string to setDateMillisText:
            // start time goes to mTimeText, end time to mAmountText.
            ViewBindings.setDateMillisText(this.mTimeText, viewModelStartTimeGet, this.mTimeText.getResources().getString(R.string.member_list_pay_detail_time));
        }
        if ((dirtyFlags & 772) != 0) {
            ViewBindings.setDateMillisText(this.mAmountText, viewModelEndTimeGet, this.mAmountText.getResources().getString(R.string.member_list_pay_detail_time));
        }
        if ((dirtyFlags & 512) != 0) {
            this.mPayButton.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Copying mHandler to a local keeps the null check and the onSubmit call on the same
        // reference even if setHandler runs in between. sourceId is not checked because 1 is the
        // only listener id.
        MemberRegistrationViewModel.MemberRegistrationListener handler = this.mHandler;
        boolean handlerJavaLangObjectNull = handler != null;
        if (handlerJavaLangObjectNull) {
            handler.onSubmit();
        }
    }

    @NonNull
    public static ActivityMemberPayDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted; any other tag,
        // including null, throws a RuntimeException that names it.
        if ("layout/activity_member_pay_detail_0".equals(view.getTag())) {
            return new ActivityMemberPayDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
