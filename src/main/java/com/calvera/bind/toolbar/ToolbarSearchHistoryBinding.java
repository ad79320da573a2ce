/*
 * Binds the search-history panel layout to a ToolbarViewModel and an ItemEventHandler. The view
 * model's showHistory flag shows or hides the outer view and plays a vertical scale animation on
 * the inner panel. Its modeChanges list decides whether the RecyclerView or the second text view
 * is visible. Setters and observable callbacks only set bits in dirtyFlags, and executeBindings
 * consumes them under the lock and updates only the affected views. Two click callbacks pass the
 * add and reset taps to whichever listener is set when the tap happens.
 */
package com.calvera.bind.toolbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewAnimations;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks.ItemEventHandler;
import com.calvera.bind.view.toolbar.model.ToolbarState;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;

public final class ToolbarSearchHistoryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit meanings: 1 showHistory changed, 2 modeChanges list changed, 4 view model set, 8
     * listener set, 16 full bind. The masks combine these bits: 0x15 = 1|4|16 drives the
     * visibility and animation work, and 0x16 = 2|4|16 drives the list work.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout historyContainer;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private ToolbarViewModel viewModel;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private ItemEventHandler listener;

    private ToolbarSearchHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, matching the two cases in onFieldChange; mapBindings gathers the
        // six views by index.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        historyList = (RecyclerView) bindings[3];
        historyList.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        // historyContainer is the same object as mboundView1, so outside code that holds it
        // reaches the panel that executeBindings scales.
        historyContainer = mboundView1;
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        setRootTag(root);
        // The field names and ids are crossed: mCallback3 carries id 2 (reset) and mCallback2
        // carries id 1 (add). The ids, not the names, choose the branch in
        // _internalCallbackOnClick.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 16 instead of OR-ing it, which drops any pending bits. Nothing is lost, because 16
     * is in every view mask, so the next pass recomputes all views from the current model.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 8 is in no view mask, so this rebind changes no view; the click handler reads listener
     * when a tap arrives.
     */
    public void setHistoryListener(@Nullable ItemEventHandler historyListener) {
        this.listener = historyListener;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelVisibility(fieldId);
            }
            case 1: {
                return onChangeViewModelHistory(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHistory(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared in one locked step, so changes made during the
        // pass start another pass.
        long dirtyFlags = 0;
        boolean viewModelVisibility = false;
        ObservableList<ToolbarState> viewModelHistory = null;
        int viewModelVisibilityViewVISIBLE3 = 0;
        ObservableBoolean viewModelShowHistory = null;
        boolean viewModelHistoryViewGONERecyclerView = false;
        int viewModelHistoryViewGONERecyclerViewmboundView13 = 0;
        int viewModelHistoryViewGONERecyclerViewmboundView13mboundView5DisplayModel = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x17) != 0) {
            if ((dirtyFlags & 0x15) != 0) {
                if (viewModel != null) {
                    viewModelShowHistory = viewModel.showHistory;
                }
                updateRegistration(0, viewModelShowHistory);
                if (viewModelShowHistory != null) {
                    // A null view model or null showHistory leaves the flag false, so the outer
                    // view becomes GONE and the panel scales toward 0.
                    viewModelVisibility = viewModelShowHistory.get();
                }
                if ((dirtyFlags & 0x15) != 0) {
                    if (viewModelVisibility) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelVisibilityViewVISIBLE3 = viewModelVisibility ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x16) != 0) {
                if (viewModel != null) {
                    viewModelHistory = viewModel.modeChanges;
                }
                // The list is registered with a list listener, so adding or removing items also
                // reaches onFieldChange slot 1, not only replacing the list.
                super.updateRegistration(1, viewModelHistory, ViewDataBinding.CREATE_LIST_LISTENER);
                // Null and empty lists both count as empty. Example: an empty list gives true, so
                // historyList becomes GONE and mboundView2 VISIBLE; a list of three items gives
                // false and the reverse.
                viewModelHistoryViewGONERecyclerView = (viewModelHistory != null ? viewModelHistory.size() : 0) == 0;
                if ((dirtyFlags & 0x16) != 0) {
                    if (viewModelHistoryViewGONERecyclerView) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelHistoryViewGONERecyclerViewmboundView13mboundView5DisplayModel =
                        viewModelHistoryViewGONERecyclerView ? View.VISIBLE : View.GONE;
                viewModelHistoryViewGONERecyclerViewmboundView13 =
                        viewModelHistoryViewGONERecyclerView ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x16) != 0) {
            historyList.setVisibility(viewModelHistoryViewGONERecyclerViewmboundView13);
            mboundView2.setVisibility(viewModelHistoryViewGONERecyclerViewmboundView13mboundView5DisplayModel);
        }
        // This block runs on the first bind, on a new view model and on each showHistory change,
        // and each such pass starts a new animation.
        if ((dirtyFlags & 0x15) != 0) {
            mboundView0.setVisibility(viewModelVisibilityViewVISIBLE3);
            // scale the panel vertically in or out from its top edge
            View scaleTarget = mboundView1;
            Boolean animate = true;
            // The scale runs for 200 ms with a decelerating curve.
            Long duration = 200L;
            Boolean expand = viewModelVisibility;
            if (animate) {
                // The animation starts from the panel's current scaleY, so reversing mid-animation
                // continues from the current scale instead of jumping to 0 or 1.
                ObjectAnimator animator = ObjectAnimator.ofFloat(scaleTarget, View.SCALE_Y,
                        new float[]{scaleTarget.getScaleY(), expand.booleanValue() ? 1.0F : 0.0F});
                scaleTarget.setPivotY(0.0F);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animator);
                set.setInterpolator(new DecelerateInterpolator());
                set.setDuration(duration);
                set.addListener(new ViewAnimations.VisibilityListener(expand, scaleTarget));
                set.start();
            }
        }
        // Click listeners are set only on the full-bind bit, since both callbacks are fixed at
        // construction.
        if ((dirtyFlags & 0x10) != 0) {
            mboundView4.setOnClickListener(mCallback2);
            mboundView5.setOnClickListener(mCallback3);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId) {
        boolean historyListenerOnClickMake = false;
        ItemEventHandler historyListener;
        switch (sourceId) {
            case 1: {
                ToolbarViewModel viewModel = this.viewModel;
                historyListener = this.listener;
                historyListenerOnClickMake = historyListener != null;
                if (historyListenerOnClickMake) {
                    historyListener.onAdd(viewModel);
                }
                break;
            }
            case 2: {
                historyListener = this.listener;
                historyListenerOnClickMake = historyListener != null;
                if (historyListenerOnClickMake) {
                    historyListener.onReset();
                }
                break;
            }
        }
    }

    @NonNull
    public static ToolbarSearchHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's tag, including an untagged one, is rejected with
        // a RuntimeException before binding.
        if (!"layout/bind_base_toolbar_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarSearchHistoryBinding(bindingComponent, view);
    }
}
