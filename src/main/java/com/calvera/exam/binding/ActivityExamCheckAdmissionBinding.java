/*
 * Binds the observable fields of an ExamInfoViewModel to the views of a scrolling layout, and
 * forwards taps on one text view to an action listener. Setters and field-change callbacks only
 * set bits in a shared dirty mask under the instance lock and ask for a rebind. executeBindings
 * later snapshots and clears that mask, re-reads just the fields whose bits are set, moves its
 * observation onto them and writes their values into the views. Each observed source has a local
 * id that matches its case in onFieldChange, and bit 8192 forces one full pass after construction.
 */
package com.calvera.exam.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.exam.R;
import com.calvera.exam.model.ExamInfoViewModel;

import java.util.Date;

/**
 * Serves as its own click-callback target, so the callback created in the constructor reaches
 * whatever listener is current when a tap happens.
 */
public final class ActivityExamCheckAdmissionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Only slot 14 is found this way; the other
     * slots are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    private final TextView admissionButton;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView examText;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView gradeText;
    @NonNull
    private final TextView idText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView statusText;
    /**
     * Created once in the constructor with source id 1. It is attached only on a pass that has bit
     * 8192 set.
     */
    @Nullable
    private final View.OnClickListener mAdmissionClickCallback;
    /**
     * Bits 0 to 11 follow the local ids as 1 << id: 0 exam code, 1 description, 2 photoUrl, 3
     * position, 4 examName, 5 remark, 6 the view model itself, 7 status, 8 address, 9 contact, 10
     * phone and 11 examDate. Bit 12 (4096) marks the listener and bit 13 (8192) a full pass. Every
     * read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView reasonText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView titleText;
    /**
     * Read at tap time rather than during binding, so a new listener is used on the next tap
     * without waiting for a rebind.
     */
    @Nullable
    private ExamInfoViewModel.OnActionListener mListener;
    @Nullable
    private ExamInfoViewModel mViewModel;

    static {
        // The scroll view is found by its id rather than by a binding tag
        sViewsWithIds.put(R.id.admission, 14);
    }

    /**
     * mapBindings fills slots 0 to 14 from the root's tagged views and from sViewsWithIds. The 12
     * passed to super is the number of local ids, 0 to 11, that can be observed.
     */
    private ActivityExamCheckAdmissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 12);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[14];
        this.containerLayout = (LinearLayout) bindings[0];
        // Each view's lookup tag is cleared once the view is held in a field; only the root keeps
        // a tag, through setRootTag below.
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[10];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[11];
        this.statusText.setTag(null);
        this.reasonText = (TextView) bindings[12];
        this.reasonText.setTag(null);
        this.admissionButton = (TextView) bindings[13];
        this.admissionButton.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.idText = (TextView) bindings[4];
        this.idText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.gradeText = (TextView) bindings[6];
        this.gradeText.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
        this.examText = (TextView) bindings[8];
        this.examText.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.mAdmissionClickCallback = new OnClickListener(this, 1);
        // Only bit 8192 is set, but every view mask in executeBindings includes it, so the first
        // pass reads every field and attaches the click callback.
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }
        // Only asks for a pass of executeBindings; the views are filled by that pass, not by this
        // constructor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first pass clears the mask, and again after any setter
        // call or observed field change.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets bit 4096, but executeBindings tests that bit in neither its outer mask (12287) nor any
     * view mask, so a pass caused only by this call changes no view.
     */
    public final void setListener(@Nullable ExamInfoViewModel.OnActionListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Registering the model at local id 6 routes its whole-object change notifications to
     * onChangeViewModel. Bit 64 appears in every field mask, so replacing the model re-reads all
     * eleven fields and re-registers on the new model's fields. With a null model every field
     * resolves to null, observation is dropped and the texts are set to null.
     */
    public final void setViewModel(@Nullable ExamInfoViewModel viewModel) {
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int flag) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelExam(flag);
            case 1:
                return onChangeViewModelDetail(flag);
            case 2:
                return onChangeViewModelAvatarUrl(flag);
            case 3:
                return onChangeViewModelGrade(flag);
            case 4:
                return onChangeViewModelTitle(flag);
            case 5:
                return onChangeViewModelReason(flag);
            case 6:
                return onChangeViewModel(flag);
            case 7:
                return onChangeViewModelStatus(flag);
            case 8:
                return onChangeViewModelName(flag);
            case 9:
                return onChangeViewModelIdNumber(flag);
            case 10:
                return onChangeViewModelTime(flag);
            case 11:
                return onChangeViewModelDate(flag);
            default:
                return false;
        }
    }

    /**
     * Only change code 0, the code ObservableField.set reports, is handled; any other code returns
     * false. The bit set here is 1 << local id: exam code id 0 gives 1, and date id 11 gives 2048.
     */
    private boolean onChangeViewModelExam(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeViewModelDetail(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangeViewModelAvatarUrl(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    private boolean onChangeViewModelGrade(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }

    private boolean onChangeViewModelTitle(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 16;
            return true;
        }
    }

    private boolean onChangeViewModelReason(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 32;
            return true;
        }
    }

    private boolean onChangeViewModel(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 64;
            return true;
        }
    }

    private boolean onChangeViewModelStatus(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 128;
            return true;
        }
    }

    private boolean onChangeViewModelName(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 256;
            return true;
        }
    }

    private boolean onChangeViewModelIdNumber(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 512;
            return true;
        }
    }

    private boolean onChangeViewModelTime(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
            return true;
        }
    }

    private boolean onChangeViewModelDate(int mViewModelCode) {
        if (mViewModelCode != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
            return true;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelExamCode = null;
        ObservableField<String> examField = null;
        String viewModelExamOrganizationName = null;
        String viewModelExamUserAvatarUrl = null;
        ObservableField<Date> dateField = null;
        ObservableField<String> reasonField = null;
        String viewModelExamTitle = null;
        ObservableField<String> detailField = null;
        String viewModelExamPosition = null;
        String viewModelExamUserAddress = null;
        ObservableField<String> idNumberField = null;
        ObservableField<String> gradeField = null;
        String viewModelExamUserContact = null;
        ObservableField<String> timeField = null;
        ObservableField<String> avatarUrlField = null;
        String viewModelExamUserPhone = null;
        ObservableField<String> nameField = null;
        ObservableField<String> titleField = null;
        String viewModelExamRemark = null;
        ObservableField<String> statusField = null;
        String viewModelExamDetail = null;
        Date viewModelExamVerifyDate = null;
        ExamInfoViewModel viewModel = this.mViewModel;
        // 12287 covers every bit except 4096. Each inner mask is 8192 | 64 | the field's bit, so a
        // field is re-read when it changed, when the model was replaced or on a full pass.
        // Example: setting examName gives mask 16; 16 & 8272 = 16, so examName is re-read, while
        // 16 & 8257 = 0 leaves the exam code untouched.
        if ((dirtyFlags & 12287) != 0) {
            if ((dirtyFlags & 8257) != 0) {
                if (viewModel != null) {
                    examField = viewModel.examCode;
                }
                // Moves observation to the field now held by the model, or drops it when that
                // field is null, so later set calls on it report to local id 0.
                updateRegistration(0, examField);
                viewModelExamCode = examField != null ? examField.get() : null;
            }
            if ((dirtyFlags & 8258) != 0) {
                if (viewModel != null) {
                    detailField = viewModel.description;
                }
                updateRegistration(1, detailField);
                viewModelExamDetail = detailField != null ? detailField.get() : null;
            }
            if ((dirtyFlags & 8260) != 0) {
                if (viewModel != null) {
                    avatarUrlField = viewModel.photoUrl;
                }
                updateRegistration(2, avatarUrlField);
                viewModelExamUserAvatarUrl = avatarUrlField != null ? avatarUrlField.get() : null;
            }
            if ((dirtyFlags & 8264) != 0) {
                if (viewModel != null) {
                    gradeField = viewModel.position;
                }
                updateRegistration(3, gradeField);
                viewModelExamPosition = gradeField != null ? gradeField.get() : null;
            }
            if ((dirtyFlags & 8272) != 0) {
                if (viewModel != null) {
                    titleField = viewModel.examName;
                }
                updateRegistration(4, titleField);
                viewModelExamTitle = titleField != null ? titleField.get() : null;
            }
            if ((dirtyFlags & 8288) != 0) {
                if (viewModel != null) {
                    reasonField = viewModel.remark;
                }
                updateRegistration(5, reasonField);
                viewModelExamRemark = reasonField != null ? reasonField.get() : null;
            }
            if ((dirtyFlags & 8384) != 0) {
                if (viewModel != null) {
                    statusField = viewModel.status;
                }
                updateRegistration(7, statusField);
                viewModelExamOrganizationName = statusField != null ? statusField.get() : null;
            }
            if ((dirtyFlags & 8512) != 0) {
                if (viewModel != null) {
                    nameField = viewModel.address;
                }
                updateRegistration(8, nameField);
                viewModelExamUserAddress = nameField != null ? nameField.get() : null;
            }
            if ((dirtyFlags & 8768) != 0) {
                if (viewModel != null) {
                    idNumberField = viewModel.contact;
                }
                updateRegistration(9, idNumberField);
                viewModelExamUserContact = idNumberField != null ? idNumberField.get() : null;
            }
            if ((dirtyFlags & 9280) != 0) {
                if (viewModel != null) {
                    timeField = viewModel.phone;
                }
                updateRegistration(10, timeField);
                viewModelExamUserPhone = timeField != null ? timeField.get() : null;
            }
            if ((dirtyFlags & 10304) != 0) {
                if (viewModel != null) {
                    dateField = viewModel.examDate;
                }
                updateRegistration(11, dateField);
                viewModelExamVerifyDate = dateField != null ? dateField.get() : null;
            }
        }
        // examName feeds both the title and the subtitle view.
        if ((dirtyFlags & 8272) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelExamTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelExamTitle);
        }
        if ((dirtyFlags & 10304) != 0) {
            // Formats examDate through ViewBindings with a pattern string read from resources on
            // each pass that touches bit 2048, 64 or 8192.
            ViewBindings.setDateText(this.dateText, viewModelExamVerifyDate, this.dateText.getResources().getString(R.string.date_pattern_chinese_full));
        }
        if ((dirtyFlags & 8384) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelExamOrganizationName);
        }
        if ((dirtyFlags & 8288) != 0) {
            TextViewBindingAdapter.setText(this.reasonText, viewModelExamRemark);
        }
        // Attached only on a full pass; later passes leave the existing listener on the view.
        if ((dirtyFlags & 8192) != 0) {
            this.admissionButton.setOnClickListener(this.mAdmissionClickCallback);
        }
        if ((dirtyFlags & 8260) != 0) {
            // The avatar image is loaded from the photoUrl field whenever bit 4, 64 or 8192 is
            // set.
            ViewBindings.loadImage(this.avatarImage, viewModelExamUserAvatarUrl);
        }
        // nameText shows the model's address field.
        if ((dirtyFlags & 8512) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelExamUserAddress);
        }
        if ((dirtyFlags & 8768) != 0) {
            // idText shows the model's contact field.
            TextViewBindingAdapter.setText(this.idText, viewModelExamUserContact);
        }
        if ((dirtyFlags & 9280) != 0) {
            // timeText receives the phone field through ViewBindings.setGenderText rather than a
            // plain setText.
            ViewBindings.setGenderText(this.timeText, viewModelExamUserPhone);
        }
        if ((dirtyFlags & 8264) != 0) {
            TextViewBindingAdapter.setText(this.gradeText, viewModelExamPosition);
        }
        if ((dirtyFlags & 8258) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelExamDetail);
        }
        if ((dirtyFlags & 8257) != 0) {
            TextViewBindingAdapter.setText(this.examText, viewModelExamCode);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ExamInfoViewModel.OnActionListener listener = this.mListener;
        if (listener != null) {
            listener.onAction();
        }
    }

    @NonNull
    public static ActivityExamCheckAdmissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, is rejected before construction.
        if (!"layout/activity_exam_check_admission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamCheckAdmissionBinding(bindingComponent, view);
    }

}
