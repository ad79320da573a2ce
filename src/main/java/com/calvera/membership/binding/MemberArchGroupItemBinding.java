/*
 * Binds one group row from a MemberGroupItem. setItem stores the item and marks bit 0x40.
 * executeBindings then reads the item's observables (expired, verified, level, checked,
 * description), registers each under local slots 0 to 4, and writes only the views whose mask
 * meets the dirty bits. Later changes to those observables come back through onFieldChange, which
 * sets the matching bit and schedules another pass. Clicks on the expand area and the detail area
 * arrive at _internalCallbackOnClick with source ids 1 and 2, which forward them to whatever
 * listener is set at that moment.
 */
package com.calvera.membership.binding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberGroupItem;

/**
 * Binds one group row: title, member count, a divider hidden by item.checked, and an arrow rotated
 * by item.verified. Dirty bits: 0x1 loading, 0x2 expanded, 0x4 count, 0x8 hidden, 0x10 title, 0x20
 * listener, 0x40 item, 0x80 first bind.
 */
public final class MemberArchGroupItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds =
            null;
    /**
     * All bits are set until the constructor narrows this to the first-bind bit.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout expandArea;
    @NonNull
    private final android.widget.ImageView arrowView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.LinearLayout detailArea;
    @NonNull
    private final android.widget.TextView countView;
    @Nullable
    public MemberGroupItem item;
    @Nullable
    private MemberGroupItem.MemberGroupItemListener listener;
    @Nullable
    private final android.view.View.OnClickListener expandClickListener;
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;

    private MemberArchGroupItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, filled by updateRegistration calls 0 to 4 in executeBindings.
        super(bindingComponent, root, 5);
        // Seven views are mapped, and bindings[0..6] fill the seven view fields in layout order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view, so the view can no longer be
        // mistaken for a binding marker.
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.expandArea = (android.widget.LinearLayout) bindings[2];
        this.expandArea.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[3];
        this.arrowView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.detailArea = (android.widget.LinearLayout) bindings[5];
        this.detailArea.setTag(null);
        this.countView = (android.widget.TextView) bindings[6];
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        this.expandClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.detailClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // rebind dirty flags
        synchronized (this) {
            // 0x80 appears in every view mask (0xc3, 0xc4, 0xc8, 0xd0), so the first pass writes
            // every view and also attaches the click listeners, which only this bit does.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 0x20, which no view mask in executeBindings() tests except 0xdf's exclusion of it. The listener
     * is read at click time, so swapping it never rewrites a view.
     */
    public void setListener(@Nullable MemberGroupItem.MemberGroupItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setItem(@Nullable MemberGroupItem item) {
        // The item itself is never registered as an observable, so swapping the whole item is seen
        // only through bit 0x40. That bit is in every view mask, so all views refresh.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 is expired, 1 is verified, 2 is level, 3
        // is checked and 4 is description. Any other slot is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeItemLoading(fieldId);
            }
            case 1: {
                return onChangeItemExpanded(fieldId);
            }
            case 2: {
                return onChangeItemCount(fieldId);
            }
            case 3: {
                return onChangeItemHidden(fieldId);
            }
            case 4: {
                return onChangeItemTitle(fieldId);
            }
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeItemLoading(int fieldId) {
        // Returning true makes the base class schedule a rebind. Any nonzero fieldId is ignored
        // and leaves the dirty bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemHidden(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean itemLoading = null;
        boolean itemExpandedGet = false;
        ObservableBoolean itemExpanded = null;
        MemberGroupItem item = this.item;
        boolean itemLoadingGet = false;
        String countText;
        int dividerVisibility;
        String itemTitleGet;

        // Leaving out 0x20 means a pass caused only by setListener skips every read and goes
        // straight to the else branch.
        if ((dirtyFlags & 0xdfL) != 0) {
            // expired and verified are read together because both feed the arrow animation. A
            // change to either one reruns the whole animation block.
            if ((dirtyFlags & 0xc3L) != 0) {
                if (item != null) {
                    // read item.loading and item.expanded
                    itemLoading = item.expired;
                    itemExpanded = item.verified;
                }
                // Re-registering each slot on every read ties notifications to the current item's
                // observables. When item is null, both slots are registered with null.
                updateRegistration(0, itemLoading);
                updateRegistration(1, itemExpanded);
                if (itemLoading != null) {
                    itemLoadingGet = itemLoading.get();
                }
                if (itemExpanded != null) {
                    itemExpandedGet = itemExpanded.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt itemCount;
                if (item != null) {
                    // read item.count
                    itemCount = item.level;
                } else {
                    itemCount = null;
                }
                updateRegistration(2, itemCount);
                // A null item or a null level shows a count of 0 in the formatted unit string.
                int itemCountGet = itemCount != null ? itemCount.get() : 0;
                countText = countView.getResources().getString(R.string.member_list_arch_item_count_unit, itemCountGet);
            } else {
                countText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean itemHidden;
                if (item != null) {
                    // read item.hidden
                    itemHidden = item.checked;
                } else {
                    itemHidden = null;
                }
                updateRegistration(3, itemHidden);
                boolean itemHiddenGet;
                if (itemHidden != null) {
                    itemHiddenGet = itemHidden.get();
                } else {
                    itemHiddenGet = false;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (itemHiddenGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // For example, checked being true gives GONE for the divider, while false or a
                // missing value gives VISIBLE.
                dividerVisibility = itemHiddenGet ? View.GONE : View.VISIBLE;
            } else {
                // This default is never written, because the divider update below is guarded by
                // the same 0xc8 mask.
                dividerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableField<String> itemTitle;
                if (item != null) {
                    // read item.title
                    itemTitle = item.description;
                } else {
                    itemTitle = null;
                }
                updateRegistration(4, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }
        } else {
            countText = null;
            itemLoadingGet = false;
            dividerVisibility = View.VISIBLE;
            itemTitleGet = null;
            itemExpandedGet = false;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the constructor sets 0x80, so the click listeners are attached once and are not
            // reset when item or listener changes.
            this.expandArea.setOnClickListener(expandClickListener);
            this.detailArea.setOnClickListener(detailClickListener);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // Rotates from the arrow's current angle, so a pass started mid-animation continues
            // from where it is. For example, verified true at 0 degrees animates to 90, and false
            // animates back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, View.ROTATION, arrowView.getRotation(), itemExpandedGet ? 90.0f : 0.0f);
            //设置弹跳动画效果
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    animator
            );
            animatorSet.setInterpolator(new BounceInterpolator());
            // itemLoadingGet holds item.expired. When it is true, the bounce runs over 100 ms.
            // Otherwise the duration is 0 and the arrow jumps to its final angle.
            if (itemLoadingGet) {
                animatorSet.setDuration(100);
            } else {
                animatorSet.setDuration(0);
            }
            animatorSet.start();
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A null title, from a missing item or field, clears the title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countText);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId) {
        // item and listener are both read at click time, so the latest values set are used. A null
        // item is passed to the listener as is, and a null listener makes the click do nothing.
        switch (sourceId) {
            case 1: {
                MemberGroupItem item = this.item;
                MemberGroupItem.MemberGroupItemListener listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                MemberGroupItem item = this.item;
                MemberGroupItem.MemberGroupItemListener listener = this.listener;
                if (listener != null) {
                    // A plain click on the detail area is reported through onItemLongClick.
                    listener.onItemLongClick(item);
                }
                break;
            }
        }
    }

    @NonNull
    public static MemberArchGroupItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names a different layout is rejected with a RuntimeException.
        if (!"layout/item_member_arch_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberArchGroupItemBinding(bindingComponent, view);
    }
}
