/*
 * Binds a live-control screen of eleven views to a ConferenceStatusViewModel and turns clicks into
 * ConferenceStatusViewModel.StatusListener calls. It shows price, start and end time, attendee
 * count, status and fee, and sets whether the start, pause and end buttons are enabled. Setters
 * and change callbacks only set bits in mDirtyFlags. executeBindings() takes and clears those bits
 * under the lock, recomputes only the values whose mask matches, and writes each view under that
 * same mask. Status, button states and fee come from plain view model members, so they refresh
 * only on property changes the view model reports under local id 2.
 */
package com.calvera.conference.databinding;

import android.databinding.ObservableDouble;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.conference.R;
import com.calvera.conference.ui.viewmodel.ConferenceStatusViewModel;

public final class LiveControlActivityBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * bindings[0]; its clicks arrive as id 1 and call onStatus with the view model.
     */
    @NonNull
    private final LinearLayout mContainerTop;

    @NonNull
    private final LinearLayout mContainerBottom;

    /**
     * bindings[10]; shows progressRate formatted through the conf_live_control_CNY string.
     */
    @NonNull
    private final TextView mPriceText;

    /**
     * Shows a label chosen from the view model's status string.
     */
    @NonNull
    private final TextView mStatusText;

    @NonNull
    private final TextView mStartButton;

    @NonNull
    private final TextView mPauseButton;

    @NonNull
    private final TextView mEndButton;

    /**
     * Shows the startTime field.
     */
    @NonNull
    private final TextView mCountText;

    /**
     * Shows the endTime field.
     */
    @NonNull
    private final TextView mAmountText;

    /**
     * Shows the attendee limit, or the "none" string when attendeeCount is zero or less.
     */
    @NonNull
    private final TextView mMaxNumText;

    @NonNull
    private final TextView mFeeText;

    @Nullable
    private final View.OnClickListener mStartListener;

    @Nullable
    private final View.OnClickListener mPauseListener;

    @Nullable
    private final View.OnClickListener mTopListener;

    @Nullable
    private final View.OnClickListener mEndListener;

    /**
     * Bit layout: 1 progressRate, 2 startTime, 4 the view model, 8 attendeeCount, 16 endTime, 32
     * handler. Bits 64 to 2048 are view model property ids 21, 6, 5, 25, 3 and 40, in that order,
     * and 4096 is a full rebind. Accessed only under synchronized (this).
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ConferenceStatusViewModel mViewModel;

    /**
     * Read only when a click arrives; while it is null, every click is ignored.
     */
    @Nullable
    private ConferenceStatusViewModel.StatusListener mHandler;

    private LiveControlActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the count of observed local field ids, 0..4, that onFieldChange(int, int) dispatches on.
        super(bindingComponent, root, 5);
        // Eleven views are mapped. The price text sits at index 10, after the ten views it follows
        // on screen, so field order and index order differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mContainerTop = (LinearLayout) bindings[0];
        this.mContainerTop.setTag(null);
        this.mContainerBottom = (LinearLayout) bindings[1];
        this.mContainerBottom.setTag(null);
        this.mPriceText = (TextView) bindings[10];
        this.mPriceText.setTag(null);
        this.mStatusText = (TextView) bindings[2];
        this.mStatusText.setTag(null);
        this.mStartButton = (TextView) bindings[3];
        this.mStartButton.setTag(null);
        this.mPauseButton = (TextView) bindings[4];
        this.mPauseButton.setTag(null);
        this.mEndButton = (TextView) bindings[5];
        this.mEndButton.setTag(null);
        this.mCountText = (TextView) bindings[6];
        this.mCountText.setTag(null);
        this.mAmountText = (TextView) bindings[7];
        this.mAmountText.setTag(null);
        this.mMaxNumText = (TextView) bindings[8];
        this.mMaxNumText.setTag(null);
        this.mFeeText = (TextView) bindings[9];
        this.mFeeText.setTag(null);
        this.setRootTag(root);
        // The ids passed here are the ones _internalCallbackOnClick(int) switches on: 1 top, 2 start, 3 pause, 4 end.
        this.mStartListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mPauseListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mTopListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mEndListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        synchronized (this) {
            // 4096 is the full rebind bit, so the first executeBindings() pass writes every view and sets the
            // click listeners.
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public final void setHandler(@Nullable ConferenceStatusViewModel.StatusListener Handler) {
        // The handler is read only at click time, so setting bit 32 does not trigger any recompute
        // in executeBindings().
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable ConferenceStatusViewModel ViewModel) {
        // Local id 2 routes the view model's property changes to onChangeViewModelStatus. Bit 4 is
        // in every per-view mask, so a new or null view model refreshes every text and button
        // state.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Local ids match the updateRegistration calls: 0 progressRate, 1 startTime, 2 the view
        // model, 3 attendeeCount, 4 endTime. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelPrice(fieldId);
            case 1:
                return this.onChangeViewModelCount(fieldId);
            case 2:
                return this.onChangeViewModelStatus(fieldId);
            case 3:
                return this.onChangeViewModelMaxNum(fieldId);
            case 4:
                return this.onChangeViewModelFee(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 marks the whole view model with bit 4. Each other accepted id sets one bit that
     * only one mask includes, so a single property change refreshes a single view. Id 21 sets 64
     * for the status text (4164), 6 sets 128 for start enabled (4228), 5 sets 256 for pause
     * enabled (4356). Id 25 sets 512 for the pause label (4612), 3 sets 1024 for end enabled
     * (5124), and 40 sets 2048 for the fee text (6148).
     */
    private boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMaxNum(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFee(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing together means changes made while the views are written land in the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String countText = null;
        ObservableDouble price = null;
        boolean enablePause = false;
        ConferenceStatusViewModel ViewModel = this.mViewModel;
        String statusText;
        String priceText;
        boolean hasMaxNum;
        String feeText;
        String amountText;
        String pauseBtnText;
        boolean enableStart;
        boolean enableEnd;
        int maxNum;
        // 8159 is every bit from 1 through 4096 except 32, so a handler-only change (dirtyFlags
        // 32) skips all computation.
        if ((dirtyFlags & 8159L) != 0L) {
            if ((dirtyFlags & 4101L) != 0L) {
                if (ViewModel != null) {
                    price = ViewModel.progressRate;
                }
                updateRegistration(0, price);
                // A null view model or field formats 0.0.
                double priceValue = price != null ? price.get() : 0.0;
                priceText = mPriceText.getResources().getString(R.string.conf_live_control_CNY, Double.valueOf(priceValue));
            } else {
                priceText = null;
            }
            if ((dirtyFlags & 4102L) != 0L) {
                ObservableField<String> startTime = ViewModel != null ? ViewModel.startTime : null;
                updateRegistration(1, startTime);
                // countText stays null when the view model or the field is null.
                if (startTime != null) {
                    countText = startTime.get();
                }
            }
            if ((dirtyFlags & 4356L) != 0L && ViewModel != null) {
                // Pause is enabled for any status other than not_start and end, such as start or
                // pause. A null view model keeps it false.
                enablePause = !ViewModel.status.equals("not_start") && !ViewModel.status.equals("end");
            }
            if ((dirtyFlags & 4612L) != 0L) {
                boolean paused = ViewModel != null && ViewModel.isPaused();
                if ((dirtyFlags & 4612L) != 0L) {
                    if (paused) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
                // a paused live offers "continue", a running one offers "pause"
                pauseBtnText = paused ? mPauseButton.getResources().getString(R.string.conf_live_control_btn_continue)
                        : mPauseButton.getResources().getString(R.string.conf_live_control_btn_pause);
            } else {
                pauseBtnText = null;
            }
            if ((dirtyFlags & 4164L) != 0L && ViewModel != null) {
                // start, pause and end each get their own label. Any other status, not_start
                // included, gets the default label. With a null view model the text stays null and
                // clears the view.
                switch (ViewModel.status) {
                    case "start":
                        statusText = "播放中";
                        break;
                    case "pause":
                        statusText = "暂停中";
                        break;
                    case "end":
                        statusText = "已结束";
                        break;
                    default:
                        statusText = "待开始";
                        break;
                }
            } else {
                statusText = null;
            }
            // A null view model leaves feeText null, which clears mFeeText whenever the 6148 mask
            // matches.
            if ((dirtyFlags & 6148L) != 0L && ViewModel != null) {
                // A value of zero or less counts as not charged. For example, with progressValue 0
                // and progressMax 50 the text is "50积分"; when both are 5.0 and 50.0 the joiner is
                // "+" if indeterminate is true and "或" if it is false.
                if (ViewModel.progressValue <= 0.0 && ViewModel.progressMax <= 0.0) {
                    feeText = "免费";
                } else if (ViewModel.progressValue > 0.0 && ViewModel.progressMax <= 0.0) {
                    feeText = "￥" + ViewModel.progressValue;
                } else if (ViewModel.progressValue <= 0.0 && ViewModel.progressMax > 0.0) {
                    feeText = ViewModel.progressMax + "积分";
                } else {
                    feeText = "￥" + ViewModel.progressValue + " " + (ViewModel.indeterminate ? "+" : "或") + " "
                            + ViewModel.progressMax + "积分";
                }
            } else {
                feeText = null;
            }
            if ((dirtyFlags & 4108L) != 0L) {
                // A null field reads as 0. Zero or less counts as no limit.
                ObservableInt maxNumField = ViewModel != null ? ViewModel.attendeeCount : null;
                updateRegistration(3, maxNumField);
                maxNum = maxNumField != null ? maxNumField.get() : 0;
                hasMaxNum = maxNum > 0;
                if ((dirtyFlags & 4108L) != 0L) {
                    if (hasMaxNum) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
            } else {
                hasMaxNum = false;
                maxNum = 0;
            }
            if ((dirtyFlags & 4116L) != 0L) {
                // endTime feeds mAmountText; a null view model or field writes null.
                ObservableField<String> endTime = ViewModel != null ? ViewModel.endTime : null;
                updateRegistration(4, endTime);
                amountText = endTime != null ? endTime.get() : null;
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 4228L) != 0L && ViewModel != null) {
                // Start is enabled only while status equals not_start; a null view model disables
                // it.
                enableStart = ViewModel.status.equals("not_start");
            } else {
                enableStart = false;
            }
            if ((dirtyFlags & 5124L) != 0L && ViewModel != null) {
                // End uses the same rule as pause: enabled unless status is not_start or end.
                enableEnd = !ViewModel.status.equals("not_start") && !ViewModel.status.equals("end");
            } else {
                enableEnd = false;
            }
        } else {
            enableStart = false;
            pauseBtnText = null;
            amountText = null;
            feeText = null;
            statusText = null;
            maxNum = 0;
            hasMaxNum = false;
            enablePause = false;
            countText = null;
            priceText = null;
            enableEnd = false;
        }
        // With attendeeCount 30, hasMaxNum is true and sets bit 16384, so the text is
        // conf_live_control_maxNum formatted with 30. With 0, bit 8192 is set instead, formatting
        // is skipped, and the block below substitutes conf_live_control_maxNum_none.
        String maxNumText = (dirtyFlags & 16384L) != 0L
                ? mMaxNumText.getResources().getString(R.string.conf_live_control_maxNum, Integer.valueOf(maxNum)) : null;
        if ((dirtyFlags & 4108L) != 0L) {
            if (!hasMaxNum) {
                maxNumText = mMaxNumText.getResources().getString(R.string.conf_live_control_maxNum_none);
            }
        } else {
            maxNumText = null;
        }
        if ((dirtyFlags & 4096L) != 0L) {
            // The top container gets the listener with id 1.
            this.mContainerTop.setOnClickListener(this.mTopListener);
            this.mStartButton.setOnClickListener(this.mStartListener);
            this.mPauseButton.setOnClickListener(this.mPauseListener);
            this.mEndButton.setOnClickListener(this.mEndListener);
        }
        // Each write is guarded by the mask its value was computed under. For example, a lone
        // startTime change (dirtyFlags 2) passes only the 4102 check and sets only mCountText.
        if ((dirtyFlags & 4101L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceText, priceText);
        }
        if ((dirtyFlags & 4164L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStatusText, statusText);
        }
        if ((dirtyFlags & 4228L) != 0L) {
            this.mStartButton.setEnabled(enableStart);
        }
        if ((dirtyFlags & 4356L) != 0L) {
            this.mPauseButton.setEnabled(enablePause);
        }
        if ((dirtyFlags & 4612L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPauseButton, pauseBtnText);
        }
        if ((dirtyFlags & 5124L) != 0L) {
            this.mEndButton.setEnabled(enableEnd);
        }
        if ((dirtyFlags & 4102L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, countText);
        }
        if ((dirtyFlags & 4116L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountText, amountText);
        }
        if ((dirtyFlags & 4108L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mMaxNumText, maxNumText);
        }
        if ((dirtyFlags & 6148L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFeeText, feeText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int localFieldId) {
        switch (localFieldId) {
            case 1: {
                // Id 1 comes from the top container and passes the view model, possibly null, to
                // onStatus.
                ConferenceStatusViewModel ViewModel = this.mViewModel;
                ConferenceStatusViewModel.StatusListener Handler = this.mHandler;
                if (Handler != null) {
                    Handler.onStatus(ViewModel);
                }
                break;
            }
            case 2: {
                // When a handler is set, the start button reports start whatever the current
                // status. Whether it can be clicked is set by the 4228 block.
                ConferenceStatusViewModel ViewModel = this.mViewModel;
                ConferenceStatusViewModel.StatusListener Handler = this.mHandler;
                if (Handler != null) {
                    Handler.onStatusChanged(ViewModel, "start");
                }
                break;
            }
            case 3: {
                ConferenceStatusViewModel ViewModel = this.mViewModel;
                ConferenceStatusViewModel.StatusListener Handler = this.mHandler;
                // A view model is required because isPaused() is called on it; with a null one the
                // click is dropped.
                if (Handler != null && ViewModel != null) {
                    // toggles between running and paused
                    if (ViewModel.isPaused()) {
                        Handler.onStatusChanged(ViewModel, "start");
                        break;
                    }
                    Handler.onStatusChanged(ViewModel, "pause");
                }
                break;
            }
            case 4: {
                // The end button reports end, with a view model that may be null.
                ConferenceStatusViewModel ViewModel = this.mViewModel;
                ConferenceStatusViewModel.StatusListener Handler = this.mHandler;
                if (Handler != null) {
                    Handler.onStatusChanged(ViewModel, "end");
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static LiveControlActivityBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/conf_activity_live_control_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LiveControlActivityBinding(bindingComponent, root);
    }
}
