/*
 * Connects the member profile layout to a MemberProfileViewModel and a MemberProfileListener. The
 * constructor maps sixteen view slots once and sets bit 0x8000 in mDirtyFlags to ask for one full
 * pass. Changes reach the binding in two ways: the setters, and observers registered on thirteen
 * observable fields of the model plus the model itself. Each of these only ORs a bit into
 * mDirtyFlags under the lock. executeBindings takes and clears the flags, rereads and re-registers
 * only the fields whose mask matches, and writes the matching text, date and image views. The edit
 * button's tap goes through clickCallback to the listener's onSubmit.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberProfileViewModel;

/**
 * 个人中心页面数据绑定
 */
public final class FragmentMemberMeBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // main_layout has an id but no binding expression, so it lands at slot 15. That comes
        // after the scroll view root at slot 0 and the fourteen bound views at slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 15);
    }

    // views
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    private final TextView departmentText;

    @NonNull
    private final TextView nameText;

    @NonNull
    private final TextView codeText;

    @NonNull
    private final TextView joinDateText;

    @NonNull
    private final TextView expireDateText;

    @NonNull
    private final ImageView avatarImage;

    @NonNull
    private final TextView infoText;

    @NonNull
    private final TextView phoneText;

    @NonNull
    private final TextView emailText;

    @NonNull
    private final TextView birthTimeText;

    @NonNull
    private final TextView addressText;

    @NonNull
    private final TextView idText;

    @NonNull
    private final TextView mobileText;

    @NonNull
    private final NestedScrollView scrollView;

    @NonNull
    private final TextView editButton;

    /**
     * This click handler has source id 1 and forwards to _internalCallbackOnClick. It is attached
     * to the edit button only on the initial pass.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    // variables
    @Nullable
    private MemberProfileViewModel.MemberProfileListener listener;

    @Nullable
    private MemberProfileViewModel viewModel;
    // Dirty flag bits: 0x1 info, 0x2 name, 0x4 joinDate, 0x8 avatar, 0x10 department, 0x20 address,
    // 0x40 viewModel, 0x80 mobile, 0x100 code, 0x200 expireDate, 0x400 id, 0x800 phone,
    // 0x1000 email, 0x2000 birthTime, 0x4000 listener, 0x8000 initial full binding
    private long mDirtyFlags = -1L;

    private FragmentMemberMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 observable slots, ids 0 to 13: thirteen view-model fields, plus the view
        // model itself at slot 6.
        super(bindingComponent, root, 14);

        // The slot order here does not follow the screen order of the fields. For example,
        // nameText is at slot 10 and avatarImage at slot 2, so a change to the layout's tags must
        // be matched by these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);

        this.mainLayout = (LinearLayout) bindings[15];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.departmentText = (TextView) bindings[1];
        this.departmentText.setTag(null);
        this.nameText = (TextView) bindings[10];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[11];
        this.codeText.setTag(null);
        this.joinDateText = (TextView) bindings[12];
        this.joinDateText.setTag(null);
        this.expireDateText = (TextView) bindings[13];
        this.expireDateText.setTag(null);
        this.editButton = (TextView) bindings[14];
        this.editButton.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.infoText = (TextView) bindings[3];
        this.infoText.setTag(null);
        this.phoneText = (TextView) bindings[4];
        this.phoneText.setTag(null);
        this.emailText = (TextView) bindings[5];
        this.emailText.setTag(null);
        this.birthTimeText = (TextView) bindings[6];
        this.birthTimeText.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.idText = (TextView) bindings[8];
        this.idText.setTag(null);
        this.mobileText = (TextView) bindings[9];
        this.mobileText.setTag(null);
        // This links the binding to its root view so the root can be associated with this object.
        this.setRootTag(root);
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // The -1 starting value is replaced by only the full-binding bit. Every read mask and
            // write mask below contains 0x8000, so the first pass reads every field and writes
            // every view.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after any
            // setter call or observed change.
            return mDirtyFlags != 0L;
        }
    }

    public final void setListener(@Nullable MemberProfileViewModel.MemberProfileListener listener) {
        // Bit 0x4000 is excluded from the 0xbfff read mask and from every write mask. Changing
        // only the listener therefore rewrites nothing; the click path reads this field when the
        // button is tapped.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable MemberProfileViewModel viewModel) {
        // The model is registered before it is stored, which removes the observer from any
        // previous model and adds one to the new model. A later whole-object notification from the
        // model then arrives at slot 6. Bit 0x40 is in every field mask, so setting a model
        // rereads all thirteen fields and moves their registrations.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. The slots are 0 profession, 1
        // hospital, 2 endTime, 3 address, 4 department, 5 degree, 6 the model, 7 mobile, 8 remark,
        // 9 startTime, 10 jobTitle, 11 job, 12 email and 13 createTime. Any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInfo(fieldId);
            case 1:
                return onChangeViewModelName(fieldId);
            case 2:
                return onChangeViewModelJoinDate(fieldId);
            case 3:
                return onChangeViewModelAvatar(fieldId);
            case 4:
                return onChangeViewModelDepartment(fieldId);
            case 5:
                return onChangeViewModelAddress(fieldId);
            case 6:
                return onChangeViewModel(fieldId);
            case 7:
                return onChangeViewModelMobile(fieldId);
            case 8:
                return onChangeViewModelCode(fieldId);
            case 9:
                return onChangeViewModelExpireDate(fieldId);
            case 10:
                return onChangeViewModelId(fieldId);
            case 11:
                return onChangeViewModelPhone(fieldId);
            case 12:
                return onChangeViewModelEmail(fieldId);
            case 13:
                return onChangeViewModelBirthTime(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInfo(int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit, and returning true lets the
        // base class schedule a rebind. Any other property id returns false. The thirteen other
        // handlers follow the same rule with their own bits.
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelJoinDate(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDepartment(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        // The model's own slot reuses bit 0x40, the same bit setViewModel sets. A whole-object
        // notification from the model therefore has the same effect as setting it again: every
        // field is reread.
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobile(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpireDate(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelId(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBirthTime(int fieldId) {
        if (fieldId == com.calvera.membership.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A notification that arrives while
            // views are being written then sets new bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableField<String> viewModelInfoField = null;
        String viewModelAvatar = null;
        String infoString = null;
        String viewModelName = null;
        MemberProfileViewModel viewModel = this.viewModel;
        long viewModelJoinDate = 0L;
        String viewModelEmail;
        long viewModelBirthTime;
        String viewModelAddress;
        String viewModelMobile;
        long viewModelExpireDate;
        String viewModelId;
        String viewModelDepartment;
        String viewModelCode;
        String viewModelPhone;
        // 0xbfff is every defined bit except the listener bit 0x4000. Each inner mask is 0x8000 |
        // 0x40 | the field's own bit. For example, an email change sets 0x1000, and only the
        // 0x9040 branch matches it.
        if ((dirtyFlags & 0xbfffL) != 0L) {
            if ((dirtyFlags & 0x8041L) != 0L) {
                if (viewModel != null) {
                    viewModelInfoField = viewModel.profession;
                }
                // A null field is registered too, which removes the observer from the old model's
                // field when the model is cleared or replaced.
                updateRegistration(0, viewModelInfoField);
                String viewModelInfo = viewModelInfoField != null ? viewModelInfoField.get() : null;
                // The info text is a resource string formatted with the profession value. It is
                // built even when the value is null, so infoText is always rewritten when its mask
                // matches.
                infoString = infoText.getResources().getString(R.string.member_list_me_info_no, viewModelInfo);
            }
            if ((dirtyFlags & 0x8042L) != 0L) {
                ObservableField<String> viewModelNameField;
                if (viewModel != null) {
                    viewModelNameField = viewModel.hospital;
                } else {
                    viewModelNameField = null;
                }
                updateRegistration(1, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                }
            }
            if ((dirtyFlags & 0x8044L) != 0L) {
                ObservableField<Long> viewModelJoinDateField;
                if (viewModel != null) {
                    viewModelJoinDateField = viewModel.endTime;
                } else {
                    viewModelJoinDateField = null;
                }
                updateRegistration(2, viewModelJoinDateField);
                // safeUnbox turns a null Long into 0. A missing model or an empty endTime field
                // therefore reaches setDateMillisText as 0.
                viewModelJoinDate = DynamicUtil.safeUnbox(viewModelJoinDateField != null ? viewModelJoinDateField.get() : null);
            }
            if ((dirtyFlags & 0x8048L) != 0L) {
                ObservableField<String> viewModelAvatarField;
                if (viewModel != null) {
                    viewModelAvatarField = viewModel.address;
                } else {
                    viewModelAvatarField = null;
                }
                updateRegistration(3, viewModelAvatarField);
                if (viewModelAvatarField != null) {
                    viewModelAvatar = viewModelAvatarField.get();
                }
            }
            if ((dirtyFlags & 0x8050L) != 0L) {
                ObservableField<String> viewModelDepartmentField;
                if (viewModel != null) {
                    viewModelDepartmentField = viewModel.department;
                } else {
                    viewModelDepartmentField = null;
                }
                updateRegistration(4, viewModelDepartmentField);
                if (viewModelDepartmentField != null) {
                    viewModelDepartment = viewModelDepartmentField.get();
                } else {
                    viewModelDepartment = null;
                }
            } else {
                viewModelDepartment = null;
            }
            if ((dirtyFlags & 0x8060L) != 0L) {
                ObservableField<String> viewModelAddressField;
                if (viewModel != null) {
                    viewModelAddressField = viewModel.degree;
                } else {
                    viewModelAddressField = null;
                }
                updateRegistration(5, viewModelAddressField);
                if (viewModelAddressField != null) {
                    viewModelAddress = viewModelAddressField.get();
                } else {
                    viewModelAddress = null;
                }
            } else {
                viewModelAddress = null;
            }
            if ((dirtyFlags & 0x80c0L) != 0L) {
                ObservableField<String> viewModelMobileField;
                if (viewModel != null) {
                    viewModelMobileField = viewModel.mobile;
                } else {
                    viewModelMobileField = null;
                }
                updateRegistration(7, viewModelMobileField);
                if (viewModelMobileField != null) {
                    viewModelMobile = viewModelMobileField.get();
                } else {
                    viewModelMobile = null;
                }
            } else {
                viewModelMobile = null;
            }
            if ((dirtyFlags & 0x8140L) != 0L) {
                ObservableField<String> viewModelCodeField;
                if (viewModel != null) {
                    viewModelCodeField = viewModel.remark;
                } else {
                    viewModelCodeField = null;
                }
                updateRegistration(8, viewModelCodeField);
                if (viewModelCodeField != null) {
                    viewModelCode = viewModelCodeField.get();
                } else {
                    viewModelCode = null;
                }
            } else {
                viewModelCode = null;
            }
            if ((dirtyFlags & 0x8240L) != 0L) {
                ObservableField<Long> viewModelExpireDateField;
                if (viewModel != null) {
                    viewModelExpireDateField = viewModel.startTime;
                } else {
                    viewModelExpireDateField = null;
                }
                updateRegistration(9, viewModelExpireDateField);
                viewModelExpireDate = DynamicUtil.safeUnbox(viewModelExpireDateField != null ? viewModelExpireDateField.get() : null);
            } else {
                viewModelExpireDate = 0L;
            }
            if ((dirtyFlags & 0x8440L) != 0L) {
                ObservableField<String> viewModelIdField;
                if (viewModel != null) {
                    viewModelIdField = viewModel.jobTitle;
                } else {
                    viewModelIdField = null;
                }
                updateRegistration(10, viewModelIdField);
                if (viewModelIdField != null) {
                    viewModelId = viewModelIdField.get();
                } else {
                    viewModelId = null;
                }
            } else {
                viewModelId = null;
            }
            if ((dirtyFlags & 0x8840L) != 0L) {
                ObservableField<String> viewModelPhoneField;
                if (viewModel != null) {
                    viewModelPhoneField = viewModel.job;
                } else {
                    viewModelPhoneField = null;
                }
                updateRegistration(11, viewModelPhoneField);
                if (viewModelPhoneField != null) {
                    viewModelPhone = viewModelPhoneField.get();
                } else {
                    viewModelPhone = null;
                }
            } else {
                viewModelPhone = null;
            }
            if ((dirtyFlags & 0x9040L) != 0L) {
                ObservableField<String> viewModelEmailField;
                if (viewModel != null) {
                    viewModelEmailField = viewModel.email;
                } else {
                    viewModelEmailField = null;
                }
                updateRegistration(12, viewModelEmailField);
                if (viewModelEmailField != null) {
                    viewModelEmail = viewModelEmailField.get();
                } else {
                    viewModelEmail = null;
                }
            } else {
                viewModelEmail = null;
            }
            if ((dirtyFlags & 0xa040L) != 0L) {
                ObservableField<Long> viewModelBirthTimeField;
                if (viewModel != null) {
                    viewModelBirthTimeField = viewModel.createTime;
                } else {
                    viewModelBirthTimeField = null;
                }
                updateRegistration(13, viewModelBirthTimeField);
                viewModelBirthTime = DynamicUtil.safeUnbox(viewModelBirthTimeField != null ? viewModelBirthTimeField.get() : null);
            } else {
                viewModelBirthTime = 0L;
            }
        } else {
            // This branch runs only when nothing, or only the listener bit, is dirty. Every write
            // mask below needs 0x8000, 0x40 or a field bit, so these defaults never reach a view.
            viewModelEmail = null;
            viewModelId = null;
            viewModelJoinDate = 0L;
            viewModelPhone = null;
            viewModelCode = null;
            viewModelDepartment = null;
            viewModelExpireDate = 0L;
            viewModelName = null;
            infoString = null;
            viewModelBirthTime = 0L;
            viewModelAvatar = null;
            viewModelAddress = null;
            viewModelMobile = null;
        }
        // Each write is guarded by the same mask as its read, so a view is rewritten only in a
        // pass that also reread its field. A remark change (0x100), for example, rewrites codeText
        // and nothing else.
        if ((dirtyFlags & 0x8050L) != 0L) {
            TextViewBindingAdapter.setText(this.departmentText, viewModelDepartment);
        }
        if ((dirtyFlags & 0x8042L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x8140L) != 0L) {
            TextViewBindingAdapter.setText(this.codeText, viewModelCode);
        }
        if ((dirtyFlags & 0x8044L) != 0L) {
            // The date pattern is passed as a literal here, while the fee page reads it from a
            // resource. The join date shows endTime, and a null value is shown from 0.
            ViewBindings.setDateMillisText(this.joinDateText, viewModelJoinDate, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0x8240L) != 0L) {
            // The expire date reads startTime, which is registered at slot 9 under bit 0x200.
            ViewBindings.setDateMillisText(this.expireDateText, viewModelExpireDate, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0x8000L) != 0L) {
            // This runs only once, because nothing but the constructor sets 0x8000.
            this.editButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x8048L) != 0L) {
            // The image view is loaded from the model's address field through loadImage, unlike
            // loadAvatar on the fee page. It is rewritten on a full pass, a model change or an
            // address change.
            ViewBindings.loadImage(this.avatarImage, viewModelAvatar);
        }
        if ((dirtyFlags & 0x8041L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText, infoString);
        }
        if ((dirtyFlags & 0x8840L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelPhone);
        }
        if ((dirtyFlags & 0x9040L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, viewModelEmail);
        }
        if ((dirtyFlags & 0xa040L) != 0L) {
            // The birth time reads createTime, which is registered at slot 13 under bit 0x2000,
            // and uses the same literal pattern as the other two dates.
            ViewBindings.setDateMillisText(this.birthTimeText, viewModelBirthTime, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0x8060L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, viewModelAddress);
        }
        if ((dirtyFlags & 0x8440L) != 0L) {
            TextViewBindingAdapter.setText(this.idText, viewModelId);
        }
        if ((dirtyFlags & 0x80c0L) != 0L) {
            TextViewBindingAdapter.setText(this.mobileText, viewModelMobile);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // onSubmit takes no argument, so the current view model is not read here. sourceId is
        // ignored because the edit button is the only source, and without a listener the tap does
        // nothing.
        MemberProfileViewModel.MemberProfileListener listener = this.listener;
        if (listener != null) {
            listener.onSubmit();
        }
    }

    @NonNull
    public static FragmentMemberMeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null,
        // throws a RuntimeException before any view is mapped.
        Object tag = view.getTag();
        if (!"layout/fragment_member_me_0".equals(tag)) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentMemberMeBinding(component, view);
    }
}
