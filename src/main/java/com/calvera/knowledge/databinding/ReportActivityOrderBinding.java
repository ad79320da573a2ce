/*
 * Keeps an order summary layout in step with a ReportSummaryViewModel. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags and queue a rebind. executeBindings()
 * later takes and clears those bits under the lock, re-reads just the fields whose inputs changed,
 * and writes the matching views. Whether the user is VIP comes from the total count being above
 * zero, and that choice decides whether the discount field is read at all and how the pay and cut
 * prices are computed. Clicks on the action text hand the current view model to the order
 * listener, which is looked up at click time and never used to fill a view.
 */
package com.calvera.knowledge.databinding;

import android.databinding.ObservableDouble;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.knowledge.R;
import com.calvera.knowledge.report.ui.viewmodel.ReportSummaryViewModel;

/**
 * Binds the order summary layout to a ReportSummaryViewModel. Each dirty bit marks one input: 1
 * vip count, 2 price, 4 title, 8 discount, 16 image url, 32 listener, 64 view model, 128 first
 * full pass. Bits 256 and up are set only inside executeBindings() to record which vip branch was taken.
 */
public final class ReportActivityOrderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Both this and sViewsWithIds are null, so mapBindings() gets no included-layout or id-only
     * view tables and every view comes from the tagged bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView textAction;
    @NonNull
    private final TextView textCutPrice;
    @NonNull
    private final TextView textCutPriceFormat;
    @NonNull
    private final TextView textPrice;
    @NonNull
    private final TextView textPriceFormat;
    @NonNull
    private final TextView textPriceInfo;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final TextView textVip;
    @NonNull
    private final TextView textYuan;
    /**
     * Wrapper that turns clicks into _internalCallbackOnClick(1); it is built once in the
     * constructor and attached to textAction on the first pass.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ImageView imageView;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    /**
     * Read only by the click callback, never by executeBindings(), so replacing it needs no view
     * update.
     */
    @Nullable
    private ReportSummaryViewModel.ReportSummaryListener mOrderListener;
    /**
     * May be null; every read in executeBindings() then falls back to null text, a price of 0.0
     * and the non-VIP branch.
     */
    @Nullable
    private ReportSummaryViewModel mViewModel;

    /**
     * Accepts only a root tagged "layout/report_activity_order_0"; any other tag, null included,
     * ends in a RuntimeException.
     */
    @NonNull
    public static ReportActivityOrderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent dataBindingComponent) {
        if ("layout/report_activity_order_0".equals(view.getTag())) {
            return new ReportActivityOrderBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private ReportActivityOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable fields watched, matching local field ids 0 to 4 in
        // onFieldChange(int, int).
        super(bindingComponent, root, 5);
        // The indices come from mapBindings(), not from the assignment order below, so each cast
        // must match the view type at its index, e.g. bindings[10] is the action text.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textAction = (TextView) bindings[10];
        this.textAction.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        this.textPriceInfo = (TextView) bindings[3];
        this.textPriceInfo.setTag(null);
        this.textVip = (TextView) bindings[4];
        this.textVip.setTag(null);
        this.textPrice = (TextView) bindings[5];
        this.textPrice.setTag(null);
        this.textCutPriceFormat = (TextView) bindings[6];
        this.textCutPriceFormat.setTag(null);
        this.textPriceFormat = (TextView) bindings[7];
        this.textPriceFormat.setTag(null);
        this.textYuan = (TextView) bindings[8];
        this.textYuan.setTag(null);
        this.textCutPrice = (TextView) bindings[9];
        this.textCutPrice.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Source id 1 is ignored in _internalCallbackOnClick(int sourceId), so this is the only click this binding
        // handles.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 128 alone forces every guarded block in executeBindings() to run once, since each mask below
            // contains 128.
            this.mDirtyFlags = 128;
        }
        // Schedules the first evaluation; views stay empty until executeBindings() runs.
        requestRebind();
    }

    /**
     * Reads under the same lock as the writers, so a bit set on another thread is seen; it turns
     * false only after executeBindings() has swapped the flags to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 32 sits outside every mask in executeBindings(), so the queued pass updates no view; the
     * new listener simply takes effect on the next click.
     */
    public final void setOrderListener(@Nullable ReportSummaryViewModel.ReportSummaryListener orderListener) {
        this.mOrderListener = orderListener;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The view model is not registered as an observable itself; only its fields are watched once
     * executeBindings() reads them.
     */
    public final void setViewModel(@Nullable ReportSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every field mask, so a new view model makes the next pass re-read its
            // fields and re-register them under their local ids.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration() in executeBindings(): 0 total, 1
     * latitude, 2 endTime, 3 longitude, 4 startTime. Unknown slots return false, so no rebind
     * follows.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVip(fieldId);
            case 1:
                return onChangeViewModelPrice(fieldId);
            case 2:
                return onChangeViewModelCutPrice(fieldId);
            case 3:
                return onChangeViewModelDiscount(fieldId);
            case 4:
                return onChangeViewModelStatus(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id an Observable field reports when its value is set, marks bit 1; any
     * other id returns false and queues nothing. The four handlers below repeat this with bits 2,
     * 4, 8 and 16.
     */
    private boolean onChangeViewModelVip(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPrice(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCutPrice(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelDiscount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change that arrives during the pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableInt vipField = null;
        double price = 0.0d;
        String vipText = null;
        ReportSummaryViewModel viewModel = this.mViewModel;
        String title = null;
        boolean vip = false;
        String priceFormat = null;
        String priceInfo = null;
        String imageUrl;
        ObservableDouble priceField;
        // 223 is every input bit except 32, so a listener-only change skips all reads and leaves
        // every view as it is.
        if ((223 & dirtyFlags) != 0) {
            // 203 covers count, price, discount, view model and first pass, because the VIP flag
            // feeds the pay and cut price texts that depend on all of them.
            if ((203 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    vipField = viewModel.total;
                }
                updateRegistration(0, vipField);
                // A null model or field counts as 0, so e.g. total 3 gives VIP and total 0 does
                // not.
                vip = (vipField != null ? vipField.get() : 0) > 0;
                if ((203 & dirtyFlags) != 0) {
                    // The branch is recorded in the local copy only: VIP adds 8192 and 512, which
                    // later make the price and discount blocks run; non-VIP adds 4096 and 256,
                    // which only re-read the price.
                    if (vip) {
                        dirtyFlags = 8192 | (dirtyFlags | 512);
                    } else {
                        dirtyFlags = 4096 | (dirtyFlags | 256);
                    }
                }
                if ((193 & dirtyFlags) != 0) {
                    if (vip) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // Entry 1 of the report_vip string array is shown for a VIP and entry 0 otherwise.
                if ((193 & dirtyFlags) != 0) {
                    vipText = vip ? getFromArray(this.textVip.getResources().getStringArray(R.array.report_vip), 1)
                            : getFromArray(this.textVip.getResources().getStringArray(R.array.report_vip), 0);
                }
            }
            // 194 covers price, view model and first pass; both price texts format the same raw
            // value with different string resources, and a null field leaves it at 0.0.
            if ((194 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    priceField = viewModel.latitude;
                } else {
                    priceField = null;
                }
                updateRegistration(1, priceField);
                if (priceField != null) {
                    price = priceField.get();
                }
                priceFormat = this.textPrice.getResources().getString(R.string.report_order_price_format, new Object[]{Double.valueOf(price)});
                priceInfo = this.textPriceInfo.getResources().getString(R.string.report_order_info_price, new Object[]{Double.valueOf(price)});
            } else {
                price = 0.0d;
                priceFormat = null;
                priceField = null;
                priceInfo = null;
            }
            // The endTime field supplies the title text unformatted; 196 adds bit 4 to the model
            // and first-pass bits.
            if ((196 & dirtyFlags) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.endTime;
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The startTime field supplies the image URL, read only when bit 16, the model or the
            // first pass is set.
            if ((208 & dirtyFlags) != 0) {
                ObservableField<String> imageUrlField;
                if (viewModel != null) {
                    imageUrlField = viewModel.startTime;
                } else {
                    imageUrlField = null;
                }
                updateRegistration(4, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
        } else {
            // Reached only on a listener-only change; none of the later masks can match then,
            // because the branch bits were never added.
            price = 0.0d;
            priceField = null;
            imageUrl = null;
        }
        // 8448 is 8192 | 256, and one of the two is set whenever the VIP block ran, so price is
        // read here even when only the count or discount changed and the block above left it at
        // 0.0.
        if ((8448 & dirtyFlags) != 0) {
            if (viewModel != null) {
                priceField = viewModel.latitude;
            }
            updateRegistration(1, priceField);
            if (priceField != null) {
                price = priceField.get();
            }
        }
        double payPrice;
        double cutPrice;
        // 8704 is 8192 | 512, both added only on the VIP path, so the discount field is read and
        // registered only for a VIP.
        if ((8704 & dirtyFlags) != 0) {
            ObservableDouble discountField;
            if (viewModel != null) {
                discountField = viewModel.longitude;
            } else {
                discountField = null;
            }
            updateRegistration(3, discountField);
            // The discount field's value is the amount paid; e.g. price 100.0 with a discount
            // value of 80.0 gives payPrice 80.0 and cutPrice 20.0.
            if (discountField != null) {
                payPrice = discountField.get();
            } else {
                payPrice = 0.0d;
            }
            if ((8192 & dirtyFlags) != 0) {
                cutPrice = price - payPrice;
            } else {
                cutPrice = 0.0d;
            }
        } else {
            payPrice = 0.0d;
            cutPrice = 0.0d;
        }
        String cutPriceFormat;
        String yuan;
        String cutPriceText;
        String payPriceFormat;
        // This is the same 203 mask as the VIP block, so vip and price are current whenever these
        // four texts are rebuilt.
        if ((203 & dirtyFlags) != 0) {
            // Without VIP the full price is paid and nothing is cut
            if (!vip) {
                payPrice = price;
            }
            if (!vip) {
                cutPrice = 0.0d;
            }
            // Pay price fills two texts and cut price the other two; e.g. a non-VIP with price
            // 100.0 shows a pay of 100.0 and a cut of 0.0.
            payPriceFormat = this.textPriceFormat.getResources().getString(R.string.report_order_price_format, new Object[]{Double.valueOf(payPrice)});
            yuan = this.textYuan.getResources().getString(R.string.report_yuan_price_1, new Object[]{Double.valueOf(payPrice)});
            cutPriceText = this.textCutPrice.getResources().getString(R.string.report_order_cutPrice, new Object[]{Double.valueOf(cutPrice)});
            cutPriceFormat = this.textCutPriceFormat.getResources().getString(R.string.report_order_cutPrice_format, new Object[]{Double.valueOf(cutPrice)});
        } else {
            yuan = null;
            cutPriceFormat = null;
            cutPriceText = null;
            payPriceFormat = null;
        }
        if ((208 & dirtyFlags) != 0) {
            ViewBindings.loadImage(this.imageView, imageUrl);
        }
        // Bit 128 is set only by the constructor, so the click wrapper is attached once, on the
        // first pass.
        if ((128 & dirtyFlags) != 0) {
            this.textAction.setOnClickListener(this.clickListener);
        }
        // Each view is written only under the mask that computed its value, so a skipped block
        // never overwrites a view with its default null.
        if ((196 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
        if ((194 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPriceInfo, priceInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, priceFormat);
        }
        if ((193 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textVip, vipText);
        }
        if ((203 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCutPriceFormat, cutPriceFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPriceFormat, payPriceFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textYuan, yuan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCutPrice, cutPriceText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ReportSummaryViewModel viewModel = this.mViewModel;
        ReportSummaryViewModel.ReportSummaryListener orderListener = this.mOrderListener;
        if (orderListener != null) {
            orderListener.onChange(viewModel);
        }
    }
}
