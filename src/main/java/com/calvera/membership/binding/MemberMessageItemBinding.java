/*
 * Binds one member message row from a MemberMessageItem, showing its title, HTML content,
 * formatted read and inform counts, and release date. Unlike the other row bindings, setItem
 * registers the item itself in slot 4. A whole-item notification therefore sets 0x10, which is
 * part of every view mask and refreshes every view. executeBindings reads each observable field,
 * registers it in its own slot so later changes reach onFieldChange, and writes only the views
 * whose mask meets the dirty bits.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.calvera.baselibrary.tools.html.HtmlImageGetter;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.message.model.MemberMessageItem;

public final class MemberMessageItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds =
            null;
    /**
     * All bits are set until the constructor narrows this to the first-bind bit 0x40.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView informCountView;
    @NonNull
    private final android.widget.TextView readCountView;
    @NonNull
    private final android.widget.TextView dateView;
    @NonNull
    public final android.widget.TextView titleView;
    @Nullable
    private MemberMessageItem item;

    private MemberMessageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is clickNum, 1 is releaseTime, 2 is logo, 3 is title, 4 is the item itself
        // and 5 is count.
        super(bindingComponent, root, 6);
        // Six views are mapped. titleView sits at index 1, even though it is assigned last below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.informCountView = (android.widget.TextView) bindings[3];
        this.informCountView.setTag(null);
        this.readCountView = (android.widget.TextView) bindings[4];
        this.readCountView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[5];
        this.dateView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // 0x40 is in every view mask (0x51, 0x52, 0x54, 0x58, 0x70), so the first pass fills
            // all five text views.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setItem(@Nullable MemberMessageItem item) {
        // Registering before storing ties slot 4 to the new item, so a later all-properties
        // notification from it marks 0x10 and reruns every view.
        updateRegistration(4, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots map to the updateRegistration calls: 0 is clickNum, 1 is releaseTime, 2 is logo, 3
        // is title, 4 is the item and 5 is count.
        switch (localFieldId) {
            case 0: {
                return onChangeItemReadNum(fieldId);
            }
            case 1: {
                return onChangeItemDate(fieldId);
            }
            case 2: {
                return onChangeItemContent(fieldId);
            }
            case 3: {
                return onChangeItemTitle(fieldId);
            }
            case 4: {
                return onChangeItem(fieldId);
            }
            case 5: {
                return onChangeItemInformNum(fieldId);
            }
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeItemReadNum(int fieldId) {
        // Returning true schedules a rebind. A nonzero fieldId leaves the dirty bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // This is the same bit setItem sets, so an item-wide notification is handled
                // exactly like replacing the item.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemInformNum(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a notification during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt itemReadNum = null;
        MemberMessageItem item = this.item;
        long itemDateGet = 0;
        String itemTitleGet;
        String informCountText;
        String itemContentGet;
        String readCountText;

        // 0x7f covers every bit this class sets.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.readNum
                    itemReadNum = item.clickNum;
                }
                updateRegistration(0, itemReadNum);
                // A missing item or clickNum shows 0 in the formatted read-count string.
                int itemReadNumGet = itemReadNum != null ? itemReadNum.get() : 0;
                readCountText = readCountView.getResources().getString(R.string.member_message_list_user_read_num, itemReadNumGet);
            } else {
                readCountText = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableLong itemDate;
                if (item != null) {
                    // read item.date
                    itemDate = item.releaseTime;
                } else {
                    itemDate = null;
                }
                updateRegistration(1, itemDate);
                if (itemDate != null) {
                    // itemDateGet stays 0 when the item or releaseTime is missing, and 0 is what
                    // gets formatted below.
                    itemDateGet = itemDate.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                android.databinding.ObservableField<String> itemContent;
                if (item != null) {
                    // read item.content
                    itemContent = item.logo;
                } else {
                    itemContent = null;
                }
                updateRegistration(2, itemContent);
                if (itemContent != null) {
                    itemContentGet = itemContent.get();
                } else {
                    itemContentGet = null;
                }
            } else {
                itemContentGet = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                android.databinding.ObservableField<String> itemTitle;
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                } else {
                    itemTitle = null;
                }
                updateRegistration(3, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt itemInformNum;
                if (item != null) {
                    // read item.informNum
                    itemInformNum = item.count;
                } else {
                    itemInformNum = null;
                }
                updateRegistration(5, itemInformNum);
                int itemInformNumGet = itemInformNum != null ? itemInformNum.get() : 0;
                informCountText = informCountView.getResources().getString(R.string.member_message_list_user_inform_num, itemInformNumGet);
            } else {
                informCountText = null;
            }
        } else {
            // Reached only when no bit is set. Every write below then misses its mask, so these
            // defaults reach no view.
            itemDateGet = 0;
            readCountText = null;
            itemContentGet = null;
            itemTitleGet = null;
            informCountText = null;
        }

        if ((dirtyFlags & 0x54L) != 0) {
            android.widget.TextView contentView = this.contentView;
            // logo is parsed as HTML, with an HtmlImageGetter bound to this view supplying images
            // and no tag handler. A null value becomes "", so fromHtml always gets a string.
            contentView.setText(Html.fromHtml(itemContentGet != null ? itemContentGet : "", new HtmlImageGetter(contentView), null));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.informCountView, informCountText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountView, readCountText);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The release time is formatted with the member_message_date pattern resource.
            ViewBindings.setDateMillisText(this.dateView, itemDateGet, this.dateView.getResources().getString(R.string.member_message_date));
        }
        if ((dirtyFlags & 0x58L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
    }

    @NonNull
    public static MemberMessageItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names another layout is rejected with a RuntimeException.
        if (!"layout/item_member_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberMessageItemBinding(bindingComponent, view);
    }
}
