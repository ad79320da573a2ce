/*
 * Binds an ExamUserViewModel into a sign-info dialog: avatarUrl loads into ivIcon, and nickname,
 * subtitle, mobile and idNumber fill four TextViews. A click on the inner LinearLayout goes to the
 * PhotoSelectListener handler. setExamUserViewModel() registers the model, executeBindings()
 * registers each observable field under a localFieldId, and onFieldChange() turns later changes
 * into dirtyFlags bits that the next pass reads and clears under the object lock. Clicks do not
 * use the bits: one listener built in the constructor calls _internalCallbackOnClick(int), which
 * reads handler at click time.
 */
package com.calvera.exam.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.exam.model.ExamUserViewModel;

public final class DialogSignInfoBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private ExamUserViewModel.PhotoSelectListener handler;
    @Nullable
    private ExamUserViewModel examUserViewModel;

    /**
     * Bits: 0x1 avatarUrl, 0x2 subtitle, 0x4 idNumber, 0x8 mobile, 0x10 the model, 0x20 nickname,
     * 0x40 handler, 0x80 first pass. Every later access is inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView ivIcon;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final TextView tvContent;
    @NonNull
    private final TextView tvHint;
    @Nullable
    private final View.OnClickListener mCallback1;

    private DialogSignInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six registrable observables (localFieldIds 0 to 5) and seven mapped views. The root at
        // index 0 is frameLayout; the field named rootLayout is the LinearLayout at index 1, which
        // receives clicks.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvContent.setTag(null);
        this.tvHint = (TextView) bindings[6];
        this.tvHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 128 is 0x80, the first-pass bit. Each view mask includes it, so the first pass loads
            // every field and attaches the click listener.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x40, but 0xbf and every view mask leave 0x40 out. A new handler therefore redraws
     * nothing, and later clicks use it directly through handler.
     */
    public final void setHandler(@Nullable ExamUserViewModel.PhotoSelectListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setExamUserViewModel(@Nullable ExamUserViewModel examUserViewModel) {
        // Registered as localFieldId 4 before it is stored. Bit 0x10 is in all five field masks,
        // so a new model reloads and re-registers every field, but it leaves the listener alone.
        updateRegistration(4, examUserViewModel);
        this.examUserViewModel = examUserViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExamUserViewModelSignIcon(fieldId);
            case 1:
                return onChangeExamUserViewModelSignSubtitle(fieldId);
            case 2:
                return onChangeExamUserViewModelSignHint(fieldId);
            case 3:
                return onChangeExamUserViewModelSignContent(fieldId);
            case 4:
                return onChangeExamUserViewModel(fieldId);
            case 5:
                return onChangeExamUserViewModelSignTitle(fieldId);
        }
        return false;
    }

    /**
     * Handlers act only on fieldId 0. Here 0x1 hits 0x91, which reloads avatarUrl into ivIcon.
     */
    private boolean onChangeExamUserViewModelSignIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 hits 0x92, which reloads subtitle into tvSubtitle.
     */
    private boolean onChangeExamUserViewModelSignSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 hits 0x94, which reloads idNumber into tvHint.
     */
    private boolean onChangeExamUserViewModelSignHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 hits 0x98, which reloads mobile into tvContent.
     */
    private boolean onChangeExamUserViewModelSignContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is in every field mask, so all five views are reloaded.
     */
    private boolean onChangeExamUserViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 hits 0xb0, which reloads nickname into tvTitle.
     */
    private boolean onChangeExamUserViewModelSignTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copy and clear under one lock, so a change that arrives mid-pass leaves a bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // signIcon and iconString start as null, so the icon block needs no else branch when 0x91
        // misses.
        ObservableField<String> signIcon = null;
        ExamUserViewModel vm = this.examUserViewModel;
        String iconString = null;
        String contentString;
        String hintString;
        String subtitleString;
        String titleString;

        // Every mask below lies inside 0xbf, so when it misses, nothing is written and the null
        // defaults go unused.
        if ((dirtyFlags & 0xbfL) != 0L) {

            if ((dirtyFlags & 0x91L) != 0L) {
                if (vm != null) {
                    signIcon = vm.avatarUrl;
                }
                updateRegistration(0, signIcon);
                if (signIcon != null) {
                    // read examUserViewModel.signIcon.get()
                    iconString = signIcon.get();
                }
            }
            if ((dirtyFlags & 0x92L) != 0L) {
                ObservableField<String> signSubtitle = vm != null ? vm.subtitle : null;
                updateRegistration(1, signSubtitle);
                // read examUserViewModel.signSubtitle.get()
                subtitleString = signSubtitle != null ? signSubtitle.get() : null;
            } else {
                subtitleString = null;
            }
            if ((dirtyFlags & 0x94L) != 0L) {
                ObservableField<String> signHint = vm != null ? vm.idNumber : null;
                updateRegistration(2, signHint);
                // read examUserViewModel.signHint.get()
                hintString = signHint != null ? signHint.get() : null;
            } else {
                hintString = null;
            }
            if ((dirtyFlags & 0x98L) != 0L) {
                ObservableField<String> signContent = vm != null ? vm.mobile : null;
                updateRegistration(3, signContent);
                // read examUserViewModel.signContent.get()
                contentString = signContent != null ? signContent.get() : null;
            } else {
                contentString = null;
            }
            if ((dirtyFlags & 0xb0L) != 0L) {
                ObservableField<String> signTitle = vm != null ? vm.nickname : null;
                updateRegistration(5, signTitle);
                // read examUserViewModel.signTitle.get()
                titleString = signTitle != null ? signTitle.get() : null;
            } else {
                titleString = null;
            }
        } else {
            iconString = null;
            titleString = null;
            subtitleString = null;
            hintString = null;
            contentString = null;
        }
        // The same listener object is attached once, on the first pass. It dispatches id 1 to
        // _internalCallbackOnClick(int).
        if ((dirtyFlags & 0x80L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            ViewBindings.loadImage(this.ivIcon, iconString);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleString);
        }
        if ((dirtyFlags & 0x92L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, subtitleString);
        }
        if ((dirtyFlags & 0x98L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, contentString);
        }
        if ((dirtyFlags & 0x94L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hintString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag) {
        // handler
        ExamUserViewModel.PhotoSelectListener handler = this.handler;
        // The handler is read when the click happens, so a handler set after the first pass still
        // receives clicks. With no handler the click is ignored. The flag is not checked, because
        // the only listener here uses id 1.
        boolean handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {
            handler.onChoose();
        }
    }

    @NonNull
    public static DialogSignInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other tag, including null, throws
        // before construction.
        if (!"layout/dialog_sign_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSignInfoBinding(bindingComponent, view);
    }
}
