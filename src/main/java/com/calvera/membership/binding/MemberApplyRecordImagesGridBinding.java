/*
 * Binds one grid cell of an apply-record detail to an ImageItemViewModel and loads its image field
 * into a ScaleImageView through ViewBindings.loadImageFromEntity. Setting the model marks bit 0x2,
 * a change to its image field marks 0x1, and the constructor marks 0x8. Any of these makes
 * executeBindings re-read the image and load it again. Listener slot 0 follows the image field and
 * slot 1 follows the model itself.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.apply.viewmodel.ImageItemViewModel;

public final class MemberApplyRecordImagesGridBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ScaleImageView mImageView;
    @Nullable
    private ImageItemViewModel mViewModel;
    @Nullable
    public ImageItemViewModel.MemberApplyImagesCallback mCallback;

    private long mDirtyFlags = -1;
    
    private MemberApplyRecordImagesGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ScaleImageView) bindings[1];
        this.mImageView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Full-refresh bit; 0xb is 0x8 | 0x2 | 0x1, so the first pass loads the image.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    public void setViewModel(@Nullable ImageItemViewModel ViewModel) {
        // Slot 1 watches the whole model; a new model sets 0x2, and the next pass re-registers
        // slot 0 on that model's image field.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImage(fieldId);
            case 1:
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImage(int fieldId) {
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
    
    @Override
    protected void executeBindings() {
        Image viewModelImageGet = null;
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an image change that arrives during loading
        // sets a fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItemViewModel viewModel = mViewModel;
        ObservableField<Image> viewModelImage = null;

        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }
                // A null model registers null in slot 0, and the loader is then called with a null
                // Image.
                updateRegistration(0, viewModelImage);
                if (viewModelImage != null) {
                    // read viewModel.image.get()
                    viewModelImageGet = viewModelImage.get();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.loadImageFromEntity(this.mImageView, viewModelImageGet);
        }
    }

    @NonNull
    public static MemberApplyRecordImagesGridBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag throws a
        // RuntimeException that shows the tag.
        Object tag = root.getTag();
        if (!"layout/item_member_apply_record_detail_images_grid_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MemberApplyRecordImagesGridBinding(bindingComponent, root);
    }

}
