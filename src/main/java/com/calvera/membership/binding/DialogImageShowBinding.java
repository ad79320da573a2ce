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

/**
 * Binds a full-screen image dialog to an ImageViewModel. Bit 1 is the image observable, 2 the view
 * model, 8 the first bind.
 */
public final class DialogImageShowBinding extends android.databinding.p implements android.databinding.b.a.b_2.a_2 {
    @Nullable
    private static final android.databinding.p.b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final ImageView mImageView;
    @Nullable
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;
    @Nullable
    private ImageViewModel mViewModel;

    private DialogImageShowBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        a(root);
        this.mClickListener = new android.databinding.b.a.b_2(this, 1);
        synchronized (this) {
            // Bit 8 forces the first pass to attach the root click listener and load the image.
            this.mDirtyFlags = 8;
        }
        e_();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImage(fieldId);
            case 1:
                // Slot 1 is the view model object, but setViewModel is absent here, so only a
                // change raised through slot 1 sets bit 2.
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
    protected final void b() {
        android.databinding.l<Image> viewModelImage;
        long dirtyFlags;
        Image viewModelImageGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageViewModel viewModel = this.mViewModel;
        // 11 = 1 | 2 | 8: reload when the image changes, the view model changes, or on the first
        // bind. A null view model or image passes null to the loader.
        if ((dirtyFlags & 11) != 0) {
            viewModelImage = viewModel != null ? viewModel.image : null;
            a(0, viewModelImage);
            if (viewModelImage != null) {
                viewModelImageGet = viewModelImage.get();
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 11) != 0) {
            ViewBindings.loadImageFromEntity(this.mImageView, viewModelImageGet);
        }
    }

    @Override
    public final void a(int sourceId) {
    }

    @NonNull
    public static DialogImageShowBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
        if ("layout/dialog_image_show_0".equals(view.getTag())) {
            return new DialogImageShowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
