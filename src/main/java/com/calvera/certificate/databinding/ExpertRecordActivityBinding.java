/*
 * Keeps one screen's views in step with an ApplyRecordViewModel: the model's title field drives a
 * text view, and clicks on an image go to an ApplyRecordListener's onRetry. Setters and
 * field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates just the views whose bits were
 * set. The model is observed in slot 1 and its title in slot 0, so replacing either marks the text
 * for refresh.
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
import com.calvera.expert.viewmodel.ApplyRecordViewModel;
import com.calvera.expert.viewmodel.ApplyRecordViewModel.ApplyRecordListener;

public final class ExpertRecordActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.id_recycler_demonstration_record to binding index 3, the one view found by id
     * rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IRecyclerView recyclerDemonstration;
    @NonNull
    private final ImageView clickableImage;
    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: title field, bit 1: view model, bit 2: click handler, bit 3: initial bind
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView contentText;
    /**
     * Read only at click time, never during executeBindings; null turns clicks into no-ops.
     */
    @Nullable
    private ApplyRecordListener clickHandler;
    @Nullable
    private ApplyRecordViewModel viewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_recycler_demonstration_record, 3);
    }

    private ExpertRecordActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves observer slots 0 (title field) and 1 (view model) for updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        // Indices 0-2 are the tagged views and index 3 comes from the id map, four views in all.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerDemonstration = (IRecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view; the recycler, found by
        // id, keeps its tag.
        this.rootLayout.setTag(null);
        this.clickableImage = (ImageView) bindings[1];
        this.clickableImage.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        // Listener id 1 is passed back to _internalCallbackOnClick(int) when the image is clicked, so that method can
        // stay a single-listener dispatch.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 3 remains, so the first pass both wires the click listener and reads the
            // title, because mask 11 includes 8.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @NonNull
    public static ExpertRecordActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with a RuntimeException that shows its
        // tag.
        if ("layout/activity_expert_record_0".equals(view.getTag())) {
            return new ExpertRecordActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first pass, because bit 3 is set from the constructor.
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
            // Copying and clearing under the lock means a bit set during this pass survives for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApplyRecordViewModel viewModel = this.viewModel;
        String title = null;
        // Mask 11 is bits 0, 1 and 3. After setViewModel the flags are 2, and 11 & 2 = 2, so the
        // title is re-read from the new model.
        if ((11 & dirtyFlags) != 0) {
            android.databinding.ObservableField<String> titleObservable;
            if (viewModel != null) {
                titleObservable = viewModel.title;
            } else {
                titleObservable = null;
            }
            // Moves slot 0 onto the current title field; with null it only drops the old listener,
            // so an old model's title stops causing rebinds.
            updateRegistration(0, titleObservable);
            if (titleObservable != null) {
                title = titleObservable.get();
            }
        }
        // Bit 3 is set only by the constructor, so the listener is attached once, on the first
        // pass.
        if ((8 & dirtyFlags) != 0) {
            this.clickableImage.setOnClickListener(this.clickListener);
        }
        if ((11 & dirtyFlags) != 0) {
            // A null view model or title leaves the text null, which is what clears it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, title);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int state) {
        // Slot 0 is the title field and slot 1 the model. Only change id 0 sets the matching bit,
        // and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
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
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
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
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets bit 2 (value 4) and requests a rebind, although the shown update pass never tests that
     * bit; the new handler takes effect because _internalCallbackOnClick(int) reads the field on each click.
     */
    public final void setClickHandler(@Nullable ApplyRecordListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ApplyRecordViewModel viewModel) {
        // Registering before storing moves slot 1 to the new model, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 re-reads the title but does not re-attach the click listener, since bit 3 is
            // not set.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        boolean hasHandler;
        // Reading the field once means the null check and the call use the same reference, even if
        // setClickHandler runs in between.
        ApplyRecordListener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            hasHandler = true;
        } else {
            hasHandler = false;
        }
        if (hasHandler) {
            clickHandler.onRetry();
        }
    }
}
