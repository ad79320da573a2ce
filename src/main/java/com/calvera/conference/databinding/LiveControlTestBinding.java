/*
 * Binds a layout holding a LinearLayout and a SuperPlayer view, with no view model, listeners or
 * observed fields. Its only binding work is applying a fixed aspect ratio to the player through
 * ViewBindings.setAspectRatio. That happens during the first executeBindings() pass, triggered by
 * the bit the constructor sets.
 */
package com.calvera.conference.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.bind.adapter.ViewBindings;
import com.superplayer.library.SuperPlayer;

public final class LiveControlTestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * bindings[1] of the mapped layout.
     */
    @NonNull
    public final SuperPlayer mPlayer;

    @NonNull
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    private LiveControlTestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, which is why onFieldChange(int, int) always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mPlayer = (SuperPlayer) bindings[1];
        this.mPlayer.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Bit 1 is the only flag, and in this class only the constructor sets it. So the ratio
            // is applied on the first pass, and later passes find zero and write nothing.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            // keep the player at 16:9
            ViewBindings.setAspectRatio(mPlayer, 16, 9);
        }
    }

    @NonNull
    public static LiveControlTestBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or untagged, throws a RuntimeException naming the tag
        // found.
        if (!"layout/conf_activity_live_control_test_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LiveControlTestBinding(bindingComponent, root);
    }
}
