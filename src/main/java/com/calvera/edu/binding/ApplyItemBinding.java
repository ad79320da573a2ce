/*
 * Binds one apply-record row layout to an EduApplyRecordItem, filling a date TextView and a status
 * TextView under a RelativeLayout root. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings() later takes and clears those bits under the
 * lock and refreshes only the views whose bits are set. The model itself is registered in
 * observable slot 1 and its createDate field in slot 0, so a change to either reaches
 * onFieldChange(int, int) without any setter call. Instances come only from bind(View,
 * DataBindingComponent), which checks the root's layout tag first.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.edu.R;
import com.calvera.edu.apply.form.EduApplyRecordItem;

import java.util.Date;

public final class ApplyItemBinding
        extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Read only during a binding pass; a null model leaves the date and remark null and gives the
     * status the alert color.
     */
    @Nullable
    private EduApplyRecordItem mViewModel;

    @Nullable
    private EduApplyRecordItem.ItemListener mListener;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView dateText;

    @NonNull
    private final TextView statusText;

    /**
     * Bit map: 0x1 createDate, 0x2 view model, 0x4 listener, 0x8 and 0x10 the model's property ids
     * 28 and 27, 0x20 setup. 0x40 and 0x80 are only set locally in executeBindings().
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Built with this binding as its Listener and source id 1, and attached to the root only when
     * the setup bit 0x20 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    static {
        // There are no included layouts and no views looked up by id, so mapBindings finds all
        // three views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ApplyItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the model's createDate field and 1 for the model itself,
        // matching the switch in onFieldChange(int, int).
        super(bindingComponent, root, 2);

        // Collects the three tagged views into bindings[0..2] with the root at index 0; the count
        // must match the bound views in the layout.
        final Object[] bindings =
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each tag is cleared once its view is mapped, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings(), so the first pass fills the date,
            // remark and color and installs the click listener.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Reports whether any binding is still marked dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the listener, notifies property id 20 and schedules a rebind; bit 0x4 lies outside
     * every mask in executeBindings(), so that rebind updates no view.
     */
    public final void setListener(@Nullable EduApplyRecordItem.ItemListener Listener) {

        this.mListener = Listener;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(20);

        super.requestRebind();
    }

    /**
     * Registering the model in slot 1 before storing it routes its own property changes (ids 0, 27
     * and 28) to onChangeViewModel(int). Bit 0x2 falls in masks 0x32, 0x23 and 0x2a, so all
     * model-derived views are refreshed.
     */
    public final void setViewModel(@Nullable EduApplyRecordItem ViewModel) {
        updateRegistration(1, ViewModel);

        this.mViewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(22);

        super.requestRebind();
    }

    // Marks the bindings of the observable registered under localFieldId as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {

        boolean retVal = true;
        // Slot 0 is the createDate field registered in executeBindings() and slot 1 is the model
        // registered in setViewModel. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                retVal = onChangeViewModelCreateDate(fieldId);
                break;
            case 1:
                retVal = onChangeViewModel(fieldId);
                break;
            default:
                retVal = false;
                break;
        }
        return retVal;
    }

    private boolean onChangeViewModelCreateDate(int fieldId) {
        // Only field id 0, which an ObservableField reports when its value is set, marks the date
        // bit 0x1; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        // Id 0 dirties everything derived from the model (0x2), id 28 only the remark (0x8) and id
        // 27 only the status color (0x10), as the masks in executeBindings() show.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    // Pushes the dirty view model values into the views
    @Override
    protected final void executeBindings() {
        String viewModelRemark = null;
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EduApplyRecordItem viewModel = mViewModel;
        int statusTextColor = 0;
        Date viewModelDate = null;

        // 0x3b combines bits 0x1, 0x2, 0x8, 0x10 and 0x20 but not the listener bit 0x4, so a
        // listener change computes nothing.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Color branch, 0x32 = model, property 27 and setup. Example: after setViewModel
            // dirtyFlags is 0x2, and 0x2 & 0x32 = 0x2, so the color is recomputed.
            if ((dirtyFlags & 0x32L) != 0) {
                boolean viewModelStatusNotDisapproved = false;
                // With no model the flag stays false, so the status text gets the alert color.
                if (viewModel != null) {
                    switch (viewModel.status) {
                        case disapproved:
                            viewModelStatusNotDisapproved = false;
                            break;
                        default:
                            viewModelStatusNotDisapproved = true;
                            break;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelStatusNotDisapproved) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Any status other than disapproved uses colorPrimary, while disapproved or a
                // missing model uses text_global_alert; the color is resolved through statusText.
                statusTextColor = viewModelStatusNotDisapproved ? getColorFromResource(this.statusText, R.color.colorPrimary) : getColorFromResource(this.statusText, R.color.text_global_alert);
            }
            // Date branch, 0x23 = createDate, model and setup.
            if ((dirtyFlags & 0x23L) != 0) {
                android.databinding.ObservableField<Date> ViewModelDate =
                        viewModel != null
                                ? viewModel.createDate
                                : null;
                // Re-registering slot 0 here moves the date observer to the current model's
                // createDate, so later date changes follow the row that is shown.
                updateRegistration(0, ViewModelDate);

                viewModelDate = (ViewModelDate) != null ? ViewModelDate.get() : null;
            }
            // Remark branch, 0x2a = model, property 28 and setup. It writes into viewModel.remark,
            // so a remark set elsewhere is replaced whenever this runs. A status outside the
            // listed cases keeps the model's current remark, and with no model viewModelRemark
            // stays null.
            if ((dirtyFlags & 0x2aL) != 0 && viewModel != null) {
                // The remark is set to the label of the current status
                switch (viewModel.status) {
                    case create:
                        viewModel.remark = "\u65b0\u521b\u5efa";
                        break;
                    case wait:
                        viewModel.remark = "\u5f85\u5ba1\u6838";
                        break;
                    case paid:
                        viewModel.remark = "\u5df2\u7f34\u8d39";
                        break;
                    case approved:
                        viewModel.remark = "\u5df2\u901a\u8fc7";
                        break;
                    case disapproved:
                        viewModel.remark = "\u672a\u901a\u8fc7";
                        break;
                    case cancel:
                        viewModel.remark = "\u5df2\u53d6\u6d88";
                        break;
                    default:
                        break;
                }

                viewModelRemark = viewModel.remark;
            }
        }

        // Only the setup pass installs the click listener, and _internalCallbackOnClick(int) ignores clicks, so the row's
        // listener has no effect.
        if ((dirtyFlags & 0x20L) != 0L) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The pattern comes from the string resource edu_medical_apply_record_time_pattern and
            // is looked up on each pass that touches the date.
            ViewBindings.setDateText(this.dateText, viewModelDate, this.dateText.getResources().getString(R.string.edu_medical_apply_record_time_pattern));
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Runs for the same bits as the remark branch, so the text matches the remark written
            // on the model in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelRemark);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.statusText.setTextColor(statusTextColor);
        }
    }

    // Click callback of the root view; clicks are not handled here
    @Override
    public final void _internalCallbackOnClick(int sourceId) {}

    /**
     * This is the only way to build the binding because the constructor is private. A root from
     * any other layout fails the tag check with a RuntimeException before any view is cast.
     */
    @NonNull
    public static ApplyItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/item_edu_medical_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyItemBinding(bindingComponent, view);
    }
}
