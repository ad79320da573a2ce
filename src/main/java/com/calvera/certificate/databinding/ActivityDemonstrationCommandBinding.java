/*
 * Binds a form screen to an ApplyViewModel. Eleven string ObservableFields are shown in an
 * EditText, a TextView and nine ItemApplyView rows, and twelve views forward taps to an
 * ApplyViewModel.Listener. Setters and observable change callbacks only set bits in the shared
 * dirtyFlags mask, under the instance lock, and then request a rebind. executeBindings later takes
 * and clears that mask and updates only the views whose bits are set. Each pass also re-registers
 * every observable it reads under a fixed local field id, which is how that field's later changes
 * come back through onFieldChange. Instances come only from bind(), which checks the root view's
 * layout tag first.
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

import com.calvera.demonstration.ui.view.ItemApplyView;
import com.calvera.demonstration.viewmodel.ApplyViewModel;

/**
 * Implements the generated OnClickListener.Listener, so each of the twelve click listeners built
 * in the constructor calls back into _internalCallbackOnClick with its own id.
 */
public final class ActivityDemonstrationCommandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views known only by plain id, so mapBindings finds
        // every one of the 14 views through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * These are the nine public row views. executeBindings fixes which observable fills each row
     * and which click id it sends; for example, applyItemFifth shows contact and sends id 2.
     */
    @NonNull
    public final ItemApplyView applyItemEighth;

    @NonNull
    public final ItemApplyView applyItemFifth;

    @NonNull
    public final ItemApplyView applyItemFirst;

    @NonNull
    public final ItemApplyView applyItemFourth;

    @NonNull
    public final ItemApplyView applyItemNinth;

    @NonNull
    public final ItemApplyView applyItemSecond;

    @NonNull
    public final ItemApplyView applyItemSeventh;

    @NonNull
    public final ItemApplyView applyItemSixth;

    @NonNull
    public final ItemApplyView applyItemThird;

    /**
     * This is the source for every text binding. setViewModel also registers it as local field 3,
     * so a change notification from the model itself sets the same 0x8 bit that the setter sets.
     */
    @Nullable
    private ApplyViewModel viewModel;

    /**
     * Read only when a click arrives and never in executeBindings; while it is null, every tap
     * does nothing.
     */
    @Nullable
    private ApplyViewModel.Listener listener;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Shows the view model's title. The titleText field below has no text binding and only
     * forwards taps with id 12.
     */
    @NonNull
    private final TextView textView;

    @NonNull
    private final ImageView imageView;

    // listeners
    @Nullable
    private final View.OnClickListener clickListenerSeven;

    @Nullable
    private final View.OnClickListener clickListenerEight;

    @Nullable
    private final View.OnClickListener clickListenerTwo;

    @Nullable
    private final View.OnClickListener clickListenerFive;

    @Nullable
    private final View.OnClickListener clickListenerSix;

    @Nullable
    private final View.OnClickListener clickListenerTwelve;

    @Nullable
    private final View.OnClickListener clickListenerThree;

    @Nullable
    private final View.OnClickListener clickListenerOne;

    @Nullable
    private final View.OnClickListener clickListenerFour;

    @Nullable
    private final View.OnClickListener clickListenerNine;

    @Nullable
    private final View.OnClickListener clickListenerEleven;

    @Nullable
    private final View.OnClickListener clickListenerTen;

    // dirty flag
    private long dirtyFlags = -1;

    @NonNull
    public final TextView titleText;

    private ActivityDemonstrationCommandBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to the superclass is the number of local observable slots, and every id
        // given to updateRegistration in this class (0 to 11) must stay below it.
        super(bindingComponent, root, 12);
        // Indices 0 to 13 of the returned array are all used below, and each cast relies on the
        // layout placing that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.applyItemEighth = (ItemApplyView) bindings[6];
        // Each view's tag is cleared once the view has been found, so the layout marker that
        // mapBindings matched on does not stay on the view.
        this.applyItemEighth.setTag(null);
        this.applyItemFifth = (ItemApplyView) bindings[3];
        this.applyItemFifth.setTag(null);
        this.applyItemFirst = (ItemApplyView) bindings[5];
        this.applyItemFirst.setTag(null);
        this.applyItemFourth = (ItemApplyView) bindings[10];
        this.applyItemFourth.setTag(null);
        this.applyItemNinth = (ItemApplyView) bindings[11];
        this.applyItemNinth.setTag(null);
        this.applyItemSecond = (ItemApplyView) bindings[4];
        this.applyItemSecond.setTag(null);
        this.applyItemSeventh = (ItemApplyView) bindings[7];
        this.applyItemSeventh.setTag(null);
        this.applyItemSixth = (ItemApplyView) bindings[9];
        this.applyItemSixth.setTag(null);
        this.applyItemThird = (ItemApplyView) bindings[8];
        this.applyItemThird.setTag(null);
        this.inputEditText = (EditText) bindings[12];
        this.inputEditText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.titleText = (TextView) bindings[13];
        this.titleText.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // The int passed to each listener is the id that _internalCallbackOnClick(int viewId) switches on. These ids are
        // not the order in which the views are assigned, so check the switch before renumbering.
        this.clickListenerSeven = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.clickListenerEight = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.clickListenerTwo = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListenerFive = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.clickListenerSix = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.clickListenerTwelve = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.clickListenerThree = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListenerOne = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListenerFour = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickListenerNine = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.clickListenerEleven = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.clickListenerTen = new android.databinding.generated.callback.OnClickListener(this, 10);
        // Only the first-bind bit is left set, so the first executeBindings() assigns click listeners and reads
        // every field.
        synchronized (this) {
            this.dirtyFlags = 0x2000L;
        }
        // The rebind is only scheduled here; the first executeBindings runs later, with just the
        // 0x2000 bit set.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, including the first-bind bit before
     * the first executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the listener bit 0x1000 is set. executeBindings() redraws nothing for it, because the listener is
     * read from the field at click time.
     */
    public final void setCallbacks(@Nullable ApplyViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApplyViewModel viewModel) {
        // The model is registered as local field 3 before it is stored. Passing a different model,
        // or null, replaces whatever was registered under that id, so an old model's notifications
        // stop arriving.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of every field mask in executeBindings. A new model therefore
            // rereads all eleven observables and rewrites every bound text.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called with the local id that was given to updateRegistration and the BR id of the change.
     * Any id outside 0 to 11 returns false, which means nothing was marked dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int BR) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onChangeField0(BR);
                break;
            case 1:
                result = onChangeField1(BR);
                break;
            case 2:
                result = onChangeField2(BR);
                break;
            case 3:
                result = onChangeField3(BR);
                break;
            case 4:
                result = onChangeField4(BR);
                break;
            case 5:
                result = onChangeField5(BR);
                break;
            case 6:
                result = onChangeField6(BR);
                break;
            case 7:
                result = onChangeField7(BR);
                break;
            case 8:
                result = onChangeField8(BR);
                break;
            case 9:
                result = onChangeField9(BR);
                break;
            case 10:
                result = onChangeField10(BR);
                break;
            case 11:
                result = onChangeField11(BR);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeField0(int BR) {
        // Only a whole-object change (BR._all) sets bit 0x1, and that bit sends the next pass
        // through the contact mask 0x2009. Any other BR id returns false and sets nothing.
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField1(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField2(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField3(int BR) {
        // Field 3 is the view model itself, so this handler shares bit 0x8 with setViewModel and
        // makes the next pass reread all eleven observables.
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField4(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                // Bit 0x10 belongs to the address observable (local field 4) and reaches only
                // applyItemFirst, through mask 0x2018.
                dirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField5(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField6(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField7(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField8(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField9(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField10(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField11(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                // Local field 11 is the last slot allowed by the count of 12 given to the
                // superclass. Its bit 0x800 feeds only the idNumber mask 0x2808.
                dirtyFlags |= 0x800;
                return true;
            }
        }
        return false;
    }

    /**
     * Every mask below uses this bit layout: 0x1 to 0x800 are local fields 0 to 11, with 0x8 also
     * serving as the view model setter bit; 0x1000 is the listener and 0x2000 is the first full
     * bind.
     */
    @Override
    protected final void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and gets its own pass, instead of being wiped out by
        // this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These stay null when the view model or one of its fields is null, and that null is then
        // passed to the matching setText.
        String viewModelAddress = null;
        String viewModelPostcode = null;
        String viewModelTitle = null;
        String viewModelPhone = null;
        String viewModelFax = null;
        String viewModelRemark = null;
        String viewModelRegion = null;
        String viewModelEmail = null;
        String viewModelMobile = null;
        String viewModelIdNumber = null;
        String viewModelContact = null;
        android.databinding.ObservableField<String> viewModelContactGet = null;
        ApplyViewModel viewModel = this.viewModel;

        // The outer test covers bits 0x1 to 0x800 and 0x2000 but not 0x1000, so a pass caused only
        // by setCallbacks reads no observable.
        if ((dirtyFlags & 0x2fffL) != 0) {

            // Each block's mask is 0x2000 plus 0x8 plus the field's own bit. For example, 0x2009 =
            // 0x2000 | 0x8 | 0x1, so contact is reread on the first bind, on a new or changed view
            // model, or on a contact change, and on no other field's change.
            if ((dirtyFlags & 0x2009L) != 0) {
                viewModelContactGet = ((viewModel != null) ? viewModel.contact : null);
                // The observable is re-registered on every read, so local field 0 always watches
                // the current model's contact field; with a null model or field, nothing is
                // watched under that id.
                updateRegistration(0, viewModelContactGet);
                if (viewModelContactGet != null) viewModelContact = viewModelContactGet.get();
            }
            if ((dirtyFlags & 0x200aL) != 0) {
                android.databinding.ObservableField<String> viewModelPostcodeObservable = ((viewModel != null) ? viewModel.postcode : null);
                updateRegistration(1, viewModelPostcodeObservable);
                if (viewModelPostcodeObservable != null) viewModelPostcode = viewModelPostcodeObservable.get();
            }
            if ((dirtyFlags & 0x200cL) != 0) {
                android.databinding.ObservableField<String> viewModelTitleObservable = ((viewModel != null) ? viewModel.title : null);
                updateRegistration(2, viewModelTitleObservable);
                if (viewModelTitleObservable != null) viewModelTitle = viewModelTitleObservable.get();
            }
            if ((dirtyFlags & 0x2018L) != 0) {
                android.databinding.ObservableField<String> viewModelAddressObservable = ((viewModel != null) ? viewModel.address : null);
                updateRegistration(4, viewModelAddressObservable);
                if (viewModelAddressObservable != null) viewModelAddress = viewModelAddressObservable.get();
            }
            if ((dirtyFlags & 0x2028L) != 0) {
                android.databinding.ObservableField<String> viewModelPhoneObservable = ((viewModel != null) ? viewModel.phone : null);
                updateRegistration(5, viewModelPhoneObservable);
                if (viewModelPhoneObservable != null) viewModelPhone = viewModelPhoneObservable.get();
            }
            if ((dirtyFlags & 0x2048L) != 0) {
                android.databinding.ObservableField<String> viewModelFaxObservable = ((viewModel != null) ? viewModel.fax : null);
                updateRegistration(6, viewModelFaxObservable);
                if (viewModelFaxObservable != null) viewModelFax = viewModelFaxObservable.get();
            }
            if ((dirtyFlags & 0x2088L) != 0) {
                android.databinding.ObservableField<String> viewModelRemarkObservable = ((viewModel != null) ? viewModel.remark : null);
                updateRegistration(7, viewModelRemarkObservable);
                if (viewModelRemarkObservable != null) viewModelRemark = viewModelRemarkObservable.get();
            }
            if ((dirtyFlags & 0x2108L) != 0) {
                android.databinding.ObservableField<String> viewModelRegionObservable = ((viewModel != null) ? viewModel.region : null);
                updateRegistration(8, viewModelRegionObservable);
                if (viewModelRegionObservable != null) viewModelRegion = viewModelRegionObservable.get();
            }
            if ((dirtyFlags & 0x2208L) != 0) {
                android.databinding.ObservableField<String> viewModelEmailObservable = ((viewModel != null) ? viewModel.email : null);
                updateRegistration(9, viewModelEmailObservable);
                if (viewModelEmailObservable != null) viewModelEmail = viewModelEmailObservable.get();
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                android.databinding.ObservableField<String> viewModelMobileObservable = ((viewModel != null) ? viewModel.mobile : null);
                updateRegistration(10, viewModelMobileObservable);
                if (viewModelMobileObservable != null) viewModelMobile = viewModelMobileObservable.get();
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                android.databinding.ObservableField<String> viewModelIdNumberObservable = ((viewModel != null) ? viewModel.idNumber : null);
                updateRegistration(11, viewModelIdNumberObservable);
                if (viewModelIdNumberObservable != null) viewModelIdNumber = viewModelIdNumberObservable.get();
            }
        }
        // 0x2000 is only set for the initial full bind
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listener ids do not follow view order: imageView sends 1, applyItemFifth 2,
            // applyItemSecond 3, applyItemFirst 4 and applyItemEighth 5. Trace a view through
            // these lines and the switch in _internalCallbackOnClick before moving a listener.
            inputEditText.setOnClickListener(clickListenerEleven);
            applyItemFirst.setOnClickListener(clickListenerFour);
            applyItemSecond.setOnClickListener(clickListenerThree);
            applyItemThird.setOnClickListener(clickListenerSeven);
            applyItemFourth.setOnClickListener(clickListenerNine);
            applyItemFifth.setOnClickListener(clickListenerTwo);
            applyItemSixth.setOnClickListener(clickListenerEight);
            applyItemSeventh.setOnClickListener(clickListenerSix);
            applyItemEighth.setOnClickListener(clickListenerFive);
            applyItemNinth.setOnClickListener(clickListenerTen);
            titleText.setOnClickListener(clickListenerTwelve);
            imageView.setOnClickListener(clickListenerOne);
        }
        // The text mapping is not positional either: inputEditText shows remark, applyItemFirst
        // address, applyItemThird email and applyItemFifth contact. Each setText uses the same
        // mask as the read above, so a value is written only in a pass that read it.
        if ((dirtyFlags & 0x2088L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(inputEditText, viewModelRemark);
        }
        if ((dirtyFlags & 0x2018L) != 0) {
            applyItemFirst.setText(viewModelAddress);
        }
        if ((dirtyFlags & 0x2028L) != 0) {
            applyItemSecond.setText(viewModelPhone);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            applyItemThird.setText(viewModelEmail);
        }
        if ((dirtyFlags & 0x2048L) != 0) {
            applyItemFourth.setText(viewModelFax);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            applyItemFifth.setText(viewModelContact);
        }
        if ((dirtyFlags & 0x200aL) != 0) {
            applyItemSixth.setText(viewModelPostcode);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            applyItemSeventh.setText(viewModelIdNumber);
        }
        if ((dirtyFlags & 0x2108L) != 0) {
            applyItemEighth.setText(viewModelRegion);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            applyItemNinth.setText(viewModelMobile);
        }
        // A title change (bit 0x4) reaches only textView, through mask 0x200c; titleText gets no
        // text from this binding.
        if ((dirtyFlags & 0x200cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(textView, viewModelTitle);
        }
    }

    /**
     * Dispatches on the id given to each listener in the constructor. Ids 2, 3, 4 and 6
     * (applyItemFifth, applyItemSecond, applyItemFirst and applyItemSeventh) all call onStep2, and
     * an id outside 1 to 12 matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId) {
        ApplyViewModel.Listener listener;
        boolean viewModel_isIsLocalCertCorrect;
        switch (viewId) {
            case 1: {
                // The listener is read at click time, so a listener set or cleared through
                // setCallbacks applies to the next tap without a rebind. The boolean beside it is
                // only a null check, and a null listener makes the tap do nothing.
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep1();
                }
                break;
            }
            case 2: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep2();
                }
                break;
            }
            case 3: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep2();
                }
                break;
            }
            case 4: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep2();
                }
                break;
            }
            // Id 5 comes from applyItemEighth and is the only id that calls onStep3.
            case 5: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep3();
                }
                break;
            }
            case 6: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep2();
                }
                break;
            }
            // Id 7 comes from applyItemThird and calls onStep4.
            case 7: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep4();
                }
                break;
            }
            case 8: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep5();
                }
                break;
            }
            case 9: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep6();
                }
                break;
            }
            case 10: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep7();
                }
                break;
            }
            case 11: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep8();
                }
                break;
            }
            // Id 12 comes from titleText, and only this view calls onStep9.
            case 12: {
                listener = this.listener;

                viewModel_isIsLocalCertCorrect = ((listener != null) ? true : false);
                if (viewModel_isIsLocalCertCorrect) {

                    listener.onStep9();
                }
                break;
            }
        }
    }


    @NonNull
    public static ActivityDemonstrationCommandBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout fails this equals test and throws,
        // with the actual tag in the message. On success, the constructor maps the views and
        // schedules the first bind.
        if (!"layout/activity_demonstration_command_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDemonstrationCommandBinding(bindingComponent, view);
    }


}
