/*
 * Connects a layout of twenty-four views to an ApplyDoctorViewModel and a click Callback. Eleven
 * ObservableField<String> values on the view model feed ten TextViews and one RoundImageView.
 * Edits in each TextView are written back into the same field that view displays. Setters and
 * field-change callbacks record what changed as bits in mDirtyFlags under the object lock and ask
 * for a rebind. executeBindings() later takes and clears those bits and touches only the views
 * whose bits are set. The constructor must finish first, because it maps the views, builds every
 * listener and sets the first-bind bit; twelve click sources then reach whatever handler is set at
 * click time through _internalCallbackOnClick.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.apply.viewmodel.ApplyDoctorViewModel;

/**
 * Implements OnClickListener.Listener so each of the twelve click listeners built in the
 * constructor calls back into _internalCallbackOnClick with its own integer id.
 */
public final class MemberApplyCommandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null means no included layouts, so mapBindings resolves only views declared directly in this
     * layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds views only through their binding tags, and each view
     * lands at a fixed index of the 24-slot array the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shows viewModel.politicalStatus, and its write-back listener stores edits into that same
     * field, so the round trip stays on one value.
     */
    @NonNull
    public final TextView addressText;
    /**
     * Receives the path held in viewModel.defaultHeadImage through ViewBindings.loadImage; unlike
     * the text views it has no write-back listener.
     */
    @NonNull
    public final RoundImageView avatarImage;
    /**
     * Shows viewModel.name and writes edits back into name.
     */
    @NonNull
    public final TextView birthdayText;
    /**
     * Each click listener keeps only its source id, and executeBindings() decides which view gets
     * which id. For example, firstRow gets id 1 (onSelectHeadImage) and eighthRow gets id 2
     * (onPickName).
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener10;
    @Nullable
    private final View.OnClickListener clickListener11;
    @Nullable
    private final View.OnClickListener clickListener12;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener9;
    /**
     * Root view at slot 0 of the mapped array; after its binding tag is cleared, setRootTag puts
     * this binding on it.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * The eleven row views are private and carry only click listeners. Their ids are: firstRow 1,
     * eighthRow to eleventhRow 2 to 5, secondRow to seventhRow 6 to 11.
     */
    @NonNull
    private final RelativeLayout eighthRow;
    @NonNull
    private final RelativeLayout eleventhRow;
    /**
     * Shows viewModel.graduateSchool and writes edits back into graduateSchool.
     */
    @NonNull
    public final TextView educationText;
    /**
     * Shows viewModel.education and writes edits back into education.
     */
    @NonNull
    public final TextView emailText;
    @NonNull
    private final LinearLayout fifthRow;
    @NonNull
    private final RelativeLayout firstRow;
    @NonNull
    private final RelativeLayout fourthRow;
    /**
     * Shows viewModel.idCard and writes edits back into idCard.
     */
    @NonNull
    public final TextView genderText;
    /**
     * Shows viewModel.graduateMajor and writes edits back into graduateMajor.
     */
    @NonNull
    public final TextView idCardText;
    /**
     * Read fresh on every click rather than captured by the listeners, so replacing it needs no
     * rewiring; while it is null, clicks do nothing.
     */
    @Nullable
    private ApplyDoctorViewModel.Callback handler;
    /**
     * Shows viewModel.birthday and writes edits back into birthday.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Shows viewModel.address and writes edits back into address.
     */
    @NonNull
    public final TextView nationText;
    @NonNull
    private final RelativeLayout ninthRow;
    /**
     * Shows viewModel.nativePlace and writes edits back into nativePlace.
     */
    @NonNull
    public final TextView phoneText;
    /**
     * Shows viewModel.nation and writes edits back into nation.
     */
    @NonNull
    public final TextView professionText;
    @NonNull
    private final LinearLayout seventhRow;
    @NonNull
    private final LinearLayout sixthRow;
    @NonNull
    private final RelativeLayout tenthRow;
    @NonNull
    private final RelativeLayout thirdRow;
    /**
     * One write-back listener per editable TextView. Each is attached once, on the first bind, and
     * stays attached for the life of this binding.
     */
    private android.databinding.InverseBindingListener MemberViewModeladdressandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelbirthdayandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModeleducationandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelemailandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelgenderandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelidCardandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelnameandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelnationandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelphoneandroidTextTextAttrChanged;
    private android.databinding.InverseBindingListener MemberViewModelprofessionandroidTextTextAttrChanged;
    // One dirty bit per observed field (bit 4 is the view model itself), 0x1000 for the handler, 0x2000 for the first bind.
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout secondRow;
    /**
     * Carries click id 12, which ends in onSubmit. Nothing binds text to it.
     */
    @NonNull
    public final TextView submitText;
    /**
     * Observed as local field 4. It changes only through setViewModel, which also moves that
     * registration to the new object.
     */
    @Nullable
    private ApplyDoctorViewModel viewModel;

    private MemberApplyCommandBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 tells the base class how many local observables this binding tracks. Ids 0 to 11
        // match the cases handled in onFieldChange.
        super(bindingComponent, root, 12);
        // Two-way bindings: each listener copies the edited text back into the view model.
        this.MemberViewModelnameandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                // Reads the view's current text as a String at the moment the edit is reported.
                String temViewModelnameJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.nameText);
                // Takes a snapshot of the view model. With none set, the edit is dropped and
                // nothing is stored anywhere.
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // executeBindings() reads viewModel.birthday into nameText, so the edit goes
                    // back into that same field (local id 11, bit 2048).
                    android.databinding.ObservableField<String> viewModelname = temViewModel.birthday;
                    if (viewModelname == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        // Setting the field fires its change callback, which marks bit 2048 and
                        // schedules a rebind. That pass writes the same text back to nameText, and
                        // TextViewBindingAdapter.setText leaves the view alone when the content is
                        // unchanged, so the edit does not loop.
                        viewModelname.set(temViewModelnameJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelphoneandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelphoneJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.phoneText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // phoneText is paired with nativePlace, the field executeBindings() shows in
                    // it. A set() here marks local id 3, bit 8.
                    android.databinding.ObservableField<String> viewModelphone = temViewModel.nativePlace;
                    if (viewModelphone == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelphone.set(temViewModelphoneJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelemailandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelemailJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.emailText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // emailText is paired with education. A set() here marks local id 5, bit 32,
                    // and the next pass rewrites only emailText.
                    android.databinding.ObservableField<String> viewModelemail = temViewModel.education;
                    if (viewModelemail == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelemail.set(temViewModelemailJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModeladdressandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModeladdressJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.addressText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // addressText is paired with politicalStatus. A set() here marks local id 10,
                    // bit 1024.
                    android.databinding.ObservableField<String> viewModeladdress = temViewModel.politicalStatus;
                    if (viewModeladdress == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModeladdress.set(temViewModeladdressJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelidCardandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelidCardJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.idCardText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // idCardText is paired with graduateMajor. A set() here marks local id 1, bit
                    // 2.
                    android.databinding.ObservableField<String> viewModelidCard = temViewModel.graduateMajor;
                    if (viewModelidCard == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelidCard.set(temViewModelidCardJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelgenderandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelgenderJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.genderText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // genderText is paired with idCard. A set() here marks local id 0, bit 1, the
                    // lowest bit of mDirtyFlags.
                    android.databinding.ObservableField<String> viewModelgender = temViewModel.idCard;
                    if (viewModelgender == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelgender.set(temViewModelgenderJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelbirthdayandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelbirthdayJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.birthdayText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // birthdayText is paired with name. A set() here marks local id 9, bit 512.
                    android.databinding.ObservableField<String> viewModelbirthday = temViewModel.name;
                    if (viewModelbirthday == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelbirthday.set(temViewModelbirthdayJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelprofessionandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelprofessionJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.professionText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // professionText is paired with nation. A set() here marks local id 7, bit
                    // 128.
                    android.databinding.ObservableField<String> viewModelprofession = temViewModel.nation;
                    if (viewModelprofession == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelprofession.set(temViewModelprofessionJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModelnationandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModelnationJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.nationText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // nationText is paired with address. A set() here marks local id 2, bit 4.
                    android.databinding.ObservableField<String> viewModelnation = temViewModel.address;
                    if (viewModelnation == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModelnation.set(temViewModelnationJavaLangString);
                    }
                }
            }
        };
        this.MemberViewModeleducationandroidTextTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean viewModelNotNull;
                String temViewModeleducationJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(MemberApplyCommandBinding.this.educationText);
                ApplyDoctorViewModel temViewModel = MemberApplyCommandBinding.this.viewModel;
                if (temViewModel == null) {
                    viewModelNotNull = false;
                } else {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    boolean fieldNotNull;
                    // educationText is paired with graduateSchool. A set() here marks local id 6,
                    // bit 64.
                    android.databinding.ObservableField<String> viewModeleducation = temViewModel.graduateSchool;
                    if (viewModeleducation == null) {
                        fieldNotNull = false;
                    } else {
                        fieldNotNull = true;
                    }
                    if (fieldNotNull) {
                        viewModeleducation.set(temViewModeleducationJavaLangString);
                    }
                }
            }
        };
        // Walks the view tree from root and fills 24 slots by binding tag. Each index below must
        // match the view's tag and type, or the cast fails or the wrong view is held.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.nameText = (TextView) bindings[12];
        // A view's binding tag is needed only while mapBindings locates it, so it is cleared once
        // the view is held in a field. The same step repeats for every view below.
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[14];
        this.phoneText.setTag(null);
        this.emailText = (TextView) bindings[20];
        this.emailText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.idCardText = (TextView) bindings[22];
        this.idCardText.setTag(null);
        this.avatarImage = (RoundImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.genderText = (TextView) bindings[10];
        this.genderText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.submitText = (TextView) bindings[23];
        this.submitText.setTag(null);
        this.firstRow = (RelativeLayout) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (RelativeLayout) bindings[11];
        this.secondRow.setTag(null);
        this.thirdRow = (RelativeLayout) bindings[13];
        this.thirdRow.setTag(null);
        this.fourthRow = (RelativeLayout) bindings[15];
        this.fourthRow.setTag(null);
        this.fifthRow = (LinearLayout) bindings[17];
        this.fifthRow.setTag(null);
        this.sixthRow = (LinearLayout) bindings[19];
        this.sixthRow.setTag(null);
        this.seventhRow = (LinearLayout) bindings[21];
        this.seventhRow.setTag(null);
        this.eighthRow = (RelativeLayout) bindings[3];
        this.eighthRow.setTag(null);
        this.ninthRow = (RelativeLayout) bindings[5];
        this.ninthRow.setTag(null);
        this.tenthRow = (RelativeLayout) bindings[7];
        this.tenthRow.setTag(null);
        this.eleventhRow = (RelativeLayout) bindings[9];
        this.eleventhRow.setTag(null);
        this.birthdayText = (TextView) bindings[4];
        this.birthdayText.setTag(null);
        this.professionText = (TextView) bindings[8];
        this.professionText.setTag(null);
        this.nationText = (TextView) bindings[16];
        this.nationText.setTag(null);
        this.educationText = (TextView) bindings[18];
        this.educationText.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // The integer given to each listener is the source id that _internalCallbackOnClick(int) switches on. For
        // example, id 9 reaches onPickGraduateSchool and id 12 reaches onSubmit. Renumbering a
        // listener means updating that switch as well.
        this.clickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.clickListener10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.clickListener11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.clickListener12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        // Only the first-bind bit (0x2000 = 8192) is set here. Every mask in executeBindings() includes 8192, so
        // the first pass pushes all values and attaches every listener once.
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        // Schedules executeBindings() rather than running it inside the constructor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending. That includes the handler-only bit 4096, even though that
        // bit alone changes no view in executeBindings().
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The new handler is stored before any bit is set, and clicks read the field directly. So it
     * already applies to the next click, even before the rebind runs.
     */
    public final void setHandler(@Nullable ApplyDoctorViewModel.Callback handler) {
        this.handler = handler;
        synchronized (this) {
            // 4096 (0x1000) is the handler bit. It is left out of the 12287 mask in executeBindings(), so a
            // handler change alone pushes no text.
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApplyDoctorViewModel viewModel) {
        // Moves local field 4's listener from the old view model to the new one, or drops it for
        // null. A later whole-object change on the view model then arrives through onFieldChange4.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every field mask in executeBindings(), so a new view model, or null, re-reads
            // all eleven strings. With null, every view is set to null text and the image gets a
            // null path.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change from local observable 0 to 11 to its own bit setter. A true result tells the
     * base class to schedule a rebind; an unknown id returns false and schedules nothing.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange0(fieldId);
            case 1:
                return onFieldChange1(fieldId);
            case 2:
                return onFieldChange2(fieldId);
            case 3:
                return onFieldChange3(fieldId);
            case 4:
                return onFieldChange4(fieldId);
            case 5:
                return onFieldChange5(fieldId);
            case 6:
                return onFieldChange6(fieldId);
            case 7:
                return onFieldChange7(fieldId);
            case 8:
                return onFieldChange8(fieldId);
            case 9:
                return onFieldChange9(fieldId);
            case 10:
                return onFieldChange10(fieldId);
            case 11:
                return onFieldChange11(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the bit, and any other property id is ignored with false. Local ids map
     * to bits as 1 << id, so local 0 (idCard) sets bit 1.
     */
    private boolean onFieldChange0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 1 is graduateMajor; bit 2 makes the next pass re-read it and rewrite idCardText.
     */
    private boolean onFieldChange1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 2 is address; bit 4 leads to nationText.
     */
    private boolean onFieldChange2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 3 is nativePlace; bit 8 leads to phoneText.
     */
    private boolean onFieldChange3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 4 is the view model itself. A change reported here triggers the same full re-read that
     * setViewModel does.
     */
    private boolean onFieldChange4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 5 is education; bit 32 leads to emailText.
     */
    private boolean onFieldChange5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 6 is graduateSchool; bit 64 leads to educationText.
     */
    private boolean onFieldChange6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 7 is nation; bit 128 leads to professionText.
     */
    private boolean onFieldChange7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 8 is defaultHeadImage; bit 256 leads to a new loadImage call on avatarImage.
     */
    private boolean onFieldChange8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 9 is name; bit 512 leads to birthdayText.
     */
    private boolean onFieldChange9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 10 is politicalStatus; bit 1024 leads to addressText.
     */
    private boolean onFieldChange10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Local 11 is birthday; bit 2048 (0x800), the highest field bit, leads to nameText.
     */
    private boolean onFieldChange11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long localDirtyFlags;
        // Takes and clears the flags in one locked step. A change arriving while the views update
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String viewModeladdressJavaLangString = null;
        String viewModelidCardJavaLangString = null;
        android.databinding.ObservableField<String> viewModelidCard = null;
        // One local copy of the view model is used for the whole pass, so every field in this pass
        // comes from the same object even if setViewModel runs meanwhile.
        ApplyDoctorViewModel viewModel = this.viewModel;
        String viewModelgraduateMajorJavaLangString = null;
        String viewModelnativePlaceJavaLangString = null;
        String viewModeleducationJavaLangString;
        String viewModelgraduateSchoolJavaLangString;
        String viewModeldefaultHeadImageJavaLangString;
        String viewModelnationJavaLangString;
        String viewModelnameJavaLangString;
        String viewModelbirthdayJavaLangString;
        String viewModelpoliticalStatusJavaLangString;
        // 12287 is 0x2FFF, which is bits 0 to 11 plus the first-bind bit 8192. When only the
        // handler bit 4096 is set, no field is read and no view below is touched.
        if ((12287 & localDirtyFlags) != 0) {
            // Each mask is 8192 + 16 + the field's own bit; here 8209 = 8192 + 16 + 1 for idCard.
            // So the field is read on the first bind, after a view-model change, or when that
            // field alone changed.
            if ((8209 & localDirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelidCard = viewModel.idCard;
                }
                // Points local field 0's listener at the current ObservableField, so later set()
                // calls on it mark bit 1. With a null view model it passes null, which leaves
                // nothing registered for that slot.
                updateRegistration(0, viewModelidCard);
                if (viewModelidCard != null) {
                    // get() may itself return null, and that null goes to setText unchanged, which
                    // empties the view.
                    viewModelidCardJavaLangString = viewModelidCard.get();
                }
            }
            // 8210 = 8192 + 16 + 2 for graduateMajor at local id 1, using the same
            // read-and-register pattern.
            if ((8210 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelgraduateMajor;
                if (viewModel != null) {
                    viewModelgraduateMajor = viewModel.graduateMajor;
                } else {
                    viewModelgraduateMajor = null;
                }
                updateRegistration(1, viewModelgraduateMajor);
                if (viewModelgraduateMajor != null) {
                    viewModelgraduateMajorJavaLangString = viewModelgraduateMajor.get();
                }
            }
            // 8212 = 8192 + 16 + 4 for address at local id 2.
            if ((8212 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModeladdress;
                if (viewModel != null) {
                    viewModeladdress = viewModel.address;
                } else {
                    viewModeladdress = null;
                }
                updateRegistration(2, viewModeladdress);
                if (viewModeladdress != null) {
                    viewModeladdressJavaLangString = viewModeladdress.get();
                }
            }
            // 8216 = 8192 + 16 + 8 for nativePlace at local id 3. Bit 16 is skipped in this run of
            // masks because it belongs to the view model.
            if ((8216 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelnativePlace;
                if (viewModel != null) {
                    viewModelnativePlace = viewModel.nativePlace;
                } else {
                    viewModelnativePlace = null;
                }
                updateRegistration(3, viewModelnativePlace);
                if (viewModelnativePlace != null) {
                    viewModelnativePlaceJavaLangString = viewModelnativePlace.get();
                }
            }
            // 8240 = 8192 + 16 + 32 for education at local id 5. From here on each string is
            // nulled in an else branch instead of an initialiser. Either way, a value not read in
            // this pass is also not written, because the matching setText uses the same mask.
            if ((8240 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModeleducation;
                if (viewModel != null) {
                    viewModeleducation = viewModel.education;
                } else {
                    viewModeleducation = null;
                }
                updateRegistration(5, viewModeleducation);
                if (viewModeleducation != null) {
                    viewModeleducationJavaLangString = viewModeleducation.get();
                } else {
                    viewModeleducationJavaLangString = null;
                }
            } else {
                viewModeleducationJavaLangString = null;
            }
            // 8272 = 8192 + 16 + 64 for graduateSchool at local id 6.
            if ((8272 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelgraduateSchool;
                if (viewModel != null) {
                    viewModelgraduateSchool = viewModel.graduateSchool;
                } else {
                    viewModelgraduateSchool = null;
                }
                updateRegistration(6, viewModelgraduateSchool);
                if (viewModelgraduateSchool != null) {
                    viewModelgraduateSchoolJavaLangString = viewModelgraduateSchool.get();
                } else {
                    viewModelgraduateSchoolJavaLangString = null;
                }
            } else {
                viewModelgraduateSchoolJavaLangString = null;
            }
            // 8336 = 8192 + 16 + 128 for nation at local id 7.
            if ((8336 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelnation;
                if (viewModel != null) {
                    viewModelnation = viewModel.nation;
                } else {
                    viewModelnation = null;
                }
                updateRegistration(7, viewModelnation);
                if (viewModelnation != null) {
                    viewModelnationJavaLangString = viewModelnation.get();
                } else {
                    viewModelnationJavaLangString = null;
                }
            } else {
                viewModelnationJavaLangString = null;
            }
            // 8464 = 8192 + 16 + 256 for defaultHeadImage at local id 8. It has no text view; the
            // value feeds loadImage for avatarImage.
            if ((8464 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModeldefaultHeadImage;
                if (viewModel != null) {
                    viewModeldefaultHeadImage = viewModel.defaultHeadImage;
                } else {
                    viewModeldefaultHeadImage = null;
                }
                updateRegistration(8, viewModeldefaultHeadImage);
                if (viewModeldefaultHeadImage != null) {
                    viewModeldefaultHeadImageJavaLangString = viewModeldefaultHeadImage.get();
                } else {
                    viewModeldefaultHeadImageJavaLangString = null;
                }
            } else {
                viewModeldefaultHeadImageJavaLangString = null;
            }
            // 8720 = 8192 + 16 + 512 for name at local id 9.
            if ((8720 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelname;
                if (viewModel != null) {
                    viewModelname = viewModel.name;
                } else {
                    viewModelname = null;
                }
                updateRegistration(9, viewModelname);
                if (viewModelname != null) {
                    viewModelnameJavaLangString = viewModelname.get();
                } else {
                    viewModelnameJavaLangString = null;
                }
            } else {
                viewModelnameJavaLangString = null;
            }
            // 9232 = 8192 + 16 + 1024 for politicalStatus at local id 10.
            if ((9232 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelpoliticalStatus;
                if (viewModel != null) {
                    viewModelpoliticalStatus = viewModel.politicalStatus;
                } else {
                    viewModelpoliticalStatus = null;
                }
                updateRegistration(10, viewModelpoliticalStatus);
                if (viewModelpoliticalStatus != null) {
                    viewModelpoliticalStatusJavaLangString = viewModelpoliticalStatus.get();
                } else {
                    viewModelpoliticalStatusJavaLangString = null;
                }
            } else {
                viewModelpoliticalStatusJavaLangString = null;
            }
            // 10256 = 8192 + 16 + 2048 for birthday at local id 11.
            if ((10256 & localDirtyFlags) != 0) {
                android.databinding.ObservableField<String> viewModelbirthday;
                if (viewModel != null) {
                    viewModelbirthday = viewModel.birthday;
                } else {
                    viewModelbirthday = null;
                }
                updateRegistration(11, viewModelbirthday);
                if (viewModelbirthday != null) {
                    viewModelbirthdayJavaLangString = viewModelbirthday.get();
                } else {
                    viewModelbirthdayJavaLangString = null;
                }
            } else {
                viewModelbirthdayJavaLangString = null;
            }
        } else {
            // Java needs every local assigned before use. These nulls are never shown, because
            // every view update below is guarded by a mask that lies inside 12287.
            viewModelpoliticalStatusJavaLangString = null;
            viewModelnationJavaLangString = null;
            viewModelnameJavaLangString = null;
            viewModelbirthdayJavaLangString = null;
            viewModeleducationJavaLangString = null;
            viewModelnativePlaceJavaLangString = null;
            viewModelgraduateMajorJavaLangString = null;
            viewModelgraduateSchoolJavaLangString = null;
            viewModeldefaultHeadImageJavaLangString = null;
            viewModelidCardJavaLangString = null;
            viewModeladdressJavaLangString = null;
        }
        // nameText shows viewModel.birthday under the same mask 10256 that read it, so it is
        // written only when a fresh value was read.
        if ((10256 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelbirthdayJavaLangString);
        }
        // Runs only on the first pass, because the constructor sets bit 8192 once. Later passes
        // leave the text watchers and click listeners in place.
        if ((8192 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, null, this.MemberViewModelnameandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneText, null, this.MemberViewModelphoneandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailText, null, this.MemberViewModelemailandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressText, null, this.MemberViewModeladdressandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardText, null, this.MemberViewModelidCardandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.genderText, null, this.MemberViewModelgenderandroidTextTextAttrChanged);
            // Click wiring: submitText gets 12, firstRow 1, secondRow to seventhRow 6 to 11, and
            // eighthRow to eleventhRow 2 to 5. _internalCallbackOnClick turns each id into one
            // Callback method.
            this.submitText.setOnClickListener(this.clickListener12);
            this.firstRow.setOnClickListener(this.clickListener1);
            this.secondRow.setOnClickListener(this.clickListener6);
            this.thirdRow.setOnClickListener(this.clickListener7);
            this.fourthRow.setOnClickListener(this.clickListener8);
            this.fifthRow.setOnClickListener(this.clickListener9);
            this.sixthRow.setOnClickListener(this.clickListener10);
            this.seventhRow.setOnClickListener(this.clickListener11);
            this.eighthRow.setOnClickListener(this.clickListener2);
            this.ninthRow.setOnClickListener(this.clickListener3);
            this.tenthRow.setOnClickListener(this.clickListener4);
            this.eleventhRow.setOnClickListener(this.clickListener5);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthdayText, null, this.MemberViewModelbirthdayandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.professionText, null, this.MemberViewModelprofessionandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nationText, null, this.MemberViewModelnationandroidTextTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.educationText, null, this.MemberViewModeleducationandroidTextTextAttrChanged);
        }
        // Each remaining view is guarded by the exact mask its value was read under. Here 8216
        // (nativePlace, bit 8) guards phoneText.
        if ((8216 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelnativePlaceJavaLangString);
        }
        // 8240 (education, bit 32) guards emailText.
        if ((8240 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModeleducationJavaLangString);
        }
        // 9232 (politicalStatus, bit 1024) guards addressText.
        if ((9232 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelpoliticalStatusJavaLangString);
        }
        // 8210 (graduateMajor, bit 2) guards idCardText.
        if ((8210 & localDirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idCardText, viewModelgraduateMajorJavaLangString);
        }
        if ((8464 & localDirtyFlags) != 0) {
            // Receives null when there is no view model, no defaultHeadImage field, or no value in
            // it.
            ViewBindings.loadImage(this.avatarImage, viewModeldefaultHeadImageJavaLangString);
        }
        if ((8209 & localDirtyFlags) != 0) {
            // 8209 (idCard, bit 1) guards genderText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, viewModelidCardJavaLangString);
        }
        if ((8720 & localDirtyFlags) != 0) {
            // 8720 (name, bit 512) guards birthdayText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, viewModelnameJavaLangString);
        }
        if ((8336 & localDirtyFlags) != 0) {
            // 8336 (nation, bit 128) guards professionText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.professionText, viewModelnationJavaLangString);
        }
        if ((8212 & localDirtyFlags) != 0) {
            // 8212 (address, bit 4) guards nationText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nationText, viewModeladdressJavaLangString);
        }
        if ((8272 & localDirtyFlags) != 0) {
            // 8272 (graduateSchool, bit 64) guards educationText, the last view touched in a pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationText, viewModelgraduateSchoolJavaLangString);
        }
    }

    @NonNull
    public static MemberApplyCommandBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's marker string. Any other tag, null
        // included, falls through to the RuntimeException that names the tag found.
        if ("layout/activity_member_apply_command_0".equals(view.getTag())) {
            return new MemberApplyCommandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Every case follows the same pattern: read the handler when the click happens, call one
        // method if it is non-null, otherwise return silently.
        boolean handlerJavaLangObjectNull = false;
        ApplyDoctorViewModel.Callback callback;
        // Ids come from the constructor's listeners. Ids outside 1 to 12 hit default and are
        // ignored.
        switch (sourceId) {
            // Id 1 belongs to firstRow.
            case 1:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onSelectHeadImage();
                    return;
                }
                return;
            // Id 2 belongs to eighthRow.
            case 2:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickName();
                    return;
                }
                return;
            // Id 3 belongs to ninthRow.
            case 3:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickGender();
                    return;
                }
                return;
            // Id 4 belongs to tenthRow.
            case 4:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickNation();
                    return;
                }
                return;
            // Id 5 belongs to eleventhRow.
            case 5:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickIdCard();
                    return;
                }
                return;
            // Id 6 belongs to secondRow.
            case 6:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickBirthday();
                    return;
                }
                return;
            // Id 7 belongs to thirdRow.
            case 7:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickNativePlace();
                    return;
                }
                return;
            // Id 8 belongs to fourthRow.
            case 8:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickPhone();
                    return;
                }
                return;
            // Id 9 belongs to fifthRow.
            case 9:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickGraduateSchool();
                    return;
                }
                return;
            // Id 10 belongs to sixthRow.
            case 10:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickEducation();
                    return;
                }
                return;
            // Id 11 belongs to seventhRow.
            case 11:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onPickGraduateMajor();
                    return;
                }
                return;
            // Id 12 belongs to submitText; the handler alone decides what submitting does with the
            // view model's values.
            case 12:
                callback = this.handler;
                if (callback != null) {
                    handlerJavaLangObjectNull = true;
                }
                if (handlerJavaLangObjectNull) {
                    callback.onSubmit();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
