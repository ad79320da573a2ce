/*
 * Binds a member profile image tile: the thumbnail shows a URL read from the item's observable
 * title field, and taps on the action image go to a listener. setItem and setHandler store their
 * value, set a dirty bit and request a rebind. executeBindings then snapshots the bits, points
 * slot 0 at the current item's field and reloads the thumbnail when its mask matches. The click
 * callback built in the constructor is attached on the first pass, and each click reads item and
 * handler as they are at that moment.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.list.vm.MemberImageItem;

public final class ProfileImageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout container;

    @Nullable
    // image item
    private MemberImageItem item;

    @NonNull
    private final ImageView actionImage;

    @NonNull
    private final ImageView thumbnailImage;

    /**
     * Bits: 1 for the item's field in slot 0, 2 for the handler, 4 for the item, 8 for the initial
     * bind.
     */
    private long mDirtyFlags;

    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    @Nullable
    // listener
    private MemberImageItem.MemberImageListener handler;

    private ProfileImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbnailImage = ((ImageView) bindings[1]);
        this.thumbnailImage.setTag(null);
        this.actionImage = ((ImageView) bindings[2]);
        this.actionImage.setTag(null);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        // Source id 1 routes clicks back into _internalCallbackOnClick(int) on this binding.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setHandler(@Nullable MemberImageItem.MemberImageListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No mask in executeBindings() contains bit 2, because the handler is read at click time instead of
            // during binding.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setItem(@Nullable MemberImageItem Item) {
        // The item itself is not watched; only its title field is, once executeBindings registers
        // it in slot 0.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // maps each registered observable to its dirty bit
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeItemName(fieldId);
        }
        return false;
    }

    private boolean onChangeItemName(int Index) {
        // Only fieldId 0 sets bit 1; any other id returns false and leaves the flags unchanged.
        if (Index == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String ItemImageUrl = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MemberImageItem Item = this.item;
        // Mask 0xd is bits 1, 4 and 8, so a title change, a new item or the first pass reloads the
        // thumbnail, while a handler change (bit 2) alone reloads nothing.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.ObservableField<String> ItemImageUrlField = null;
            if (Item != null) {
                ItemImageUrlField = Item.title;
            }
            updateRegistration(0, ItemImageUrlField);
            if (ItemImageUrlField != null) {
                ItemImageUrl = ItemImageUrlField.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.loadImage(this.thumbnailImage, ItemImageUrl);
        }
        // Bit 8 is set only by the constructor, so the listener is attached once, on the first
        // pass.
        if ((dirtyFlags & 8L) != 0) {
            this.actionImage.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked because only one callback exists here; a null handler drops the
        // click, and a null item is passed on as it is.
        MemberImageItem item = this.item;
        MemberImageItem.MemberImageListener handler = this.handler;
        if (handler != null) {
            // The container, not the tapped action image, is handed to the listener.
            handler.onItemClick(this.container, item);
        }
    }

    @NonNull
    public static ProfileImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/member_view_profile_img_0".equals(view.getTag())) {
            // A wrong or missing tag fails here, reporting the tag actually found, before any view
            // is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileImageBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
