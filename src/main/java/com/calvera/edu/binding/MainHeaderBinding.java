/*
 * Binds the main header layout: a BGABanner and a RecyclerView under a LinearLayout root, both
 * exposed as public fields for callers to fill. It holds no model. Its only binding gives the
 * banner a 2:1 aspect ratio, applied on the pass after construction or after any markDirty() call.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.edu.R;

public final class MainHeaderBinding extends ViewDataBinding {

    /**
     * Found through its binding tag at index 1.
     */
    @NonNull
    public final BGABanner banner;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id main_entry is collected into bindings[2], which the constructor casts
        // to the recyclerView field.
        sViewsWithIds.put(R.id.main_entry, 2);
    }

    private MainHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so onFieldChange(int, int) never has a field to handle.
        super(bindingComponent, root, 0);

        final Object[] bindings =
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.banner.setTag(null);
        // recyclerView is found by id rather than by tag, so only the banner and root tags are
        // cleared.
        this.recyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the flags to 0x1 instead of ORing, which is enough since 0x1 is the only bit; the
     * scheduled pass reapplies the banner aspect ratio.
     */
    public final void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    // No observables are registered, so no field change is handled
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    // Pushes the dirty bindings into the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindings.setAspectRatio(this.banner, 2, 1);
        }
    }

    @NonNull
    public static MainHeaderBinding bind(
            @NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent
    ) {

        // Only entry point: a root without the tag layout/edu_medical_view_main_header_0 fails
        // with a RuntimeException naming its actual tag.
        if (!"layout/edu_medical_view_main_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHeaderBinding(bindingComponent, view);
    }
}
