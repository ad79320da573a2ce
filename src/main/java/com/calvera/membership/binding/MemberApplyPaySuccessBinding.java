/*
 * Binds a payment-success layout in which tvSuccessMessage shows three string resources joined end
 * to end, and a tap on btnDone calls onRetry() on an ApplyBaseViewModel.Callback. The message and
 * the click listener are set only on the initial pass, bit 0x4. The view model is registered and
 * its changes mark bit 0x1, but no view takes a value from it, so such changes update nothing on
 * screen.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.R;

public final class MemberApplyPaySuccessBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 view model, 0x2 handler, 0x4 initial pass, all guarded by the lock on this.
     */
    private long dirtyFlags = -1L;
    
    @Nullable
    private com.calvera.membership.apply.viewmodel.ApplyBaseViewModel.Callback handler;
    
    @Nullable
    private com.calvera.membership.apply.viewmodel.ApplyBaseViewModel viewModel;

    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final TextView tvSuccessMessage;
    
    @NonNull
    private final TextView btnDone;
    
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private MemberApplyPaySuccessBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id, 0, is used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSuccessMessage = (TextView) bindings[1];
        this.tvSuccessMessage.setTag(null);
        this.btnDone = (TextView) bindings[2];
        this.btnDone.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, so _internalCallbackOnClick(int) does not look at sourceId.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only the initial-pass bit is set, and it is the bit that sets the message and the
            // click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x2 is outside every mask in executeBindings(), so this triggers no view work. The handler is looked
     * up per click.
     */
    public final void setHandler(@Nullable com.calvera.membership.apply.viewmodel.ApplyBaseViewModel.Callback handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable com.calvera.membership.apply.viewmodel.ApplyBaseViewModel viewModel) {
        // Registered under id 0 so that model change events reach onChangeViewModel() and set 0x1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int index) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(index);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String tvSuccessMessageandroidStringMemberApplyPaySuccessPrefix = null;
        java.lang.String tvSuccessMessagegetResourcesGetStringRStringAppName = null;
        java.lang.String tvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix = null;
        java.lang.String tvSuccessMessageandroidStringMemberApplyPaySuccessPrefixTvSuccessMessagegetResourcesGetStringRStringAppNameTvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 is the model bit plus the initial bit, but the inner test needs 0x4. Example: flags
        // 0x1 alone pass here but fail the inner test and the final write, so nothing changes.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x4L) != 0) {


                    // read tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_prefix)
                    tvSuccessMessageandroidStringMemberApplyPaySuccessPrefix = tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_prefix);
                    // read tvSuccessMessage.getResources().getString(R.string.app_name)
                    tvSuccessMessagegetResourcesGetStringRStringAppName = tvSuccessMessage.getResources().getString(com.calvera.R.string.app_name);
                    // read tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_suffix)
                    tvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix = tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_suffix);


                    // read tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_prefix) + tvSuccessMessage.getResources().getString(R.string.app_name) + tvSuccessMessage.getResources().getString(R.string.member_apply_pay_success_suffix)
                    tvSuccessMessageandroidStringMemberApplyPaySuccessPrefixTvSuccessMessagegetResourcesGetStringRStringAppNameTvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix = (tvSuccessMessageandroidStringMemberApplyPaySuccessPrefix) + (tvSuccessMessagegetResourcesGetStringRStringAppName) + (tvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessMessage, tvSuccessMessageandroidStringMemberApplyPaySuccessPrefixTvSuccessMessagegetResourcesGetStringRStringAppNameTvSuccessMessagegetResourcesGetStringRForMemberApplyPaySuccessSuffix);
            // btnDone gets its listener on the same initial pass as the message text.
            this.btnDone.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Read at tap time, and a null handler ignores the tap. A tap on btnDone calls onRetry().
        com.calvera.membership.apply.viewmodel.ApplyBaseViewModel.Callback handler = this.handler;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onRetry();
        }
    }
    @NonNull
    public static com.calvera.membership.binding.MemberApplyPaySuccessBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // Only a root with this exact tag is accepted; anything else throws, naming the tag found.
      if (!"layout/activity_member_apply_pay_success_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new com.calvera.membership.binding.MemberApplyPaySuccessBinding(bindingComponent, view);
    }
}
