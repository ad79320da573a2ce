/*
 * Binds a member profile edit screen to a MemberApplyForm view model and sends its clicks to a
 * MemberApplyFormListener presenter. Setters and observable field changes set bits in one shared
 * dirtyFlags word under the object's lock, and each setter or accepted field change then asks for
 * a rebind. executeBindings snapshots and clears that word, then re-reads and re-registers only
 * the observables whose bits are set and pushes their values into the views. Three edit texts push
 * typed text back into the view model through inverse binding listeners. Ten click callbacks
 * funnel into _internalCallbackOnClick, which reads the presenter and view model at click time.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.list.vm.MemberApplyForm;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds the profile edit layout to a MemberApplyForm and routes clicks to its listener. Dirty bits
 * 0 to 11 follow the observed view-model fields, in the same order as the local field ids 0 to 11
 * in onFieldChange(int, int). 4096 (0x1000) marks a presenter change, 8192 (0x2000) a view-model change, and
 * 16384 (0x4000) the first full binding.
 */
public final class ProfileEditBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null because this layout binds no included layouts, so mapBindings receives no include
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds view ids that have no binding tag in the layout, mapped to their slot in the bindings
     * array; img_layout is its only entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read only when a click arrives, never in executeBindings, so a new presenter takes effect on
     * the next click; while it is null every click is ignored.
     */
    @Nullable
    private MemberApplyForm.MemberApplyFormListener presenter;
    /**
     * Source of all twelve observed fields, read by executeBindings, by the three text watchers at
     * each edit, and by click cases 2 to 8 and 10, which pass it to the presenter as it is at
     * click time, null included.
     */
    @Nullable
    private MemberApplyForm viewModel;
    /**
     * Two-way binding for etName. Each edit pushes the text back into viewModel.introduction. With no view
     * model or no name observable, the edit is dropped.
     */
    private android.databinding.InverseBindingListener nameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String phoneString = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileEditBinding.this.etName);
            MemberApplyForm viewModel = ProfileEditBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                android.databinding.ObservableField<String> nameObservable = viewModel.introduction;
                if ((nameObservable == null ? 0 : 1) != 0) {
                    // set notifies the registration under local id 5, so onChangeViewModelName
                    // marks 0x20 and a later pass writes the same text back into etName; the data
                    // binding setText adapter returns early when the content is unchanged, so the
                    // loop stops there.
                    nameObservable.set(phoneString);
                }
            }
        }
    };
    /**
     * Two-way binding for etPhone into viewModel.remark, with the same null handling as the name
     * watcher.
     */
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String phoneString = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileEditBinding.this.etPhone);
            MemberApplyForm viewModel = ProfileEditBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                android.databinding.ObservableField<String> phoneObservable = viewModel.remark;
                if ((phoneObservable == null ? 0 : 1) != 0) {
                    // This set reaches local id 10, marks 0x400, and the next pass writes remark
                    // back into etPhone.
                    phoneObservable.set(phoneString);
                }
            }
        }
    };
    /**
     * Two-way binding for etEmail into viewModel.company, with the same null handling as the name
     * watcher.
     */
    private android.databinding.InverseBindingListener emailWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String emailString = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileEditBinding.this.etEmail);
            MemberApplyForm viewModel = ProfileEditBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                android.databinding.ObservableField<String> emailObservable = viewModel.company;
                if ((emailObservable == null ? 0 : 1) != 0) {
                    // This set reaches local id 4, marks 0x10, and the next pass writes company
                    // back into etEmail.
                    emailObservable.set(emailString);
                }
            }
        }
    };
    /**
     * All reads and writes of this word hold the lock on this binding; the starting value of -1 is
     * replaced by 0x4000 in the constructor.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final FlexboxLayout imgLayout;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    private final LinearLayout layoutAvatar;
    @NonNull
    private final TextView textAvatar;
    @NonNull
    private final LinearLayout layoutNickname;
    @NonNull
    private final TextView textNickname;
    @NonNull
    private final LinearLayout layoutGender;
    @NonNull
    private final TextView textGender;
    @NonNull
    private final LinearLayout layoutBirthday;
    @NonNull
    private final TextView textBirthday;
    @NonNull
    private final EditText etName;
    @NonNull
    private final EditText etPhone;
    @NonNull
    private final EditText etEmail;
    @NonNull
    private final TextView textRealName;
    @NonNull
    private final LinearLayout layoutIdCard;
    @NonNull
    private final TextView textIdCard;
    @NonNull
    private final LinearLayout layoutAddress;
    @NonNull
    private final TextView textAddress;
    @NonNull
    private final LinearLayout layoutCompany;
    @NonNull
    private final TextView textCompany;
    @NonNull
    private final LinearLayout layoutJob;
    @NonNull
    private final TextView textJob;
    @NonNull
    private final LinearLayout layoutIndustry;
    /**
     * Each callback wraps this binding with a fixed source id; all ten are built once in the
     * constructor and attached only in the first full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 22 must match the cast in the constructor and the array size of 23 passed to
        // updateRegistration(...).
        sViewsWithIds.put(com.calvera.membership.R.id.img_layout, 22);
    }

    private ProfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 12 is the number of observable view-model fields tracked by local field ids 0 to 11.
        // Adding a field means raising this and adding a case to onFieldChange(int, int).
        super(bindingComponent, view, 12);
        // mapBindings walks the view tree and fills 23 slots: tagged views by the index in their
        // binding tag, and img_layout through sViewsWithIds into slot 22.
        Object[] bindings = mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds);
        this.imgLayout = (FlexboxLayout) bindings[22];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // The tag held the binding index used by mapBindings; clearing it leaves the view's tag
        // free once the views are mapped, and the same is done for every tagged view below.
        this.rootScrollView.setTag(null);
        this.layoutAvatar = (LinearLayout) bindings[1];
        this.layoutAvatar.setTag(null);
        this.textAvatar = (TextView) bindings[10];
        this.textAvatar.setTag(null);
        this.layoutNickname = (LinearLayout) bindings[11];
        this.layoutNickname.setTag(null);
        this.textNickname = (TextView) bindings[12];
        this.textNickname.setTag(null);
        this.layoutGender = (LinearLayout) bindings[13];
        this.layoutGender.setTag(null);
        this.textGender = (TextView) bindings[14];
        this.textGender.setTag(null);
        this.layoutBirthday = (LinearLayout) bindings[15];
        this.layoutBirthday.setTag(null);
        this.textBirthday = (TextView) bindings[16];
        this.textBirthday.setTag(null);
        this.etName = (EditText) bindings[17];
        this.etName.setTag(null);
        this.etPhone = (EditText) bindings[18];
        this.etPhone.setTag(null);
        this.etEmail = (EditText) bindings[19];
        this.etEmail.setTag(null);
        this.textRealName = (TextView) bindings[2];
        this.textRealName.setTag(null);
        this.layoutIdCard = (LinearLayout) bindings[20];
        this.layoutIdCard.setTag(null);
        this.textIdCard = (TextView) bindings[21];
        this.textIdCard.setTag(null);
        this.layoutAddress = (LinearLayout) bindings[3];
        this.layoutAddress.setTag(null);
        this.textAddress = (TextView) bindings[4];
        this.textAddress.setTag(null);
        this.layoutCompany = (LinearLayout) bindings[5];
        this.layoutCompany.setTag(null);
        this.textCompany = (TextView) bindings[6];
        this.textCompany.setTag(null);
        this.layoutJob = (LinearLayout) bindings[7];
        this.layoutJob.setTag(null);
        this.textJob = (TextView) bindings[8];
        this.textJob.setTag(null);
        this.layoutIndustry = (LinearLayout) bindings[9];
        this.layoutIndustry.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(view);
        // The second argument is the source id passed back to _internalCallbackOnClick(int sourceId). The field names do
        // not match those ids, so for example mCallback14 dispatches case 8 (birthday).
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        synchronized (this) {
            // 0x4000 requests the initial full binding
            this.dirtyFlags = 16384;
        }
        // Schedules a pass of executeBindings instead of running it inline, so the view model and
        // presenter can still be set before anything is drawn.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Bit 0x1000 is in none of the masks in executeBindings, so the rebind only clears it;
     * listeners stay as attached and read the new presenter on the next click.
     */
    public final void setPresenter(@Nullable MemberApplyForm.MemberApplyFormListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in every field mask, for example 24577 = 0x6001, so one call re-registers all
     * twelve observables on the new view model and rewrites all twelve bound views; with a null
     * view model the registrations are removed and each text becomes null.
     */
    public final void setViewModel(@Nullable MemberApplyForm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddress(fieldId);
            case 1:
                return onChangeViewModelRealName(fieldId);
            case 2:
                return onChangeViewModelCompany(fieldId);
            case 3:
                return onChangeViewModelDateMillis(fieldId);
            case 4:
                return onChangeViewModelEmail(fieldId);
            case 5:
                return onChangeViewModelName(fieldId);
            case 6:
                return onChangeViewModelAvatar(fieldId);
            case 7:
                return onChangeViewModelIdCardVisible(fieldId);
            case 8:
                return onChangeViewModelJob(fieldId);
            case 9:
                return onChangeViewModelGender(fieldId);
            case 10:
                return onChangeViewModelPhone(fieldId);
            case 11:
                return onChangeViewModelBirthday(fieldId);
            default:
                return false;
        }
    }

    /**
     * Local id 0 observes viewModel.idNumber shown in textAddress; fieldId 0 is the whole-object
     * change ObservableField reports from set(), and any other id is ignored.
     */
    private boolean onChangeViewModelAddress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 1 observes viewModel.realName shown in textRealName and sets bit 0x2.
     */
    private boolean onChangeViewModelRealName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 2 observes viewModel.mobile shown in textCompany and sets bit 0x4.
     */
    private boolean onChangeViewModelCompany(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 3 observes the Long viewModel.birthday formatted into textNickname and sets bit
     * 0x8.
     */
    private boolean onChangeViewModelDateMillis(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 4 observes viewModel.company, bound both ways with etEmail, and sets bit 0x10.
     */
    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 5 observes viewModel.introduction, bound both ways with etName, and sets bit 0x20.
     */
    private boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 6 observes viewModel.sex shown in textAvatar and sets bit 0x40.
     */
    private boolean onChangeViewModelAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 7 observes the ObservableBoolean viewModel.agreed that drives layoutIdCard
     * visibility and sets bit 0x80.
     */
    private boolean onChangeViewModelIdCardVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 8 observes viewModel.email shown in textJob and sets bit 0x100.
     */
    private boolean onChangeViewModelJob(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 9 observes viewModel.job shown in textGender and sets bit 0x200.
     */
    private boolean onChangeViewModelGender(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 10 observes viewModel.remark, bound both ways with etPhone, and sets bit 0x400.
     */
    private boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 11 observes viewModel.jobTitle shown in textBirthday and sets bit 0x800.
     */
    private boolean onChangeViewModelBirthday(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a change that arrives while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> addressTextLiveData = null;
        String addressText = null;
        String emailText = null;
        String realNameText = null;
        MemberApplyForm viewModel = this.viewModel;
        long dateMillis = 0;
        String companyText = null;
        String phoneText;
        String birthdayText;
        String jobText;
        String genderText;
        String avatarText;
        int idCardVisibility;
        String nameText;
        // 28671 is 0x6FFF, every field bit plus 0x2000 and 0x4000; a pass with only the presenter
        // bit 0x1000 skips straight to the else branch.
        if ((28671 & dirtyFlags) != 0) {
            if ((24577 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    addressTextLiveData = viewModel.idNumber;
                }
                // Registering under local id 0 swaps the listener to the current observable, or
                // removes it when the result is null. The id must match the case in onFieldChange(int, int).
                updateRegistration(0, addressTextLiveData);
                if (addressTextLiveData != null) {
                    addressText = addressTextLiveData.get();
                }
            }
            if ((24578 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> realNameTextLiveData;
                if (viewModel != null) {
                    realNameTextLiveData = viewModel.realName;
                } else {
                    realNameTextLiveData = null;
                }
                updateRegistration(1, realNameTextLiveData);
                if (realNameTextLiveData != null) {
                    realNameText = realNameTextLiveData.get();
                }
            }
            if ((24580 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> companyTextLiveData;
                if (viewModel != null) {
                    companyTextLiveData = viewModel.mobile;
                } else {
                    companyTextLiveData = null;
                }
                updateRegistration(2, companyTextLiveData);
                if (companyTextLiveData != null) {
                    companyText = companyTextLiveData.get();
                }
            }
            if ((24584 & dirtyFlags) != 0) {
                android.databinding.ObservableField<Long> dateMillisLiveData;
                if (viewModel != null) {
                    dateMillisLiveData = viewModel.birthday;
                } else {
                    dateMillisLiveData = null;
                }
                updateRegistration(3, dateMillisLiveData);
                // safeUnbox turns a null Long, or a missing view model, into 0.
                dateMillis = android.databinding.DynamicUtil.safeUnbox(dateMillisLiveData != null ? dateMillisLiveData.get() : null);
            }
            if ((24592 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> emailTextLiveData;
                if (viewModel != null) {
                    emailTextLiveData = viewModel.company;
                } else {
                    emailTextLiveData = null;
                }
                updateRegistration(4, emailTextLiveData);
                if (emailTextLiveData != null) {
                    emailText = emailTextLiveData.get();
                }
            }
            if ((24608 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> nameTextLiveData;
                if (viewModel != null) {
                    nameTextLiveData = viewModel.introduction;
                } else {
                    nameTextLiveData = null;
                }
                updateRegistration(5, nameTextLiveData);
                if (nameTextLiveData != null) {
                    nameText = nameTextLiveData.get();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            if ((24640 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> avatarTextLiveData;
                if (viewModel != null) {
                    avatarTextLiveData = viewModel.sex;
                } else {
                    avatarTextLiveData = null;
                }
                updateRegistration(6, avatarTextLiveData);
                if (avatarTextLiveData != null) {
                    avatarText = avatarTextLiveData.get();
                } else {
                    avatarText = null;
                }
            } else {
                avatarText = null;
            }
            // viewModel.agreed decides whether layoutIdCard is shown; a missing observable counts
            // as false, which gives View.GONE.
            if ((24704 & dirtyFlags) != 0) {
                ObservableBoolean idCardVisibleObservableBoolean;
                if (viewModel != null) {
                    idCardVisibleObservableBoolean = viewModel.agreed;
                } else {
                    idCardVisibleObservableBoolean = null;
                }
                updateRegistration(7, idCardVisibleObservableBoolean);
                boolean idCardVisible;
                if (idCardVisibleObservableBoolean != null) {
                    idCardVisible = idCardVisibleObservableBoolean.get();
                } else {
                    idCardVisible = false;
                }
                if ((24704 & dirtyFlags) != 0) {
                    if (idCardVisible) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                idCardVisibility = idCardVisible ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is only a placeholder: the setVisibility call below runs under the same
                // 24704 mask, so it is never applied.
                idCardVisibility = 0;
            }
            if ((24832 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> jobTextLiveData;
                if (viewModel != null) {
                    jobTextLiveData = viewModel.email;
                } else {
                    jobTextLiveData = null;
                }
                updateRegistration(8, jobTextLiveData);
                if (jobTextLiveData != null) {
                    jobText = jobTextLiveData.get();
                } else {
                    jobText = null;
                }
            } else {
                jobText = null;
            }
            if ((25088 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> genderTextLiveData;
                if (viewModel != null) {
                    genderTextLiveData = viewModel.job;
                } else {
                    genderTextLiveData = null;
                }
                updateRegistration(9, genderTextLiveData);
                if (genderTextLiveData != null) {
                    genderText = genderTextLiveData.get();
                } else {
                    genderText = null;
                }
            } else {
                genderText = null;
            }
            if ((25600 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> phoneTextLiveData;
                if (viewModel != null) {
                    phoneTextLiveData = viewModel.remark;
                } else {
                    phoneTextLiveData = null;
                }
                updateRegistration(10, phoneTextLiveData);
                if (phoneTextLiveData != null) {
                    phoneText = phoneTextLiveData.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            if ((26624 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> birthdayTextLiveData;
                if (viewModel != null) {
                    birthdayTextLiveData = viewModel.jobTitle;
                } else {
                    birthdayTextLiveData = null;
                }
                updateRegistration(11, birthdayTextLiveData);
                if (birthdayTextLiveData != null) {
                    birthdayText = birthdayTextLiveData.get();
                } else {
                    birthdayText = null;
                }
            } else {
                birthdayText = null;
            }
        } else {
            // Reached only when no field, view-model or first-pass bit is set; every view write
            // below is guarded by a mask containing 0x6000, so none of these placeholders reaches
            // a view.
            idCardVisibility = 0;
            nameText = null;
            companyText = null;
            phoneText = null;
            dateMillis = 0;
            birthdayText = null;
            jobText = null;
            realNameText = null;
            genderText = null;
            avatarText = null;
            emailText = null;
            addressText = null;
        }
        // Only the first pass attaches listeners; later passes leave them in place because the
        // callbacks read presenter and viewModel at click time.
        if ((16384 & dirtyFlags) != 0) {
            this.layoutAvatar.setOnClickListener(this.mCallback1);
            this.layoutNickname.setOnClickListener(this.mCallback12);
            this.layoutGender.setOnClickListener(this.mCallback13);
            this.layoutBirthday.setOnClickListener(this.mCallback14);
            // Hooks each inverse listener so edits in etName, etPhone and etEmail flow back into
            // introduction, remark and company.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, null, this.nameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, this.phoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, null, this.emailWatcher);
            this.layoutIdCard.setOnClickListener(this.mCallback15);
            this.textIdCard.setOnClickListener(this.mCallback16);
            this.layoutAddress.setOnClickListener(this.mCallback2);
            this.layoutCompany.setOnClickListener(this.mCallback3);
            this.layoutJob.setOnClickListener(this.mCallback4);
            this.layoutIndustry.setOnClickListener(this.mCallback5);
        }
        if ((24640 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAvatar, avatarText);
        }
        if ((24584 & dirtyFlags) != 0) {
            // textNickname shows the birthday millis through ViewBindings.setDateMillisText with
            // the pattern yyyy-MM-dd; with no view model the value passed is 0.
            ViewBindings.setDateMillisText(this.textNickname, dateMillis, "yyyy-MM-dd");
        }
        if ((25088 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textGender, genderText);
        }
        if ((26624 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textBirthday, birthdayText);
        }
        if ((24608 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, nameText);
        }
        if ((25600 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, phoneText);
        }
        if ((24592 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, emailText);
        }
        if ((24578 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRealName, realNameText);
        }
        if ((24704 & dirtyFlags) != 0) {
            // agreed true gives View.VISIBLE and false gives View.GONE; the card layout and its
            // textIdCard click target hide together.
            this.layoutIdCard.setVisibility(idCardVisibility);
        }
        if ((24577 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAddress, addressText);
        }
        if ((24580 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCompany, companyText);
        }
        if ((24832 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textJob, jobText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    // Case 1 comes from layoutAvatar and takes no view model.
                    presenter.onSubmit();
                }
                break;
            }
            case 2: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectDepartment(viewModel);
                }
                break;
            }
            case 3: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectProfession(viewModel);
                }
                break;
            }
            case 4: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectImage(viewModel);
                }
                break;
            }
            case 5: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectOffice(viewModel);
                }
                break;
            }
            case 6: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectGender(viewModel);
                }
                break;
            }
            case 7: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSelectBirthday(viewModel);
                }
                break;
            }
            case 8: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    // Case 8 comes from layoutBirthday through mCallback14 and calls
                    // onSelectTitle.
                    presenter.onSelectTitle(viewModel);
                }
                break;
            }
            case 9: {
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    // Case 9 comes from layoutIdCard through mCallback15 and, like case 1, takes
                    // no view model.
                    presenter.onCancel();
                }
                break;
            }
            case 10: {
                MemberApplyForm viewModel = this.viewModel;
                MemberApplyForm.MemberApplyFormListener presenter = this.presenter;
                if (presenter != null) {
                    // Case 10 comes from textIdCard through mCallback16.
                    presenter.onSelectCompany(viewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from causing a NullPointerException and
        // sends it to the exception below.
        if ("layout/member_activity_profile_edit_0".equals(view.getTag())) {
            return new ProfileEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
