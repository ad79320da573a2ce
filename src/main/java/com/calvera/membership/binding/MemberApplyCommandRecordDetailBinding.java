/*
 * Fills a record-detail layout of twenty text views and a RoundImageView from a
 * RecordDetailViewModel whose twenty text values are ObservableField<String> objects. setViewModel
 * registers the view model in observable slot 7, and executeBindings registers each of its twenty
 * fields in slots 0 to 20, skipping 7. Every slot n owns dirty bit 1<<n, which onFieldChange sets
 * through its markFieldDirty helper, while bit 0x400000 marks the first pass set by the
 * constructor. executeBindings takes and clears the bits under the instance lock. It then rereads
 * and rewrites only the text views whose slot bit, the view-model bit 0x80 or the first-pass bit
 * is set.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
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
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.RecordDetailViewModel;

public final class MemberApplyCommandRecordDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The head icon has an id but no binding expression. mapBindings puts it at index 21,
        // after the root at 0 and the twenty bound text views at 1 to 20.
        sViewsWithIds.put(R.id.headIcon, 21);
    }

    /**
     * Pending-change bits, read and written only under the instance lock. Bits 0 to 20 belong to
     * slots 0 to 20 and bit 22 to the first pass. The constructor replaces this start value before
     * any rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView auditStatusText;
    /**
     * Held in slot 7 once setViewModel runs. executeBindings copies it into a local so that one
     * pass works from a single view model.
     */
    @Nullable
    private RecordDetailViewModel viewModel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idCardText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView reasonText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RoundImageView headIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final TextView infoText;
    @NonNull
    private final TextView subInfoText;
    @NonNull
    private final TextView detailText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView creatorText;
    @NonNull
    public final TextView extraText;
    @Nullable
    public RecordDetailViewModel.Callback presenter;

    private MemberApplyCommandRecordDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 observable slots, local ids 0 to 20, one for each markFieldDirty helper.
        super(bindingComponent, root, 21);
        // 22 views, indices 0 to 21: the root at 0, the twenty text views at 1 to 20 and the
        // id-only head icon at 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.auditStatusText = (TextView) bindings[7];
        // Each view matched through a binding tag has that tag cleared once it is mapped.
        this.auditStatusText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.idCardText = (TextView) bindings[6];
        this.idCardText.setTag(null);
        this.phoneText = (TextView) bindings[10];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[16];
        this.addressText.setTag(null);
        this.reasonText = (TextView) bindings[17];
        this.reasonText.setTag(null);
        this.typeText = (TextView) bindings[9];
        this.typeText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        // No setTag(null) here, because the icon was matched by id and not by a binding tag.
        this.headIcon = (RoundImageView) bindings[21];
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.remarkText = (TextView) bindings[11];
        this.remarkText.setTag(null);
        this.statusText = (TextView) bindings[15];
        this.statusText.setTag(null);
        this.levelText = (TextView) bindings[14];
        this.levelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText = (TextView) bindings[18];
        this.infoText.setTag(null);
        this.subInfoText = (TextView) bindings[19];
        this.subInfoText.setTag(null);
        this.detailText = (TextView) bindings[20];
        this.detailText.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.numberText = (TextView) bindings[3];
        this.numberText.setTag(null);
        this.amountText = (TextView) bindings[12];
        this.amountText.setTag(null);
        this.creatorText = (TextView) bindings[8];
        this.creatorText.setTag(null);
        this.extraText = (TextView) bindings[13];
        this.extraText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        synchronized (this) {
            // Only the first-pass bit 0x400000 is set. Every block in executeBindings tests it, so
            // the first pass reads, registers and writes all twenty values.
            this.mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any slot change or
            // setViewModel call.
            return mDirtyFlags != 0;
        }
    }

    /**
     * The screen's actions; the layout binds none of them yet.
     */
    @Nullable
    public RecordDetailViewModel.Callback mPresenter;

    public final void setViewModel(@Nullable RecordDetailViewModel viewModel) {
        // Slot 7 starts listening to the new view model and drops its listener on the previous
        // one. A null argument only removes the listener.
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is in all twenty masks in executeBindings. A new view model therefore
            // rereads every field and re-registers slots 0 to 20 against that model's field
            // objects.
            mDirtyFlags |= 0x80L;
        }
        // Tells this binding's own property listeners that property id 22 changed.
        notifyPropertyChanged(22);
        // Asks for an asynchronous pass, so several setter calls before it runs share one
        // executeBindings.
        super.requestRebind();
    }

    // Routes a change of a registered observable to its dirty flag
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 20 each go to their own
        // helper, and any other id reports no change. A true result makes the base class request a
        // rebind.
        boolean result;
        switch (localFieldId) {
            case 0:
                result = markFieldDirty0(fieldId);
                break;
            case 1:
                result = markFieldDirty1(fieldId);
                break;
            case 2:
                result = markFieldDirty2(fieldId);
                break;
            case 3:
                result = markFieldDirty3(fieldId);
                break;
            case 4:
                result = markFieldDirty4(fieldId);
                break;
            case 5:
                result = markFieldDirty5(fieldId);
                break;
            case 6:
                result = markFieldDirty6(fieldId);
                break;
            case 7:
                result = markFieldDirty7(fieldId);
                break;
            case 8:
                result = markFieldDirty8(fieldId);
                break;
            case 9:
                result = markFieldDirty9(fieldId);
                break;
            case 10:
                result = markFieldDirty10(fieldId);
                break;
            case 11:
                result = markFieldDirty11(fieldId);
                break;
            case 12:
                result = markFieldDirty12(fieldId);
                break;
            case 13:
                result = markFieldDirty13(fieldId);
                break;
            case 14:
                result = markFieldDirty14(fieldId);
                break;
            case 15:
                result = markFieldDirty15(fieldId);
                break;
            case 16:
                result = markFieldDirty16(fieldId);
                break;
            case 17:
                result = markFieldDirty17(fieldId);
                break;
            case 18:
                result = markFieldDirty18(fieldId);
                break;
            case 19:
                result = markFieldDirty19(fieldId);
                break;
            case 20:
                result = markFieldDirty20(fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Slot 0 holds the status field. Property id 0, the whole-object change that
     * ObservableField.set reports, sets bit 0x1. Any other id returns false, so nothing is
     * rebound.
     */
    private boolean markFieldDirty0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds hospitalName, and a change sets bit 0x2.
     */
    private boolean markFieldDirty1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds graduateSchool, and a change sets bit 0x4.
     */
    private boolean markFieldDirty2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds remark, and a change sets bit 0x8.
     */
    private boolean markFieldDirty3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds phone, and a change sets bit 0x10.
     */
    private boolean markFieldDirty4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds nativePlace, and a change sets bit 0x20.
     */
    private boolean markFieldDirty5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds checkTime, and a change sets bit 0x40.
     */
    private boolean markFieldDirty6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the view model itself. A whole-object change on it sets bit 0x80, which rereads
     * every field just as setViewModel does.
     */
    private boolean markFieldDirty7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds practiceDate, and a change sets bit 0x100.
     */
    private boolean markFieldDirty8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds idCard, and a change sets bit 0x200.
     */
    private boolean markFieldDirty9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds orgName, and a change sets bit 0x400.
     */
    private boolean markFieldDirty10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds address, and a change sets bit 0x800.
     */
    private boolean markFieldDirty11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 holds reason, and a change sets bit 0x1000.
     */
    private boolean markFieldDirty12(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 holds professionName, and a change sets bit 0x2000.
     */
    private boolean markFieldDirty13(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 holds education, and a change sets bit 0x4000.
     */
    private boolean markFieldDirty14(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 holds gender, and a change sets bit 0x8000.
     */
    private boolean markFieldDirty15(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 holds titleName, and a change sets bit 0x10000.
     */
    private boolean markFieldDirty16(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 holds birthday, and a change sets bit 0x20000.
     */
    private boolean markFieldDirty17(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 holds unitDuty, and a change sets bit 0x40000.
     */
    private boolean markFieldDirty18(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 holds administrativeOffice, and a change sets bit 0x80000.
     */
    private boolean markFieldDirty19(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 holds graduateMajor, and a change sets bit 0x100000, the highest slot bit.
     */
    private boolean markFieldDirty20(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change reported while this pass runs
        // sets a fresh bit and gets its own later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null. A null view model or a null field therefore leaves its text
        // variable null, and that null is what reaches setText.
        ObservableField<java.lang.String> viewModelStatus = null;
        java.lang.String viewModelStatusGet = null;
        ObservableField<java.lang.String> viewModelHospitalName = null;
        java.lang.String viewModelHospitalNameGet = null;
        ObservableField<java.lang.String> viewModelGraduateSchool = null;
        java.lang.String viewModelGraduateSchoolGet = null;
        ObservableField<java.lang.String> viewModelRemark = null;
        java.lang.String viewModelRemarkGet = null;
        ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        ObservableField<java.lang.String> viewModelNativePlace = null;
        java.lang.String viewModelNativePlaceGet = null;
        ObservableField<java.lang.String> viewModelCheckTime = null;
        java.lang.String viewModelCheckTimeGet = null;
        ObservableField<java.lang.String> viewModelPracticeDate = null;
        java.lang.String viewModelPracticeDateGet = null;
        ObservableField<java.lang.String> viewModelIdCard = null;
        java.lang.String viewModelIdCardGet = null;
        ObservableField<java.lang.String> viewModelOrgName = null;
        java.lang.String viewModelOrgNameGet = null;
        ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGet = null;
        ObservableField<java.lang.String> viewModelReason = null;
        java.lang.String viewModelReasonGet = null;
        ObservableField<java.lang.String> viewModelProfessionName = null;
        java.lang.String viewModelProfessionNameGet = null;
        ObservableField<java.lang.String> viewModelEducation = null;
        java.lang.String viewModelEducationGet = null;
        ObservableField<java.lang.String> viewModelGender = null;
        java.lang.String viewModelGenderGet = null;
        ObservableField<java.lang.String> viewModelTitleName = null;
        java.lang.String viewModelTitleNameGet = null;
        ObservableField<java.lang.String> viewModelBirthday = null;
        java.lang.String viewModelBirthdayGet = null;
        ObservableField<java.lang.String> viewModelUnitDuty = null;
        java.lang.String viewModelUnitDutyGet = null;
        ObservableField<java.lang.String> viewModelAdministrativeOffice = null;
        java.lang.String viewModelAdministrativeOfficeGet = null;
        ObservableField<java.lang.String> viewModelGraduateMajor = null;
        java.lang.String viewModelGraduateMajorGet = null;
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        RecordDetailViewModel viewModel = this.viewModel;

        // 0x5fffff is bits 0 to 20 plus the first-pass bit 0x400000. If none of them is set,
        // nothing is reread.
        if ((dirtyFlags & 0x5fffffL) != 0) {


            // Mask 0x400081 is the status bit 0x1, the view-model bit 0x80 or the first-pass bit.
            // For example, after status.set(...) only 0x1 is dirty, so only this block and the
            // write under the same mask near the end run.
            if ((dirtyFlags & 0x400081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.status;
                    }
                    // Registration comes before get(), so a set on the field between the two still
                    // marks bit 0x1 for another pass. With a null view model this passes null and
                    // slot 0 stops listening.
                    updateRegistration(0, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }
            }
            // Same pattern for hospitalName with slot 1 and bit 0x2. Each later block differs only
            // in its field, its slot and its one slot bit.
            if ((dirtyFlags & 0x400082L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hospitalName
                        viewModelHospitalName = viewModel.hospitalName;
                    }
                    updateRegistration(1, viewModelHospitalName);


                    if (viewModelHospitalName != null) {
                        // read viewModel.hospitalName.get()
                        viewModelHospitalNameGet = viewModelHospitalName.get();
                    }
            }
            if ((dirtyFlags & 0x400084L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.graduateSchool
                        viewModelGraduateSchool = viewModel.graduateSchool;
                    }
                    updateRegistration(2, viewModelGraduateSchool);


                    if (viewModelGraduateSchool != null) {
                        // read viewModel.graduateSchool.get()
                        viewModelGraduateSchoolGet = viewModelGraduateSchool.get();
                    }
            }
            if ((dirtyFlags & 0x400088L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.remark;
                    }
                    updateRegistration(3, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0x400090L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(4, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            // Mask 0x4000a0 combines the nativePlace bit 0x20 with 0x80 and the first-pass bit.
            if ((dirtyFlags & 0x4000a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nativePlace
                        viewModelNativePlace = viewModel.nativePlace;
                    }
                    updateRegistration(5, viewModelNativePlace);


                    if (viewModelNativePlace != null) {
                        // read viewModel.nativePlace.get()
                        viewModelNativePlaceGet = viewModelNativePlace.get();
                    }
            }
            if ((dirtyFlags & 0x4000c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkTime
                        viewModelCheckTime = viewModel.checkTime;
                    }
                    updateRegistration(6, viewModelCheckTime);


                    if (viewModelCheckTime != null) {
                        // read viewModel.checkTime.get()
                        viewModelCheckTimeGet = viewModelCheckTime.get();
                    }
            }
            // practiceDate uses slot 8 and bit 0x100, because slot 7 belongs to the view model.
            if ((dirtyFlags & 0x400180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.practiceDate
                        viewModelPracticeDate = viewModel.practiceDate;
                    }
                    updateRegistration(8, viewModelPracticeDate);


                    if (viewModelPracticeDate != null) {
                        // read viewModel.practiceDate.get()
                        viewModelPracticeDateGet = viewModelPracticeDate.get();
                    }
            }
            // Mask 0x400280: idCard slot 9, bit 0x200.
            if ((dirtyFlags & 0x400280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.idCard
                        viewModelIdCard = viewModel.idCard;
                    }
                    updateRegistration(9, viewModelIdCard);


                    if (viewModelIdCard != null) {
                        // read viewModel.idCard.get()
                        viewModelIdCardGet = viewModelIdCard.get();
                    }
            }
            if ((dirtyFlags & 0x400480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orgName
                        viewModelOrgName = viewModel.orgName;
                    }
                    updateRegistration(10, viewModelOrgName);


                    if (viewModelOrgName != null) {
                        // read viewModel.orgName.get()
                        viewModelOrgNameGet = viewModelOrgName.get();
                    }
            }
            if ((dirtyFlags & 0x400880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    updateRegistration(11, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            // Mask 0x401080: reason slot 12, bit 0x1000.
            if ((dirtyFlags & 0x401080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reason
                        viewModelReason = viewModel.reason;
                    }
                    updateRegistration(12, viewModelReason);


                    if (viewModelReason != null) {
                        // read viewModel.reason.get()
                        viewModelReasonGet = viewModelReason.get();
                    }
            }
            if ((dirtyFlags & 0x402080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.professionName
                        viewModelProfessionName = viewModel.professionName;
                    }
                    updateRegistration(13, viewModelProfessionName);


                    if (viewModelProfessionName != null) {
                        // read viewModel.professionName.get()
                        viewModelProfessionNameGet = viewModelProfessionName.get();
                    }
            }
            if ((dirtyFlags & 0x404080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.education
                        viewModelEducation = viewModel.education;
                    }
                    updateRegistration(14, viewModelEducation);


                    if (viewModelEducation != null) {
                        // read viewModel.education.get()
                        viewModelEducationGet = viewModelEducation.get();
                    }
            }
            if ((dirtyFlags & 0x408080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gender
                        viewModelGender = viewModel.gender;
                    }
                    updateRegistration(15, viewModelGender);


                    if (viewModelGender != null) {
                        // read viewModel.gender.get()
                        viewModelGenderGet = viewModelGender.get();
                    }
            }
            // Mask 0x410080: titleName slot 16, bit 0x10000.
            if ((dirtyFlags & 0x410080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleName
                        viewModelTitleName = viewModel.titleName;
                    }
                    updateRegistration(16, viewModelTitleName);


                    if (viewModelTitleName != null) {
                        // read viewModel.titleName.get()
                        viewModelTitleNameGet = viewModelTitleName.get();
                    }
            }
            if ((dirtyFlags & 0x420080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.birthday;
                    }
                    updateRegistration(17, viewModelBirthday);


                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = viewModelBirthday.get();
                    }
            }
            if ((dirtyFlags & 0x440080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitDuty
                        viewModelUnitDuty = viewModel.unitDuty;
                    }
                    updateRegistration(18, viewModelUnitDuty);


                    if (viewModelUnitDuty != null) {
                        // read viewModel.unitDuty.get()
                        viewModelUnitDutyGet = viewModelUnitDuty.get();
                    }
            }
            if ((dirtyFlags & 0x480080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.administrativeOffice
                        viewModelAdministrativeOffice = viewModel.administrativeOffice;
                    }
                    updateRegistration(19, viewModelAdministrativeOffice);


                    if (viewModelAdministrativeOffice != null) {
                        // read viewModel.administrativeOffice.get()
                        viewModelAdministrativeOfficeGet = viewModelAdministrativeOffice.get();
                    }
            }
            // Mask 0x500080: graduateMajor slot 20, bit 0x100000, the last registered slot.
            if ((dirtyFlags & 0x500080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.graduateMajor
                        viewModelGraduateMajor = viewModel.graduateMajor;
                    }
                    updateRegistration(20, viewModelGraduateMajor);


                    if (viewModelGraduateMajor != null) {
                        // read viewModel.graduateMajor.get()
                        viewModelGraduateMajorGet = viewModelGraduateMajor.get();
                    }
            }
        }
        // Each text view is written under the same mask that reread its value. A view is touched
        // only in a pass that reread its value, and the text never comes from a stale local.
        if ((dirtyFlags & 0x400280L) != 0) {

            // Uses mask 0x400280, so it follows the idCard slot 9 value.
            TextViewBindingAdapter.setText(this.auditStatusText, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0x500080L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelGraduateMajorGet);
        }
        if ((dirtyFlags & 0x4000a0L) != 0) {

            TextViewBindingAdapter.setText(this.idCardText, viewModelNativePlaceGet);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            // Uses mask 0x400081, so it follows the status slot 0 value.
            TextViewBindingAdapter.setText(this.phoneText, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x410080L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, viewModelTitleNameGet);
        }
        if ((dirtyFlags & 0x402080L) != 0) {

            TextViewBindingAdapter.setText(this.reasonText, viewModelProfessionNameGet);
        }
        if ((dirtyFlags & 0x400880L) != 0) {

            TextViewBindingAdapter.setText(this.typeText, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x420080L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x400084L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelGraduateSchoolGet);
        }
        if ((dirtyFlags & 0x400088L) != 0) {

            TextViewBindingAdapter.setText(this.remarkText, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x400082L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelHospitalNameGet);
        }
        if ((dirtyFlags & 0x401080L) != 0) {

            TextViewBindingAdapter.setText(this.levelText, viewModelReasonGet);
        }
        if ((dirtyFlags & 0x440080L) != 0) {

            TextViewBindingAdapter.setText(this.infoText, viewModelUnitDutyGet);
        }
        if ((dirtyFlags & 0x480080L) != 0) {

            TextViewBindingAdapter.setText(this.subInfoText, viewModelAdministrativeOfficeGet);
        }
        if ((dirtyFlags & 0x400180L) != 0) {

            // Uses mask 0x400180, so it follows the practiceDate slot 8 value.
            TextViewBindingAdapter.setText(this.detailText, viewModelPracticeDateGet);
        }
        if ((dirtyFlags & 0x408080L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelGenderGet);
        }
        if ((dirtyFlags & 0x404080L) != 0) {

            TextViewBindingAdapter.setText(this.numberText, viewModelEducationGet);
        }
        if ((dirtyFlags & 0x400480L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, viewModelOrgNameGet);
        }
        if ((dirtyFlags & 0x400090L) != 0) {

            TextViewBindingAdapter.setText(this.creatorText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x4000c0L) != 0) {

            // Uses mask 0x4000c0, so it follows the checkTime slot 6 value. This is the last write
            // of the pass.
            TextViewBindingAdapter.setText(this.extraText, viewModelCheckTimeGet);
        }
    }

    @NonNull
    public static MemberApplyCommandRecordDetailBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here with a
        // RuntimeException, before the constructor casts the mapped views.
        if (!"layout/activity_member_apply_command_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberApplyCommandRecordDetailBinding(bindingComponent, view);
    }
}
