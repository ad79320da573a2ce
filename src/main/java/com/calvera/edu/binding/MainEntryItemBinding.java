/*
 * Binds a square entry tile to an EntryItem: an icon image, and the name shown in title. The
 * model's icon and name ObservableFields are registered in slots 0 and 1 during executeBindings(),
 * so setting either one marks its dirty bit and refreshes only its view. Setters and field
 * callbacks OR bits into mDirtyFlags and request a rebind, and the next pass takes and clears
 * them. The setup pass installs the click listener and makes both the tile and its image 1:1.
 * Clicks go to whichever listener is held at click time.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.edu.medical.model.EntryItem;

public final class MainEntryItemBinding
        extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private EntryItem mViewModel;

    @Nullable
    private EntryItem.EntryItemListener mListener;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView title;

    /**
     * Bits: 0x1 icon, 0x2 name, 0x4 listener, 0x8 view model and 0x10 setup; the constructor
     * replaces -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private MainEntryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, 0 for icon and 1 for name, matching the updateRegistration calls
        // in executeBindings().
        super(bindingComponent, root, 2);

        final Object[] bindings =
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x10 is in every mask, so the first pass loads the icon, sets the title, installs
            // the click listener and applies both aspect ratios.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Reports whether any binding is still marked dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in no mask of executeBindings(), so the rebind touches no view; the new listener
     * still takes effect because clicks read mListener directly.
     */
    public final void setListener(@Nullable EntryItem.EntryItemListener Listener) {

        this.mListener = Listener;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(20);

        super.requestRebind();
    }

    /**
     * Bit 0x8 falls in masks 0x19 and 0x1a, so both fields are re-read and their slots
     * re-registered against the new model; the model object itself is not observed.
     */
    public final void setViewModel(@Nullable EntryItem ViewModel) {

        this.mViewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(22);

        super.requestRebind();
    }

    // Marks the bindings of the observable registered under localFieldId as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {

        boolean retVal = true;
        // Ids match executeBindings(): 0 icon, 1 name. Anything else returns false.
        switch (localFieldId) {
            case 0:
                retVal = onChangeViewModelIcon(fieldId);
                break;
            case 1:
                retVal = onChangeViewModelName(fieldId);
                break;
            default:
                retVal = false;
                break;
        }
        return retVal;
    }

    private boolean onChangeViewModelIcon(int fieldId) {
        // Field id 0 marks only the icon bit 0x1; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        // Marks only bit 0x2, which refreshes only the title.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    // Pushes the dirty view model values into the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelIcon = null;
        EntryItem viewModel = mViewModel;

        // 0x1b omits the listener bit. Example: a name change gives 0x2; 0x2 & 0x19 = 0 and 0x2 &
        // 0x1a = 0x2, so only the title is re-read and set.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                android.databinding.ObservableField<String> ViewModelIcon =
                        viewModel != null
                                ? viewModel.icon
                                : null;
                // Moves the slot 0 observer to the current model's icon field; with no model the
                // icon string is null.
                updateRegistration(0, ViewModelIcon);

                viewModelIcon = (ViewModelIcon) != null ? ViewModelIcon.get() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                android.databinding.ObservableField<String> ViewModelTitle =
                        viewModel != null
                                ? viewModel.name
                                : null;
                updateRegistration(1, ViewModelTitle);

                viewModelTitle = (ViewModelTitle) != null ? ViewModelTitle.get() : null;
            }
        }

        // The aspect ratios are fixed values, so they are applied only on the setup pass and not
        // on data changes.
        if ((dirtyFlags & 0x10L) != 0L) {

            this.mboundView0.setOnClickListener(mCallback1);
            ViewBindings.setAspectRatio(this.mboundView0, 1, 1);
            ViewBindings.setAspectRatio(this.mboundView1, 1, 1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindings.loadImage(this.mboundView1, viewModelIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    // Click callback of the root view
    @Override
    public final void _internalCallbackOnClick(int sourceId) {

        // Read at click time, so the listener gets whatever model is bound then, which may be
        // null; with no listener the click is dropped.
        EntryItem viewModel = mViewModel;

        EntryItem.EntryItemListener listener = mListener;

        boolean listenerNotNull = (listener != null);
        if (listenerNotNull) {

            listener.onEntryClick(viewModel);
        }
    }

    /**
     * Only entry point: a root without the tag layout/edu_medical_item_main_entry_0 fails with a
     * RuntimeException naming its actual tag.
     */
    @NonNull
    public static MainEntryItemBinding bind(
            @NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent
    ) {

        if (!"layout/edu_medical_item_main_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainEntryItemBinding(bindingComponent, view);
    }
}
