/*
 * Binds an ExamTimeViewModel into a list item: examPlace goes to tvName, and examDate, formatted
 * with the full date pattern, goes to tvDate. setViewModel() registers the model,
 * executeBindings() registers its two fields under localFieldIds 0 and 1, and onFieldChange()
 * turns later changes into dirtyFlags bits that are read and cleared at the start of the next
 * pass. A click listener on rootLayout is attached on the first pass only.
 */
package com.calvera.exam.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.exam.R;
import com.calvera.exam.model.ExamTimeViewModel;

import java.util.Date;

/**
 * 管理的时间的Item
 */
public final class ItemExamEntryManageBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private ExamTimeViewModel.ExamTimeCallback handler;
    @Nullable
    private ExamTimeViewModel viewModel;

    /**
     * Bits: 0x1 examPlace, 0x2 examDate, 0x4 the model, 0x8 handler, 0x10 first pass. Every later
     * access is inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;

    private ItemExamEntryManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three registrable observables (localFieldIds 0 to 2) and three mapped views, with the
        // root LinearLayout at index 0.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 16 is 0x10, the first-pass bit. It lies in 0x15, 0x16 and 0x10, so the first pass
            // writes both texts and attaches the listener.
            dirtyFlags = 16L;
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
     * Bit 0x8 is outside every mask in executeBindings(), so a new handler causes no view update.
     */
    public final void setHandler(@Nullable ExamTimeViewModel.ExamTimeCallback handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ExamTimeViewModel viewModel) {
        // Registered as localFieldId 2 before it is stored. Bit 0x4 is in both 0x15 and 0x16, so a
        // new model reloads and re-registers both fields.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItemName(fieldId);
            case 1:
                return onChangeViewModelItemDate(fieldId);
            case 2:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Acts only on fieldId 0. 0x1 hits 0x15, which redraws tvName from examPlace.
     */
    private boolean onChangeViewModelItemName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Acts only on fieldId 0. 0x2 hits 0x16, which redraws tvDate from examDate.
     */
    private boolean onChangeViewModelItemDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Declared null before the snapshot so it keeps that value when 0x16 misses; tvDate is not
        // written in that case.
        Date viewModelItemDateString = null;
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step, so a change during the pass leaves a bit for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExamTimeViewModel vm = this.viewModel;
        String viewModelItemNameString;

        // 0x17 covers both field masks, so when it misses, neither text is reloaded or written.
        if ((dirtyFlags & 0x17L) != 0L) {

            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> examPlace = vm != null ? vm.examPlace : null;
                updateRegistration(0, examPlace);
                // read viewModel.examPlace.get()
                viewModelItemNameString = examPlace != null ? examPlace.get() : null;
            } else {
                viewModelItemNameString = null;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableField<Date> examDate = vm != null ? vm.examDate : null;
                updateRegistration(1, examDate);
                if (examDate != null) {
                    // read viewModel.examDate.get()
                    viewModelItemDateString = examDate.get();
                }
            }
        } else {
            viewModelItemNameString = null;
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelItemNameString);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            // A null date, from a missing model or field, is passed through to setDateText
            // unchanged.
            ViewBindings.setDateText(this.tvDate, viewModelItemDateString, this.tvDate.getResources().getString(R.string.date_pattern_chinese_full));
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The click listener is attached only on the first pass. Its callback is _internalCallbackOnClick(int).
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag) {
    }

    @NonNull
    public static ItemExamEntryManageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other tag, including null, throws
        // before construction.
        if (!"layout/item_exam_entry_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExamEntryManageBinding(bindingComponent, view);
    }
}
