/*
 * Binds an ExamSimpleViewModel to a row of a RelativeLayout with two TextViews, showing examName
 * in the title view and examDesc in the value view. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates just the views whose bits are set. The bits are 0x1 for examName, 0x2 for the view
 * model, 0x4 for examDesc, 0x8 for the listener and 0x10 for the first pass. Instances come from
 * bind(), which checks the root's tag before constructing.
 */
package com.calvera.exam.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.exam.model.ExamSimpleViewModel;

public final class ItemExamViewResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView valueView;
    @Nullable
    private final View.OnClickListener callback;
    @Nullable
    private ExamSimpleViewModel.ExamSimpleCallback listener;
    @Nullable
    private ExamSimpleViewModel viewModel;
    private long mDirtyFlags = -1L;

    /**
     * super(..., 3) reserves observable slots 0 to 2, used by updateRegistration and
     * onFieldChange; mapBindings(..., 3, ...) returns the three bound views with the root first.
     */
    private ItemExamViewResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        Object[] os = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        container = (RelativeLayout) os[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then associates the
        // root with this binding.
        container.setTag(null);
        titleView = (TextView) os[1];
        titleView.setTag(null);
        valueView = (TextView) os[2];
        valueView.setTag(null);
        setRootTag(root);
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only 0x10 is set here, and both text reads accept 0x10, so the first pass reads
            // examName and examDesc (null texts while there is no view model) and also attaches
            // the click callback.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8 from setListener, even though that bit changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setListener(@Nullable ExamSimpleViewModel.ExamSimpleCallback Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Listener changes only set bit 0x8, which no view update in executeBindings() tests, so nothing on
            // screen is redrawn for it.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ExamSimpleViewModel ViewModel) {
        // Registering the view model in slot 1 sends its own notifications to onFieldChange(1,
        // ...), which sets 0x2 and so re-reads both fields.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // The slot numbers match the indices passed to updateRegistration(...) in executeBindings(): 0 is examName, 1 is the view
        // model, 2 is examDesc.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
            case 1 :
                return onChangeViewModel(fieldId);
            case 2 :
                return onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // ObservableField.set notifies with field id 0, so a new examName value lands here; any
        // other id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made while the views are
            // being updated sets fresh bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        ExamSimpleViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelSubtitleObservable = null;
        // Example: setViewModel leaves 0x2, which passes this test and the examDesc test below, so
        // both texts are re-read. A change to examDesc alone leaves 0x4, and 0x4 & 0x13 is 0, so
        // examName is neither re-read nor written.
        if ((0x17L & dirtyFlags) != 0
                && (dirtyFlags & 0x13L) != 0) {
            ObservableField<String> viewModelTitleObservable = null;
            if (viewModel != null) {
                viewModelTitleObservable = viewModel.examName;
            }

            // Re-registering slot 0 on each read replaces the previous examName observer, so after
            // a view model swap only the new field drives updates; a null view model leaves the
            // slot empty.
            updateRegistration(0, viewModelTitleObservable);


            if (viewModelTitleObservable != null) {
                viewModelTitle = viewModelTitleObservable.get();
            }
        }
        if ((0x17L & dirtyFlags) != 0
                && (dirtyFlags & 0x16L) != 0) {
            if (viewModel != null) {
                viewModelSubtitleObservable = viewModel.examDesc;
            }

            updateRegistration(2, viewModelSubtitleObservable);


            if (viewModelSubtitleObservable != null) {
                viewModelSubtitle = viewModelSubtitleObservable.get();
            }
        }

        // Only the first pass carries 0x10, so the click callback is attached once.
        if ((0x10L & dirtyFlags) != 0) {
            container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((0x16L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(valueView, viewModelSubtitle);
        }
    }

    /**
     * Clicks on the container arrive here through callback with bindingIndex 1.
     */
    @Override
    public final void _internalCallbackOnClick(int bindingIndex) {
    }

    @NonNull
    public static ItemExamViewResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views from any other layout before their children are cast.
        if (!"layout/item_exam_view_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExamViewResultBinding(bindingComponent, view);
    }
}
