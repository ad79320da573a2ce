/*
 * Keeps one message row in step with a MessageDetailViewModel. The title and userName fields feed
 * two text views, content is loaded as HTML into a ContentWebView, releaseTime becomes formatted
 * date text, messageType picks a label and a background, and three counters are merged into one
 * formatted line. Each field change reported through onFieldChange(int, int) sets a dirty bit.
 * executeBindings() takes and clears those bits under the lock and refreshes only the views whose
 * masks match. Every field it reads is registered again in a fixed slot, so later changes on the
 * current model come back through the same path.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.message.model.MessageDetailViewModel;

public final class MessageItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final ContentWebView contentView;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView countText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits are 0x1 for count, 0x2 for releaseTime, 0x4 for content, 0x8 for title, 0x10 for
     * messageType, 0x20 for userName, 0x40 for slot 6 (present in every mask), 0x80 for adviceNum,
     * 0x100 for clickNum and 0x200 for a full rebind.
     */
    private long dirtyFlags = -1L;
    /**
     * Read only by executeBindings(). While it is null, every text is null, the time is 0, all
     * counts are 0 and the type falls back to the notice label and background.
     */
    @Nullable
    private MessageDetailViewModel viewModel;

    private MessageItemBinding(@NonNull android.databinding.DataBindingComponent component,
                               @NonNull View view) {
        // The 9 matches observable slots 0 to 8 in onFieldChange(int, int). The 7 on the next line matches the
        // view indexes 0 to 6.
        super(component, view, 9);
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.contentView = (ContentWebView) bindings[4];
        this.contentView.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 0x200 is the full-rebind bit that every mask in executeBindings() includes. Bits 0x400 and
            // above are set only inside executeBindings() and are never tested afterwards.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Slot i maps to bit 1 << i, from 0x1 for slot 0 up to 0x100 for slot 8. Any other slot
     * returns false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelUserCount(fieldId);
            case 1:
                return this.onChangeViewModelTime(fieldId);
            case 2:
                return this.onChangeViewModelContent(fieldId);
            case 3:
                return this.onChangeViewModelType(fieldId);
            case 4:
                return this.onChangeViewModelTitle(fieldId);
            case 5:
                return this.onChangeViewModelSummary(fieldId);
            case 6:
                return this.onChangeViewModelDetail(fieldId);
            case 7:
                return this.onChangeViewModelSecondCount(fieldId);
            case 8:
                return this.onChangeViewModelReadCount(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserCount(int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, sets the bit and returns true. The
        // eight helpers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSummary(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReadCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a change reported during this pass is kept for the
        // next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableInt userCountField = null;
        ObservableInt secondCountField = null;
        ObservableInt readCountField = null;
        String countLabel = null;
        long time = 0L;
        String content = null;
        String title = null;
        String typeLabel = null;
        Drawable typeBackground = null;
        String summary = null;
        MessageDetailViewModel messageDetailViewModel = this.viewModel;
        // 0x3FF covers every bit from 0x1 up to the full-rebind bit 0x200.
        if ((0x3FFL & dirty) != 0L) {
            // The three counters share one block and one mask, so a change to any of them reads
            // all three again and rebuilds the line. Slots 0, 7 and 8 are registered together
            // here.
            if ((dirty & 0x3C1L) != 0L) {
                if (messageDetailViewModel != null) {
                    userCountField = messageDetailViewModel.count;
                    secondCountField = messageDetailViewModel.adviceNum;
                    readCountField = messageDetailViewModel.clickNum;
                }
                this.updateRegistration(0, userCountField);
                this.updateRegistration(7, secondCountField);
                this.updateRegistration(8, readCountField);
                // A missing model or field counts as 0.
                int userCount = userCountField != null ? userCountField.get() : 0;
                int secondCount = secondCountField != null ? secondCountField.get() : 0;
                int readCount = readCountField != null ? readCountField.get() : 0;
                // Arguments go in the order clickNum, adviceNum, count. For example, clickNum 5,
                // adviceNum 2 and count 10 are passed as 5, 2 and 10 into the string resource.
                countLabel = this.countText.getResources().getString(R.string.member_message_list_user_num,
                        Integer.valueOf(readCount), Integer.valueOf(secondCount), Integer.valueOf(userCount));
            }
            if ((dirty & 0x242L) != 0L) {
                ObservableLong timeField = messageDetailViewModel != null ? messageDetailViewModel.releaseTime : null;
                this.updateRegistration(1, timeField);
                // A missing time field gives 0, and that 0 is still passed to the date formatter.
                time = timeField != null ? timeField.get() : 0L;
            }
            if ((dirty & 0x244L) != 0L) {
                android.databinding.ObservableField<String> contentField =
                        messageDetailViewModel != null ? messageDetailViewModel.content : null;
                this.updateRegistration(2, contentField);
                content = contentField != null ? contentField.get() : null;
            }
            if ((dirty & 0x248L) != 0L) {
                android.databinding.ObservableField<String> titleField =
                        messageDetailViewModel != null ? messageDetailViewModel.title : null;
                this.updateRegistration(3, titleField);
                title = titleField != null ? titleField.get() : null;
            }
            if ((dirty & 0x250L) != 0L) {
                android.databinding.ObservableField<String> typeField =
                        messageDetailViewModel != null ? messageDetailViewModel.messageType : null;
                this.updateRegistration(4, typeField);
                // equals is case-sensitive, so only the exact string "conference" selects the
                // conference look. Null, "Conference" or any other value selects the notice label
                // and background.
                boolean conference = "conference".equals(typeField != null ? typeField.get() : null);
                if ((dirty & 0x250L) != 0L) {
                    // Bits 0x400 to 0x2000 record which branch was taken and are not tested
                    // afterwards.
                    dirty = conference ? (dirty | 0x800L | 0x2000L) : (dirty | 0x400L | 0x1000L);
                }
                if (conference) {
                    typeLabel = this.typeText.getResources().getString(R.string.member_message_type_conference);
                    typeBackground = getDrawableFromResource(this.typeText, R.drawable.member_bg_message_type_conference);
                } else {
                    typeLabel = this.typeText.getResources().getString(R.string.member_message_type_notice);
                    typeBackground = getDrawableFromResource(this.typeText, R.drawable.member_bg_message_type_notice);
                }
            }
            if ((dirty & 0x260L) != 0L) {
                android.databinding.ObservableField<String> summaryField =
                        messageDetailViewModel != null ? messageDetailViewModel.userName : null;
                this.updateRegistration(5, summaryField);
                summary = summaryField != null ? summaryField.get() : null;
            }
        }
        // The background and the label come from the same messageType read under the same mask, so
        // they always change together.
        if ((0x250L & dirty) != 0L) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.typeText, typeBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeLabel);
        }
        if ((0x244L & dirty) != 0L) {
            // content is null when the model or the field is null, and it is passed to loadHtml as
            // it is.
            ViewBindings.loadHtml(this.contentView, content);
        }
        if ((dirty & 0x242L) != 0L) {
            // The string resource is looked up on each pass where the time bit is set, then passed
            // to setDateMillisText along with the millisecond value.
            ViewBindings.setDateMillisText(this.dateText, time,
                    this.dateText.getResources().getString(R.string.member_message_date));
        }
        if ((dirty & 0x3C1L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countLabel);
        }
        if ((dirty & 0x248L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirty & 0x260L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
        }
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view,
                                          @Nullable android.databinding.DataBindingComponent component) {
        // The root view must carry exactly this layout tag. Otherwise the method throws and builds
        // no binding.
        if (!"layout/member_item_message_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(component, view);
    }

}
