/*
 * Binds a screen with an ImageView, a TextView and an IRecyclerView to a RecordViewModel. The
 * model's title ObservableField is shown in the TextView, and taps on the ImageView call
 * RecordViewModel.Listener.onAction. Setters and change callbacks set dirty bits under the
 * instance lock and request a rebind; executeBindings later takes and clears them and updates only
 * what they cover. The recycler view is exposed to the caller and has no bindings here.
 */
package com.calvera.certificate.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.RecordViewModel;

public final class ActivityDemonstrationRecordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view has a plain id rather than a binding tag, so it is mapped by id to
        // index 3; unlike the other views, its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.id_recycler_demonstration_record, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView textView;

    @Nullable
    private RecordViewModel viewModel;

    @Nullable
    private RecordViewModel.Listener listener;

    @NonNull
    public final IRecyclerView recyclerView;

    @NonNull
    private final ImageView imageView;

    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // dirty flag
    private long dirtyFlags = -1;

    private ActivityDemonstrationRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two local observable slots: 0 for the title field and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit layout: 0x1 is the title field, 0x2 the view model, 0x4 the listener and 0x8 the
            // first bind. Starting from 0x8 alone makes the first pass wire the click listener and
            // read the title.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No view depends on the listener, so bit 0x4 falls outside every mask in executeBindings().
     */
    public final void setCallbacks(@Nullable RecordViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable RecordViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int BR) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onChangeField0(BR);
                break;
            case 1:
                result = onChangeField1(BR);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeField0(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeField1(int BR) {
        if (BR == com.calvera.certificate.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        android.databinding.ObservableField<String> viewModelTitleGet = null;
        RecordViewModel viewModel = this.viewModel;
        // 0xb = 0x8 | 0x2 | 0x1, so the title is reread on the first bind, on a new or changed
        // view model, or on a title change. A null model or title leaves viewModelTitle null for
        // setText.
        if ((dirtyFlags & 0xbL) != 0) {
            viewModelTitleGet = ((viewModel != null) ? viewModel.title : null);
            updateRegistration(0, viewModelTitleGet);
            if (viewModelTitleGet != null) viewModelTitle = viewModelTitleGet.get();
        }
        // 0x8 is only set for the initial full bind
        if ((dirtyFlags & 0x8L) != 0) {
            imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(textView, viewModelTitle);
        }
    }

    /**
     * Only one listener exists here (id 1, on imageView), so viewId is not checked. The listener
     * field is read at tap time, and a null listener makes the tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId) {
        RecordViewModel.Listener listener;
        boolean viewModel_isIsEmailValid;
        listener = this.listener;

        viewModel_isIsEmailValid = ((listener != null) ? true : false);
        if (viewModel_isIsEmailValid) {

            listener.onAction();
        }
    }


    @NonNull
    public static ActivityDemonstrationRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws before a binding is built.
        if (!"layout/activity_demonstration_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDemonstrationRecordBinding(bindingComponent, view);
    }


}
