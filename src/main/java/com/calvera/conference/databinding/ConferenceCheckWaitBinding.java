/*
 * Binds the check-wait layout. The view model's allChecked ObservableBoolean picks the checkbox
 * drawable, its count ObservableInt becomes the first text, and clicks on the checkbox, second
 * text and third text are forwarded to the handler. mDirtyFlags uses bit 1 for allChecked, 2 for
 * count, 4 for the view model, 8 for the handler and 16 for the first bind. Observers sit in slots
 * 0, 1 and 2 and report through onFieldChange. executeBindings takes and clears the flags under
 * the lock, computes values for the dirty parts, then applies them to the views.
 */
package com.calvera.conference.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.R;
import com.calvera.conference.ui.viewmodel.ApproveViewModel;
import com.calvera.conference.widget.dropdownmenu.DropdownMenu;

public final class ConferenceCheckWaitBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private ApproveViewModel viewModel;
    @Nullable
    private ApproveViewModel.ApproveListener handler;
    @NonNull
    public final DropdownMenu companyMenu;
    @NonNull
    public final DropdownMenu majorMenu;
    @NonNull
    public final DropdownMenu professionMenu;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final ImageView checkBox;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final TextView firstText;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final TextView thirdText;
    @NonNull
    public final IRecyclerView recyclerView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 5 to 8; slots 0 to 4, the root, the checkbox and the three texts, are
        // found by tag.
        sViewsWithIds.put(R.id.ddm_company, 5);
        sViewsWithIds.put(R.id.ddm_major, 6);
        sViewsWithIds.put(R.id.ddm_profession, 7);
        sViewsWithIds.put(R.id.recycler_conf_member_check_wait, 8);
    }

    private ConferenceCheckWaitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observer slots: 0 for allChecked, 1 for count and 2 for the view model.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.companyMenu = (DropdownMenu) bindings[5];
        this.majorMenu = (DropdownMenu) bindings[6];
        this.professionMenu = (DropdownMenu) bindings[7];
        this.checkBox = (ImageView) bindings[1];
        this.checkBox.setTag(null);
        this.firstText = (TextView) bindings[2];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[3];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[4];
        this.thirdText.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 select the branch in _internalCallbackOnClick(int): approve, reject and deal.
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // On the first pass only bit 16 is set. Every mask used in executeBindings (23, 21, 22
            // and 16) includes it, so all views are filled and the click listeners attached.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    /**
     * The handler is not observable, so it is not registered. Its bit 8 lies outside every mask in
     * executeBindings, and the click callback reads the field when the click happens, so a new
     * handler takes effect on the next click.
     */
    public final void setHandler(@Nullable ApproveViewModel.ApproveListener listener) {
        this.handler = listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApproveViewModel viewModel) {
        // Slot 2 follows the view model itself; slots 0 and 1, for its fields, are moved in
        // executeBindings.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean z;
        // The cases match the slots given to updateRegistration. Each handler sets its slot's bit
        // only for field id 0 and returns false otherwise, so other changes are ignored.
        switch (localFieldId) {
            case 0:
                z = onChangeViewModelChecked(fieldId);
                break;
            case 1:
                z = onChangeViewModelCount(fieldId);
                break;
            case 2:
                z = onChangeViewModel(fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelChecked(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCount(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        boolean viewModelChecked;
        ObservableBoolean obChecked = null;
        Drawable checkBoxAndroidDrawableIcConfCheckBoxCheckedCheckBoxAndroidDrawableIcConfCheckBoxUnchecked = null;
        ObservableInt oi = null;
        String firstTextJavaLangStringValueOf = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApproveViewModel viewModel = this.viewModel;
        // 23 is bits 1, 2, 4 and 16, so any change except a handler change needs values
        // recomputed.
        if ((23 & dirtyFlags) != 0) {
            // 21 is bits 1, 4 and 16, the changes that can alter allChecked. For example, a count
            // change alone (flags 2) skips this block, since 2 & 21 is 0.
            if ((21 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    obChecked = viewModel.allChecked;
                }
                // Moves slot 0 to the current allChecked; when that is null, the old observer is
                // dropped.
                updateRegistration(0, obChecked);
                if (obChecked != null) {
                    viewModelChecked = obChecked.get();
                } else {
                    viewModelChecked = false;
                }
                // This repeats the enclosing test, so it always passes here. Bit 64 or 32 is set
                // only in the local copy, never in mDirtyFlags.
                if ((21 & dirtyFlags) != 0) {
                    if (viewModelChecked) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // A missing view model or allChecked counts as unchecked and shows the unchecked
                // drawable.
                if (viewModelChecked) {
                    checkBoxAndroidDrawableIcConfCheckBoxCheckedCheckBoxAndroidDrawableIcConfCheckBoxUnchecked = getDrawableFromResource(this.checkBox, R.drawable.ic_conf_check_box_checked);
                } else {
                    checkBoxAndroidDrawableIcConfCheckBoxCheckedCheckBoxAndroidDrawableIcConfCheckBoxUnchecked = getDrawableFromResource(this.checkBox, R.drawable.ic_conf_check_box_unchecked);
                }
            }
            // 22 is bits 2, 4 and 16, the changes that can alter count.
            if ((22 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    oi = viewModel.count;
                }
                updateRegistration(1, oi);
                // A missing count shows as 0.
                firstTextJavaLangStringValueOf = String.valueOf(oi != null ? oi.get() : 0);
            }
        }
        // The three listeners are final, so they are attached once, on the first bind; the first
        // text gets no click listener.
        if ((16 & dirtyFlags) != 0) {
            this.checkBox.setOnClickListener(this.firstClickListener);
            this.secondText.setOnClickListener(this.secondClickListener);
            this.thirdText.setOnClickListener(this.thirdClickListener);
        }
        // Applied under the same mask 21 that computed the drawable, so the drawable set is the
        // one chosen above.
        if ((21 & dirtyFlags) != 0) {
            this.checkBox.setImageDrawable(checkBoxAndroidDrawableIcConfCheckBoxCheckedCheckBoxAndroidDrawableIcConfCheckBoxUnchecked);
        }
        if ((dirtyFlags & 22) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, firstTextJavaLangStringValueOf);
        }
    }

    @NonNull
    public static ConferenceCheckWaitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; anything else, null included,
        // throws RuntimeException.
        if ("layout/activity_conference_check_wait_0".equals(view.getTag())) {
            return new ConferenceCheckWaitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int listenerInvokeFlag) {
        boolean viewModelOnApprove;
        boolean viewModelOnReject;
        boolean viewModelOnDeal;
        switch (listenerInvokeFlag) {
            case 1:
                viewModelOnApprove = this.handler != null ? true : false;
                if (viewModelOnApprove) {
                    this.handler.onApprove();
                    return;
                }
                return;
            case 2:
                viewModelOnReject = this.handler != null ? true : false;
                if (viewModelOnReject) {
                    this.handler.onReject();
                    return;
                }
                return;
            case 3:
                viewModelOnDeal = this.handler != null ? true : false;
                if (viewModelOnDeal) {
                    this.handler.onDeal();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
