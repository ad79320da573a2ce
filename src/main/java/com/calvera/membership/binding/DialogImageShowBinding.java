/*
 * Binds an image dialog layout to an ImageViewModel: the view model's image is loaded into an
 * ImageView, and a click listener is placed on the root layout. setViewModel, and changes to the
 * view model or to its image field, set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the mask under the lock, re-registers the image observable and reloads the picture when
 * bit 1, 2 or 8 is set. Instances come from bind, which checks the root view's layout tag.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.apply.viewmodel.ImageViewModel;

public final class DialogImageShowBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final ImageView mImageView;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bit 1 is the image field, 2 the view model and 8 the first bind. The constructor replaces -1
     * with 8, so the first pass both loads the image and attaches the listener.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ImageViewModel mViewModel;

    private DialogImageShowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the image field and 1 for the view model object.
        super(bindingComponent, root, 2);
        // bindings[0] is the root layout and bindings[1] the image; no view is looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        setRootTag(root);
        this.mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable ImageViewModel viewModel) {
        // Slot 1 follows the view model; setting it marks bit 2, which reloads the image.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImage(fieldId);
            case 1:
                // Slot 1 is the view model object, registered by setViewModel.
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelImage(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        android.databinding.ObservableField<Image> viewModelImage;
        long dirtyFlags;
        Image viewModelImageGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageViewModel viewModel = this.mViewModel;
        // Mask 11 is 8 + 2 + 1, so the image is re-read on the first pass, on a new view model, or
        // when image changes. With a null view model, slot 0 is registered with null and cleared.
        if ((dirtyFlags & 11) != 0) {
            viewModelImage = viewModel != null ? viewModel.image : null;
            updateRegistration(0, viewModelImage);
            if (viewModelImage != null) {
                viewModelImageGet = viewModelImage.get();
            }
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs only on the first pass, since only the constructor sets bit 8.
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 11) != 0) {
            // viewModelImageGet is still null here when there is no view model or no image set,
            // and loadImageFromEntity receives that null.
            ViewBindings.loadImageFromEntity(this.mImageView, viewModelImageGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
    }

    @NonNull
    public static DialogImageShowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a null tag, makes bind
        // throw instead of building a binding.
        if ("layout/dialog_image_show_0".equals(view.getTag())) {
            return new DialogImageShowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
