/*
 * Fills a detail screen's 21 text views from the 21 observable string fields of a
 * RecordDetailViewModel, and sends clicks on a back image to a RecordDetailListener's onBack. Each
 * observed object has a local slot i that maps to dirty bit 1 << i. Setters and onFieldChange only
 * set bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * reads a field only when its own bit, the model bit or the first-pass bit is set, and writes each
 * view only under that same mask. Instances come only from bind, which checks the root view's tag.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.certificate.R;
import com.calvera.expert.viewmodel.RecordDetailViewModel;
import com.calvera.expert.viewmodel.RecordDetailViewModel.RecordDetailListener;

public final class ExpertRecordDetailActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id.headIcon maps to index 23. The round head image is found by id, and nothing in this
     * class writes to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView departmentText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final RoundImageView headIcon;
    @NonNull
    public final TextView hospitalText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final TextView expireText;
    @NonNull
    private final TextView idText;
    @NonNull
    private final TextView issueText;
    // bits 0-21: observable fields (bit 8 is the view model itself), bit 22: click handler, bit 23: initial bind
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final TextView positionText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    /**
     * Read only when the back image is clicked; null makes the click a no-op.
     */
    @Nullable
    private RecordDetailListener clickHandler;
    /**
     * Also observed as slot 8, so a change reported by the model itself sets bit 8, which is part
     * of every field's mask.
     */
    @Nullable
    private RecordDetailViewModel viewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headIcon, 23);
    }

    private ExpertRecordDetailActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 observer slots: one per model field plus the model itself.
        super(bindingComponent, root, 22);
        // All bits stay set during setup; they are narrowed to the first-pass bit once the views
        // are in place.
        this.dirtyFlags = -1;
        // Indices 0-22 are views tagged in the layout, and index 23 comes from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Each tagged view has its lookup tag cleared after the cast; headIcon, found by id, keeps
        // its tag.
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[8];
        this.addressText.setTag(null);
        this.dateText = (TextView) bindings[12];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[18];
        this.statusText.setTag(null);
        this.levelText = (TextView) bindings[19];
        this.levelText.setTag(null);
        this.phoneText = (TextView) bindings[11];
        this.phoneText.setTag(null);
        this.genderText = (TextView) bindings[4];
        this.genderText.setTag(null);
        this.headIcon = (RoundImageView) bindings[23];
        this.emailText = (TextView) bindings[6];
        this.emailText.setTag(null);
        this.hospitalText = (TextView) bindings[13];
        this.hospitalText.setTag(null);
        this.departmentText = (TextView) bindings[17];
        this.departmentText.setTag(null);
        this.positionText = (TextView) bindings[16];
        this.positionText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.idText = (TextView) bindings[2];
        this.idText.setTag(null);
        this.codeText = (TextView) bindings[20];
        this.codeText.setTag(null);
        this.issueText = (TextView) bindings[21];
        this.issueText.setTag(null);
        this.expireText = (TextView) bindings[22];
        this.expireText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.remarkText = (TextView) bindings[14];
        this.remarkText.setTag(null);
        this.extraText = (TextView) bindings[10];
        this.extraText.setTag(null);
        this.footerText = (TextView) bindings[15];
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 8388608 is 1 << 23, the first-pass bit alone. Every mask tested in executeBindings
            // includes it, so the first pass reads every field, writes every view and attaches the
            // back listener.
            this.dirtyFlags = 8388608;
        }
        requestRebind();
    }

    @NonNull
    public static ExpertRecordDetailActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout fails with a RuntimeException that shows its tag.
        if ("layout/activity_expert_record_detail_0".equals(view.getTag())) {
            return new ExpertRecordDetailActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first pass, since the constructor leaves bit 23 set.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bit set during this pass for
            // the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Values start as null, and some below are instead set to null in each branch. Either way
        // a skipped read leaves null, but the matching setText is skipped too, so the view keeps
        // its current text.
        String extra = null;
        android.databinding.ObservableField<String> dateObservable = null;
        String email = null;
        String footer = null;
        String date = null;
        RecordDetailViewModel viewModel = this.viewModel;
        String address = null;
        String department = null;
        String hospital;
        String expire;
        String value;
        String label;
        String issue;
        String level;
        String phone;
        String position;
        String code;
        String remark;
        String status;
        String id;
        String title;
        String name;
        String gender;
        // 0xbfffff covers bits 0-21 and 23 but not bit 22. A pass started only by setClickHandler
        // therefore reads no fields, and because no later mask includes bit 22, it touches no
        // view.
        if ((0xbfffffL & dirtyFlags) != 0) {
            // 0x800101 is first pass, model (bit 8) and slot 0; the model's birthday field feeds
            // dateText. This block has no else, so dateObservable keeps its initial null when the
            // model is null.
            if ((0x800101L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    dateObservable = viewModel.birthday;
                }
                // Passing null drops slot 0's old listener, so a field from a previous model stops
                // causing rebinds.
                updateRegistration(0, dateObservable);
                if (dateObservable != null) {
                    date = dateObservable.get();
                }
            }
            // officeName, slot 1 (0x2), feeds departmentText.
            if ((0x800102L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> departmentObservable;
                if (viewModel != null) {
                    departmentObservable = viewModel.officeName;
                } else {
                    departmentObservable = null;
                }
                updateRegistration(1, departmentObservable);
                if (departmentObservable != null) {
                    department = departmentObservable.get();
                }
            }
            // email, slot 2 (0x4), feeds emailText.
            if ((0x800104L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> emailObservable;
                if (viewModel != null) {
                    emailObservable = viewModel.email;
                } else {
                    emailObservable = null;
                }
                updateRegistration(2, emailObservable);
                if (emailObservable != null) {
                    email = emailObservable.get();
                }
            }
            // hospitalName, slot 3 (0x8), feeds hospitalText.
            if ((0x800108L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> hospitalObservable;
                if (viewModel != null) {
                    hospitalObservable = viewModel.hospitalName;
                } else {
                    hospitalObservable = null;
                }
                updateRegistration(3, hospitalObservable);
                if (hospitalObservable != null) {
                    hospital = hospitalObservable.get();
                } else {
                    hospital = null;
                }
            } else {
                hospital = null;
            }
            // creditCardNo, slot 4 (0x10), feeds extraText.
            if ((0x800110L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> extraObservable;
                if (viewModel != null) {
                    extraObservable = viewModel.creditCardNo;
                } else {
                    extraObservable = null;
                }
                updateRegistration(4, extraObservable);
                if (extraObservable != null) {
                    extra = extraObservable.get();
                }
            }
            // homePlace, slot 5 (0x20), feeds addressText.
            if ((0x800120L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> addressObservable;
                if (viewModel != null) {
                    addressObservable = viewModel.homePlace;
                } else {
                    addressObservable = null;
                }
                updateRegistration(5, addressObservable);
                if (addressObservable != null) {
                    address = addressObservable.get();
                }
            }
            // skillIntro, slot 6 (0x40), feeds footerText.
            if ((0x800140L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> footerObservable;
                if (viewModel != null) {
                    footerObservable = viewModel.skillIntro;
                } else {
                    footerObservable = null;
                }
                updateRegistration(6, footerObservable);
                if (footerObservable != null) {
                    footer = footerObservable.get();
                }
            }
            // idCard, slot 7 (0x80), feeds idText.
            if ((0x800180L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> idObservable;
                if (viewModel != null) {
                    idObservable = viewModel.idCard;
                } else {
                    idObservable = null;
                }
                updateRegistration(7, idObservable);
                if (idObservable != null) {
                    id = idObservable.get();
                } else {
                    id = null;
                }
            } else {
                id = null;
            }
            // Slot 8 belongs to the model, so the fields resume at 9: recordExtra, slot 9 (0x200),
            // feeds expireText.
            if ((0x800300L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> expireObservable;
                if (viewModel != null) {
                    expireObservable = viewModel.recordExtra;
                } else {
                    expireObservable = null;
                }
                updateRegistration(9, expireObservable);
                if (expireObservable != null) {
                    expire = expireObservable.get();
                } else {
                    expire = null;
                }
            } else {
                expire = null;
            }
            // title, slot 10 (0x400), feeds titleText. A title change sets 0x400, and 0x800500 &
            // 0x400 is non-zero, while every other field mask ANDs with 0x400 to zero, so only
            // this block and its setText run.
            if ((0x800500L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> titleObservable;
                if (viewModel != null) {
                    titleObservable = viewModel.title;
                } else {
                    titleObservable = null;
                }
                updateRegistration(10, titleObservable);
                if (titleObservable != null) {
                    title = titleObservable.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // personIntro, slot 11 (0x800), feeds remarkText.
            if ((0x800900L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> remarkObservable;
                if (viewModel != null) {
                    remarkObservable = viewModel.personIntro;
                } else {
                    remarkObservable = null;
                }
                updateRegistration(11, remarkObservable);
                if (remarkObservable != null) {
                    remark = remarkObservable.get();
                } else {
                    remark = null;
                }
            } else {
                remark = null;
            }
            // loginName, slot 12 (0x1000), feeds phoneText.
            if ((0x801100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> phoneObservable;
                if (viewModel != null) {
                    phoneObservable = viewModel.loginName;
                } else {
                    phoneObservable = null;
                }
                updateRegistration(12, phoneObservable);
                if (phoneObservable != null) {
                    phone = phoneObservable.get();
                } else {
                    phone = null;
                }
            } else {
                phone = null;
            }
            // position, slot 13 (0x2000), feeds positionText.
            if ((0x802100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> positionObservable;
                if (viewModel != null) {
                    positionObservable = viewModel.position;
                } else {
                    positionObservable = null;
                }
                updateRegistration(13, positionObservable);
                if (positionObservable != null) {
                    position = positionObservable.get();
                } else {
                    position = null;
                }
            } else {
                position = null;
            }
            // professionName, slot 14 (0x4000), feeds levelText.
            if ((0x804100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> levelObservable;
                if (viewModel != null) {
                    levelObservable = viewModel.professionName;
                } else {
                    levelObservable = null;
                }
                updateRegistration(14, levelObservable);
                if (levelObservable != null) {
                    level = levelObservable.get();
                } else {
                    level = null;
                }
            } else {
                level = null;
            }
            // birthPlace, slot 15 (0x8000), feeds valueText.
            if ((0x808100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> valueObservable;
                if (viewModel != null) {
                    valueObservable = viewModel.birthPlace;
                } else {
                    valueObservable = null;
                }
                updateRegistration(15, valueObservable);
                if (valueObservable != null) {
                    value = valueObservable.get();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            // nation, slot 16 (0x10000), feeds labelText.
            if ((0x810100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> labelObservable;
                if (viewModel != null) {
                    labelObservable = viewModel.nation;
                } else {
                    labelObservable = null;
                }
                updateRegistration(16, labelObservable);
                if (labelObservable != null) {
                    label = labelObservable.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            // scholarship, slot 17 (0x20000), feeds statusText.
            if ((0x820100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> statusObservable;
                if (viewModel != null) {
                    statusObservable = viewModel.scholarship;
                } else {
                    statusObservable = null;
                }
                updateRegistration(17, statusObservable);
                if (statusObservable != null) {
                    status = statusObservable.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            // The model's genderText field, slot 18 (0x40000), feeds the genderText view.
            if ((0x840100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> genderObservable;
                if (viewModel != null) {
                    genderObservable = viewModel.genderText;
                } else {
                    genderObservable = null;
                }
                updateRegistration(18, genderObservable);
                if (genderObservable != null) {
                    gender = genderObservable.get();
                } else {
                    gender = null;
                }
            } else {
                gender = null;
            }
            // certificateNumber, slot 19 (0x80000), feeds codeText.
            if ((0x880100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> codeObservable;
                if (viewModel != null) {
                    codeObservable = viewModel.certificateNumber;
                } else {
                    codeObservable = null;
                }
                updateRegistration(19, codeObservable);
                if (codeObservable != null) {
                    code = codeObservable.get();
                } else {
                    code = null;
                }
            } else {
                code = null;
            }
            // practiceDate, slot 20 (0x100000), feeds issueText.
            if ((0x900100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> issueObservable;
                if (viewModel != null) {
                    issueObservable = viewModel.practiceDate;
                } else {
                    issueObservable = null;
                }
                updateRegistration(20, issueObservable);
                if (issueObservable != null) {
                    issue = issueObservable.get();
                } else {
                    issue = null;
                }
            } else {
                issue = null;
            }
            // name, slot 21 (0x200000), feeds nameText.
            if ((0xa00100L & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> nameObservable;
                if (viewModel != null) {
                    nameObservable = viewModel.name;
                } else {
                    nameObservable = null;
                }
                updateRegistration(21, nameObservable);
                if (nameObservable != null) {
                    name = nameObservable.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
        } else {
            // No field, model or first-pass bit is set, so every value is null. None of the view
            // masks below can match in this case, so no view is written.
            gender = null;
            department = null;
            value = null;
            hospital = null;
            expire = null;
            issue = null;
            label = null;
            name = null;
            title = null;
            status = null;
            id = null;
            address = null;
            date = null;
            level = null;
            footer = null;
            phone = null;
            position = null;
            email = null;
            code = null;
            extra = null;
            remark = null;
        }
        // All reads finish before any write. Each view is written under the same mask its value
        // was read under, so no view is set from a skipped read. When the model is null, each
        // written view receives null and is cleared.
        if ((0x800500L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0xa00100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((0x800120L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
        }
        if ((0x800101L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
        }
        if ((0x820100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
        }
        if ((0x804100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, level);
        }
        if ((0x801100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phone);
        }
        if ((0x840100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, gender);
        }
        if ((0x800104L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, email);
        }
        if ((0x800108L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, hospital);
        }
        if ((0x800102L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentText, department);
        }
        if ((0x802100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, position);
        }
        // Bit 23 is set only by the constructor, so the back listener is attached once, on the
        // first pass.
        if ((0x800000L & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
        // The writes go in a different order from the reads, which is harmless because all values
        // are already computed.
        if ((0x800180L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idText, id);
        }
        if ((0x880100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, code);
        }
        if ((0x900100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issueText, issue);
        }
        if ((0x800300L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, expire);
        }
        if ((0x810100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((0x808100L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((0x800900L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, remark);
        }
        if ((0x800110L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, extra);
        }
        if ((0x800140L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footer);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int state) {
        // Each case i sets bit 1 << i only for change id 0 and returns false for other ids.
        // Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                boolean dateReplaced;
                if (state == 0) {
                    dateReplaced = true;
                } else {
                    dateReplaced = false;
                }
                if (!dateReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                boolean departmentReplaced;
                if (state == 0) {
                    departmentReplaced = true;
                } else {
                    departmentReplaced = false;
                }
                if (!departmentReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                boolean emailReplaced;
                if (state == 0) {
                    emailReplaced = true;
                } else {
                    emailReplaced = false;
                }
                if (!emailReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                boolean hospitalReplaced;
                if (state == 0) {
                    hospitalReplaced = true;
                } else {
                    hospitalReplaced = false;
                }
                if (!hospitalReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                boolean extraReplaced;
                if (state == 0) {
                    extraReplaced = true;
                } else {
                    extraReplaced = false;
                }
                if (!extraReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                boolean addressReplaced;
                if (state == 0) {
                    addressReplaced = true;
                } else {
                    addressReplaced = false;
                }
                if (!addressReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                boolean footerReplaced;
                if (state == 0) {
                    footerReplaced = true;
                } else {
                    footerReplaced = false;
                }
                if (!footerReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                boolean idReplaced;
                if (state == 0) {
                    idReplaced = true;
                } else {
                    idReplaced = false;
                }
                if (!idReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            // Slot 8 is the model itself. Bit 256 is part of every field mask, so this change
            // refreshes all 21 views.
            case 8:
                boolean viewModelReplaced;
                if (state == 0) {
                    viewModelReplaced = true;
                } else {
                    viewModelReplaced = false;
                }
                if (!viewModelReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                boolean expireReplaced;
                if (state == 0) {
                    expireReplaced = true;
                } else {
                    expireReplaced = false;
                }
                if (!expireReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                boolean titleReplaced;
                if (state == 0) {
                    titleReplaced = true;
                } else {
                    titleReplaced = false;
                }
                if (!titleReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 11:
                boolean remarkReplaced;
                if (state == 0) {
                    remarkReplaced = true;
                } else {
                    remarkReplaced = false;
                }
                if (!remarkReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 12:
                boolean phoneReplaced;
                if (state == 0) {
                    phoneReplaced = true;
                } else {
                    phoneReplaced = false;
                }
                if (!phoneReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            case 13:
                boolean positionReplaced;
                if (state == 0) {
                    positionReplaced = true;
                } else {
                    positionReplaced = false;
                }
                if (!positionReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
                return true;
            case 14:
                boolean levelReplaced;
                if (state == 0) {
                    levelReplaced = true;
                } else {
                    levelReplaced = false;
                }
                if (!levelReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16384;
                }
                return true;
            case 15:
                boolean valueReplaced;
                if (state == 0) {
                    valueReplaced = true;
                } else {
                    valueReplaced = false;
                }
                if (!valueReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32768;
                }
                return true;
            case 16:
                boolean labelReplaced;
                if (state == 0) {
                    labelReplaced = true;
                } else {
                    labelReplaced = false;
                }
                if (!labelReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 65536;
                }
                return true;
            case 17:
                boolean statusReplaced;
                if (state == 0) {
                    statusReplaced = true;
                } else {
                    statusReplaced = false;
                }
                if (!statusReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 131072;
                }
                return true;
            case 18:
                boolean genderReplaced;
                if (state == 0) {
                    genderReplaced = true;
                } else {
                    genderReplaced = false;
                }
                if (!genderReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 262144;
                }
                return true;
            case 19:
                boolean codeReplaced;
                if (state == 0) {
                    codeReplaced = true;
                } else {
                    codeReplaced = false;
                }
                if (!codeReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 524288;
                }
                return true;
            case 20:
                boolean issueReplaced;
                if (state == 0) {
                    issueReplaced = true;
                } else {
                    issueReplaced = false;
                }
                if (!issueReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1048576;
                }
                return true;
            case 21:
                boolean nameReplaced;
                if (state == 0) {
                    nameReplaced = true;
                } else {
                    nameReplaced = false;
                }
                if (!nameReplaced) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2097152;
                }
                return true;
            // Slots above 21 are never registered, so they report no change.
            default:
                return false;
        }
    }

    public final void setClickHandler(@Nullable RecordDetailListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // 4194304 is 1 << 22, which 0xbfffff excludes, so this setter changes no view. The new
            // handler takes effect because _internalCallbackOnClick reads the field on each click.
            this.dirtyFlags |= 4194304;
        }
        // Notifies observers of this binding with property id 20, then schedules a pass.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable RecordDetailViewModel viewModel) {
        // Moves slot 8 to the new model before storing it, so only the current model's own changes
        // reach onFieldChange.
        updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 makes the next pass re-read and re-register all 21 fields from the new
            // model, or clear every view when it is null. The back listener is left as it is.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The id argument is not inspected because the only listener, created with id 1, belongs to
     * the back image.
     */
    @Override
    public final void _internalCallbackOnClick(int position) {
        boolean hasHandler;
        // Reading the field once keeps the null check and the onBack call on the same reference,
        // even if setClickHandler runs in between.
        RecordDetailListener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            hasHandler = true;
        } else {
            hasHandler = false;
        }
        if (hasHandler) {
            clickHandler.onBack();
        }
    }
}
