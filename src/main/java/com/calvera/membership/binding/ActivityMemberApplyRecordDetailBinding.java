/*
 * Binds an ApplyDetailViewModel and a click callback to the views of a membership application
 * record detail screen, turning the view model's observable fields into text, images and
 * visibility. Every observable it reads is registered in a numbered slot, and a change in slot n
 * sets bit n of dirtyFlags through onFieldChange. setViewModel, setListener and the constructor
 * set further bits and ask for a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the fields whose masks match, and writes only the views whose masks match.
 * Three text watchers carry edits from tvTel, tvFax and tvZipCode back into the view model, and
 * two click listeners route taps on tvShowMore and tvToggleMore to the callback.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.bind.image.ImageUtils;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyDetailViewModel;

import java.util.Date;

/**
 * Extends the data binding base class, which drives the cycle: it calls onFieldChange when a
 * registered observable fires and calls executeBindings when a requested rebind runs. Implementing
 * the generated click listener's Listener interface lets both OnClickListener instances forward
 * their source id to _internalCallbackOnClick.
 */
public final class ActivityMemberApplyRecordDetailBinding extends android.databinding.ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the bindings array for the three views that are found by id; the
     * other slots, 0 to 35, are filled from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Slots 36 to 38 sit after the tagged views, which is why mapBindings is asked for an
        // array of 39.
        sViewsWithIds.put(R.id.id_recycler_member_apply_record_detail_images, 36);
        sViewsWithIds.put(R.id.mLLApplyProgress, 37);
        sViewsWithIds.put(R.id.id_recycler_member_apply_record_detail_progress, 38);
    }

    /**
     * Exposed for the screen to set up; no binding expression in this class writes to it or to
     * progressRecycler.
     */
    @NonNull
    public final IRecyclerView imagesRecycler;
    @NonNull
    public final RecyclerView progressRecycler;
    /**
     * Attached to tvToggleMore, whose visibility follows an approved status, so a tap can reach it
     * only while that view is shown.
     */
    @Nullable
    private final View.OnClickListener showMoreClickListener;
    /**
     * Both click listeners are final and built once in the constructor, so the forced first pass
     * in executeBindings attaches these same instances.
     */
    @Nullable
    private final View.OnClickListener toggleClickListener;
    /**
     * Found by id as slot 37 and left to the screen; the binding never changes its visibility.
     */
    @NonNull
    public final LinearLayout applyProgressLayout;
    @NonNull
    public final TextView tvRecordNo;
    @NonNull
    public final TextView tvApplyTime;
    @NonNull
    public final TextView tvApplyType;
    @NonNull
    public final TextView tvShowMore;
    @NonNull
    public final TextView tvToggleMore;
    /**
     * setViewModel is the only writer; executeBindings, the three watchers and the click handler
     * read it. The setter also moves registration slot 24 to the new object, so property changes
     * on it arrive through onChangeViewModel.
     */
    @Nullable
    private ApplyDetailViewModel viewModel;
    /**
     * Read at click time by _internalCallbackOnClick; while it is null, taps on both buttons do
     * nothing.
     */
    @Nullable
    private ApplyDetailViewModel.Callback listener;
    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutMoreInfo;
    @NonNull
    private final TextView tvFeeLabel;
    @NonNull
    private final TextView tvSociety;
    @NonNull
    private final TextView tvDateInfo;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvContact;
    @NonNull
    private final TextView tvInvoice;
    @NonNull
    private final TextView tvMobile;
    @NonNull
    private final TextView tvSubmitDate;
    @NonNull
    private final TextView tvEmail;
    @NonNull
    private final TextView tvSocietyName;
    @NonNull
    private final TextView tvAddress;
    @NonNull
    private final TextView tvDescription;
    @NonNull
    private final TextView tvRemark;
    @NonNull
    private final TextView tvPayAmount;
    @NonNull
    private final TextView tvBirthday;
    @NonNull
    private final TextView tvJobTitle;
    @NonNull
    private final TextView tvSex;
    @NonNull
    private final TextView tvIdCard;
    @NonNull
    private final TextView tvCompany;
    @NonNull
    private final TextView tvTel;
    @NonNull
    private final TextView tvFax;
    @NonNull
    private final TextView tvZipCode;
    /**
     * A TextView whose only binding is its visibility, shown for an approved status and hidden
     * otherwise, including when there is no view model.
     */
    @NonNull
    private final TextView layoutPayState;
    /**
     * Receives a status icon loaded through ImageLoaderManager; no text is bound to it.
     */
    @NonNull
    private final ImageView ivStatus;
    /**
     * Shows the head image, or a default head chosen from the education value when there is no
     * image URL.
     */
    @NonNull
    private final RoundImageView ivAvatar;
    @NonNull
    private final TextView tvLevel;
    /**
     * Its text comes from ViewBindings.setGenderText fed with the view model's education value,
     * the same value that picks the default avatar.
     */
    @NonNull
    private final TextView tvGender;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvTag;
    /**
     * Pulls tvTel text back into viewModel.phoneNumber. The field is read at the time of the edit, so a
     * view model replaced later is used automatically.
     */
    private android.databinding.InverseBindingListener dateTextWatcher =
            new android.databinding.InverseBindingListener() {
                @Override
                public final void onChange() {
                    // getTextString turns the view's current text into a String, so the view model
                    // receives a String rather than the view's CharSequence.
                    String tokenVal = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvTel);
                    ApplyDetailViewModel viewModelGet = viewModel;
                    // Reading the field once into a local means the null check and the set act on
                    // the same view model even if the field is reassigned in between.
                    if (viewModelGet != null) {
                        android.databinding.ObservableField<String> phoneNum = viewModelGet.phoneNumber;
                        // A view model whose phoneNumber field is null drops the edit without
                        // error.
                        if (phoneNum != null) {
                            phoneNum.set(tokenVal);
                        }
                    }
                }
            };
    /**
     * Pulls tvFax text back into viewModel.contactName.
     */
    private android.databinding.InverseBindingListener numberTextWatcher =
            new android.databinding.InverseBindingListener() {
                @Override
                public final void onChange() {
                    // The tvFax text goes to contactName, the same field the slot 18 block writes
                    // into tvFax, so the view and the field mirror each other.
                    String tokenVal = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvFax);
                    ApplyDetailViewModel viewModelGet = viewModel;
                    if (viewModelGet != null) {
                        android.databinding.ObservableField<String> contactNum = viewModelGet.contactName;
                        if (contactNum != null) {
                            contactNum.set(tokenVal);
                        }
                    }
                }
            };
    /**
     * Pulls tvZipCode text back into viewModel.societyCode.
     */
    private android.databinding.InverseBindingListener codeTextWatcher =
            new android.databinding.InverseBindingListener() {
                @Override
                public final void onChange() {
                    // tvZipCode text goes to societyCode, which the slot 25 block writes back into
                    // tvZipCode, closing the two-way loop for that pair.
                    String tokenVal = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvZipCode);
                    ApplyDetailViewModel viewModelGet = viewModel;
                    if (viewModelGet != null) {
                        android.databinding.ObservableField<String> societyCode = viewModelGet.societyCode;
                        if (societyCode != null) {
                            societyCode.set(tokenVal);
                        }
                    }
                }
            };
    /**
     * Bit layout: bits 0 to 33 mark a change in the registration slot of the same number, bit 24
     * also marks a new or changed view model, bit 34 a new listener, bit 35 a change of view model
     * property 17, and bit 36 the forced first bind. Every read and write of this field is made
     * inside synchronized (this).
     */
    private long dirtyFlags = -1L;

    /**
     * Private, so the only way to build one is bind, after its tag check.
     */
    private ActivityMemberApplyRecordDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the number of observable slots, ids 0 to 33, that the switch in onFieldChange(int, int)
        // handles. Adding an observable means raising this count and giving it a new bit.
        super(bindingComponent, root, 34);
        // mapBindings walks the view tree under root and fills a 39-slot array, taking tagged
        // views by the number in their tag and the three id-only views through sViewsWithIds.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        // The first three fields are the id-only views and keep whatever tag they have, unlike the
        // tagged views below.
        this.imagesRecycler = (IRecyclerView) bindings[36];
        this.progressRecycler = (RecyclerView) bindings[38];
        this.applyProgressLayout = (LinearLayout) bindings[37];
        this.tvRecordNo = (TextView) bindings[1];
        // Clearing the binding tag after mapping leaves the view's tag free for other uses; every
        // tagged view below is treated the same way.
        this.tvRecordNo.setTag(null);
        this.tvApplyTime = (TextView) bindings[3];
        this.tvApplyTime.setTag(null);
        this.tvApplyType = (TextView) bindings[2];
        this.tvApplyType.setTag(null);
        this.tvShowMore = (TextView) bindings[34];
        this.tvShowMore.setTag(null);
        this.tvToggleMore = (TextView) bindings[35];
        this.tvToggleMore.setTag(null);
        // Slot 0 is the layout's root view.
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutMoreInfo = (LinearLayout) bindings[10];
        this.layoutMoreInfo.setTag(null);
        this.tvFeeLabel = (TextView) bindings[11];
        this.tvFeeLabel.setTag(null);
        this.tvSociety = (TextView) bindings[12];
        this.tvSociety.setTag(null);
        this.tvDateInfo = (TextView) bindings[13];
        this.tvDateInfo.setTag(null);
        this.tvName = (TextView) bindings[14];
        this.tvName.setTag(null);
        this.tvContact = (TextView) bindings[15];
        this.tvContact.setTag(null);
        this.tvInvoice = (TextView) bindings[16];
        this.tvInvoice.setTag(null);
        this.tvMobile = (TextView) bindings[17];
        this.tvMobile.setTag(null);
        this.tvSubmitDate = (TextView) bindings[18];
        this.tvSubmitDate.setTag(null);
        this.tvEmail = (TextView) bindings[19];
        this.tvEmail.setTag(null);
        this.tvSocietyName = (TextView) bindings[20];
        this.tvSocietyName.setTag(null);
        this.tvAddress = (TextView) bindings[21];
        this.tvAddress.setTag(null);
        this.tvDescription = (TextView) bindings[22];
        this.tvDescription.setTag(null);
        this.tvRemark = (TextView) bindings[23];
        this.tvRemark.setTag(null);
        this.tvPayAmount = (TextView) bindings[24];
        this.tvPayAmount.setTag(null);
        this.tvBirthday = (TextView) bindings[25];
        this.tvBirthday.setTag(null);
        this.tvJobTitle = (TextView) bindings[26];
        this.tvJobTitle.setTag(null);
        this.tvSex = (TextView) bindings[27];
        this.tvSex.setTag(null);
        this.tvIdCard = (TextView) bindings[28];
        this.tvIdCard.setTag(null);
        this.tvCompany = (TextView) bindings[29];
        this.tvCompany.setTag(null);
        this.tvTel = (TextView) bindings[30];
        this.tvTel.setTag(null);
        this.tvFax = (TextView) bindings[31];
        this.tvFax.setTag(null);
        this.tvZipCode = (TextView) bindings[32];
        this.tvZipCode.setTag(null);
        this.layoutPayState = (TextView) bindings[33];
        this.layoutPayState.setTag(null);
        this.ivStatus = (ImageView) bindings[4];
        this.ivStatus.setTag(null);
        this.ivAvatar = (RoundImageView) bindings[5];
        this.ivAvatar.setTag(null);
        this.tvLevel = (TextView) bindings[6];
        this.tvLevel.setTag(null);
        this.tvGender = (TextView) bindings[7];
        this.tvGender.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvTitle.setTag(null);
        this.tvTag = (TextView) bindings[9];
        this.tvTag.setTag(null);
        // setRootTag marks the root view with this binding so it can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        this.showMoreClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source id 1 reaches _internalCallbackOnClick(int) as case 1, which calls onSave. This listener
        // is attached to tvShowMore in executeBindings().
        this.toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            // 68719476736 is 2^36, i.e. 0x1000000000. Every mask in executeBindings() includes this bit, so the
            // first pass writes every view whether or not its own bit is set. It also replaces the
            // -1 the field starts with, so only the forced-bind bit remains.
            dirtyFlags = 68719476736L;
        }
        // Schedules the first executeBindings; with only bit 36 set, every block runs and the
        // click listeners and text watchers are attached.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // A pass is pending while any bit is set. The forced-bind bit keeps this true until the
        // first executeBindings() runs.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 34 only. executeBindings() does not re-read any view model values for it, because click handlers
     * read the listener field when the click arrives.
     */
    public final void setListener(@Nullable ApplyDetailViewModel.Callback listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x400000000L;
        }
        // Announces the change as property id 20 to observers of this binding.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Replaces the view model and rewrites every view from it, because bit 24 is in every read
     * mask and in every write mask except the one that attaches listeners.
     */
    public final void setViewModel(@Nullable ApplyDetailViewModel viewModel) {
        // Registration comes first, moving slot 24 off the old view model and onto the new one, or
        // clearing it for null, so only the current object can raise onChangeViewModel.
        updateRegistration(24, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // This is the same bit that slot 24's fieldId 0 notification sets, so a new view model
            // and a whole-object change on the current one cause the same full re-read.
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered through updateRegistration fires;
     * localFieldId is the slot it was registered in and fieldId is the property that changed.
     * Returning true makes the base class schedule a rebind, and false leaves it alone.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean setflag = false;
        // Each case hands off to a handler that sets the bit whose number equals the slot, so slot
        // 5 (email) sets 0x20 and slot 33 sets 0x200000000. Slot 24 is the view model itself, and
        // its handler is the only one that accepts a non-zero fieldId.
        switch (localFieldId) {
            case 0:
                setflag = onChangeViewModelDate(fieldId);
                break;
            case 1:
                setflag = onChangeViewModelTitle(fieldId);
                break;
            case 2:
                setflag = onChangeViewModelStatus(fieldId);
                break;
            case 3:
                setflag = onChangeViewModelSubmitter(fieldId);
                break;
            case 4:
                setflag = onChangeViewModelContact(fieldId);
                break;
            case 5:
                setflag = onChangeViewModelEmail(fieldId);
                break;
            case 6:
                setflag = onChangeViewModelSociety(fieldId);
                break;
            case 7:
                setflag = onChangeViewModelPayment(fieldId);
                break;
            case 8:
                setflag = onChangeViewModelImage(fieldId);
                break;
            case 9:
                setflag = onChangeViewModelMobile(fieldId);
                break;
            case 10:
                setflag = onChangeViewModelAddress(fieldId);
                break;
            case 11:
                setflag = onChangeViewModelRemark(fieldId);
                break;
            case 12:
                setflag = onChangeViewModelDuration(fieldId);
                break;
            case 13:
                setflag = onChangeViewModelType(fieldId);
                break;
            case 14:
                setflag = onChangeViewModelTitleText(fieldId);
                break;
            case 15:
                setflag = onChangeViewModelLevel(fieldId);
                break;
            case 16:
                setflag = onChangeViewModelJob(fieldId);
                break;
            case 17:
                setflag = onChangeViewModelSex(fieldId);
                break;
            case 18:
                setflag = onChangeViewModelCompany(fieldId);
                break;
            case 19:
                setflag = onChangeViewModelApplyTime(fieldId);
                break;
            case 20:
                setflag = onChangeViewModelTag(fieldId);
                break;
            case 21:
                setflag = onChangeViewModelIdCard(fieldId);
                break;
            case 22:
                setflag = onChangeViewModelExpanded(fieldId);
                break;
            case 23:
                setflag = onChangeViewModelSummary(fieldId);
                break;
            case 24:
                setflag = onChangeViewModel(fieldId);
                break;
            case 25:
                setflag = onChangeViewModelFax(fieldId);
                break;
            case 26:
                setflag = onChangeViewModelZipCode(fieldId);
                break;
            case 27:
                setflag = onChangeViewModelRecordNo(fieldId);
                break;
            case 28:
                setflag = onChangeViewModelVisible(fieldId);
                break;
            case 29:
                setflag = onChangeViewModelAvatar(fieldId);
                break;
            case 30:
                setflag = onChangeViewModelInvoice(fieldId);
                break;
            case 31:
                setflag = onChangeViewModelMemo(fieldId);
                break;
            case 32:
                setflag = onChangeViewModelTel(fieldId);
                break;
            case 33:
                setflag = onChangeViewModelOrganization(fieldId);
                break;
            // No registration in this class uses a slot above 33, so nothing is expected to reach
            // this branch.
            default:
                setflag = false;
                break;
        }
        return setflag;
    }

    /**
     * fieldId 0 is the notification an ObservableField sends when its value is set, so a change to
     * birthdayDate in slot 0 sets bit 0. Any other fieldId is ignored and returns false; every
     * per-field handler below follows this pattern.
     */
    private boolean onChangeViewModelDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContact(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSociety(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayment(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds headImage. Its bit shares one read block with slot 29 (education), so a change
     * to either re-reads both before the avatar is rebuilt.
     */
    private boolean onChangeViewModelImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobile(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRemark(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDuration(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLevel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelJob(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSex(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCompany(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelApplyTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 holds the ObservableBoolean editable; its bit rewrites tvShowMore's text and
     * layoutMoreInfo's visibility.
     */
    private boolean onChangeViewModelExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSummary(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        // fieldId 0 means the whole view model changed, which sets bit 24 and rebinds everything.
        // Property id 17 sets only bit 35, which refreshes just the status-based pay state
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFax(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelZipCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecordNo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29 holds education, which is read together with headImage and also drives tvGender
     * through mask 0x1021000000.
     */
    private boolean onChangeViewModelAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInvoice(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMemo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 32 holds phoneNumber. After a change, executeBindings writes it into tvTel, whose
     * watcher then sends the text back to the same field.
     */
    private boolean onChangeViewModelTel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 33 is the highest slot, matching the count of 34 passed to the base constructor; its
     * bit writes reviewTime into tvFeeLabel.
     */
    private boolean onChangeViewModelOrganization(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass the base class schedules after requestRebind. It reads fields in a first phase
     * and writes views in a second, both gated by masks, so a view is touched only when one of its
     * inputs, the view model or the forced bit changed.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during the pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each value starts as null or 0 and is filled only by the read block whose mask matches.
        // The write for a view uses that same mask or a narrower one, so a view never receives a
        // value left over from a skipped read.
        Date viewModelDateGet = null;
        String viewModelTitleGet = null;
        int payStateVisibility = 0;
        SocietyApplyJoinRecordVO.Status viewModelStatusGet = null;
        String viewModelSubmitterGet = null;
        String viewModelContactGet = null;
        String viewModelEmailGet = null;
        String viewModelSocietyGet = null;
        String viewModelPaymentGet = null;
        Image viewModelImageGet = null;
        String viewModelAvatarGet = null;
        String viewModelMobileGet = null;
        String viewModelAddressGet = null;
        String viewModelRemarkGet = null;
        String viewModelDurationGet = null;
        String viewModelTypeGet = null;
        String viewModelTitleTextGet = null;
        String viewModelLevelGet = null;
        String viewModelJobGet = null;
        String viewModelSexGet = null;
        String viewModelCompanyGet = null;
        String viewModelApplyTimeGet = null;
        String viewModelTagGet = null;
        String viewModelIdCardGet = null;
        String showMoreText = null;
        int moreInfoVisibility = 0;
        String viewModelSummaryGet = null;
        String viewModelFaxGet = null;
        String viewModelZipCodeGet = null;
        String viewModelRecordNoGet = null;
        int toggleMoreVisibility = 0;
        String viewModelInvoiceGet = null;
        String viewModelMemoGet = null;
        String viewModelTelGet = null;
        String viewModelOrganizationGet = null;
        // A single read of the field, so every block in this pass works from the same view model.
        ApplyDetailViewModel viewModel = this.viewModel;
        // 0x1bffffffff covers bits 0 to 33, 35 and 36 but not bit 34. A pass caused only by
        // setListener therefore reads nothing, and since no write mask has bit 34 either, it
        // writes nothing.
        if ((0x1bffffffffL & dirtyFlags) != 0L) {
            // Each field block uses the same pattern, 0x1001000000 (bits 36 and 24) plus the
            // field's own bit, here bit 0. It therefore runs on the forced first pass, on a new
            // view model, or when that one field changed.
            if ((0x1001000001L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<Date> viewModelDate =
                        viewModel != null ? viewModel.birthdayDate : null;
                // Re-registering on every read keeps slot 0 pointed at whichever birthdayDate the
                // current view model holds. With a null view model the slot is cleared, and
                // changes to the old field are no longer heard.
                updateRegistration(0, viewModelDate);
                viewModelDateGet = viewModelDate != null ? viewModelDate.get() : null;
            }
            if ((0x1001000002L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelTitle =
                        viewModel != null ? viewModel.title : null;
                updateRegistration(1, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            // 0x1801000004 adds bit 35 and the status bit 2 to the view model bit and the
            // full-bind bit. This block is the only one that reacts when the view model signals
            // property 17.
            if ((0x1801000004L & dirtyFlags) != 0L) {
                // the pay state hint is shown only while the application waits for its fee
                boolean awaitingFee;
                // A null view model counts as not waiting, so the pay state view is hidden. An
                // approved status shows it.
                if (viewModel != null) {
                    awaitingFee = viewModel.status.get() == SocietyApplyJoinRecordVO.Status.approved;
                } else {
                    awaitingFee = false;
                }
                // This inner check repeats the outer mask, so it always passes here. The bit it
                // sets, 37 or 38, goes into the local snapshot only, not into the field.
                if ((0x1801000004L & dirtyFlags) != 0L) {
                    if (awaitingFee) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                payStateVisibility = awaitingFee ? View.VISIBLE : View.GONE;
            }
            if ((0x1001000004L & dirtyFlags) != 0L) {
                // This block registers slot 2 on status, so later status changes set bit 2 and
                // re-run the pay state, toggle and icon blocks.
                android.databinding.ObservableField<SocietyApplyJoinRecordVO.Status> viewModelStatus =
                        viewModel != null ? viewModel.status : null;
                updateRegistration(2, viewModelStatus);
                viewModelStatusGet = viewModelStatus != null ? viewModelStatus.get() : null;
            }
            if ((0x1001000008L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelSubmitter =
                        viewModel != null ? viewModel.graduateSchool : null;
                updateRegistration(3, viewModelSubmitter);
                viewModelSubmitterGet = viewModelSubmitter != null ? viewModelSubmitter.get() : null;
            }
            if ((0x1001000010L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelContact =
                        viewModel != null ? viewModel.hospital : null;
                updateRegistration(4, viewModelContact);
                viewModelContactGet = viewModelContact != null ? viewModelContact.get() : null;
            }
            if ((0x1001000020L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelEmail =
                        viewModel != null ? viewModel.email : null;
                updateRegistration(5, viewModelEmail);
                viewModelEmailGet = viewModelEmail != null ? viewModelEmail.get() : null;
            }
            if ((0x1001000040L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelSociety =
                        viewModel != null ? viewModel.department : null;
                updateRegistration(6, viewModelSociety);
                viewModelSocietyGet = viewModelSociety != null ? viewModelSociety.get() : null;
            }
            if ((0x1001000080L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelPayment =
                        viewModel != null ? viewModel.profession : null;
                updateRegistration(7, viewModelPayment);
                viewModelPaymentGet = viewModelPayment != null ? viewModelPayment.get() : null;
            }
            if ((0x1021000100L & dirtyFlags) != 0L) {
                // Both fields are registered and read whenever bit 8 or bit 29 is set, because the
                // avatar needs headImage and education together.
                android.databinding.ObservableField<Image> viewModelImage =
                        viewModel != null ? viewModel.headImage : null;
                android.databinding.ObservableField<String> viewModelAvatar =
                        viewModel != null ? viewModel.education : null;
                updateRegistration(8, viewModelImage);
                updateRegistration(29, viewModelAvatar);
                viewModelImageGet = viewModelImage != null ? viewModelImage.get() : null;
                viewModelAvatarGet = viewModelAvatar != null ? viewModelAvatar.get() : null;
            }
            if ((0x1001000200L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelMobile =
                        viewModel != null ? viewModel.titleCode : null;
                updateRegistration(9, viewModelMobile);
                viewModelMobileGet = viewModelMobile != null ? viewModelMobile.get() : null;
            }
            if ((0x1001000400L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelAddress =
                        viewModel != null ? viewModel.address : null;
                updateRegistration(10, viewModelAddress);
                viewModelAddressGet = viewModelAddress != null ? viewModelAddress.get() : null;
            }
            if ((0x1001000800L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelRemark =
                        viewModel != null ? viewModel.remark : null;
                updateRegistration(11, viewModelRemark);
                viewModelRemarkGet = viewModelRemark != null ? viewModelRemark.get() : null;
            }
            if ((0x1001001000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelDuration =
                        viewModel != null ? viewModel.titleName : null;
                updateRegistration(12, viewModelDuration);
                viewModelDurationGet = viewModelDuration != null ? viewModelDuration.get() : null;
            }
            if ((0x1001002000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelType =
                        viewModel != null ? viewModel.professionCode : null;
                updateRegistration(13, viewModelType);
                viewModelTypeGet = viewModelType != null ? viewModelType.get() : null;
            }
            if ((0x1001004000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelTitleText =
                        viewModel != null ? viewModel.practiceDate : null;
                updateRegistration(14, viewModelTitleText);
                viewModelTitleTextGet = viewModelTitleText != null ? viewModelTitleText.get() : null;
            }
            if ((0x1001008000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelLevel =
                        viewModel != null ? viewModel.professionName : null;
                updateRegistration(15, viewModelLevel);
                viewModelLevelGet = viewModelLevel != null ? viewModelLevel.get() : null;
            }
            if ((0x1001010000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelJob =
                        viewModel != null ? viewModel.createTime : null;
                updateRegistration(16, viewModelJob);
                viewModelJobGet = viewModelJob != null ? viewModelJob.get() : null;
            }
            if ((0x1001020000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelSex =
                        viewModel != null ? viewModel.graduateMajor : null;
                updateRegistration(17, viewModelSex);
                viewModelSexGet = viewModelSex != null ? viewModelSex.get() : null;
            }
            if ((0x1001040000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelCompany =
                        viewModel != null ? viewModel.contactName : null;
                updateRegistration(18, viewModelCompany);
                viewModelCompanyGet = viewModelCompany != null ? viewModelCompany.get() : null;
            }
            if ((0x1001080000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelApplyTime =
                        viewModel != null ? viewModel.headImageUrl : null;
                updateRegistration(19, viewModelApplyTime);
                viewModelApplyTimeGet = viewModelApplyTime != null ? viewModelApplyTime.get() : null;
            }
            if ((0x1001100000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelTag =
                        viewModel != null ? viewModel.nativePlace : null;
                updateRegistration(20, viewModelTag);
                viewModelTagGet = viewModelTag != null ? viewModelTag.get() : null;
            }
            if ((0x1001200000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelIdCard =
                        viewModel != null ? viewModel.idCard : null;
                updateRegistration(21, viewModelIdCard);
                viewModelIdCardGet = viewModelIdCard != null ? viewModelIdCard.get() : null;
            }
            if ((0x1001400000L & dirtyFlags) != 0L) {
                // A null view model or null editable counts as false, which hides layoutMoreInfo
                // and selects the plain show-more label.
                ObservableBoolean viewModelExpanded =
                        viewModel != null ? viewModel.editable : null;
                updateRegistration(22, viewModelExpanded);
                boolean isExpanded = viewModelExpanded != null ? viewModelExpanded.get() : false;
                if ((0x1001400000L & dirtyFlags) != 0L) {
                    if (isExpanded) {
                        // Bits 41 to 44 set here land only in the local snapshot, so they do not
                        // reach the field.
                        dirtyFlags = 0x40000000000L | dirtyFlags | 0x100000000000L;
                    } else {
                        dirtyFlags = 0x20000000000L | dirtyFlags | 0x80000000000L;
                    }
                }
                // Example: editable true gives the member_apply_show_more_inverse string and a
                // visible layoutMoreInfo; false gives member_apply_show_more and GONE.
                showMoreText = isExpanded
                        ? this.tvShowMore.getResources().getString(R.string.member_apply_show_more_inverse)
                        : this.tvShowMore.getResources().getString(R.string.member_apply_show_more);
                moreInfoVisibility = isExpanded ? View.VISIBLE : View.GONE;
            }
            if ((0x1001800000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelSummary =
                        viewModel != null ? viewModel.phone : null;
                updateRegistration(23, viewModelSummary);
                viewModelSummaryGet = viewModelSummary != null ? viewModelSummary.get() : null;
            }
            // Slot 25 holds societyCode; its value is written into tvZipCode later in this pass.
            if ((0x1003000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelFax =
                        viewModel != null ? viewModel.societyCode : null;
                updateRegistration(25, viewModelFax);
                viewModelFaxGet = viewModelFax != null ? viewModelFax.get() : null;
            }
            if ((0x1005000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelZipCode =
                        viewModel != null ? viewModel.reviewRemark : null;
                updateRegistration(26, viewModelZipCode);
                viewModelZipCodeGet = viewModelZipCode != null ? viewModelZipCode.get() : null;
            }
            if ((0x1009000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelRecordNo =
                        viewModel != null ? viewModel.name : null;
                updateRegistration(27, viewModelRecordNo);
                viewModelRecordNoGet = viewModelRecordNo != null ? viewModelRecordNo.get() : null;
            }
            if ((0x1001000004L & dirtyFlags) != 0L) {
                // tvToggleMore, the pay button, shows only while the application waits for its fee.
                boolean isVisible = viewModel != null && viewModel.status.get() == SocietyApplyJoinRecordVO.Status.approved;
                if ((0x1001000004L & dirtyFlags) != 0L) {
                    if (isVisible) {
                        // Bits 39 and 40 go only into the local snapshot.
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                toggleMoreVisibility = isVisible ? View.VISIBLE : View.GONE;
            }
            if ((0x1041000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelInvoice =
                        viewModel != null ? viewModel.statusText : null;
                updateRegistration(30, viewModelInvoice);
                viewModelInvoiceGet = viewModelInvoice != null ? viewModelInvoice.get() : null;
            }
            if ((0x1081000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelMemo =
                        viewModel != null ? viewModel.reviewer : null;
                updateRegistration(31, viewModelMemo);
                viewModelMemoGet = viewModelMemo != null ? viewModelMemo.get() : null;
            }
            if ((0x1101000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelTel =
                        viewModel != null ? viewModel.phoneNumber : null;
                updateRegistration(32, viewModelTel);
                viewModelTelGet = viewModelTel != null ? viewModelTel.get() : null;
            }
            if ((0x1201000000L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelOrganization =
                        viewModel != null ? viewModel.reviewTime : null;
                updateRegistration(33, viewModelOrganization);
                viewModelOrganizationGet = viewModelOrganization != null ? viewModelOrganization.get() : null;
            }
        }
        // Write phase: each view is set only if its mask matches, and each mask is the one that
        // read its value above.
        if ((0x1009000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordNo, viewModelRecordNoGet);
        }
        if ((0x1001080000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyTime, viewModelApplyTimeGet);
        }
        if ((0x1001002000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyType, viewModelTypeGet);
        }
        // Bit 36 alone means listeners and watchers are attached only on the forced first pass,
        // because only the constructor sets that bit and each pass clears it.
        if ((0x1000000000L & dirtyFlags) != 0L) {
            this.tvShowMore.setOnClickListener(toggleClickListener);
            this.tvToggleMore.setOnClickListener(showMoreClickListener);
            // The watchers set up two-way flow: edits to tvTel go to viewModel.phoneNumber, tvFax to
            // viewModel.contactName, and tvZipCode to viewModel.societyCode. Each watcher does nothing while
            // the view model or its field is null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTel, null, dateTextWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvFax, null, numberTextWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvZipCode, null, codeTextWatcher);
        }
        // tvShowMore's label and layoutMoreInfo's visibility are written together from editable.
        if ((0x1001400000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowMore, showMoreText);
            this.layoutMoreInfo.setVisibility(moreInfoVisibility);
        }
        if ((0x1001000004L & dirtyFlags) != 0L) {
            this.tvToggleMore.setVisibility(toggleMoreVisibility);
        }
        if ((0x1201000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeeLabel, viewModelOrganizationGet);
        }
        if ((0x1001200000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSociety, viewModelIdCardGet);
        }
        if ((0x1001001000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateInfo, viewModelDurationGet);
        }
        if ((0x1001000040L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelSocietyGet);
        }
        if ((0x1001000400L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContact, viewModelAddressGet);
        }
        if ((0x1041000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoice, viewModelInvoiceGet);
        }
        if ((0x1001000800L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, viewModelRemarkGet);
        }
        // The birthdayDate value is formatted through ViewBindings.setDateText, with the
        // date_pattern_month string resource as the pattern.
        if ((0x1001000001L & dirtyFlags) != 0L) {
            ViewBindings.setDateText(this.tvSubmitDate, viewModelDateGet,
                    this.tvSubmitDate.getResources().getString(R.string.date_pattern_month));
        }
        if ((0x1001000200L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, viewModelMobileGet);
        }
        if ((0x1001000008L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSocietyName, viewModelSubmitterGet);
        }
        if ((0x1001000020L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelEmailGet);
        }
        if ((0x1001100000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelTagGet);
        }
        if ((0x1001000002L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelTitleGet);
        }
        if ((0x1005000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayAmount, viewModelZipCodeGet);
        }
        if ((0x1001000080L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, viewModelPaymentGet);
        }
        if ((0x1081000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobTitle, viewModelMemoGet);
        }
        if ((0x1001010000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, viewModelJobGet);
        }
        if ((0x1001000010L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdCard, viewModelContactGet);
        }
        if ((0x1001020000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, viewModelSexGet);
        }
        if ((0x1101000000L & dirtyFlags) != 0L) {
            // Writing tvTel here triggers its watcher, which pushes the same text back to
            // viewModel.phoneNumber. The data binding text adapter skips unchanged text, so this does not
            // loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTel, viewModelTelGet);
        }
        // Writing contactName into tvFax also fires numberTextWatcher, which stores the text back
        // into contactName.
        if ((0x1001040000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFax, viewModelCompanyGet);
        }
        // tvZipCode and societyCode make the same round trip through codeTextWatcher.
        if ((0x1003000000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZipCode, viewModelFaxGet);
        }
        // Applies the visibility worked out from the status above.
        if ((0x1801000004L & dirtyFlags) != 0L) {
            this.layoutPayState.setVisibility(payStateVisibility);
        }
        // The status icon is chosen from the status read in slot 2's block, and this runs on bit
        // 2, bit 24 or the forced bit.
        if ((0x1001000004L & dirtyFlags) != 0L) {
            ImageView statusView = this.ivStatus;
            String statusIconUrl = null;
            // With a null status no icon is loaded, and ivStatus keeps whatever image it already
            // showed.
            if (viewModelStatusGet != null) {
                switch (viewModelStatusGet) {
                    case create:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_wait_to_deal;
                        break;
                    case wait:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_dealing;
                        break;
                    case paid:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_approved;
                        break;
                    case approved:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_pay_waiting;
                        break;
                    // Disapproved and cancel both show the member_ic_apply_unapproved icon.
                    case disapproved:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_unapproved;
                        break;
                    case cancel:
                        statusIconUrl = "drawable://" + R.drawable.member_ic_apply_unapproved;
                        break;
                    // Any other status leaves statusIconUrl null, so the check below skips
                    // loading.
                    default:
                        break;
                }
            }
            if (statusIconUrl != null && statusIconUrl.length() != 0) {
                ImageLoaderManager.getInstance();
                ImageLoaderManager.displayImage(statusIconUrl, statusView);
            }
        }
        // Runs on bit 8 (headImage), bit 29 (education), bit 24 or the forced bit.
        if ((0x1021000100L & dirtyFlags) != 0L) {
            RoundImageView avatarView = this.ivAvatar;
            // ImageUtils.getDefaultImageUrl turns the Image into a URL string; only when that
            // comes back null or empty does the gender fallback below apply.
            String avatarUrl = ImageUtils.getDefaultImageUrl(viewModelImageGet);
            // without an image, fall back to a default head picked by gender
            if (TextUtils.isEmpty(avatarUrl)) {
                if (!TextUtils.isEmpty(viewModelAvatarGet)) {
                    // Example: no head image and an education value of "female" gives the female
                    // default head. Any other non-empty value, or an empty one, gives the general
                    // default head.
                    switch (viewModelAvatarGet) {
                        case "male":
                            avatarUrl = "drawable://" + com.calvera.bind.R.drawable.photo_account_head_male;
                            break;
                        case "female":
                            avatarUrl = "drawable://" + com.calvera.bind.R.drawable.photo_account_head_female;
                            break;
                        default:
                            avatarUrl = "drawable://" + com.calvera.bind.R.drawable.photo_account_head_default;
                            break;
                    }
                } else {
                    avatarUrl = "drawable://" + com.calvera.bind.R.drawable.photo_account_head_default;
                }
            }
            if (avatarUrl != null && avatarUrl.length() != 0) {
                ImageLoaderManager.getInstance();
                ImageLoaderManager.displayImage(avatarUrl, avatarView);
            }
        }
        if ((0x1001008000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, viewModelLevelGet);
        }
        // tvGender depends only on education, so its mask leaves out bit 8, and a head image
        // change alone does not rewrite it.
        if ((0x1021000000L & dirtyFlags) != 0L) {
            ViewBindings.setGenderText(this.tvGender, viewModelAvatarGet);
        }
        if ((0x1001004000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextGet);
        }
        if ((0x1001800000L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, viewModelSummaryGet);
        }
    }

    /**
     * Receives the source id from whichever OnClickListener fired: 1 from tvShowMore, 2 from
     * tvToggleMore.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                ApplyDetailViewModel viewModelGet = this.viewModel;
                ApplyDetailViewModel.Callback listenerGet = this.listener;
                if (listenerGet != null) {
                    // onSave receives the view model as it is at the moment of the click, which is
                    // null if none has been set.
                    listenerGet.onSave(viewModelGet);
                }
                break;
            }
            case 2: {
                ApplyDetailViewModel.Callback listenerGet1 = this.listener;
                if (listenerGet1 != null) {
                    // Unlike onSave, onSubmit gets no view model; a tap while no listener is set
                    // is dropped.
                    listenerGet1.onSubmit();
                }
                break;
            }
            // Only ids 1 and 2 are created in the constructor, so any other id is ignored.
            default:
                break;
        }
    }

    /**
     * Wraps an inflated view whose root carries the layout tag
     * layout/activity_member_apply_record_detail_0; bindingComponent may be null and is handed on
     * to the base class.
     */
    @NonNull
    public static ActivityMemberApplyRecordDetailBinding bind(
            @NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws a RuntimeException naming the tag found, so a
        // wrong layout fails here before the constructor's casts run.
        if (!"layout/activity_member_apply_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, builds the listeners and requests the first full pass.
        return new ActivityMemberApplyRecordDetailBinding(bindingComponent, view);
    }
}
