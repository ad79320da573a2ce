/*
 * Keeps the pay screen's views in step with a PayViewModel and sends the screen's clicks to a
 * PayViewModel.PayListener. Changes to the view model's observable fields, to the view model
 * itself or to its bindable properties each set a bit in mDirtyFlags, through onFieldChange() or
 * the setters. requestRebind() then leads to executeBindings(), which takes and clears those bits
 * under the object's lock and recomputes only the values whose masks they hit. Each click listener
 * built in the constructor carries a number, and _internalCallbackOnClick() maps that number to an
 * onPay() or onRecharge() call on the current listener. The main check box writes its state back
 * into the view model's loading field, which closes a loop with the binding that sets the box from
 * that same field.
 */
package com.calvera.cmpt.pay.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.viewmodel.PayViewModel;

/**
 * Binds the pay layout's views to a PayViewModel. Each bit in mDirtyFlags marks one input as
 * changed, and executeBindings() redraws only the views whose inputs are marked.
 */
public final class BasePayActivityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Both static tables are null, so mapBindings() finds the 23 views by their binding tags
     * alone, with no included layouts and no lookups by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each click listener below forwards to _internalCallbackOnClick() with the number it gets in
     * the constructor, and executeBindings() decides which view it sits on. The field name does
     * not decide the action: cancelClickListener carries 8 and is set on payButton, so a tap there
     * calls the one-argument onPay().
     */
    @Nullable
    private final View.OnClickListener alipayClickListener;
    @Nullable
    private final View.OnClickListener balanceClickListener;
    @Nullable
    private final View.OnClickListener balanceLayoutClickListener;
    @NonNull
    private final TextView balanceLabel;
    // writes the state of the main check box back into the view model
    private android.databinding.InverseBindingListener mCheckedListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // The box is read when onChange() runs, not captured earlier. executeBindings() calls
            // onChange() from the OnCheckedChangeListener it attaches to mainCheck, and it
            // attaches that listener only on the full bind.
            boolean checked = mainCheck.isChecked();

            PayViewModel viewModel = mViewModel;
            // A null view model or a null loading field drops the change. The box can then show a
            // state the model does not hold, until a later pass with bit 0x2 or 0x80 sets it from
            // loading again.
            if ((viewModel != null)) {
                ObservableBoolean loading = viewModel.loading;
                if ((loading != null)) {
                    // Setting loading fires slot 1 in onFieldChange() and marks bit 0x2. The next
                    // executeBindings() sets mainCheck to the same value and recomputes
                    // payButton's enabled state, which also depends on loading. Checking the box
                    // therefore enables the pay button once a channel is set.
                    loading.set(checked);
                }
            }
        }
    };
    @NonNull
    private final CheckBox balanceCheck;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @NonNull
    private final TextView cancelButton;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @NonNull
    private final View dividerBottom;
    @NonNull
    private final View dividerTop;
    /**
     * Bits 0x1 to 0x100 belong to the nine observed field slots. 0x200 is the listener, 0x400 to
     * 0x8000 are view model properties, and 0x10000 requests a full bind. Bits above 0x10000 are
     * only ever set on the local copy inside executeBindings().
     */
    private long mDirtyFlags = -1L;
    /**
     * Read only when a click arrives, in _internalCallbackOnClick(). While it is null, every click
     * does nothing.
     */
    @Nullable
    private PayViewModel.PayListener mListener;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView titleText;
    /**
     * Registered as observable slot 7 in setViewModel(), so its own property changes arrive
     * through onChangeSelection().
     */
    @Nullable
    private PayViewModel mViewModel;
    @NonNull
    private final TextView marksLabel;
    @NonNull
    private final CheckBox marksCheck;
    @Nullable
    private final View.OnClickListener marksLayoutClickListener;
    @NonNull
    private final TextView payButton;
    /**
     * Two-way: executeBindings() sets it from loading, and mCheckedListener writes user toggles
     * back into loading.
     */
    @NonNull
    private final CheckBox mainCheck;
    @NonNull
    private final TextView needPayLabel;
    @Nullable
    private final View.OnClickListener payOptionClickListener;
    @NonNull
    private final LinearLayout payOptionOne;
    @NonNull
    private final LinearLayout payOptionThree;
    @NonNull
    private final RadioButton wxpayRadio;
    @NonNull
    private final RadioButton alipayRadio;
    @NonNull
    private final TextView marksUnitText;
    /**
     * Shown when Alipay or WeChat payment is possible. Its click listener is set together with a
     * clickable flag whenever bits 0x10084 are dirty.
     */
    @NonNull
    private final LinearLayout walletLayout;
    @Nullable
    private final View.OnClickListener wxpayClickListener;
    @Nullable
    private final View.OnClickListener wxpayRadioClickListener;
    @NonNull
    private final LinearLayout marksLayout;
    @NonNull
    private final LinearLayout alipayLayout;
    @NonNull
    private final TextView needPayUnitText;
    @NonNull
    private final TextView payTitle;
    /**
     * Shown checked when the channel string is "alipay" or "wxpay".
     */
    @NonNull
    private final CheckBox thirdPartyCheck;

    /**
     * Reached only through bind(). The 9 passed to super is the number of observable slots, which
     * matches ids 0 to 8 used with updateRegistration() and switched on in onFieldChange().
     */
    private BasePayActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 9);
        // views[] is indexed by the layout's binding tag numbers. Each view is cast to its
        // expected type, and its tag is then cleared with setTag(null).
        final Object[] views = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // The number given to each listener is the source id that _internalCallbackOnClick(int sourceId) switches on.
        // Changing a number sends that click to a different case.
        this.alipayClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.balanceClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.confirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.balanceLayoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.marksLayoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.payOptionClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Each cast must match the view the layout has at that index, or construction fails with a
        // ClassCastException.
        this.scrollView = (NestedScrollView) views[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) views[1];
        this.titleText.setTag(null);
        this.dividerTop = (View) views[10];
        this.dividerTop.setTag(null);
        this.payOptionOne = (LinearLayout) views[11];
        this.payOptionOne.setTag(null);
        this.wxpayRadio = (RadioButton) views[12];
        this.wxpayRadio.setTag(null);
        this.dividerBottom = (View) views[13];
        this.dividerBottom.setTag(null);
        this.payOptionThree = (LinearLayout) views[14];
        this.payOptionThree.setTag(null);
        this.balanceLabel = (TextView) views[15];
        this.balanceLabel.setTag(null);
        this.balanceCheck = (CheckBox) views[16];
        this.balanceCheck.setTag(null);
        this.marksLayout = (LinearLayout) views[17];
        this.marksLayout.setTag(null);
        this.marksLabel = (TextView) views[18];
        this.marksLabel.setTag(null);
        this.marksCheck = (CheckBox) views[19];
        this.marksCheck.setTag(null);
        this.wxpayClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.needPayUnitText = (TextView) views[2];
        this.needPayUnitText.setTag(null);
        this.payButton = (TextView) views[20];
        this.payButton.setTag(null);
        this.mainCheck = (CheckBox) views[21];
        this.mainCheck.setTag(null);
        this.wxpayRadioClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.cancelButton = (TextView) views[22];
        this.cancelButton.setTag(null);
        this.payTitle = (TextView) views[3];
        this.payTitle.setTag(null);
        this.marksUnitText = (TextView) views[4];
        this.marksUnitText.setTag(null);
        this.walletLayout = (LinearLayout) views[5];
        this.walletLayout.setTag(null);
        this.needPayLabel = (TextView) views[6];
        this.needPayLabel.setTag(null);
        this.thirdPartyCheck = (CheckBox) views[7];
        this.thirdPartyCheck.setTag(null);
        this.alipayLayout = (LinearLayout) views[8];
        this.alipayLayout.setTag(null);
        this.alipayRadio = (RadioButton) views[9];
        this.alipayRadio.setTag(null);
        // Stores this binding on the root view, so the data binding library can find it from the
        // view later.
        setRootTag(root);

        // request a full bind
        synchronized (this) {
            // Every mask tested in executeBindings() includes 0x10000, so the first pass refreshes every view.
            // That pass is also the only place the click and check listeners get attached.
            mDirtyFlags = 0x10000L;
        }
        // Schedules the first executeBindings() pass instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until executeBindings() takes and zeroes the flags. It becomes
        // true again whenever a setter or onFieldChange() sets a bit.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No mask in executeBindings() includes 0x200, so a new listener redraws no view; clicks pick
     * up mListener when they happen. notifyPropertyChanged() passes this property's id on to this
     * binding's own observers.
     */
    public final void setListener(@Nullable PayViewModel.PayListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable PayViewModel mViewModel) {
        // Bit 0x80 is part of almost every mask in executeBindings(), so a new view model refreshes nearly every
        // view.
        updateRegistration(7, mViewModel);
        // Stored after registration; executeBindings() reads this field once at the start of each
        // pass.
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBalance(fieldId);
            case 1:
                return onChangeMarks(fieldId);
            case 2:
                return onChangeWxpay(fieldId);
            case 3:
                return onChangeAlipay(fieldId);
            case 4:
                return onChangeBalanceFlag(fieldId);
            case 5:
                return onChangeMarksFlag(fieldId);
            case 6:
                return onChangeThirdParty(fieldId);
            case 7:
                return onChangeSelection(fieldId);
            case 8:
                return onChangeTotal(fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }

    /**
     * Slot 0 holds amount. fieldId 0 is what an observable field reports when its whole value
     * changes; any other id returns false and is ignored. Bit 0x1 only redraws balanceLabel,
     * through mask 0x10189.
     */
    private boolean onChangeBalance(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds loading. Bit 0x2 redraws mainCheck (mask 0x10082) and payButton's enabled state
     * (mask 0x10086).
     */
    private boolean onChangeMarks(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds errorMessage, whose string is read as the chosen channel. Bit 0x4 redraws the
     * check states, the wallet row's clickability and payButton.
     */
    private boolean onChangeWxpay(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds multiplier. Bit 0x8 only redraws balanceLabel.
     */
    private boolean onChangeAlipay(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds discountAmount. Bit 0x10 only redraws marksLabel.
     */
    private boolean onChangeBalanceFlag(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds title. Bit 0x20 only redraws titleText.
     */
    private boolean onChangeMarksFlag(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds marksAmount. Bit 0x40 redraws marksLabel and marksUnitText.
     */
    private boolean onChangeThirdParty(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // the mask values are the view model's bindable property ids
    private boolean onChangeSelection(int mask) {
        // 0 means the whole view model changed. It sets 0x80, which almost every mask in
        // executeBindings() holds, so the whole screen is recomputed.
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (mask == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (mask == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (mask == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (mask == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (mask == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (mask == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Any other property id returns false and requests no rebind.
        return false;
    }

    /**
     * Slot 8 holds cashAmount. Bit 0x100 redraws balanceLabel and both need-pay texts.
     */
    private boolean onChangeTotal(int mask) {
        if ((mask == 0)) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit and requests another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A default here means "not computed". Each value is applied to its view only under the
        // same mask it was computed under, so a default never reaches a view.
        String balanceTips = null;
        int marksUnitVisibility = 0;
        String needPayText = null;
        String needPayUnit = null;
        // The view model is read once. If setViewModel() is called during this pass, the new model
        // takes effect in the pass it requests.
        PayViewModel viewModel = mViewModel;
        int payOptionThreeVisibility = 0;
        double amountValue = 0.0;
        boolean alipaySelected = false;
        int alipayLayoutVisibility;
        int marksLayoutVisibility;
        String marksUnit;
        String marksTips;
        boolean notAlipaySelected;
        String selectedChannel;
        String titleValue;
        ObservableBoolean loading;
        boolean marksSelected;
        int needPayUnitVisibility;
        boolean canPayByAlipay;
        boolean wxpaySelected;
        int payOptionOneVisibility;
        boolean hasSelectedChannel;
        boolean hasCash;
        boolean balanceAvailable;
        boolean loadingValue;
        boolean balanceSelected;
        boolean canPayByWxpay;
        boolean hasMarks;
        boolean canPayWithMarks;
        // 0x1fdff is every input bit except 0x200. A change to the listener alone is the only
        // thing that skips this block.
        if ((dirtyFlags & 0x1fdffL) != 0L) {
            if ((dirtyFlags & 0x1c080L) != 0L) {
                // Balance is offered when payChannels contains "balance" and hasCash() is true. A
                // null view model counts as not offered.
                if (viewModel != null) {
                    balanceAvailable = viewModel.payChannels.contains("balance") && viewModel.hasCash();
                } else {
                    balanceAvailable = false;
                }
                // The bits OR'ed into the local flags record which branch was taken, and only
                // later tests in this method read them. For example, 0x200000000000, set when
                // balance is not offered, makes the code below ask canPayWithMarks() for
                // dividerBottom.
                if ((dirtyFlags & 0x14080L) != 0L) {
                    if (balanceAvailable) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x1c080L) != 0L) {
                    if (balanceAvailable) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x14080L) != 0L) {
                    // Example: payChannels contains "balance" but hasCash() is false, so
                    // payOptionThree becomes GONE.
                    payOptionThreeVisibility = balanceAvailable ? View.VISIBLE : View.GONE;
                }
            } else {
                balanceAvailable = false;
            }
            // A change to amount, multiplier or cashAmount (slots 0, 3 and 8), or a new view
            // model, rebuilds the balance tip.
            if ((dirtyFlags & 0x10189L) != 0L) {
                ObservableDouble amount;
                ObservableDouble multiplier;
                ObservableDouble cashAmount;
                if (viewModel != null) {
                    amount = viewModel.amount;
                    multiplier = viewModel.multiplier;
                    cashAmount = viewModel.cashAmount;
                } else {
                    cashAmount = null;
                    multiplier = null;
                    amount = null;
                }
                // Registering on every pass moves the slots to the current view model's fields, so
                // changes to an earlier model's fields stop arriving.
                updateRegistration(0, amount);
                updateRegistration(3, multiplier);
                updateRegistration(8, cashAmount);
                if (amount != null) {
                    amountValue = amount.get();
                }
                double multiplierValue;
                if (multiplier != null) {
                    multiplierValue = multiplier.get();
                } else {
                    multiplierValue = 0.0;
                }
                double cashAmountValue;
                if (cashAmount != null) {
                    cashAmountValue = cashAmount.get();
                } else {
                    cashAmountValue = 0.0;
                }
                // Example: amount 100, multiplier 10 and cashAmount 50 give cashRatio 5.0, and the
                // tip is formatted from 100.0, 10.0 and 5.0. A multiplier of 0, which is also used
                // when the field or the view model is null, makes the double division yield
                // Infinity or NaN rather than throw.
                double cashRatio = cashAmountValue / multiplierValue;
                balanceTips = this.balanceLabel.getResources().getString(R.string.pay_balancePay_tips,
                        amountValue, multiplierValue, cashRatio);
                // The need-pay texts depend only on cashAmount. A change to amount or multiplier
                // alone (bits 0x1 or 0x8) leaves them null and unapplied.
                if ((dirtyFlags & 0x10180L) != 0L) {
                    needPayText = this.needPayLabel.getResources().getString(R.string.pay_needPay_CNY, cashAmountValue);
                    needPayUnit = this.needPayUnitText.getResources().getString(R.string.pay_unit_CNY, cashAmountValue);
                }
            }
            // hasMarks() drives marksUnitText's visibility. The value is also kept for payTitle
            // further down.
            if ((dirtyFlags & 0x10880L) != 0L) {
                if (viewModel != null) {
                    hasMarks = viewModel.hasMarks();
                } else {
                    hasMarks = false;
                }
                if ((dirtyFlags & 0x10880L) != 0L) {
                    if (hasMarks) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                marksUnitVisibility = hasMarks ? View.VISIBLE : View.GONE;
            } else {
                hasMarks = false;
            }
            // loading (slot 1) sets mainCheck and also gates payButton further down.
            if ((dirtyFlags & 0x10082L) != 0L) {
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                updateRegistration(1, loading);
                if (loading != null) {
                    loadingValue = loading.get();
                } else {
                    loadingValue = false;
                }
            } else {
                loadingValue = false;
                loading = null;
            }
            // The string in errorMessage (slot 2) is used as the chosen channel name. "alipay",
            // "wxpay", "balance" and "marks" each check their matching control.
            if ((dirtyFlags & 0x10086L) != 0L) {
                ObservableField<String> errorMessage;
                if (viewModel != null) {
                    errorMessage = viewModel.errorMessage;
                } else {
                    errorMessage = null;
                }
                updateRegistration(2, errorMessage);
                if (errorMessage != null) {
                    selectedChannel = errorMessage.get();
                } else {
                    selectedChannel = null;
                }
                // The five matches are computed under 0x10084. A null string matches none of them,
                // so every box clears and notAlipaySelected is true.
                if ((dirtyFlags & 0x10084L) != 0L) {
                    notAlipaySelected = !"alipay".equals(selectedChannel);
                    marksSelected = "marks".equals(selectedChannel);
                    wxpaySelected = "wxpay".equals(selectedChannel);
                    balanceSelected = "balance".equals(selectedChannel);
                    alipaySelected = "alipay".equals(selectedChannel);
                    if ((dirtyFlags & 0x10084L) != 0L) {
                        if (notAlipaySelected) {
                            dirtyFlags |= 0x1000000000000L;
                        } else {
                            dirtyFlags |= 0x800000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x10084L) != 0L) {
                        if (alipaySelected) {
                            dirtyFlags |= 0x4000000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000000L;
                        }
                    }
                } else {
                    alipaySelected = false;
                    wxpaySelected = false;
                    notAlipaySelected = false;
                    balanceSelected = false;
                    marksSelected = false;
                }
                // A non-null channel sets the local bit 0x40000. That bit makes the code below
                // read loading even when only the channel changed, because payButton needs both
                // values.
                hasSelectedChannel = selectedChannel != null;
                if ((dirtyFlags & 0x10086L) != 0L) {
                    if (hasSelectedChannel) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                alipaySelected = false;
                selectedChannel = null;
                hasSelectedChannel = false;
                balanceSelected = false;
                wxpaySelected = false;
                notAlipaySelected = false;
                marksSelected = false;
            }
            // discountAmount and marksAmount (slots 4 and 6) fill marksTips. marksUnit needs only
            // marksAmount, so a change to the discount alone leaves it null and unapplied.
            if ((dirtyFlags & 0x100d0L) != 0L) {
                ObservableDouble discountAmount;
                ObservableDouble marksAmount;
                if (viewModel != null) {
                    discountAmount = viewModel.discountAmount;
                    marksAmount = viewModel.marksAmount;
                } else {
                    marksAmount = null;
                    discountAmount = null;
                }
                updateRegistration(4, discountAmount);
                updateRegistration(6, marksAmount);
                double discountAmountValue = discountAmount != null ? discountAmount.get() : 0.0;
                double marksAmountValue;
                if (marksAmount != null) {
                    marksAmountValue = marksAmount.get();
                } else {
                    marksAmountValue = 0.0;
                }
                marksTips = this.marksLabel.getResources().getString(R.string.pay_marksPay_tips,
                        discountAmountValue, marksAmountValue);
                if ((dirtyFlags & 0x100c0L) != 0L) {
                    marksUnit = this.marksUnitText.getResources().getString(R.string.pay_unit_marks, marksAmountValue);
                } else {
                    marksUnit = null;
                }
            } else {
                marksUnit = null;
                marksTips = null;
            }
            // title (slot 5) becomes titleText's text; a null field or null view model gives null
            // text.
            if ((dirtyFlags & 0x100a0L) != 0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.title;
                } else {
                    title = null;
                }
                updateRegistration(5, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // canPayByWxpay() decides payOptionOne's visibility. The value is kept for the wallet
            // row and dividerTop below.
            if ((dirtyFlags & 0x12080L) != 0L) {
                if (viewModel != null) {
                    canPayByWxpay = viewModel.canPayByWxpay();
                } else {
                    canPayByWxpay = false;
                }
                payOptionOneVisibility = canPayByWxpay ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x12080L) != 0L) {
                    if (canPayByWxpay) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                payOptionOneVisibility = 0;
                canPayByWxpay = false;
            }
            // canPayWithMarks() decides marksLayout's visibility. The value is kept for
            // dividerBottom below.
            if ((dirtyFlags & 0x18080L) != 0L) {
                if (viewModel != null) {
                    canPayWithMarks = viewModel.canPayWithMarks();
                } else {
                    canPayWithMarks = false;
                }
                marksLayoutVisibility = canPayWithMarks ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x18080L) != 0L) {
                    if (canPayWithMarks) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                marksLayoutVisibility = 0;
                canPayWithMarks = false;
            }
            // hasCash() feeds needPayUnitText's visibility under 0x10480 and payTitle under
            // 0x10c80. When it is true under 0x10c80, the local bit 0x100000000 asks for
            // hasMarks() below, because payTitle shows only when both are true.
            if ((dirtyFlags & 0x10c80L) != 0L) {
                if (viewModel != null) {
                    hasCash = viewModel.hasCash();
                } else {
                    hasCash = false;
                }
                if ((dirtyFlags & 0x10480L) != 0L) {
                    if (hasCash) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x10c80L) != 0L) {
                    if (hasCash) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x10480L) != 0L) {
                    needPayUnitVisibility = hasCash ? View.VISIBLE : View.GONE;
                } else {
                    needPayUnitVisibility = 0;
                }
            } else {
                hasCash = false;
                needPayUnitVisibility = 0;
            }
            // canPayByAlipay() sets alipayLayout's visibility under 0x11080. Under 0x13080 either
            // result sets 0x400000 or 0x200000000, and both bits lie in the mask 0x200400000
            // tested below, so canPayByWxpay() is always read again when the wallet row is
            // recomputed.
            if ((dirtyFlags & 0x13080L) != 0L) {
                if (viewModel != null) {
                    canPayByAlipay = viewModel.canPayByAlipay();
                } else {
                    canPayByAlipay = false;
                }
                if ((dirtyFlags & 0x13080L) != 0L) {
                    if (canPayByAlipay) {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x11080L) != 0L) {
                    if (canPayByAlipay) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x11080L) != 0L) {
                    alipayLayoutVisibility = canPayByAlipay ? View.VISIBLE : View.GONE;
                } else {
                    alipayLayoutVisibility = 0;
                }
            } else {
                canPayByAlipay = false;
                alipayLayoutVisibility = 0;
            }
        } else {
            // This branch runs only when the listener changed alone. Every apply mask below lacks
            // 0x200, so no view is touched.
            canPayByAlipay = false;
            loadingValue = false;
            selectedChannel = null;
            canPayByWxpay = false;
            hasSelectedChannel = false;
            hasMarks = false;
            wxpaySelected = false;
            hasCash = false;
            payOptionOneVisibility = 0;
            marksTips = null;
            alipayLayoutVisibility = 0;
            marksSelected = false;
            balanceSelected = false;
            marksUnitVisibility = 0;
            marksLayoutVisibility = 0;
            balanceTips = null;
            payOptionThreeVisibility = 0;
            titleValue = null;
            marksUnit = null;
            needPayUnit = null;
            needPayUnitVisibility = 0;
            notAlipaySelected = false;
            canPayWithMarks = false;
            needPayText = null;
            balanceAvailable = false;
            loading = null;
        }
        // If only property bit 0x400 was dirty, hasMarks was not computed above. It is fetched
        // here when hasCash is true; a null view model keeps it false.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (viewModel != null) {
                hasMarks = viewModel.hasMarks();
            }
            if ((dirtyFlags & 0x10880L) != 0L) {
                if (hasMarks) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        // If only bit 0x4 was dirty, the 0x10082 block did not run and loading would still read
        // false. With a channel set, loading is read and registered again here, so payButton gets
        // the real value.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            updateRegistration(1, loading);
            if (loading != null) {
                loadingValue = loading.get();
            }
        }
        // If only bit 0x1000 was dirty, canPayByWxpay was not read above. It is fetched here,
        // because the wallet row needs both the Alipay and the WeChat answer.
        if ((dirtyFlags & 0x200400000L) != 0L) {
            if (viewModel != null) {
                canPayByWxpay = viewModel.canPayByWxpay();
            }
            if ((dirtyFlags & 0x12080L) != 0L) {
                if (canPayByWxpay) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        }
        // When balance is not offered, dividerBottom falls back to canPayWithMarks(). That method
        // may not have been read if only 0x4000 was dirty, so it is read here.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (viewModel != null) {
                canPayWithMarks = viewModel.canPayWithMarks();
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                if (canPayWithMarks) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // Checked when the channel is "alipay" or "wxpay". When bits 0x10084 are clean it stays
        // false and is not applied.
        boolean thirdPartyChecked = (dirtyFlags & 0x10084L) != 0L ? alipaySelected ? true : wxpaySelected : false;
        // Computed only when the channel is not "alipay", which is signalled by local bit
        // 0x1000000000000. It feeds walletClickable.
        boolean notWxpaySelected = (dirtyFlags & 0x1000000000000L) != 0L ? !"wxpay".equals(selectedChannel) : false;
        // payButton is enabled only when a channel is set and loading is true. For example,
        // channel "wxpay" with loading false leaves it disabled.
        boolean payButtonEnabled = (dirtyFlags & 0x10086L) != 0L ? hasSelectedChannel ? loadingValue : false : false;
        int dividerTopVisibility;
        int walletLayoutVisibility;
        // dividerTop shows when both Alipay and WeChat are possible, and walletLayout shows when
        // either is. For example, Alipay true and WeChat false give a GONE divider and a VISIBLE
        // wallet. canPayByWxpay is reused to hold the OR result.
        if ((dirtyFlags & 0x13080L) != 0L) {
            boolean alipayAndWxpay;
            if (canPayByAlipay) {
                alipayAndWxpay = canPayByWxpay;
            } else {
                alipayAndWxpay = false;
            }
            if (canPayByAlipay) {
                canPayByWxpay = true;
            }
            if ((dirtyFlags & 0x13080L) != 0L) {
                if (alipayAndWxpay) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x13080L) != 0L) {
                if (canPayByWxpay) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            dividerTopVisibility = alipayAndWxpay ? View.VISIBLE : View.GONE;
            walletLayoutVisibility = canPayByWxpay ? View.VISIBLE : View.GONE;
        } else {
            walletLayoutVisibility = 0;
            dividerTopVisibility = 0;
        }
        int payTitleVisibility;
        // payTitle shows only when hasCash() and hasMarks() are both true. hasMarks is forced to
        // false when hasCash is false.
        if ((dirtyFlags & 0x10c80L) != 0L) {
            if (!hasCash) {
                hasMarks = false;
            }
            if ((dirtyFlags & 0x10c80L) != 0L) {
                if (hasMarks) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            payTitleVisibility = hasMarks ? View.VISIBLE : View.GONE;
        } else {
            payTitleVisibility = 0;
        }
        int dividerBottomVisibility;
        // dividerBottom shows when balance is offered or marks payment is possible.
        // canPayWithMarks is overwritten with that OR.
        if ((dirtyFlags & 0x1c080L) != 0L) {
            if (balanceAvailable) {
                canPayWithMarks = true;
            }
            if ((dirtyFlags & 0x1c080L) != 0L) {
                if (canPayWithMarks) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            dividerBottomVisibility = canPayWithMarks ? View.VISIBLE : View.GONE;
        } else {
            dividerBottomVisibility = 0;
        }
        // The wallet row is clickable only when the channel is neither "alipay" nor "wxpay", which
        // includes a null channel.
        boolean walletClickable = (dirtyFlags & 0x10084L) != 0L ? notAlipaySelected ? notWxpaySelected : false : false;
        if ((dirtyFlags & 0x100a0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x13080L) != 0L) {
            this.dividerTop.setVisibility(dividerTopVisibility);
            this.walletLayout.setVisibility(walletLayoutVisibility);
        }
        // Listeners are attached only on a full bind, and only the constructor sets 0x10000, so
        // each is set once per binding. The routing numbers are: payOptionOne 4, wxpayRadio 5,
        // payOptionThree 6, marksLayout 7, payButton 8, cancelButton 9, alipayLayout 2 and
        // alipayRadio 3.
        if ((dirtyFlags & 0x10000L) != 0L) {
            this.payOptionOne.setOnClickListener(payOptionClickListener);
            this.wxpayRadio.setOnClickListener(wxpayRadioClickListener);
            this.payOptionThree.setOnClickListener(balanceLayoutClickListener);
            this.marksLayout.setOnClickListener(marksLayoutClickListener);
            this.payButton.setOnClickListener(cancelClickListener);
            CompoundButton mainCheckButton = this.mainCheck;
            final android.databinding.InverseBindingListener checkedListener = mCheckedListener;
            if (checkedListener == null) {
                mainCheckButton.setOnCheckedChangeListener(null);
            } else {
                // Wraps mCheckedListener, so each change of mainCheck's checked state, whether
                // from the user or from setChecked() with a new value, writes back into loading.
                mainCheckButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedListener.onChange();
                    }
                });
            }
            this.cancelButton.setOnClickListener(confirmClickListener);
            this.alipayLayout.setOnClickListener(balanceClickListener);
            this.alipayRadio.setOnClickListener(alipayClickListener);
        }
        if ((dirtyFlags & 0x12080L) != 0L) {
            this.payOptionOne.setVisibility(payOptionOneVisibility);
        }
        if ((dirtyFlags & 0x10084L) != 0L) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wxpayRadio, wxpaySelected);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.balanceCheck, balanceSelected);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.marksCheck, marksSelected);
            // setOnClick() installs listener number 1 and also sets clickability from
            // walletClickable. The wallet row therefore reacts only when neither Alipay nor WeChat
            // is the chosen channel.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.walletLayout, wxpayClickListener, walletClickable);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdPartyCheck, thirdPartyChecked);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alipayRadio, alipaySelected);
        }
        if ((dirtyFlags & 0x1c080L) != 0L) {
            this.dividerBottom.setVisibility(dividerBottomVisibility);
        }
        if ((dirtyFlags & 0x14080L) != 0L) {
            this.payOptionThree.setVisibility(payOptionThreeVisibility);
        }
        if ((dirtyFlags & 0x10189L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceLabel, balanceTips);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.marksLayout.setVisibility(marksLayoutVisibility);
        }
        if ((dirtyFlags & 0x100d0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.marksLabel, marksTips);
        }
        // Both need-pay texts come from the same cashAmount value, so they always change together.
        if ((dirtyFlags & 0x10180L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.needPayUnitText, needPayUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.needPayLabel, needPayText);
        }
        if ((dirtyFlags & 0x10480L) != 0L) {
            this.needPayUnitText.setVisibility(needPayUnitVisibility);
        }
        if ((dirtyFlags & 0x10086L) != 0L) {
            this.payButton.setEnabled(payButtonEnabled);
        }
        if ((dirtyFlags & 0x10082L) != 0L) {
            // setChecked() here and the write-back in mCheckedListener meet at loading. A value
            // that already matches the box does not toggle it again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mainCheck, loadingValue);
        }
        if ((dirtyFlags & 0x10c80L) != 0L) {
            this.payTitle.setVisibility(payTitleVisibility);
        }
        if ((dirtyFlags & 0x100c0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.marksUnitText, marksUnit);
        }
        if ((dirtyFlags & 0x10880L) != 0L) {
            this.marksUnitText.setVisibility(marksUnitVisibility);
        }
        if ((dirtyFlags & 0x11080L) != 0L) {
            this.alipayLayout.setVisibility(alipayLayoutVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch (sourceId) {
            // Wallet row: pays by "alipay" when canPayByAlipay() is true, otherwise by "wxpay".
            // Unlike the other cases, this one also needs a non-null view model.
            case 1: {

                PayViewModel viewModel = mViewModel;
                PayViewModel.PayListener listener = mListener;

                boolean viewModelNotEmpty0 = (listener) != (null);

                if ((viewModelNotEmpty0)) {
                    if (((viewModel) != (null))) {
                        if (viewModel.canPayByAlipay()) {
                            listener.onPay(viewModel, "alipay");
                        } else {
                            listener.onPay(viewModel, "wxpay");
                        }
                    }
                }
                break;
            }
            // Cases 2 and 3 (alipayLayout and alipayRadio) both pay by "alipay" and pass the view
            // model even when it is null.
            case 2: {

                PayViewModel viewModel1 = mViewModel;
                PayViewModel.PayListener listener0 = mListener;

                boolean viewModelNotEmpty1 = (listener0) != (null);

                if ((viewModelNotEmpty1)) {

                    listener0.onPay(viewModel1, "alipay");
                }
                break;
            }
            case 3: {

                PayViewModel viewModel2 = mViewModel;
                PayViewModel.PayListener listener1 = mListener;

                boolean viewModelNotEmpty2 = (listener1) != (null);

                if ((viewModelNotEmpty2)) {
                    listener1.onPay(viewModel2, "alipay");
                }

                break;
            }
            // Cases 4 and 5 (payOptionOne and wxpayRadio) both pay by "wxpay".
            case 4: {

                PayViewModel viewModel5 = mViewModel;
                PayViewModel.PayListener listener3 = mListener;

                boolean viewModelNotEmpty4 = (listener3) != (null);

                if ((viewModelNotEmpty4)) {
                    listener3.onPay(viewModel5, "wxpay");
                }

                break;
            }
            case 5: {

                PayViewModel viewModel4 = mViewModel;
                PayViewModel.PayListener listener2 = mListener;

                boolean viewModelNotEmpty3 = (listener2) != (null);

                if ((viewModelNotEmpty3)) {
                    listener2.onPay(viewModel4, "wxpay");
                }

                break;
            }
            // payOptionThree pays by "balance".
            case 6: {

                PayViewModel viewModel7 = mViewModel;
                PayViewModel.PayListener listener5 = mListener;

                boolean viewModelNotEmpty6 = (listener5) != (null);

                if ((viewModelNotEmpty6)) {
                    listener5.onPay(viewModel7, "balance");
                }

                break;
            }
            // marksLayout pays by "marks".
            case 7: {

                PayViewModel viewModel6 = mViewModel;
                PayViewModel.PayListener listener4 = mListener;

                boolean viewModelNotEmpty5 = (listener4) != (null);

                if ((viewModelNotEmpty5)) {
                    listener4.onPay(viewModel6, "marks");
                }

                break;
            }
            // payButton calls the one-argument onPay() with no channel name.
            case 8: {

                PayViewModel viewModel3 = mViewModel;
                PayViewModel.PayListener listener6 = mListener;

                boolean viewModelNotEmpty7 = (listener6) != (null);

                if ((viewModelNotEmpty7)) {
                    listener6.onPay(viewModel3);
                }

                break;
            }
            // cancelButton calls onRecharge(), the only case that does not read the view model.
            case 9: {

                PayViewModel.PayListener listener7 = mListener;
                boolean vnotListener = (listener7) != (null);

                if ((vnotListener)) {
                    listener7.onRecharge();
                }
                break;
            }
            // Unknown numbers are ignored.
            default:
                break;
        }
    }

    @NonNull
    public static BasePayActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/pay_activity_base_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BasePayActivityBinding(bindingComponent, view);
    }
}
