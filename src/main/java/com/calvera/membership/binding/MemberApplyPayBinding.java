/*
 * Keeps a payment screen's twelve views in step with a PayViewModel and forwards taps on btnPay to
 * a PayViewModel.Callback. Setters and change events only OR bits into dirtyFlags under the object
 * lock and ask for a rebind. executeBindings() later takes and clears those bits in one step,
 * re-reads just the observables whose bits are set, re-registers listeners on them and writes
 * texts and visibilities. Bit 0x200, set by the constructor, belongs to every mask, so the first
 * pass binds everything and attaches the click listener. bind() accepts only a root carrying the
 * expected layout tag.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.membership.R;

public final class MemberApplyPayBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    
    /**
     * Both stay null because there are no included layouts and no views looked up by id, so
     * mapBindings fills all twelve slots from the views' layout tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bit map: 0x1 payMethod, 0x2 couponCode, 0x4 orderId, 0x8 payDescription, 0x10 price, 0x20
     * paid, 0x40 the view model, 0x80 societyName, 0x100 the handler, 0x200 the initial pass. Bits
     * 0x400 to 0x2000 appear only in executeBindings()'s local copy. Every read or write of this
     * field holds the lock on this, and the constructor replaces the -1 start with 0x200.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Read fresh on every click, so it may be null or swapped at any time, and a null handler
     * makes a tap do nothing.
     */
    @Nullable
    private com.calvera.membership.apply.viewmodel.PayViewModel.Callback handler;
    
    /**
     * Only executeBindings() reads this, through one local copy per pass.
     */
    @Nullable
    private com.calvera.membership.apply.viewmodel.PayViewModel viewModel;

    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final TextView tvName;
    
    @NonNull
    private final TextView tvNote;
    
    @NonNull
    private final TextView tvPrice;
    
    @NonNull
    private final TextView tvAmount;
    
    @NonNull
    private final TextView tvTitle;
    
    @NonNull
    private final TextView tvHint;
    
    @NonNull
    private final TextView btnPay;
    
    @NonNull
    private final RelativeLayout layoutPayContainer;
    
    @NonNull
    private final TextView tvStatus;
    
    @NonNull
    private final LinearLayout layoutPayMethod;
    
    @NonNull
    private final View divider;
    
    /**
     * Built once in the constructor and attached to btnPay on the initial pass; it calls back into
     * _internalCallbackOnClick(int).
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private MemberApplyPayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is how many local observable ids this binding may register, ids 0 to 7, the same
        // ids onFieldChange() routes.
        super(bindingComponent, root, 8);
        // There are twelve view slots, and each cast below picks one slot by index. The layout
        // must supply that view type in that slot, or the cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared to null right after the lookup, here and for every view
        // below.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.tvNote = (TextView) bindings[6];
        this.tvNote.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvHint = (TextView) bindings[10];
        this.tvHint.setTag(null);
        this.btnPay = (TextView) bindings[11];
        this.btnPay.setTag(null);
        this.layoutPayContainer = (RelativeLayout) bindings[4];
        this.layoutPayContainer.setTag(null);
        this.tvStatus = (TextView) bindings[9];
        this.tvStatus.setTag(null);
        this.layoutPayMethod = (LinearLayout) bindings[8];
        this.layoutPayMethod.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        // Stores this binding on the root view so the binding can later be fetched from that view.
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick(int) receives when btnPay is clicked.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only the initial-pass bit is set. 0x200 lies in every mask of executeBindings(), for
            // example 0x200 & 0x244 != 0, so the first pass reads every field even before a view
            // model is set.
            dirtyFlags = 0x200L;
        }
        // Queues the first executeBindings() pass rather than running it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() zeroes the flags, and true again
            // after any setter or change event.
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets 0x100, which is outside every mask in executeBindings(). Changing the handler redraws nothing. It is
     * read when a click arrives, so the new handler takes effect on the next click.
     */
    public final void setHandler(@Nullable com.calvera.membership.apply.viewmodel.PayViewModel.Callback handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Registers the view model under local id 6. Its own change events then map to bit 0x40, which
     * is part of every mask in executeBindings().
     */
    public final void setViewModel(@Nullable com.calvera.membership.apply.viewmodel.PayViewModel viewModel) {
        // Swaps the listener registered under id 6 before storing the model. With null, the next
        // pass reads nothing: every text becomes null, paid counts as false, btnPay gets the
        // member_apply_pay_immediately string and the three payment views go GONE.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change event by local id to its dirty bit. The ids 0 to 7 must match the ids
     * registered in executeBindings(). Unknown ids return false and mark nothing.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int index) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(index);
            case 1 :
                return onChangeViewModelStatus(index);
            case 2 :
                return onChangeViewModelTitle(index);
            case 3 :
                return onChangeViewModelAmount(index);
            case 4 :
                return onChangeViewModelNote(index);
            case 5 :
                return onChangeViewModelPayable(index);
            case 6 :
                return onChangeViewModel(index);
            case 7 :
                return onChangeViewModelPrice(index);
        }
        return false;
    }
    /**
     * Each helper below reacts only to field id 0, meaning the whole observable changed, and
     * returns false for any other id. This one sets 0x1, the bit executeBindings() tests before
     * reading payMethod into tvName.
     */
    private boolean onChangeViewModelName(int fieldId) {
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
    /**
     * Sets 0x2, which gates the couponCode read and tvStatus.
     */
    private boolean onChangeViewModelStatus(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which gates the orderId read and tvTitle.
     */
    private boolean onChangeViewModelTitle(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, which gates the payDescription read and tvAmount.
     */
    private boolean onChangeViewModelAmount(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, which gates the price read and both tvNote and tvHint.
     */
    private boolean onChangeViewModelNote(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, which gates the paid read, the button text and the three visibilities.
     */
    private boolean onChangeViewModelPayable(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40, which is in every mask, so a change on the model itself re-reads every field.
     */
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80, which gates the societyName read and tvPrice.
     */
    private boolean onChangeViewModelPrice(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelPayableGet = false;
        android.databinding.ObservableField<String> viewModelName = null;
        java.lang.String tvAmountandroidTextViewModelAmountGet = null;
        ObservableBoolean viewModelPayable = null;
        int viewModelPayableTvPayDirectRealgetBooleangetAndroidViewViewGONE = 0;
        java.lang.String tvNoteandroidTextViewModelNoteGet = null;
        android.databinding.ObservableField<String> viewModelNote = null;
        android.databinding.ObservableField<String> viewModelStatus = null;
        java.lang.String tvPriceandroidTextViewModelPriceGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        // Read once, so a setViewModel() call during the pass cannot mix two models in one pass.
        com.calvera.membership.apply.viewmodel.PayViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> viewModelAmount = null;
        java.lang.String viewModelNameget = null;
        android.databinding.ObservableField<String> viewModelPrice = null;
        java.lang.String viewModelStatusget = null;
        java.lang.String androidTextViewModelTitleGet = null;
        java.lang.String btnPaygetResourcesGetStringRForMemberApplyPayImmediatelyViewModelPayableGetBooleanViewModelPayableGet = null;

        synchronized (this) {
            // Taking and clearing in one locked step means a change that lands mid-pass sets a
            // fresh bit and gets its own next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x2ff covers bits 0x1 to 0x80 plus 0x200. 0x100 is left out, so a pass caused only by
        // setHandler() reads nothing.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Each block's mask is its own bit plus 0x40 and 0x200. For example, 0x241 = 0x200 |
            // 0x40 | 0x1, so payMethod is re-read when it changes, when the model is replaced or
            // on the first pass.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payMethod
                        viewModelName = viewModel.payMethod;
                    }
                    // Runs even when viewModelName is null, which takes id 0 off the previous
                    // field. Later changes on a non-null field come back through
                    // onChangeViewModelName().
                    updateRegistration(0, viewModelName);


                    // A null field leaves the string null, and tvName is then given null text.
                    if (viewModelName != null) {
                        // read viewModel.payMethod.get()
                        viewModelNameget = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.couponCode
                        viewModelStatus = viewModel.couponCode;
                    }
                    updateRegistration(1, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.couponCode.get()
                        viewModelStatusget = viewModelStatus.get();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderId
                        viewModelTitle = viewModel.orderId;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.orderId.get()
                        androidTextViewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payDescription
                        viewModelAmount = viewModel.payDescription;
                    }
                    updateRegistration(3, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.payDescription.get()
                        tvAmountandroidTextViewModelAmountGet = viewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelNote = viewModel.price;
                    }
                    updateRegistration(4, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.price.get()
                        tvNoteandroidTextViewModelNoteGet = viewModelNote.get();
                    }
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paid
                        viewModelPayable = viewModel.paid;
                    }
                    updateRegistration(5, viewModelPayable);


                    if (viewModelPayable != null) {
                        // read viewModel.paid.get()
                        viewModelPayableGet = viewModelPayable.get();
                    }


                    if((dirtyFlags & 0x260L) != 0) {
                        if(viewModelPayableGet) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // Example: paid true gives the member_apply_pay_continue string and false
                    // gives member_apply_pay_immediately. A null model or a null paid field reads
                    // as false.
                    btnPaygetResourcesGetStringRForMemberApplyPayImmediatelyViewModelPayableGetBooleanViewModelPayableGet = viewModelPayableGet ? btnPay.getResources().getString(R.string.member_apply_pay_continue) : btnPay.getResources().getString(R.string.member_apply_pay_immediately);
                    // The same flag shows the payment views: true gives VISIBLE, false gives GONE.
                    viewModelPayableTvPayDirectRealgetBooleangetAndroidViewViewGONE = viewModelPayableGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.societyName
                        viewModelPrice = viewModel.societyName;
                    }
                    updateRegistration(7, viewModelPrice);


                    if (viewModelPrice != null) {
                        // read viewModel.societyName.get()
                        tvPriceandroidTextViewModelPriceGet = viewModelPrice.get();
                    }
            }
        }
        // Each write below uses the same mask as its read above, so a view is never written with a
        // local that stayed at its null default because its read was skipped. For example, flags
        // 0x2 alone update only tvStatus.
        if ((dirtyFlags & 0x244L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, androidTextViewModelTitleGet);
        }
        // The price value feeds two views, tvHint and tvNote.
        if ((dirtyFlags & 0x250L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, tvNoteandroidTextViewModelNoteGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, tvNoteandroidTextViewModelNoteGet);
        }
        // Attached only on the initial pass; later passes keep the same listener on btnPay.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnPay.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnPay, btnPaygetResourcesGetStringRForMemberApplyPayImmediatelyViewModelPayableGetBooleanViewModelPayableGet);
            // The divider, payment container and method list share one visibility, so they always
            // show or hide together.
            this.divider.setVisibility(viewModelPayableTvPayDirectRealgetBooleangetAndroidViewViewGONE);
            this.layoutPayContainer.setVisibility(viewModelPayableTvPayDirectRealgetBooleangetAndroidViewViewGONE);
            this.layoutPayMethod.setVisibility(viewModelPayableTvPayDirectRealgetBooleangetAndroidViewViewGONE);
        }
        // tvPrice shows viewModel.societyName, not viewModel.price.
        if ((dirtyFlags & 0x2c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPriceandroidTextViewModelPriceGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, tvAmountandroidTextViewModelAmountGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNameget);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusget);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked because btnPay's listener, id 1, is the only one. The handler is
        // read at tap time: a null one ignores the tap, otherwise onPay() runs.
        com.calvera.membership.apply.viewmodel.PayViewModel.Callback handler = this.handler;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onPay();
        }
    }
    @NonNull
    public static com.calvera.membership.binding.MemberApplyPayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // The root must carry exactly this tag. A missing or different tag throws, naming the tag
      // found, before any view is looked up.
      if (!"layout/activity_member_apply_pay_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new com.calvera.membership.binding.MemberApplyPayBinding(bindingComponent, view);
    }
}
