/*
 * Connects the member fee management layout to a MemberDraft view model and a MemberDraftListener.
 * The constructor finds the layout's views once and sets bit 0x80 in mDirtyFlags to ask for one
 * full binding pass. The setters and the field-change callbacks only OR bits into mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later reads and clears those bits,
 * reads only the observable fields whose bit is set, re-registers observers on them and writes the
 * matching views. A tap on the detail button goes through clickCallback to
 * _internalCallbackOnClick, which passes the current view model to the listener.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberDraft;

/**
 * 会费管理页面数据绑定
 */
public final class FragmentMemberFeeManageBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression. mapBindings puts main_layout at slot 7
        // and the recycler at slot 8 of its nine-slot array, after the bound views at slots 0 to
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 7);
        sViewsWithIds.put(R.id.recycler_member_fee_manage, 8);
    }
    // views
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RoundImageView avatarImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView organizationText;
    @NonNull
    private final TextView joinTimeText;
    @NonNull
    private final TextView dueTimeText;
    @NonNull
    private final TextView detailButton;
    /**
     * This click handler has source id 1 and forwards to _internalCallbackOnClick. executeBindings
     * attaches it to the detail button only on the initial pass.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    // variables
    @Nullable
    private MemberDraft.MemberDraftListener listener;
    @Nullable
    private MemberDraft viewModel;
    // Dirty flag bits: 0x1 avatar, 0x2 organization, 0x4 dueTime, 0x8 joinTime, 0x10 name,
    // 0x20 listener, 0x40 viewModel, 0x80 initial full binding
    private long mDirtyFlags = -1L;

    private FragmentMemberFeeManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, ids 0 to 4, that updateRegistration and
        // onFieldChange use for the five view-model fields.
        super(bindingComponent, root, 5);

        // The array has nine slots: the root at 0, the tagged bound views at 1 to 6, and the
        // id-only views from sViewsWithIds at 7 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.mainLayout = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (RoundImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.organizationText = (TextView) bindings[3];
        this.organizationText.setTag(null);
        this.joinTimeText = (TextView) bindings[4];
        this.joinTimeText.setTag(null);
        this.dueTimeText = (TextView) bindings[5];
        this.dueTimeText.setTag(null);
        this.detailButton = (TextView) bindings[6];
        this.detailButton.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[8];
        this.setRootTag(root);
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // This replaces the -1 starting value with only the full-binding bit. Every read mask
            // and write mask in executeBindings contains 0x80, so the first pass takes every
            // branch.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after any
            // setter call or observed field change.
            return mDirtyFlags != 0L;
        }
    }

    public final void setListener(@Nullable MemberDraft.MemberDraftListener listener) {
        // The listener bit 0x20 is outside the 0xdf read mask, so changing only the listener
        // rereads no field and rewrites no view. The click path reads this field at tap time
        // instead.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable MemberDraft viewModel) {
        // The view model itself is never registered as an observable; only its five fields are,
        // during executeBindings. Bit 0x40 is in every field mask, so the next pass rereads all
        // five fields and moves the registrations to the new model's fields.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 address, 1 position, 2 endTime,
        // 3 startTime, 4 company. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAvatar(fieldId);
            case 1:
                return onChangeViewModelOrganization(fieldId);
            case 2:
                return onChangeViewModelDueTime(fieldId);
            case 3:
                return onChangeViewModelJoinTime(fieldId);
            case 4:
                return onChangeViewModelName(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit. Returning true lets the base
        // class schedule a rebind. Any other property id is ignored and returns false, and the
        // other four handlers follow the same rule.
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrganization(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDueTime(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelJoinTime(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long viewModelDueTime = 0L;
        String viewModelAvatar = null;
        ObservableField<String> viewModelAvatarField = null;
        MemberDraft viewModel = this.viewModel;
        String organizationString;
        String viewModelName;
        long viewModelJoinTime;
        // 0xdf covers every bit except the listener bit 0x20. If only the listener changed, no
        // field is read, all locals take the defaults in the else branch, and every write below is
        // skipped.
        if ((dirtyFlags & 0xdfL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                if (viewModel != null) {
                    viewModelAvatarField = viewModel.address;
                }
                // A null field is registered too, which removes the observer from the previous
                // model's field. A replaced or cleared view model then stops triggering rebinds.
                updateRegistration(0, viewModelAvatarField);
                if (viewModelAvatarField != null) {
                    viewModelAvatar = viewModelAvatarField.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableField<String> viewModelOrganizationField;
                if (viewModel != null) {
                    viewModelOrganizationField = viewModel.position;
                } else {
                    viewModelOrganizationField = null;
                }
                updateRegistration(1, viewModelOrganizationField);
                String viewModelOrganization = viewModelOrganizationField != null ? viewModelOrganizationField.get() : null;
                // The organization text is a resource string formatted with the position value.
                // With no view model the argument is null, but the string is still built and set.
                organizationString = organizationText.getResources().getString(R.string.member_list_fee_manage_organization, viewModelOrganization);
            } else {
                organizationString = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<Long> viewModelDueTimeField;
                if (viewModel != null) {
                    viewModelDueTimeField = viewModel.endTime;
                } else {
                    viewModelDueTimeField = null;
                }
                updateRegistration(2, viewModelDueTimeField);
                // safeUnbox turns a null Long, from a missing model or an empty field, into 0, and
                // that 0 is what setDateMillisText receives.
                viewModelDueTime = DynamicUtil.safeUnbox(viewModelDueTimeField != null ? viewModelDueTimeField.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField<Long> viewModelJoinTimeField;
                if (viewModel != null) {
                    viewModelJoinTimeField = viewModel.startTime;
                } else {
                    viewModelJoinTimeField = null;
                }
                updateRegistration(3, viewModelJoinTimeField);
                viewModelJoinTime = DynamicUtil.safeUnbox(viewModelJoinTimeField != null ? viewModelJoinTimeField.get() : null);
            } else {
                viewModelJoinTime = 0L;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField<String> viewModelNameField;
                if (viewModel != null) {
                    viewModelNameField = viewModel.company;
                } else {
                    viewModelNameField = null;
                }
                updateRegistration(4, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                } else {
                    viewModelName = null;
                }
            } else {
                viewModelName = null;
            }
        } else {
            viewModelJoinTime = 0L;
            viewModelName = null;
            organizationString = null;
            viewModelAvatar = null;
            viewModelDueTime = 0L;
        }
        // Each write uses the same mask as its read, so a view is touched only when its own field
        // or the whole model changed. For example, a position change sets 0x2: 0x2 & 0xc2 is
        // nonzero, but 0x2 & 0xc1 is zero, so only organizationText is rewritten.
        if ((dirtyFlags & 0xc1L) != 0L) {
            ViewBindings.loadAvatar(this.avatarImage, viewModelAvatar);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.organizationText, organizationString);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // The third argument comes from a string resource, and the join time and due time use
            // different resources. The millis value is 0 when the field is null.
            ViewBindings.setDateMillisText(this.joinTimeText, viewModelJoinTime, this.joinTimeText.getResources().getString(R.string.member_list_fee_manage_join_time));
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ViewBindings.setDateMillisText(this.dueTimeText, viewModelDueTime, this.dueTimeText.getResources().getString(R.string.member_list_fee_manage_due_time));
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // This runs only once, because 0x80 is set only in the constructor.
            this.detailButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked because the detail button is the only source. The view model is
        // read at tap time and may be null; the listener receives it as it is, and without a
        // listener the tap does nothing.
        MemberDraft viewModel = this.viewModel;
        MemberDraft.MemberDraftListener listener = this.listener;
        if (listener != null) {
            listener.onSubmit(viewModel);
        }
    }

    @NonNull
    public static FragmentMemberFeeManageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null,
        // throws before any view is mapped.
        Object tag = view.getTag();
        if (!"layout/fragment_member_fee_manage_0".equals(tag)) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMemberFeeManageBinding(component, view);
    }
}
