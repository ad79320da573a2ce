/*
 * Binds one ApplyItemViewModel to a row of views: a check indicator, an order badge, a selected
 * mark, a container, and title, action and count texts. Setters and observable-change handlers
 * only set bits in mDirtyFlags and request a rebind. executeBindings() later snapshots the bits,
 * reads only the view-model fields whose bits are set, re-registers listeners on those fields and
 * writes only the views they affect. The view model itself sits in slot 3, and its eight observed
 * fields take slots 0–2 and 4–8, so replacing the view model refreshes every field. A tap on the
 * action text reaches the callback through _internalCallbackOnClick.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyItemViewModel;

/**
 * The class is also the click target: the OnClickListener built in the constructor forwards taps
 * to _internalCallbackOnClick with source id 1.
 */
public final class ItemMemberApplyCheckBinding extends android.databinding.ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    /**
     * Its background colour follows selected, and its visibility follows checked.
     */
    @NonNull
    private final View checkIndicator;
    /**
     * Shows the view model's type number as text; its background drawable follows selected.
     */
    @NonNull
    private final TextView orderBadge;
    /**
     * Its background colour follows visible, and its visibility follows enabled.
     */
    @NonNull
    private final View selectedMark;
    /**
     * Its background drawable follows selected.
     */
    @NonNull
    private final RelativeLayout itemContainer;
    @NonNull
    private final TextView titleText;
    /**
     * Shows the hint text, is hidden when the hint is empty, and is the only view given the click
     * listener.
     */
    @NonNull
    private final TextView actionText;
    /**
     * Shows the value text; it is visible only while selected is true.
     */
    @NonNull
    private final TextView countText;
    /**
     * Read once per pass in executeBindings(); while it is null every field reads as null, false
     * or 0.
     */
    @Nullable
    private ApplyItemViewModel mViewModel;
    /**
     * Read only when a click happens, never during binding.
     */
    @Nullable
    private ApplyItemViewModel.Callback mCallback;
    /**
     * Created once in the constructor and attached to actionText only on the initial pass.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // one bit per observed field (0x1-0x100), 0x200 for the callback, 0x400 for the initial bind
    private long mDirtyFlags = -1L;

    private ItemMemberApplyCheckBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots (0 to 8) that the switch in onFieldChange(int, int)
        // dispatches. The slot numbers passed to updateRegistration(n, observable) in executeBindings() must stay inside that
        // range.
        super(bindingComponent, root, 9);
        // mapBindings collects the tagged views into an array indexed by their binding tag number;
        // indices 0 to 7 are cast below, so the layout must keep those view types at those
        // indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Each tag is only needed to find its view, so it is cleared once the view is mapped.
        this.root.setTag(null);
        this.checkIndicator = (View) bindings[1];
        this.checkIndicator.setTag(null);
        this.orderBadge = (TextView) bindings[2];
        this.orderBadge.setTag(null);
        this.selectedMark = (View) bindings[3];
        this.selectedMark.setTag(null);
        this.itemContainer = (RelativeLayout) bindings[4];
        this.itemContainer.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick; it is the only id in use here.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only the initial-bind bit is set, and every mask tested in executeBindings() includes 0x400. The
            // first pass therefore writes every view and attaches the click listener once.
            mDirtyFlags = 0x400L;
        }
        // Schedules the first executeBindings() pass rather than writing the views now.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including 0x200 from setCallback alone, even though a
     * pass started by that bit alone writes nothing.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemMemberApplyCheckBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including a null tag, makes bind throw a
        // RuntimeException.
        if (!"layout/item_member_apply_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberApplyCheckBinding(bindingComponent, view);
    }

    public final void setCallback(@Nullable ApplyItemViewModel.Callback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // No mask in executeBindings() contains 0x200, so a new callback changes no view. The click handler
            // reads mCallback at click time instead.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The new view model is registered in slot 3 first, which replaces the listener on the old
     * one, so later whole-object changes to it also set 0x8. Bit 0x8 is in every field mask, so
     * the next pass re-reads all eight fields and moves their registrations onto the new model's
     * observables.
     */
    public final void setViewModel(@Nullable ApplyItemViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Each handler marks its bit only
     * when fieldId is 0, the id reported when ObservableField or ObservableBoolean is set, and
     * returns true so the base class schedules a rebind. Other field ids and unknown slots return
     * false and change nothing.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible(fieldId);
            case 1:
                return onChangeViewModelLabel(fieldId);
            case 2:
                return onChangeViewModelHint(fieldId);
            case 3:
                // Slot 3 is the view model itself; a whole-object change sets 0x8 and so refreshes
                // every field, just as setViewModel does.
                return onChangeViewModel(fieldId);
            case 4:
                return onChangeViewModelChecked(fieldId);
            case 5:
                return onChangeViewModelEnabled(fieldId);
            case 6:
                return onChangeViewModelValue(fieldId);
            case 7:
                return onChangeViewModelType(fieldId);
            case 8:
                return onChangeViewModelSelected(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets a bit for the next pass instead of being wiped by a late reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean viewModelVisible = null;
        int selectedMarkColor = 0;
        String viewModelLabelGet = null;
        // A single read keeps the whole pass on one model even if setViewModel runs while the pass
        // is in progress.
        ApplyItemViewModel viewModel = mViewModel;
        int checkIndicatorVisibility;
        int selectedMarkVisibility;
        String viewModelValueGet;
        String viewModelTypeText;
        Drawable orderBadgeBackground;
        int countTextVisibility;
        Drawable itemContainerBackground;
        int actionTextVisibility;
        int checkIndicatorColor;
        String viewModelHintGet;
        // 0x5ff covers every field bit (0x1–0x100) and the initial bit 0x400, but not the callback
        // bit 0x200. A pass triggered only by setCallback therefore skips every read.
        if ((0x5ffL & dirtyFlags) != 0L) {
            if ((0x409L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }
                // Moves slot 0's listener to the current model's field; when there is no view
                // model, the null clears the slot.
                updateRegistration(0, viewModelVisible);
                boolean visible;
                if (viewModelVisible != null) {
                    visible = viewModelVisible.get();
                } else {
                    visible = false;
                }
                if ((0x409L & dirtyFlags) != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: visible true gives selectedMark the selected colour; visible false, or
                // no field, gives it the unselected colour.
                selectedMarkColor = visible ? getColorFromResource(selectedMark, R.color.member_apply_check_item_selected)
                        : getColorFromResource(selectedMark, R.color.member_apply_check_item_unselected);
            }
            if ((0x40aL & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelLabel;
                if (viewModel != null) {
                    viewModelLabel = viewModel.label;
                } else {
                    viewModelLabel = null;
                }
                updateRegistration(1, viewModelLabel);
                if (viewModelLabel != null) {
                    // A null label field leaves viewModelLabelGet null, so titleText is set to
                    // null text.
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((0x40cL & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelHint;
                if (viewModel != null) {
                    viewModelHint = viewModel.hint;
                } else {
                    viewModelHint = null;
                }
                updateRegistration(2, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                } else {
                    viewModelHintGet = null;
                }
                boolean hintEmpty = TextUtils.isEmpty(viewModelHintGet);
                if ((0x40cL & dirtyFlags) != 0L) {
                    if (hintEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // TextUtils.isEmpty is true for both null and "". A hint of null or "" makes
                // actionText INVISIBLE but keeps its space; a hint such as "Apply" makes it
                // VISIBLE with that text.
                actionTextVisibility = hintEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                actionTextVisibility = 0;
                viewModelHintGet = null;
            }
            if ((0x418L & dirtyFlags) != 0L) {
                ObservableBoolean viewModelChecked;
                if (viewModel != null) {
                    viewModelChecked = viewModel.checked;
                } else {
                    viewModelChecked = null;
                }
                updateRegistration(4, viewModelChecked);
                boolean checked;
                if (viewModelChecked != null) {
                    checked = viewModelChecked.get();
                } else {
                    checked = false;
                }
                if ((0x418L & dirtyFlags) != 0L) {
                    if (checked) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // checked true hides the indicator (INVISIBLE, keeping its space); false, or a
                // missing field, shows it.
                checkIndicatorVisibility = checked ? View.INVISIBLE : View.VISIBLE;
            } else {
                checkIndicatorVisibility = 0;
            }
            if ((0x428L & dirtyFlags) != 0L) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                } else {
                    viewModelEnabled = null;
                }
                updateRegistration(5, viewModelEnabled);
                boolean enabled;
                if (viewModelEnabled != null) {
                    enabled = viewModelEnabled.get();
                } else {
                    enabled = false;
                }
                if ((0x428L & dirtyFlags) != 0L) {
                    if (enabled) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // enabled true hides selectedMark and false shows it; its colour is chosen
                // separately, from visible.
                selectedMarkVisibility = enabled ? View.INVISIBLE : View.VISIBLE;
            } else {
                selectedMarkVisibility = 0;
            }
            if ((0x448L & dirtyFlags) != 0L) {
                android.databinding.ObservableField<String> viewModelValue;
                if (viewModel != null) {
                    viewModelValue = viewModel.value;
                } else {
                    viewModelValue = null;
                }
                updateRegistration(6, viewModelValue);
                if (viewModelValue != null) {
                    viewModelValueGet = viewModelValue.get();
                } else {
                    viewModelValueGet = null;
                }
            } else {
                viewModelValueGet = null;
            }
            if ((0x488L & dirtyFlags) != 0L) {
                ObservableInt viewModelType;
                if (viewModel != null) {
                    viewModelType = viewModel.type;
                } else {
                    viewModelType = null;
                }
                updateRegistration(7, viewModelType);
                // The int is turned into a string so the badge shows the number itself. Type 3
                // gives "3", and a missing type field gives "0".
                viewModelTypeText = String.valueOf(viewModelType != null ? viewModelType.get() : 0);
            } else {
                viewModelTypeText = null;
            }
            if ((0x508L & dirtyFlags) != 0L) {
                ObservableBoolean viewModelSelected;
                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(8, viewModelSelected);
                boolean selected;
                if (viewModelSelected != null) {
                    selected = viewModelSelected.get();
                } else {
                    selected = false;
                }
                if ((0x508L & dirtyFlags) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x1000L | 0x40000L | 0x100000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x20000L | 0x80000L | 0x2000000L;
                    }
                }
                // selected drives four views at once. When true, the indicator gets the selected
                // colour, the badge and container get the selected drawables, and countText is
                // VISIBLE. When false, all three take the unselected variants and countText is
                // INVISIBLE.
                checkIndicatorColor = selected ? getColorFromResource(checkIndicator, R.color.member_apply_check_item_selected)
                        : getColorFromResource(checkIndicator, R.color.member_apply_check_item_unselected);
                orderBadgeBackground = selected ? getDrawableFromResource(orderBadge, R.drawable.member_apply_check_order_bg_selected)
                        : getDrawableFromResource(orderBadge, R.drawable.member_apply_check_order_bg_unselected);
                countTextVisibility = selected ? View.VISIBLE : View.INVISIBLE;
                itemContainerBackground = selected ? getDrawableFromResource(itemContainer, R.drawable.member_apply_check_item_bg_selected)
                        : getDrawableFromResource(itemContainer, R.drawable.member_apply_check_item_bg_unselected);
            } else {
                itemContainerBackground = null;
                countTextVisibility = 0;
                orderBadgeBackground = null;
                checkIndicatorColor = 0;
            }
        } else {
            // These zero and null defaults are never written to a view, because each write below
            // tests the same mask as the computation that fills its value.
            itemContainerBackground = null;
            selectedMarkVisibility = 0;
            checkIndicatorVisibility = 0;
            viewModelValueGet = null;
            orderBadgeBackground = null;
            viewModelTypeText = null;
            viewModelLabelGet = null;
            selectedMarkColor = 0;
            viewModelHintGet = null;
            countTextVisibility = 0;
            actionTextVisibility = 0;
            checkIndicatorColor = 0;
        }
        // Each write tests the mask of its source field together with 0x8 and 0x400. For example,
        // a change to checked alone sets 0x10, which only 0x418 matches, so only the indicator's
        // visibility is rewritten.
        if ((dirtyFlags & 0x508L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.checkIndicator, android.databinding.adapters.Converters.convertColorToDrawable(checkIndicatorColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.orderBadge, orderBadgeBackground);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.itemContainer, itemContainerBackground);
            this.countText.setVisibility(countTextVisibility);
        }
        if ((dirtyFlags & 0x418L) != 0) {
            this.checkIndicator.setVisibility(checkIndicatorVisibility);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderBadge, viewModelTypeText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.selectedMark, android.databinding.adapters.Converters.convertColorToDrawable(selectedMarkColor));
        }
        if ((dirtyFlags & 0x428L) != 0) {
            this.selectedMark.setVisibility(selectedMarkVisibility);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelGet);
        }
        // Only the initial bit 0x400 passes this test, so the listener is attached once and later
        // passes leave it in place.
        if ((dirtyFlags & 0x400L) != 0) {
            this.actionText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelHintGet);
            this.actionText.setVisibility(actionTextVisibility);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelValueGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Both fields are read at click time, so a callback set after binding is used without a
        // rebind. With no callback the tap is ignored, and a null view model is passed on as it
        // is.
        ApplyItemViewModel viewModel = mViewModel;
        ApplyItemViewModel.Callback callback = mCallback;
        if (callback != null) {
            callback.onItemClick(viewModel);
        }
    }
}
