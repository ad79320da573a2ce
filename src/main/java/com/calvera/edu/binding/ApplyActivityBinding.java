/*
 * Keeps an EduApplyForm's observable strings and the apply layout in step. defaultHeadImage loads
 * into headImage; name, school and phone fill text views; reason fills an edit text. Text watchers
 * copy edits to name, school, phone and reason back into the form. Taps on five views reach
 * _internalCallbackOnClick, which forwards four of them to an ApplyFormListener. Each source owns
 * a bit in dirtyFlags: 0x1 head image, 0x2 reason, 0x4 phone, 0x8 form, 0x10 school, 0x20 name,
 * 0x40 listener, and 0x80 first pass. Setters and field observers set bits and request a rebind,
 * and executeBindings consumes the bits to refresh only the views they affect.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.edu.apply.form.EduApplyForm;

public final class ApplyActivityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings finds every
     * bound view through its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final ImageView headImage;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final RelativeLayout nameLayout;
    @NonNull
    private final RelativeLayout recordLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final RelativeLayout schoolLayout;
    @NonNull
    private final TextView schoolText;
    @NonNull
    private final RelativeLayout phoneLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final EditText reasonInput;
    @NonNull
    private final LinearLayout photoLayout;
    // variables
    @Nullable
    private EduApplyForm viewModel;
    /**
     * Read at click time, so a null or replaced listener takes effect on the next tap without a
     * rebind.
     */
    @Nullable
    private EduApplyForm.ApplyFormListener listener;
    // listeners
    @Nullable
    private final View.OnClickListener nameClickListener;
    @Nullable
    private final View.OnClickListener photoClickListener;
    @Nullable
    private final View.OnClickListener recordClickListener;
    @Nullable
    private final View.OnClickListener schoolClickListener;
    @Nullable
    private final View.OnClickListener phoneClickListener;
    /**
     * Runs after each edit of nameText and copies the text into viewModel.name; with no form or a
     * null field the edit stays only in the view. The three watchers below do the same for school,
     * phone and reason.
     */
    private android.databinding.InverseBindingListener nameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            java.lang.String nameTextValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameText);

            com.calvera.edu.apply.form.EduApplyForm viewModel = ApplyActivityBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelName = viewModel.name;
                if (viewModelName != null) {
                    viewModelName.set(nameTextValue);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener schoolWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.school.get()
            java.lang.String schoolTextValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(schoolText);

            com.calvera.edu.apply.form.EduApplyForm viewModel = ApplyActivityBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelSchool = viewModel.school;
                if (viewModelSchool != null) {
                    viewModelSchool.set(schoolTextValue);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            java.lang.String phoneTextValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneText);

            com.calvera.edu.apply.form.EduApplyForm viewModel = ApplyActivityBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelPhone = viewModel.phone;
                if (viewModelPhone != null) {
                    viewModelPhone.set(phoneTextValue);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener reasonWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reason.get()
            java.lang.String reasonInputValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(reasonInput);

            com.calvera.edu.apply.form.EduApplyForm viewModel = ApplyActivityBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelReason = viewModel.reason;
                if (viewModelReason != null) {
                    viewModelReason.set(reasonInputValue);
                }
            }
        }
    };
    // binding flags
    private long dirtyFlags = -1;

    /**
     * Casts the 11 views at indices 0 to 10 of the mapBindings result to their types, then clears
     * the tags that were used to find them.
     */
    private ApplyActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observed fields are tracked, with local ids 0 to 5 as dispatched in onFieldChange(int, int).
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.headImage = (ImageView) bindings[9];
        this.headImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameLayout = (RelativeLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.recordLayout = (RelativeLayout) bindings[10];
        this.recordLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.schoolLayout = (RelativeLayout) bindings[3];
        this.schoolLayout.setTag(null);
        this.schoolText = (TextView) bindings[4];
        this.schoolText.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[5];
        this.phoneLayout.setTag(null);
        this.phoneText = (TextView) bindings[6];
        this.phoneText.setTag(null);
        this.reasonInput = (EditText) bindings[7];
        this.reasonInput.setTag(null);
        this.photoLayout = (LinearLayout) bindings[8];
        this.photoLayout.setTag(null);
        this.setRootTag(root);
        // listeners
        this.nameClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.photoClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.recordClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.schoolClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.phoneClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // 0x80 replaces the -1 set by the field initializer. It forces the one-time listener and
        // watcher setup, and because every field mask includes 0x80 it also reads all five fields
        // on the first pass.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener bit 0x40 falls outside the 0xbf mask in executeBindings(), so a listener change refreshes no
     * views. The click handlers read this.listener when a click happens.
     */
    public void setListener(@Nullable EduApplyForm.ApplyFormListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Observes the form itself under local id 3, so replacing it, or a whole-object change it
     * reports, sets 0x8. Bit 0x8 is in every field mask, so the next pass re-reads all five fields
     * and re-registers their observers; for example, a new form whose name holds "abc" makes
     * nameText show "abc".
     */
    public void setViewModel(@Nullable EduApplyForm viewModel) {
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDefaultHeadImage(fieldId);
            case 1:
                return onChangeReason(fieldId);
            case 2:
                return onChangePhone(fieldId);
            case 3:
                return onChangeViewModel(fieldId);
            case 4:
                return onChangeSchool(fieldId);
            case 5:
                return onChangeName(fieldId);
        }
        return false;
    }

    // fieldId 0 stands for a change of all properties
    private boolean onChangeDefaultHeadImage(int fieldId) {
        // ObservableField.set() reports fieldId 0, so each set marks this bit and returns true;
        // any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReason(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSchool(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view is touched, so a change that
        // lands during this pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.calvera.edu.apply.form.EduApplyForm viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> defaultHeadImage = null;
        java.lang.String defaultHeadImageViewModel = null;
        java.lang.String reasonViewModel = null;
        java.lang.String phoneViewModel = null;
        java.lang.String schoolViewModel = null;
        java.lang.String nameViewModel = null;

        // 0xbf is every bit except 0x40, so a listener change alone skips all the reads below.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Each block re-registers its field before reading it, so observation follows whatever
            // object the form holds now; with no form the field is null, the registration is
            // dropped and the value stays null. Example: name.set("abc") sets only 0x20, so only
            // the 0xa8 block runs and only nameText is updated.
            if ((dirtyFlags & 0x89L) != 0) {


                if (viewModel != null) {
                    // read viewModel.defaultHeadImage
                    defaultHeadImage = viewModel.defaultHeadImage;
                }
                updateRegistration(0, defaultHeadImage);


                if (defaultHeadImage != null) {
                    // read viewModel.defaultHeadImage.get()
                    defaultHeadImageViewModel = defaultHeadImage.get();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                android.databinding.ObservableField<java.lang.String> reason = null;

                if (viewModel != null) {
                    // read viewModel.reason
                    reason = viewModel.reason;
                }
                updateRegistration(1, reason);


                if (reason != null) {
                    // read viewModel.reason.get()
                    reasonViewModel = reason.get();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                android.databinding.ObservableField<java.lang.String> phone = null;

                if (viewModel != null) {
                    // read viewModel.phone
                    phone = viewModel.phone;
                }
                updateRegistration(2, phone);


                if (phone != null) {
                    // read viewModel.phone.get()
                    phoneViewModel = phone.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                android.databinding.ObservableField<java.lang.String> school = null;

                if (viewModel != null) {
                    // read viewModel.school
                    school = viewModel.school;
                }
                updateRegistration(4, school);


                if (school != null) {
                    // read viewModel.school.get()
                    schoolViewModel = school.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                android.databinding.ObservableField<java.lang.String> name = null;

                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.name;
                }
                updateRegistration(5, name);


                if (name != null) {
                    // read viewModel.name.get()
                    nameViewModel = name.get();
                }
            }
        }
        // Views are written only after all reads, keyed by the same masks; with no form every
        // value is null, and these setters receive it unchanged.
        if ((dirtyFlags & 0x89L) != 0) {

            ViewBindings.loadImage(this.headImage, defaultHeadImageViewModel);
        }
        // First pass only: installs the click listeners and the watchers that feed edits back into
        // the form.
        if ((dirtyFlags & 0x80L) != 0) {

            this.nameLayout.setOnClickListener(nameClickListener);
            this.recordLayout.setOnClickListener(recordClickListener);
            // The before and on callbacks are null, so only the after-change
            // InverseBindingListener is attached.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, null, nameWatcher);
            this.schoolLayout.setOnClickListener(schoolClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.schoolText, null, schoolWatcher);
            this.phoneLayout.setOnClickListener(phoneClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneText, null, phoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonInput, null, reasonWatcher);
            this.photoLayout.setOnClickListener(photoClickListener);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so text
        // that a watcher just wrote back is not set again.
        if ((dirtyFlags & 0xa8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameViewModel);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, schoolViewModel);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneViewModel);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonInput, reasonViewModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                com.calvera.edu.apply.form.EduApplyForm.ApplyFormListener listener = this.listener;
                if (listener != null) {
                    listener.onNameClick();
                }
                break;
            }
            case 2: {
                // the school item has no click action
                if (this.listener != null) {
                }
                break;
            }
            case 3: {
                // The phone tap passes the current form, which is null if none was set.
                com.calvera.edu.apply.form.EduApplyForm viewModel = this.viewModel;
                com.calvera.edu.apply.form.EduApplyForm.ApplyFormListener listener = this.listener;
                if (listener != null) {
                    listener.onPhoneChecked(viewModel);
                }
                break;
            }
            case 4: {
                com.calvera.edu.apply.form.EduApplyForm.ApplyFormListener listener = this.listener;
                if (listener != null) {
                    listener.onPhotoClick();
                }
                break;
            }
            case 5: {
                com.calvera.edu.apply.form.EduApplyForm.ApplyFormListener listener = this.listener;
                if (listener != null) {
                    listener.onRecordClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ApplyActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_edu_medical_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyActivityBinding(bindingComponent, view);
    }

}
