/*
 * Binds an ApplyCheckViewModel to a system-message item: status goes to the title, reason to the
 * content, remark to the time text, and the agreed flag sets the text colors and the icon's
 * visibility. Once agreed, the three texts use the hint color and the icon becomes INVISIBLE;
 * otherwise they use the dark or content colors and the icon is visible. Changes set dirty bits
 * that executeBindings consumes under the lock, and a click on the item root calls the listener's
 * onConfirm.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyCheckViewModel;

public final class ItemMemberApplyMsgSystemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayout itemRoot;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView contentText;
    @Nullable
    private final View.OnClickListener callback;
    @Nullable
    private ApplyCheckViewModel.Callback listener;
    @Nullable
    private ApplyCheckViewModel viewModel;
    /**
     * Bits: 0x1 remark, 0x2 reason, 0x4 status, 0x8 view model, 0x10 agreed, 0x20 listener, 0x40
     * first bind; higher bits are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    private ItemMemberApplyMsgSystemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observation slots, one per case 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Array indices follow the layout's tag order: 0 root, 1 title, 2 icon, 3 time, 4 content.
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        setRootTag(root);
        this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // The listener holds 0x20, so the first-bind bit here is 0x40, and every field mask
            // below includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final void setListener(@Nullable ApplyCheckViewModel.Callback Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x20 is outside the 0x5f mask, so this rebind updates no view; the listener is read
            // only when a click arrives.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApplyCheckViewModel ViewModel) {
        // The view model uses slot 3 here, and that matches the case in onFieldChange that marks
        // 0x8; the two must stay in step.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots: 0 remark, 1 reason, 2 status, 3 view model, 4 agreed; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTime(fieldId);
            case 1:
                return onChangeViewModelContent(fieldId);
            case 2:
                return onChangeViewModelTitle(fieldId);
            case 3:
                return onChangeViewModel(fieldId);
            case 4:
                return onChangeViewModelRead(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRead(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // An agreed change marks only 0x10, which together with 0x8 and 0x40 forms the
                // 0x58 mask for colors and icon.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps a change made during this pass for
        // its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        android.databinding.ObservableField<String> viewModelContent = null;
        java.lang.String viewModelContentGet = null;
        ApplyCheckViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> viewModelTitle = null;
        int viewModelReadViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelTitleGet = null;
        int colorOfTitleTextViewModelReadViewTextGlobalDarkTextGlobalHintAndroidColorColor = 0;
        boolean viewModelReadGet = false;
        int colorOfContentTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor = 0;
        int colorOfTimeTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor = 0;
        android.databinding.ObservableBoolean viewModelRead = null;

        // 0x5f is every bit except the listener's 0x20.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x49 means remark 0x1, view model 0x8 or first bind 0x40; likewise 0x4a is for
            // reason, 0x4c for status and 0x58 for agreed.
            if ((dirtyFlags & 0x49L) != 0) {

                    // The field read here is remark, and its value ends up in timeText.
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.remark;
                    }
                updateRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    // The field read here is reason, and its value ends up in contentText.
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.reason;
                    }
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    // The field read here is status, and its value ends up in titleText.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.status;
                    }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    // The field read here is agreed, and it drives the colors and the icon below.
                    if (viewModel != null) {
                        // read viewModel.read
                        viewModelRead = viewModel.agreed;
                    }
                updateRegistration(4, viewModelRead);


                // With no view model or no agreed field, the flag stays false, which gives the
                // not-agreed look: dark or content colors and a visible icon.
                if (viewModelRead != null) {
                    // read viewModel.read.get()
                    viewModelReadGet = viewModelRead.get();
                }
            if((dirtyFlags & 0x58L) != 0) {
                if(viewModelReadGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.read.get() ? View.INVISIBLE : View.VISIBLE
                viewModelReadViewINVISIBLEViewVISIBLE = (viewModelReadGet) ? (View.INVISIBLE) : (View.VISIBLE);


                // read viewModel.read.get() ? @color/text_global_hint : @color/text_global_dark
                colorOfTitleTextViewModelReadViewTextGlobalDarkTextGlobalHintAndroidColorColor = (viewModelReadGet) ? (getColorFromResource(titleText, R.color.text_global_hint)) : (getColorFromResource(titleText, R.color.text_global_dark));


                // read viewModel.read.get() ? @color/text_global_hint : @color/text_global_content
                colorOfContentTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor = (viewModelReadGet) ? (getColorFromResource(contentText, R.color.text_global_hint)) : (getColorFromResource(contentText, R.color.text_global_content));


                // read viewModel.read.get() ? @color/text_global_hint : @color/text_global_content
                colorOfTimeTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor = (viewModelReadGet) ? (getColorFromResource(timeText, R.color.text_global_hint)) : (getColorFromResource(timeText, R.color.text_global_content));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The click callback is attached only on the first bind.
            this.itemRoot.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Agreed true: all three texts use text_global_hint. False: the title uses
        // text_global_dark, and time and content use text_global_content. Each color is resolved
        // through its own view's resources.
        if ((dirtyFlags & 0x58L) != 0) {

            this.titleText.setTextColor(colorOfTitleTextViewModelReadViewTextGlobalDarkTextGlobalHintAndroidColorColor);
            // INVISIBLE rather than GONE keeps the icon's space, so hiding it does not move the
            // neighboring views.
            this.iconImage.setVisibility(viewModelReadViewINVISIBLEViewVISIBLE);
            this.timeText.setTextColor(colorOfTimeTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor);
            this.contentText.setTextColor(colorOfContentTextViewModelReadViewTextGlobalContentTextGlobalHintAndroidColorColor);
        }
        // timeText shows the remark value read above.
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // contentText shows the reason value read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int index) {

        // The listener is read at click time; unlike the message item, onConfirm receives no view
        // model.
        final com.calvera.membership.apply.viewmodel.ApplyCheckViewModel.Callback Listener = this.listener;

        final boolean listenerNotNull = (Listener) != (null);
        if (listenerNotNull) {

            // With no listener set, the click is ignored.
            Listener.onConfirm();
        }
    }
    @NonNull
    public static ItemMemberApplyMsgSystemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A tag other than this layout name, null included, throws, because the view was not
        // inflated from this layout.
        if (!"layout/item_member_apply_msg_system_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        }
        return new ItemMemberApplyMsgSystemBinding(bindingComponent, view);
    }
}
