/*
 * Binds the member_activity_message_detail layout: a ScrollView root, title, author and date
 * TextViews, and a ContentWebView that shows HTML content. The view model is observed in slot 4,
 * and its title, userName, releaseTime and content observables are observed in slots 3, 2, 0 and
 * 1. Each slot reports changes through onFieldChange, which sets one dirtyFlags bit per value.
 * executeBindings then refreshes only the views whose bits are set, re-registering each observable
 * it reads. The author is formatted through the member_message_author string resource, and the
 * date is rendered by ViewBindings with the member_message_date_full pattern.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.R;
import com.calvera.membership.message.model.MessageDetailViewModel;

public final class MessageDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views carry ids, so all five views are located by mapBindings from their tags into
     * bindings[0] to bindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ContentWebView contentWeb;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView authorText;
    @NonNull
    private final TextView dateText;
    @Nullable
    public MessageDetailViewModel.MessageDetailListener listener;
    @Nullable
    private MessageDetailViewModel viewModel;
    /**
     * Bits: 0x1 date, 0x2 content, 0x4 author, 0x8 title, 0x10 view model, 0x40 initial bind.
     * Starting at -1 keeps hasPendingBindings true until the constructor assigns 0x40.
     */
    private long dirtyFlags = -1L;

    private MessageDetailActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Five observer slots: date 0, content 1, author 2, title 3, view model 4, matching the
        // switch in onFieldChange().
        super(component, view, 5);
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);

        titleText = (TextView) bindings[1];
        titleText.setTag(null);

        authorText = (TextView) bindings[2];
        authorText.setTag(null);

        dateText = (TextView) bindings[3];
        dateText.setTag(null);

        contentWeb = (ContentWebView) bindings[4];
        contentWeb.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // 0x40 appears in every mask of executeBindings, so the first pass fills all four
            // views even before a view model is set.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @NonNull
    public static MessageDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag ensures we are binding to the correct layout resource.
        Object tag = view.getTag();
        if (!"layout/member_activity_message_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MessageDetailActivityBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 设置ViewModel
     */
    public final void setViewModel(@Nullable MessageDetailViewModel viewModel) {
        // Slot 4 observes the model itself. When the model reports a change, bit 0x10 is set, and
        // executeBindings then re-reads all four observables from it.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration. Each slot's handler accepts only
     * fieldId 0 and sets that slot's own bit.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeViewModelDate(fieldId);
                break;
            case 1:
                result = this.onChangeViewModelContent(fieldId);
                break;
            case 2:
                result = this.onChangeViewModelAuthor(fieldId);
                break;
            case 3:
                result = this.onChangeViewModelTitle(fieldId);
                break;
            case 4:
                result = this.onChangeViewModel(fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelDate(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangeViewModelContent(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangeViewModelAuthor(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangeViewModelTitle(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangeViewModel(int index) {
        boolean result;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, and the views are updated
            // outside it. A change that arrives during the pass sets new bits and schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MessageDetailViewModel viewModel = this.viewModel;
        ObservableLong viewModelDate = null;
        long viewModelDateGet = 0L;
        ObservableField<String> viewModelContent = null;
        String viewModelContentGet = null;
        ObservableField<String> viewModelAuthor = null;
        String viewModelAuthorGet = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;

        // 0x5f covers every value bit plus the model and initial bits. Each inner mask is one
        // value's bit combined with 0x10 and 0x40, so replacing the model refreshes everything.
        if ((dirtyFlags & 0x5fL) != 0L) {
            if ((dirtyFlags & 0x51L) != 0L) {
                // viewModel.releaseTime
                if ((dirtyFlags & 0x51L) != 0L) {
                    viewModelDate = (viewModel != null) ? viewModel.releaseTime : null;
                }
                // With no model this passes null, which clears any observer left on the previous
                // model's releaseTime.
                updateRegistration(0, viewModelDate);

                if (viewModelDate != null) {
                    // With no date observable, viewModelDateGet stays 0L and 0 millis is what gets
                    // formatted.
                    viewModelDateGet = viewModelDate.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0L) {
                // viewModel.content
                if ((dirtyFlags & 0x52L) != 0L) {
                    viewModelContent = (viewModel != null) ? viewModel.content : null;
                }
                updateRegistration(1, viewModelContent);

                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                // viewModel.userName
                if ((dirtyFlags & 0x54L) != 0L) {
                    viewModelAuthor = (viewModel != null) ? viewModel.userName : null;
                }
                updateRegistration(2, viewModelAuthor);

                if (viewModelAuthor != null) {
                    viewModelAuthorGet = viewModelAuthor.get();
                }
                // author formatted with the member_message_author string
                viewModelAuthorGet = this.authorText.getResources().getString(R.string.member_message_author, viewModelAuthorGet);
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                // viewModel.title
                if ((dirtyFlags & 0x58L) != 0L) {
                    viewModelTitle = (viewModel != null) ? viewModel.title : null;
                }
                updateRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // Example: only the title changes, so dirtyFlags is 0x8. 0x8 & 0x58 is non-zero, while 0x8
        // & 0x54, 0x8 & 0x51 and 0x8 & 0x52 are all zero, so only titleText is written.
        if ((dirtyFlags & 0x58L) != 0L) {
            // setText(TextView view, CharSequence text)
            TextViewBindingAdapter.setText(titleText,
                  viewModelTitleGet
            );
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            // setText(TextView view, CharSequence text)
            TextViewBindingAdapter.setText(authorText,
                  viewModelAuthorGet
            );
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // setDateMillisText(TextView tv, long millis, String format)
            ViewBindings.setDateMillisText(dateText, viewModelDateGet, dateText.getResources().getString(R.string.member_message_date_full));
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            // loadHtml(ContentWebView contentWebView, String html)
            ViewBindings.loadHtml(contentWeb, viewModelContentGet);
        }
    }
}
