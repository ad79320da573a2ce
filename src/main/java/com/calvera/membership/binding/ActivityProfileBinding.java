/*
 * Binds seventeen observable fields of a MemberProfileForm, plus a click listener, onto 21 views
 * of a profile screen. bind() checks the root view's tag and creates the binding. The constructor
 * maps the views and marks everything for a first full pass. Setters and change callbacks
 * (onFieldChange through the markDirty methods) OR bits into the shared dirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits, re-reads
 * and re-registers each affected field, and writes the values into the views. A click on the edit
 * button reaches _internalCallbackOnClick, which hands the current form to the listener's onSave.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.list.vm.MemberProfileForm;

/**
 * Implementing the generated click Listener lets the single OnClickListener built in the
 * constructor call back into _internalCallbackOnClick on this instance.
 */
public final class ActivityProfileBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings finds all 21 views through their
     * binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (all bits set) so hasPendingBindings() reports pending work even before the constructor stores
     * the real value.
     */
    private long dirtyFlags = -1;
    /**
     * Root of the layout, taken from bindings[0] and also passed to setRootTag.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    private final RoundImageView avatarView;
    @NonNull
    private final android.widget.TextView birthdayText;
    @NonNull
    private final android.widget.TextView joinDateText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final android.widget.TextView emailText;
    @NonNull
    private final android.widget.LinearLayout genderRow;
    @NonNull
    private final android.widget.TextView genderText;
    @NonNull
    private final android.widget.LinearLayout idCardRow;
    @NonNull
    private final android.widget.TextView idCardText;
    @NonNull
    private final android.widget.LinearLayout addressRow;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView editButton;
    @NonNull
    private final android.widget.TextView companyText;
    @NonNull
    private final android.widget.TextView positionText;
    @NonNull
    private final android.widget.TextView educationText;
    @NonNull
    private final android.widget.TextView hospitalText;
    @NonNull
    private final android.widget.TextView departmentText;
    @NonNull
    private final android.widget.TextView jobText;
    @NonNull
    private final android.widget.TextView ageText;
    /**
     * Source of every displayed value and may be null: then text views get null, date views get 0
     * millis, genderRow and idCardRow are hidden and addressRow is shown.
     */
    @Nullable
    private MemberProfileForm mProfile;
    /**
     * Never read during executeBindings, only when the edit button is clicked.
     */
    @Nullable
    private MemberProfileForm.MemberProfileFormListener mListener;
    /**
     * Created once with callback id 1 and attached to editButton only on the first binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private ActivityProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 here matches the 17 per-field bits and the cases 0 to 16 in onFieldChange(int, int). Adding
        // an observed field means raising this count, adding a bit and adding a case.
        super(bindingComponent, root, 17);
        // Fills a 21-slot array by binding-tag index. The casts below depend on each index holding
        // the view type of its field, so a layout that reorders or retypes these views fails here
        // with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Each view's binding tag is no longer needed once the view is held in a field, so it is
        // reset to null.
        this.scrollView.setTag(null);
        this.avatarView = (RoundImageView) bindings[1];
        this.avatarView.setTag(null);
        this.birthdayText = (android.widget.TextView) bindings[10];
        this.birthdayText.setTag(null);
        this.joinDateText = (android.widget.TextView) bindings[11];
        this.joinDateText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[12];
        this.nameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[13];
        this.phoneText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[14];
        this.emailText.setTag(null);
        this.genderRow = (android.widget.LinearLayout) bindings[15];
        this.genderRow.setTag(null);
        this.genderText = (android.widget.TextView) bindings[16];
        this.genderText.setTag(null);
        this.idCardRow = (android.widget.LinearLayout) bindings[17];
        this.idCardRow.setTag(null);
        this.idCardText = (android.widget.TextView) bindings[18];
        this.idCardText.setTag(null);
        this.addressRow = (android.widget.LinearLayout) bindings[19];
        this.addressRow.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.editButton = (android.widget.TextView) bindings[20];
        this.editButton.setTag(null);
        this.companyText = (android.widget.TextView) bindings[3];
        this.companyText.setTag(null);
        this.positionText = (android.widget.TextView) bindings[4];
        this.positionText.setTag(null);
        this.educationText = (android.widget.TextView) bindings[5];
        this.educationText.setTag(null);
        this.hospitalText = (android.widget.TextView) bindings[6];
        this.hospitalText.setTag(null);
        this.departmentText = (android.widget.TextView) bindings[7];
        this.departmentText.setTag(null);
        this.jobText = (android.widget.TextView) bindings[8];
        this.jobText.setTag(null);
        this.ageText = (android.widget.TextView) bindings[9];
        this.ageText.setTag(null);
        // Stores this binding in the root view's tag so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // request a full rebind
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1 with only the full-rebind bit
                // 0x80000. That bit is in every per-field mask and is the only one that attaches
                // the click listener, so the first pass binds every view.
                dirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it now, so the views keep their layout
        // values until that pass runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the setters and markDirty methods use. Any nonzero bit counts
        // as pending, including the listener-only bit 0x20000.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The new listener is used by the next click even before the requested rebind runs, because
     * the click callback reads mListener directly.
     */
    public final void setListener(@Nullable MemberProfileForm.MemberProfileFormListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x20000 is left out of the 0xdffff mask in executeBindings(), and no view depends on it.
            // Changing only the listener re-reads no fields, because the click handler reads
            // mListener at click time.
            dirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that the property with id 20 changed, then asks for a
        // rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 is in every per-field mask, so the next pass re-reads all 17 fields from the new
     * form. It also moves each registration from the old form's observables to the new one's, so
     * the old form stops driving these views.
     */
    public final void setProfile(@Nullable MemberProfileForm Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        // Notifies observers of this binding under property id 22. The rebind is requested even
        // when the same form is set again.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(
        int localFieldId, int fieldId) {
        // The base class calls this when a registered observable reports a change. localFieldId is
        // the slot passed to updateRegistration in executeBindings, so case n handles the field
        // registered as slot n. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return markDirty0(fieldId);
            case 1 :
                return markDirty1(fieldId);
            case 2 :
                return markDirty2(fieldId);
            case 3 :
                return markDirty3(fieldId);
            case 4 :
                return markDirty4(fieldId);
            case 5 :
                return markDirty5(fieldId);
            case 6 :
                return markDirty6(fieldId);
            case 7 :
                return markDirty7(fieldId);
            case 8 :
                return markDirty8(fieldId);
            case 9 :
                return markDirty9(fieldId);
            case 10 :
                return markDirty10(fieldId);
            case 11 :
                return markDirty11(fieldId);
            case 12 :
                return markDirty12(fieldId);
            case 13 :
                return markDirty13(fieldId);
            case 14 :
                return markDirty14(fieldId);
            case 15 :
                return markDirty15(fieldId);
            case 16 :
                return markDirty16(fieldId);
        }
        return false;
    }
    /**
     * Slot 0, profile.startTime, bit 0x1. Only fieldId 0 counts; that is the whole-object id
     * ObservableField and ObservableBoolean send when set. Returning true makes the base class
     * schedule a rebind, and any other id is ignored.
     */
    private boolean markDirty0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, profile.hospital, bit 0x2, shown in hospitalText.
     */
    private boolean markDirty1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, profile.position, bit 0x4, shown in positionText.
     */
    private boolean markDirty2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, profile.phone, bit 0x8, shown in companyText.
     */
    private boolean markDirty3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, profile.sortOrder, bit 0x10, shown in idCardText and controlling idCardRow.
     */
    private boolean markDirty4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, profile.address, bit 0x20, passed to loadAvatar for avatarView.
     */
    private boolean markDirty5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, profile.email, bit 0x40, shown in jobText.
     */
    private boolean markDirty6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, profile.region, bit 0x80, shown in phoneText.
     */
    private boolean markDirty7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, profile.expireTime, bit 0x100, formatted into joinDateText.
     */
    private boolean markDirty8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, profile.department, bit 0x200, shown in departmentText.
     */
    private boolean markDirty9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, profile.verified, bit 0x400, controlling addressRow.
     */
    private boolean markDirty10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, profile.level, bit 0x800, shown in educationText.
     */
    private boolean markDirty11(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, profile.category, bit 0x1000, shown in genderText and controlling genderRow.
     */
    private boolean markDirty12(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, profile.endTime, bit 0x2000, formatted into birthdayText.
     */
    private boolean markDirty13(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, profile.remark, bit 0x4000, shown in emailText.
     */
    private boolean markDirty14(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, profile.company, bit 0x8000, shown in nameText.
     */
    private boolean markDirty15(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, profile.title, bit 0x10000, shown in titleText.
     */
    private boolean markDirty16(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, each field whose bit, the profile bit or the full-rebind bit is
     * set is read into a local. Then each view whose mask matches is written. Reading everything
     * before writing means every view in one pass sees values from the same form.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit and leads to another pass instead of being wiped out
        // unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what reach the views when the profile or a field is null: null
        // strings, 0 for dates and false for verified.
        java.lang.String profileEmailJavaLangStringNull = null;
        java.lang.String profileGenderJavaLangStringNull = null;
        long birthdayValue = 0;
        java.lang.String profileContactAddressJavaLangStringNull = null;
        boolean profileIsAuthGet = false;
        java.lang.String profileNationalityJavaLangStringNull = null;
        java.lang.String profileDepartmentJavaLangStringNull = null;
        // Reads mProfile once, so a setProfile call during this pass cannot mix fields from two
        // forms.
        MemberProfileForm profile = mProfile;
        java.lang.String profileGraduateSchoolJavaLangStringNull = null;
        java.lang.String profileHeadJavaLangStringNull = null;
        java.lang.String profileQualifyJavaLangStringNull = null;
        java.lang.String profileIdentityJavaLangStringNull = null;
        java.lang.String profileTelJavaLangStringNull = null;
        long idcardValue = 0;
        long nativePlaceValue = 0;
        java.lang.String profileLicenseNoJavaLangStringNull = null;
        java.lang.String profileHospitalJavaLangStringNull = null;
        int profileNameNullViewGONEViewVISIBLE = 0;
        int profileGenderNullViewGONEViewVISIBLE = 0;
        int profileIsAuthViewGONEViewVISIBLE = 0;
        java.lang.String profileNameJavaLangStringNull = null;

        // 0xdffff is bits 0 to 16 together with 0x40000 and 0x80000.
        if ((dirtyFlags & 0xdffffL) != 0) {
            // Each mask is the field's own bit plus 0xc0000, the profile and full-rebind bits. For
            // example, 0xc0001 matches after a startTime change (0x1), after setProfile (0x40000)
            // or on the first pass (0x80000). It does not match when only hospital (0x2) changed.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    android.databinding.ObservableField<Long> profileBirthday = null;
                    if (profile != null) {
                        // read profile.startTime
                        profileBirthday = profile.startTime;
                    }
                    // Points slot 0's change listener at this observable. When the value is null
                    // because there is no profile, the old registration is dropped, so a form that
                    // was replaced no longer triggers rebinds.
                    updateRegistration(0, profileBirthday);

                    // safeUnbox turns a null Long, from no profile or an unset field, into 0, so
                    // the date adapter always receives a number.
                    birthdayValue = android.databinding.DynamicUtil.safeUnbox(profileBirthday != null ? profileBirthday.get() : null);
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                    android.databinding.ObservableField<String> profileContactAddress = null;
                    if (profile != null) {
                        // read profile.hospital
                        profileContactAddress = profile.hospital;
                    }
                    // Re-registering on every matching pass keeps slot 1 tied to whichever form is
                    // current after setProfile.
                    updateRegistration(1, profileContactAddress);
                    if (profileContactAddress != null) {
                        profileContactAddressJavaLangStringNull = profileContactAddress.get();
                    }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    android.databinding.ObservableField<String> profileDepartment = null;
                    if (profile != null) {
                        // read profile.position
                        profileDepartment = profile.position;
                    }
                    updateRegistration(2, profileDepartment);
                    if (profileDepartment != null) {
                        profileDepartmentJavaLangStringNull = profileDepartment.get();
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    android.databinding.ObservableField<String> profileEmail = null;
                    if (profile != null) {
                        // read profile.phone
                        profileEmail = profile.phone;
                    }
                    updateRegistration(3, profileEmail);
                    if (profileEmail != null) {
                        profileEmailJavaLangStringNull = profileEmail.get();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    android.databinding.ObservableField<String> profileGender = null;
                    if (profile != null) {
                        // read profile.sortOrder
                        profileGender = profile.sortOrder;
                    }
                    // Slot 4's value is used twice below: as text for idCardText and to decide
                    // idCardRow's visibility.
                    updateRegistration(4, profileGender);
                    if (profileGender != null) {
                        profileGenderJavaLangStringNull = profileGender.get();
                    }

                    if((dirtyFlags & 0xc0010L) != 0) {
                        if(profileGenderJavaLangStringNull == null) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                    // For example, no profile or a null sortOrder gives GONE, and any non-null
                    // value gives VISIBLE.
                    profileGenderNullViewGONEViewVISIBLE = ((profileGenderJavaLangStringNull) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    android.databinding.ObservableField<String> profileGraduateSchool = null;
                    if (profile != null) {
                        // read profile.address
                        profileGraduateSchool = profile.address;
                    }
                    // profile.address feeds only the avatar image, not a text view.
                    updateRegistration(5, profileGraduateSchool);
                    if (profileGraduateSchool != null) {
                        profileGraduateSchoolJavaLangStringNull = profileGraduateSchool.get();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    android.databinding.ObservableField<String> profileHead = null;
                    if (profile != null) {
                        // read profile.email
                        profileHead = profile.email;
                    }
                    updateRegistration(6, profileHead);
                    if (profileHead != null) {
                        profileHeadJavaLangStringNull = profileHead.get();
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    android.databinding.ObservableField<String> profileHospital = null;
                    if (profile != null) {
                        // read profile.region
                        profileHospital = profile.region;
                    }
                    updateRegistration(7, profileHospital);
                    if (profileHospital != null) {
                        profileHospitalJavaLangStringNull = profileHospital.get();
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                    android.databinding.ObservableField<Long> profileIdcard = null;
                    if (profile != null) {
                        // read profile.expireTime
                        profileIdcard = profile.expireTime;
                    }
                    // Same unboxing as startTime: a null expireTime becomes 0 before it is
                    // formatted into joinDateText.
                    updateRegistration(8, profileIdcard);

                    idcardValue = android.databinding.DynamicUtil.safeUnbox(profileIdcard != null ? profileIdcard.get() : null);
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    android.databinding.ObservableField<String> profileIdentity = null;
                    if (profile != null) {
                        // read profile.department
                        profileIdentity = profile.department;
                    }
                    updateRegistration(9, profileIdentity);
                    if (profileIdentity != null) {
                        profileIdentityJavaLangStringNull = profileIdentity.get();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    ObservableBoolean profileIsAuth = null;
                    if (profile != null) {
                        // read profile.verified
                        profileIsAuth = profile.verified;
                    }
                    updateRegistration(10, profileIsAuth);
                    if (profileIsAuth != null) {
                        // With no profile or no verified observable, profileIsAuthGet stays false.
                        profileIsAuthGet = profileIsAuth.get();
                    }

                if((dirtyFlags & 0xc0400L) != 0) {
                    if(profileIsAuthGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // Inverted compared with the null checks: addressRow is hidden when verified
                    // is true and shown when it is false, which includes the case of no profile.
                    profileIsAuthViewGONEViewVISIBLE = profileIsAuthGet ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    android.databinding.ObservableField<String> profileLicenseNo = null;
                    if (profile != null) {
                        // read profile.level
                        profileLicenseNo = profile.level;
                    }
                    updateRegistration(11, profileLicenseNo);
                    if (profileLicenseNo != null) {
                        profileLicenseNoJavaLangStringNull = profileLicenseNo.get();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                    android.databinding.ObservableField<String> profileName = null;
                    if (profile != null) {
                        // read profile.category
                        profileName = profile.category;
                    }
                    updateRegistration(12, profileName);
                    if (profileName != null) {
                        profileNameJavaLangStringNull = profileName.get();
                    }

                    if((dirtyFlags & 0xc1000L) != 0) {
                        if(profileNameJavaLangStringNull == null) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    // Same rule as sortOrder: genderRow is hidden only while category is null.
                    profileNameNullViewGONEViewVISIBLE = ((profileNameJavaLangStringNull) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                    android.databinding.ObservableField<Long> profileNativePlace = null;
                    if (profile != null) {
                        // read profile.endTime
                        profileNativePlace = profile.endTime;
                    }
                    updateRegistration(13, profileNativePlace);

                    // A null endTime is likewise unboxed to 0.
                    nativePlaceValue = android.databinding.DynamicUtil.safeUnbox(profileNativePlace != null ? profileNativePlace.get() : null);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    android.databinding.ObservableField<String> profileNationality = null;
                    if (profile != null) {
                        // read profile.remark
                        profileNationality = profile.remark;
                    }
                    updateRegistration(14, profileNationality);
                    if (profileNationality != null) {
                        profileNationalityJavaLangStringNull = profileNationality.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                    android.databinding.ObservableField<String> profileQualify = null;
                    if (profile != null) {
                        // read profile.company
                        profileQualify = profile.company;
                    }
                    updateRegistration(15, profileQualify);
                    if (profileQualify != null) {
                        profileQualifyJavaLangStringNull = profileQualify.get();
                    }
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                    android.databinding.ObservableField<String> profileTel = null;
                    if (profile != null) {
                        // read profile.title
                        profileTel = profile.title;
                    }
                    // Slot 16 is the last field; titleText is written from it in the second phase.
                    updateRegistration(16, profileTel);
                    if (profileTel != null) {
                        profileTelJavaLangStringNull = profileTel.get();
                    }
            }
        }
        // Every write uses the same mask as the read that produced its value, so a view is touched
        // only when its source field, the profile or the full-rebind bit changed.
        if ((dirtyFlags & 0xc0020L) != 0) {
            ViewBindings.loadAvatar(this.avatarView, profileGraduateSchoolJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // Here endTime goes to birthdayText, with the same "yyyy-MM-dd" pattern used by the
            // other two date views.
            ViewBindings.setDateMillisText(this.birthdayText, nativePlaceValue, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // expireTime is formatted into joinDateText.
            ViewBindings.setDateMillisText(this.joinDateText, idcardValue, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            // company goes to nameText. TextViewBindingAdapter.setText receives null when there is
            // no profile.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileQualifyJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, profileHospitalJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, profileNationalityJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // genderRow visibility and genderText share slot 12, so both always change together.
            this.genderRow.setVisibility(profileNameNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, profileNameJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // idCardRow and idCardText share slot 4 in the same way.
            this.idCardRow.setVisibility(profileGenderNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idCardText, profileGenderJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Only the row's visibility is bound from verified; no text is set for this row here.
            this.addressRow.setVisibility(profileIsAuthViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, profileTelJavaLangStringNull);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Gated only by the full-rebind bit, so this runs once on the first pass. Later
            // setProfile calls and field changes never re-attach the listener.
            this.editButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, profileEmailJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, profileDepartmentJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationText, profileLicenseNoJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, profileContactAddressJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentText, profileIdentityJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobText, profileHeadJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // startTime is formatted into ageText with the same date pattern.
            ViewBindings.setDateMillisText(this.ageText, birthdayValue, "yyyy-MM-dd");
        }
    }

    // Click callback of the edit button
    @Override
    public final void _internalCallbackOnClick(int _viewId) {
                // _viewId is not checked because 1 is the only callback id created. Both fields
                // are read at click time, so the latest setProfile and setListener values apply.
                // When there is no listener the click does nothing, and onSave can receive a null
                // profile.
                MemberProfileForm profile = mProfile;
                MemberProfileForm.MemberProfileFormListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onSave(profile);
        }
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout tag is accepted. Any other view, including
        // one with a null tag, throws, and the message includes the tag that was found.
        if (!"layout/member_activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The private constructor is reachable only through this check.
        return new ActivityProfileBinding(bindingComponent, view);
    }
}
