/*
 * Binds one conference-member row to a UserInfoViewModel and forwards row clicks to a
 * UserInfoListener. The row is a LinearLayout holding a check-box image, an avatar image and four
 * text views. Setters and observable-change callbacks only OR bits into mDirtyFlags under the
 * instance lock and then request a rebind. executeBindings later takes and clears those bits,
 * rereads only the view-model fields whose bits are set, re-registers their observables and pushes
 * the values into the views. A view is refreshed when its own field bit, the view-model bit 64 or
 * the first-pass bit 512 is set, and instances come only from bind, which checks the root view's
 * tag first.
 */
package com.calvera.conference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.conference.R;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

/**
 * Implements OnClickListener.Listener so that the single click callback made in the constructor
 * routes back into _internalCallbackOnClick.
 */
public final class ItemConfMemberBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final ImageView checkBox;
    @NonNull
    private final ImageView avatarView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView descriptionView;

    @Nullable
    private UserInfoViewModel mViewModel;
    @Nullable
    private UserInfoViewModel.UserInfoListener mListener;

    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Pending rebind bits: 1 to 128 mark the observables in registration slots 0 to 7, 64 also
     * marks a new view model, 256 marks the listener and 512 a full first pass; zero means nothing
     * is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ItemConfMemberBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The third argument reserves 8 observable slots, matching the local field ids 0 to 7
        // handled in onFieldChange; mapBindings then collects the 7 views in order, with index 0
        // being the root.
        super(component, root, 8);
        Object[] mapBindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);

        this.mRoot = (LinearLayout) mapBindings[0];
        // Each mapped view's tag is cleared after mapping, and setRootTag later ties the root view
        // back to this binding.
        this.mRoot.setTag(null);
        this.checkBox = (ImageView) mapBindings[1];
        this.checkBox.setTag(null);
        this.avatarView = (ImageView) mapBindings[2];
        this.avatarView.setTag(null);
        this.titleView = (TextView) mapBindings[3];
        this.titleView.setTag(null);
        this.priceView = (TextView) mapBindings[4];
        this.priceView.setTag(null);
        this.subtitleView = (TextView) mapBindings[5];
        this.subtitleView.setTag(null);
        this.descriptionView = (TextView) mapBindings[6];
        this.descriptionView.setTag(null);

        setRootTag(root);
        // One shared callback with source id 1 serves as the root's click listener and calls back
        // into _internalCallbackOnClick.
        this.mCallback = new OnClickListener(this, 1);

        // Only the "bind everything" bit is set, so the first pass binds all views.
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, the listener bit included, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    public final void setListener(@Nullable UserInfoViewModel.UserInfoListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 256 is in none of the masks that executeBindings tests, so no view is redrawn;
            // the listener is instead read at click time.
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable UserInfoViewModel viewModel) {
        // Slot 6 watches the view model object itself, so a change it reports sets bit 64 and
        // makes every field-driven view reread its value, just as replacing the model here does.
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // Marks the dirty bit of the observable registered under localFieldId.
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Each slot maps to exactly one dirty bit; an unknown slot returns false so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModelSubtitle(fieldId);
            case 2:
                return onChangeViewModelChecked(fieldId);
            case 3:
                return onChangeViewModelPrice(fieldId);
            case 4:
                return onChangeViewModelDescription(fieldId);
            case 5:
                return onChangeViewModelAvatar(fieldId);
            case 6:
                return onChangeViewModelSelected(fieldId);
            case 7:
                return onChangeViewModelExtra(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // Only a change reported with field id 0, the id an observable uses for a whole-value
        // change, is accepted; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Shares bit 64 with setViewModel, so a reported change on the view model itself
                // refreshes every field-driven view.
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExtra(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared together under the lock, so a change arriving while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // When the view model or one of its fields is null, the locals keep null, false or 0, so
        // the views get empty texts, a null avatar URL, the unchecked drawable and a hidden check
        // box.
        UserInfoViewModel viewModel = this.mViewModel;
        String title = null;
        boolean showAvatar = false;
        int showCheckBoxFromShowAvatar = 0;
        String subTitle = null;
        String description = null;
        boolean showEdit = false;
        Drawable checkBoxViewCheckBoxDrawable = null;
        String price = null;
        String avatarUrl = null;

        // 767 is 512 plus bits 1 through 128, so a pass carrying only the listener bit reads
        // nothing; each inner mask is 512 plus 64 plus one field bit, e.g. 584 = 512 + 64 + 8, so
        // an email change alone rereads only email and updates only priceView.
        if ((dirtyFlags & 767L) != 0L) {
            if ((dirtyFlags & 577L) != 0L) {
                ObservableField<String> strs = (viewModel != null) ? viewModel.avatarUrl : null;
                // Registering an observable in a slot replaces whatever that slot watched before,
                // so swapping view models stops updates from the old model's fields.
                updateRegistration(0, strs);
                if (strs != null) {
                    avatarUrl = strs.get();
                }
            }

            if ((dirtyFlags & 578L) != 0L) {
                ObservableField<String> strs = (viewModel != null) ? viewModel.position : null;
                updateRegistration(1, strs);
                if (strs != null) {
                    title = strs.get();
                }
            }

            if ((dirtyFlags & 580L) != 0L) {
                ObservableBoolean strs = (viewModel != null) ? viewModel.showAvatar : null;
                updateRegistration(2, strs);
                if (strs != null) {
                    showAvatar = strs.get();
                }
                if ((dirtyFlags & 580L) != 0L) {
                    if (showAvatar) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, so the check box shows only while
                // showAvatar is true.
                showCheckBoxFromShowAvatar = showAvatar ? 0 : 8;
            }

            if ((dirtyFlags & 584L) != 0L) {
                ObservableField<String> strs = viewModel != null ? viewModel.email : null;
                updateRegistration(3, strs);
                if (strs != null) {
                    price = strs.get();
                }
            }

            if ((dirtyFlags & 592L) != 0L) {
                ObservableBoolean strs = (viewModel != null) ? viewModel.showEdit : null;
                updateRegistration(4, strs);
                if (strs != null) {
                    showEdit = strs.get();
                }
                if ((dirtyFlags & 592L) != 0L) {
                    if (showEdit) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // showEdit chooses between the checked and unchecked drawables; with no view model
                // it stays false and the unchecked one is used.
                checkBoxViewCheckBoxDrawable = showEdit ? getDrawableFromResource(this.checkBox, R.drawable.ic_conf_check_box_checked) : getDrawableFromResource(this.checkBox, R.drawable.ic_conf_check_box_unchecked);
            }

            if ((dirtyFlags & 608L) != 0L) {
                ObservableField<String> strs = (viewModel != null) ? viewModel.company : null;
                updateRegistration(5, strs);
                if (strs != null) {
                    subTitle = strs.get();
                }
            }

            if ((dirtyFlags & 704L) != 0L) {
                ObservableField<String> strs = (viewModel != null) ? viewModel.phone : null;
                // phone sits in slot 7 because slot 6 is taken by the view model itself.
                updateRegistration(7, strs);
                if (strs != null) {
                    description = strs.get();
                }
            }
        }

        if ((dirtyFlags & 512L) != 0L) {
            // The click listener is attached only on a pass carrying bit 512, which only the
            // constructor sets.
            this.mRoot.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 592L) != 0L) {
            this.checkBox.setImageDrawable(checkBoxViewCheckBoxDrawable);
        }
        if ((dirtyFlags & 580L) != 0L) {
            this.checkBox.setVisibility(showCheckBoxFromShowAvatar);
        }
        if ((dirtyFlags & 577L) != 0L) {
            ViewBindings.loadImage(this.avatarView, avatarUrl);
        }
        if ((dirtyFlags & 704L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
        }
        if ((dirtyFlags & 584L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, price);
        }
        if ((dirtyFlags & 608L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }
        if ((dirtyFlags & 578L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked because only one callback, id 1, exists; the current view model,
        // possibly null, goes to the listener, and a click with no listener does nothing.
        UserInfoViewModel userInfoViewModel1 = this.mViewModel;
        UserInfoViewModel.UserInfoListener userInfoListener = this.mListener;
        boolean flag = (userInfoListener != null);
        if (flag) {
            userInfoListener.onUserInfo(userInfoViewModel1);
        }
    }

    @NonNull
    public static ItemConfMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; any other tag, or none, throws before a binding
        // is created.
        if (!"layout/item_conf_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfMemberBinding(component, view);
    }
}
