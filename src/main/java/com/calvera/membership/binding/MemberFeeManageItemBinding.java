/*
 * Binds one fee-manage row from a MemberTypeOption. code goes to the title view, typeName to the
 * content view, and minValue and maxValue go as date millis to the create-time and pay-time views.
 * setItem marks bit 0x20. executeBindings reads each observable, registers it in slots 0 to 3 so
 * later changes come back through onFieldChange, and writes only the views whose mask meets the
 * dirty bits. Empty strings are replaced by a placeholder resource, and missing times become 0
 * before date formatting.
 */
package com.calvera.membership.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberTypeOption;

public final class MemberFeeManageItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds =
            null;
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView createTimeView;
    @NonNull
    private final android.widget.TextView payTimeView;
    @Nullable
    private MemberTypeOption item;
    @Nullable
    public MemberTypeOption.MemberTypeOptionListener listener;

    private MemberFeeManageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: 0 is minValue, 1 is maxValue, 2 is typeName and 3 is code.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.createTimeView = (android.widget.TextView) bindings[3];
        this.createTimeView.setTag(null);
        this.payTimeView = (android.widget.TextView) bindings[4];
        this.payTimeView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // 0x40 is part of every view mask (0x61, 0x62, 0x64, 0x68), so the first pass writes
            // all four text views.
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

    public void setItem(@Nullable MemberTypeOption item) {
        this.item = item;
        synchronized (this) {
            // The item is not registered itself, so replacing it is seen only through 0x20. That
            // bit is also in all four view masks, so every view refreshes.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeItemCreateTime(fieldId);
            }
            case 1: {
                return onChangeItemPayTime(fieldId);
            }
            case 2: {
                return onChangeItemContent(fieldId);
            }
            case 3: {
                return onChangeItemTitle(fieldId);
            }
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeItemCreateTime(int fieldId) {
        // Returning true schedules a rebind. A nonzero fieldId leaves the dirty bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPayTime(int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock, so changes made during the pass set new
            // bits and schedule another pass.
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<Long> itemCreateTime = null;
        long itemCreateTimeGet = 0;
        MemberTypeOption item = this.item;
        String itemContentGet = null;
        long itemPayTimeGet;
        boolean itemContentGetEmpty;
        boolean itemTitleGetEmpty;
        String itemTitleGet;

        // 0x6f covers the four field bits, the item bit and the first-bind bit. Bit 0x10 is set
        // nowhere in this class.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.minValue
                    itemCreateTime = item.minValue;
                }
                updateRegistration(0, itemCreateTime);
                // safeUnbox turns a null Long into 0, so a missing item or minValue formats millis
                // 0 instead of throwing.
                itemCreateTimeGet = android.databinding.DynamicUtil.safeUnbox(itemCreateTime != null ? itemCreateTime.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                android.databinding.ObservableField<Long> itemPayTime;
                if (item != null) {
                    // read item.maxValue
                    itemPayTime = item.maxValue;
                } else {
                    itemPayTime = null;
                }
                updateRegistration(1, itemPayTime);
                itemPayTimeGet = android.databinding.DynamicUtil.safeUnbox(itemPayTime != null ? itemPayTime.get() : null);
            } else {
                itemPayTimeGet = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                android.databinding.ObservableField<String> itemContent;
                if (item != null) {
                    // read item.typeName
                    itemContent = item.typeName;
                } else {
                    itemContent = null;
                }
                updateRegistration(2, itemContent);
                if (itemContent != null) {
                    itemContentGet = itemContent.get();
                } else {
                    itemContentGet = null;
                }
                // TextUtils.isEmpty is true for both null and "", so a missing item also leads to
                // the placeholder.
                itemContentGetEmpty = TextUtils.isEmpty(itemContentGet);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (itemContentGetEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                itemContentGetEmpty = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                android.databinding.ObservableField<String> itemTitle;
                if (item != null) {
                    // read item.code
                    itemTitle = item.code;
                } else {
                    itemTitle = null;
                }
                updateRegistration(3, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
                itemTitleGetEmpty = TextUtils.isEmpty(itemTitleGet);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (itemTitleGetEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                itemTitleGet = null;
                itemTitleGetEmpty = false;
            }
        } else {
            itemContentGet = null;
            itemTitleGet = null;
            itemContentGetEmpty = false;
            itemTitleGetEmpty = false;
            itemPayTimeGet = 0;
            itemCreateTimeGet = 0;
        }

        // empty values fall back to the placeholder text
        String contentText = (dirtyFlags & 0x64L) != 0
                ? itemContentGetEmpty ? this.contentView.getResources().getString(R.string.member_list_fee_manage_content_null) : itemContentGet : null;
        // The title uses the same placeholder string as the content. When a mask bit is clear the
        // text stays null, but it is never written because the setText calls below test the same
        // masks.
        String titleText = (dirtyFlags & 0x68L) != 0
                ? itemTitleGetEmpty ? this.titleView.getResources().getString(R.string.member_list_fee_manage_content_null) : itemTitleGet : null;
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Both time views use the same format resource. Each updates only when its own bit
            // (0x1 or 0x2) or the item or first-bind bit is dirty.
            ViewBindings.setDateMillisText(this.createTimeView, itemCreateTimeGet, this.createTimeView.getResources().getString(R.string.member_list_pay_detail_time));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setDateMillisText(this.payTimeView, itemPayTimeGet, this.payTimeView.getResources().getString(R.string.member_list_pay_detail_time));
        }
    }

    @NonNull
    public static MemberFeeManageItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/item_member_fee_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberFeeManageItemBinding(bindingComponent, view);
    }
}
