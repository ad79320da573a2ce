/*
 * Binds ten ObservableField<String> values of an ExpertDetailViewModel to ten TextViews and routes
 * clicks on thirteen views to an ExpertDetailListener. The constructor maps the views, builds
 * thirteen numbered click callbacks and schedules a first full pass. setViewModel, setListener and
 * change notices arriving through onFieldChange set bits in dirtyFlags and ask for a rebind.
 * executeBindings then takes those bits, re-reads and re-registers only the fields whose bits are
 * set, and writes their text. Clicks return through _internalCallbackOnClick by callback id, which
 * uses whatever listener is set at that moment.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.certificate.R;
import com.calvera.expert.viewmodel.ExpertDetailViewModel;

/**
 * Serves as the Listener for its own numbered OnClickListener objects, so a click on any wired
 * view ends in _internalCallbackOnClick with the id that callback was built with.
 */
public final class ActivityExpertCommandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved for this root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Lists views that mapBindings finds by view id rather than by a binding tag, with their array
     * index; only the static block fills it.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Registered as observable slot 4 by setViewModel; a whole-object change on it sets 0x10,
     * which every text mask in executeBindings contains.
     */
    @Nullable
    private ExpertDetailViewModel viewModel;

    /**
     * Read only when a click arrives; while it is null every click does nothing.
     */
    @Nullable
    private ExpertDetailViewModel.ExpertDetailListener listener;

    /**
     * Bit n for n from 0 to 10 marks observable slot n (0x1 is slot 0, 0x400 is slot 10, 0x10 is
     * the view model itself); 0x800 marks a new listener and 0x1000 a full rebind. Read and
     * written only inside synchronized(this). The -1 start makes every bit read as set until the
     * constructor overwrites it.
     */
    private long dirtyFlags = -1L;

    /**
     * No text is bound here; a click runs callback 13, which calls onNextClick.
     */
    @NonNull
    public final TextView actionView;

    /**
     * Clicks run callback 1, which calls onCloseClick.
     */
    @NonNull
    private final ImageView arrowIcon;

    /**
     * Shows viewModel.birthday; refreshed when bit 0x400, 0x10 or 0x1000 is set.
     */
    @NonNull
    public final TextView codeView;

    /**
     * Shows viewModel.phone; refreshed by bit 0x2, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView contentView;

    /**
     * Shows viewModel.name; refreshed by bit 0x100, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView dateView;

    /**
     * Found through viewsWithIds rather than a tag; this class binds neither text nor a click to
     * it.
     */
    @NonNull
    public final RoundImageView headIcon;

    /**
     * Shows viewModel.title; refreshed by bit 0x8, 0x10 or 0x1000.
     */
    @NonNull
    private final TextView labelView;

    /**
     * No text is bound; clicks run callback 2, which calls onRecordClick.
     */
    @NonNull
    private final TextView labelTwoView;

    /**
     * Shows viewModel.idCard; refreshed by bit 0x1, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView nameView;

    /**
     * Read from binding index 0.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Clicks run callback 7, which calls onIdNumberClick.
     */
    @NonNull
    private final RelativeLayout rowOne;

    /**
     * Callback 8, onBirthdayClick.
     */
    @NonNull
    private final RelativeLayout rowTwo;

    /**
     * Callback 9, onBirthPlaceClick.
     */
    @NonNull
    private final RelativeLayout rowThree;

    /**
     * Callback 10, onAddressClick.
     */
    @NonNull
    private final RelativeLayout rowFour;

    /**
     * Callback 11, onPhoneClick.
     */
    @NonNull
    private final RelativeLayout rowFive;

    /**
     * Callback 12, onEmailClick.
     */
    @NonNull
    private final RelativeLayout rowSix;

    /**
     * Callback 3, onHeadIconClick.
     */
    @NonNull
    private final RelativeLayout rowSeven;

    /**
     * Callback 4, onNameClick.
     */
    @NonNull
    private final RelativeLayout rowEight;

    /**
     * Callback 5, onGenderClick.
     */
    @NonNull
    private final RelativeLayout rowNine;

    /**
     * Callback 6, onNationClick.
     */
    @NonNull
    private final RelativeLayout rowTen;

    /**
     * Shows viewModel.email; refreshed by bit 0x40, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView stateView;

    /**
     * Shows viewModel.birthPlace; refreshed by bit 0x4, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * Shows viewModel.nation; refreshed by bit 0x80, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView timeView;

    /**
     * Shows viewModel.homePlace; refreshed by bit 0x20, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Shows viewModel.genderText; refreshed by bit 0x200, 0x10 or 0x1000.
     */
    @NonNull
    public final TextView typeView;

    /**
     * Each clickListenerN is built once with callback id N and attached only in the full-rebind
     * pass. The id it carries, not the field's name, decides which listener method runs.
     */
    @Nullable
    private final View.OnClickListener clickListener7;

    @Nullable
    private final View.OnClickListener clickListener11;

    @Nullable
    private final View.OnClickListener clickListener8;

    @Nullable
    private final View.OnClickListener clickListener12;

    @Nullable
    private final View.OnClickListener clickListener5;

    @Nullable
    private final View.OnClickListener clickListener9;

    @Nullable
    private final View.OnClickListener clickListener6;

    @Nullable
    private final View.OnClickListener clickListener10;

    @Nullable
    private final View.OnClickListener clickListener3;

    @Nullable
    private final View.OnClickListener clickListener4;

    @Nullable
    private final View.OnClickListener clickListener1;

    @Nullable
    private final View.OnClickListener clickListener13;

    @Nullable
    private final View.OnClickListener clickListener2;

    static {
        // Puts headIcon at index 24, the last of the 25 slots that mapBindings fills in the
        // constructor.
        viewsWithIds.put(R.id.headIcon, 24);
    }

    /**
     * Every view field and callback is assigned before the requestRebind at the end, so the first
     * executeBindings pass finds each view and listener it touches.
     */
    private ActivityExpertCommandBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the count of observable slots registered in executeBindings(), indexes 0 through 10. A new
        // observable field needs a new slot here, a new case in onFieldChange(int, int) and a free dirty bit.
        super(bindingComponent, root, 11);
        // 25 is the size of the returned array, indexes 0 through 24. Each view below is read from
        // the index the layout gave it, so moving a view in the layout means changing its index
        // here.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsWithIds);
        this.titleView = (TextView) bindings[18];
        // Clearing the tag removes the marker mapBindings used to find the view; headIcon, found
        // by id, has no such step.
        this.titleView.setTag(null);
        this.codeView = (TextView) bindings[14];
        this.codeView.setTag(null);
        this.subtitleView = (TextView) bindings[16];
        this.subtitleView.setTag(null);
        this.stateView = (TextView) bindings[22];
        this.stateView.setTag(null);
        this.typeView = (TextView) bindings[8];
        this.typeView.setTag(null);
        this.headIcon = (RoundImageView) bindings[24];
        this.nameView = (TextView) bindings[12];
        this.nameView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (TextView) bindings[23];
        this.actionView.setTag(null);
        this.arrowIcon = (ImageView) bindings[1];
        this.arrowIcon.setTag(null);
        this.rowOne = (RelativeLayout) bindings[11];
        this.rowOne.setTag(null);
        this.rowTwo = (RelativeLayout) bindings[13];
        this.rowTwo.setTag(null);
        this.rowThree = (RelativeLayout) bindings[15];
        this.rowThree.setTag(null);
        this.rowFour = (RelativeLayout) bindings[17];
        this.rowFour.setTag(null);
        this.rowFive = (RelativeLayout) bindings[19];
        this.rowFive.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.rowSix = (RelativeLayout) bindings[21];
        this.rowSix.setTag(null);
        this.labelTwoView = (TextView) bindings[3];
        this.labelTwoView.setTag(null);
        this.rowSeven = (RelativeLayout) bindings[4];
        this.rowSeven.setTag(null);
        this.rowEight = (RelativeLayout) bindings[5];
        this.rowEight.setTag(null);
        this.rowNine = (RelativeLayout) bindings[7];
        this.rowNine.setTag(null);
        this.rowTen = (RelativeLayout) bindings[9];
        this.rowTen.setTag(null);
        this.dateView = (TextView) bindings[6];
        this.dateView.setTag(null);
        this.timeView = (TextView) bindings[10];
        this.timeView.setTag(null);
        this.contentView = (TextView) bindings[20];
        this.contentView.setTag(null);
        // Stores this binding on the root view's tag so the binding can be looked up from the
        // view.
        setRootTag(root);
        // listeners
        this.clickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.clickListener11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.clickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.clickListener12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.clickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.clickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.clickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.clickListener10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListener13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // 0x1000 is the full-rebind bit. Every mask tested in executeBindings() includes it, so the first
            // pass sets every text and attaches every click listener.
            dirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x800 from setListener, though executeBindings
        // writes nothing for that bit alone.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The new listener takes effect on the next click without reattaching anything, because each
     * callback reads this.listener only when it fires.
     */
    public final void setListener(@Nullable ExpertDetailViewModel.ExpertDetailListener listener) {
        this.listener = listener;
        synchronized (this) {
            // The listener is read only when a click happens, so no view text depends on this bit.
            // 0x800 falls outside the 0x17ff mask in executeBindings().
            dirtyFlags |= 0x800L;
        }
        // The field is written before this notice, so observers that read the listener see the new
        // value.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ExpertDetailViewModel viewModel) {
        // Moves the slot 4 registration from any previous view model to the new one before the
        // field changes, so only the current one can set 0x10 through onChangeViewModel.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every text mask, so one call re-reads all ten fields. Example: 0x10 &
            // 0x1011 is 0x10, non-zero, so nameView refreshes.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        // Bits from several setters called before the pass are ORed together and handled in one
        // executeBindings call.
        super.requestRebind();
    }

    // localFieldId is the registration slot used in executeBindings()
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // A true return means the change set a dirty bit and needs a rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeName(fieldId);
            case 1 :
                return onChangeContent(fieldId);
            case 2 :
                return onChangeSubtitle(fieldId);
            case 3 :
                return onChangeLabel(fieldId);
            case 4 :
                return onChangeViewModel(fieldId);
            case 5 :
                return onChangeTitle(fieldId);
            case 6 :
                return onChangeState(fieldId);
            case 7 :
                return onChangeTime(fieldId);
            case 8 :
                return onChangeDate(fieldId);
            case 9 :
                return onChangeType(fieldId);
            case 10 :
                return onChangeCode(fieldId);
        }
        // Reached only for slots outside 0 to 10, none of which executeBindings registers.
        return false;
    }

    // fieldId 0 stands for a change of the whole observable
    private boolean onChangeName(int fieldId) {
        // Any other fieldId is ignored and returns false, so nothing is rebound; every onChange
        // method below works the same way with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1011, which re-reads viewModel.idCard for nameView.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1012 for contentView.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1014 for subtitleView.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1018 for labelView.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The same bit setViewModel sets, so a whole-object change re-reads all ten
                // fields.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1030 for titleView.
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1050 for stateView.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1090 for timeView.
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1110 for dateView.
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1210 for typeView.
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Tested by mask 0x1410 for codeView.
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a notice arriving mid-pass sets its bit for
        // the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeObservable = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelNameObservable = null;
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelStateGet = null;
        // Local copy, so one pass reads from a single view model even if setViewModel runs
        // meanwhile.
        com.calvera.expert.viewmodel.ExpertDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelTypeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTimeObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTypeObservable = null;
        java.lang.String viewModelDateGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDateObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelContentObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabelObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelStateObservable = null;
        // 0x17ff is every bit but 0x800, so a pass holding only 0x800 skips all reads and, lacking
        // 0x1000, all writes.
        if ((dirtyFlags & 0x17ffL) != 0) {
            // Example: email changes, onFieldChange(6, 0) sets 0x40; 0x40 & 0x1011 is 0, so this
            // block is skipped and only the 0x1050 block re-reads email.
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    viewModelNameObservable = viewModel.idCard;
                } else {
                    viewModelNameObservable = null;
                }
                // Slot 0 must match case 0 in onFieldChange(int, int). Re-registering here moves the change
                // listener off the old observable and onto the new one, or drops it when the value
                // is null.
                updateRegistration(0, viewModelNameObservable);
                // A null view model or null field leaves the string null, and that null is still
                // written to nameView below.
                if (viewModelNameObservable != null) {
                    viewModelNameGet = viewModelNameObservable.get();
                } else {
                    viewModelNameGet = null;
                }
            }
            // Slot 1, viewModel.phone.
            if ((dirtyFlags & 0x1012L) != 0) {
                if (viewModel != null) {
                    viewModelContentObservable = viewModel.phone;
                } else {
                    viewModelContentObservable = null;
                }
                updateRegistration(1, viewModelContentObservable);
                if (viewModelContentObservable != null) {
                    viewModelContentGet = viewModelContentObservable.get();
                } else {
                    viewModelContentGet = null;
                }
            }
            // Slot 2, viewModel.birthPlace.
            if ((dirtyFlags & 0x1014L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleObservable = viewModel.birthPlace;
                } else {
                    viewModelSubtitleObservable = null;
                }
                updateRegistration(2, viewModelSubtitleObservable);
                if (viewModelSubtitleObservable != null) {
                    viewModelSubtitleGet = viewModelSubtitleObservable.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            }
            // Slot 3, viewModel.title.
            if ((dirtyFlags & 0x1018L) != 0) {
                if (viewModel != null) {
                    viewModelLabelObservable = viewModel.title;
                } else {
                    viewModelLabelObservable = null;
                }
                updateRegistration(3, viewModelLabelObservable);
                if (viewModelLabelObservable != null) {
                    viewModelLabelGet = viewModelLabelObservable.get();
                } else {
                    viewModelLabelGet = null;
                }
            }
            // Slot 5, not 4: slot 4 belongs to the view model itself.
            if ((dirtyFlags & 0x1030L) != 0) {
                if (viewModel != null) {
                    viewModelTitleObservable = viewModel.homePlace;
                } else {
                    viewModelTitleObservable = null;
                }
                updateRegistration(5, viewModelTitleObservable);
                if (viewModelTitleObservable != null) {
                    viewModelTitleGet = viewModelTitleObservable.get();
                } else {
                    viewModelTitleGet = null;
                }
            }
            // Slot 6, viewModel.email.
            if ((dirtyFlags & 0x1050L) != 0) {
                if (viewModel != null) {
                    viewModelStateObservable = viewModel.email;
                } else {
                    viewModelStateObservable = null;
                }
                updateRegistration(6, viewModelStateObservable);
                if (viewModelStateObservable != null) {
                    viewModelStateGet = viewModelStateObservable.get();
                } else {
                    viewModelStateGet = null;
                }
            }
            // Slot 7, viewModel.nation.
            if ((dirtyFlags & 0x1090L) != 0) {
                if (viewModel != null) {
                    viewModelTimeObservable = viewModel.nation;
                } else {
                    viewModelTimeObservable = null;
                }
                updateRegistration(7, viewModelTimeObservable);
                if (viewModelTimeObservable != null) {
                    viewModelTimeGet = viewModelTimeObservable.get();
                } else {
                    viewModelTimeGet = null;
                }
            }
            // Slot 8, viewModel.name.
            if ((dirtyFlags & 0x1110L) != 0) {
                if (viewModel != null) {
                    viewModelDateObservable = viewModel.name;
                } else {
                    viewModelDateObservable = null;
                }
                updateRegistration(8, viewModelDateObservable);
                if (viewModelDateObservable != null) {
                    viewModelDateGet = viewModelDateObservable.get();
                } else {
                    viewModelDateGet = null;
                }
            }
            // Slot 9, viewModel.genderText.
            if ((dirtyFlags & 0x1210L) != 0) {
                if (viewModel != null) {
                    viewModelTypeObservable = viewModel.genderText;
                } else {
                    viewModelTypeObservable = null;
                }
                updateRegistration(9, viewModelTypeObservable);
                if (viewModelTypeObservable != null) {
                    viewModelTypeGet = viewModelTypeObservable.get();
                } else {
                    viewModelTypeGet = null;
                }
            }
            // Slot 10, viewModel.birthday.
            if ((dirtyFlags & 0x1410L) != 0) {
                if (viewModel != null) {
                    viewModelCodeObservable = viewModel.birthday;
                } else {
                    viewModelCodeObservable = null;
                }
                updateRegistration(10, viewModelCodeObservable);
                if (viewModelCodeObservable != null) {
                    viewModelCodeGet = viewModelCodeObservable.get();
                } else {
                    viewModelCodeGet = null;
                }
            }
        }
        // Each write uses the same mask as the block that computed its string, so a string left
        // null by a skipped block is never written over a view's current text.
        if ((dirtyFlags & 0x1030L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x1014L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1050L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, viewModelStateGet);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, viewModelTypeGet);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelNameGet);
        }
        // Only the full-rebind pass attaches the thirteen callbacks; later passes leave them in
        // place because each one reads the listener when clicked.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.actionView.setOnClickListener(clickListener13);
            this.arrowIcon.setOnClickListener(clickListener1);
            this.rowOne.setOnClickListener(clickListener7);
            this.rowTwo.setOnClickListener(clickListener8);
            this.rowThree.setOnClickListener(clickListener9);
            this.rowFour.setOnClickListener(clickListener10);
            this.rowFive.setOnClickListener(clickListener11);
            this.rowSix.setOnClickListener(clickListener12);
            this.labelTwoView.setOnClickListener(clickListener2);
            this.rowSeven.setOnClickListener(clickListener3);
            this.rowEight.setOnClickListener(clickListener4);
            this.rowNine.setOnClickListener(clickListener5);
            this.rowTen.setOnClickListener(clickListener6);
        }
        // labelView shows viewModel.title.
        if ((dirtyFlags & 0x1018L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelLabelGet);
        }
        // dateView shows viewModel.name.
        if ((dirtyFlags & 0x1110L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelDateGet);
        }
        if ((dirtyFlags & 0x1090L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x1012L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelContentGet);
        }
    }

    /**
     * Dispatches by the id each callback was built with; for example, a click on rowOne arrives as
     * id 7 and calls onIdNumberClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch(sourceId) {
            case 7:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onIdNumberClick();
                    }
                    break;
                }
            case 11:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onPhoneClick();
                    }
                    break;
                }
            case 8:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onBirthdayClick();
                    }
                    break;
                }
            case 12:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onEmailClick();
                    }
                    break;
                }
            case 5:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onGenderClick();
                    }
                    break;
                }
            case 9:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onBirthPlaceClick();
                    }
                    break;
                }
            case 6:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onNationClick();
                    }
                    break;
                }
            case 10:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onAddressClick();
                    }
                    break;
                }
            case 3:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onHeadIconClick();
                    }
                    break;
                }
            case 4:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onNameClick();
                    }
                    break;
                }
            case 1:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                    break;
                }
            case 13:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onNextClick();
                    }
                    break;
                }
            case 2:
                {
                    // localize variables for thread safety
                    ExpertDetailViewModel.ExpertDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onRecordClick();
                    }
                    break;
                }
            // Ids outside 1 to 13 do nothing.
            default:
                break;
        }
    }

    /**
     * Gives the only way to build this class outside itself; the root view must carry this
     * layout's tag.
     */
    @NonNull
    public static ActivityExpertCommandBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag is rejected as well, with the same
        // RuntimeException rather than a NullPointerException.
        if (!"layout/activity_expert_command_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExpertCommandBinding(bindingComponent, view);
    }
}
