/*
 * Binds one search-history row layout to a ToolbarState model and a ToolbarStateListener. Setters
 * and observable-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock and writes only the views whose bits are
 * set. The model's hint fills the title text, its enabled flag shows or hides the icon, and its
 * expanded flag hides the first inner view. Title and icon clicks go through two numbered click
 * callbacks that read the current listener and model when the click arrives, so either can be
 * replaced without a rebind.
 */
package com.calvera.bind.toolbar;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.view.toolbar.model.ToolbarState;
import com.calvera.bind.view.toolbar.model.ToolbarState.ToolbarStateListener;

public final class SearchHistoryItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit meanings: 0x1 hint, 0x2 enabled and 0x4 expanded changed inside the model; 0x8 listener
     * set; 0x10 model set; 0x20 full first bind. The starting value of -1 makes hasPendingBindings
     * report true until the constructor narrows it to 0x20.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ToolbarState itemModel;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @NonNull
    private final ImageView iconImage;
    @Nullable
    private final View.OnClickListener iconClickListener;
    @Nullable
    private ToolbarStateListener itemListener;

    private SearchHistoryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tells the base class how many observable slots to track, matching the three cases
        // in onFieldChange; mapBindings then collects the layout's four views into bindings by
        // index.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once its reference is taken, so the lookup tags from the
        // layout do not stay on the views.
        mboundView0.setTag(null);
        mboundView1 = (View) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        iconImage = (ImageView) bindings[3];
        iconImage.setTag(null);
        setRootTag(root);
        // Source id 1 marks a title click and id 2 an icon click; _internalCallbackOnClick
        // switches on these ids.
        titleClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // Only 0x20 is set, and every view mask in executeBindings includes it, so the first
            // pass sets the text, both visibilities and both click listeners even before a model
            // exists.
            dirtyFlags = 0x20;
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

    /**
     * Bit 0x8 is in no view mask in executeBindings, so this rebind changes no view; the new
     * listener takes effect because the click handler reads this field at click time.
     */
    public void setItemListener(@Nullable ToolbarStateListener itemListener) {
        this.itemListener = itemListener;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in the hint, enabled and expanded masks, so a new model refreshes all three
     * views and re-registers each observable slot against the new model's fields.
     */
    public void setItemModel(@Nullable ToolbarState itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeItemModelTitle(fieldId);
            }
            case 1: {
                return onChangeItemModelVisible(fieldId);
            }
            case 2: {
                return onChangeItemModelEnabled(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 counts; it marks just the title text, so the next pass re-reads hint without
     * touching either visibility.
     */
    private boolean onChangeItemModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so the next pass recomputes only the icon's visibility.
     */
    private boolean onChangeItemModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4 so the next pass recomputes only the first inner view's visibility.
     */
    private boolean onChangeItemModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied to a local and reset inside the lock, so a change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        String itemModelTitle = null;
        boolean itemModelEnabled = false;
        boolean itemModelVisibleValue = false;
        int itemModelVisibleViewGONEViewVISIBLE3 = 0;
        ObservableBoolean itemModelEnabled1 = null;
        int itemModelEnabledViewGONE5 = 0;
        ObservableField<String> itemModelTitle1 = null;
        ObservableBoolean itemModelVisible = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarState itemModel = this.itemModel;
        // Mask 0x37 covers the three model-field bits, the model bit and the first-bind bit; a
        // listener-only pass skips all reads. Example: after setItemModel the flags are 0x10, and
        // 0x10 & 0x31, 0x10 & 0x32 and 0x10 & 0x34 are all non-zero, so hint, enabled and expanded
        // are all read.
        if ((dirtyFlags & 0x37) != 0) {
            if ((dirtyFlags & 0x31) != 0) {
                if (itemModel != null) {
                    itemModelTitle1 = itemModel.hint;
                }
                // Each observable gets its own slot, 0 for hint, 1 for enabled and 2 for expanded.
                // The slot number has to match the case in onFieldChange(int, int) so that a change sets the
                // right bit.
                updateRegistration(0, itemModelTitle1);
                if (itemModelTitle1 != null) {
                    itemModelTitle = itemModelTitle1.get();
                }
            }
            // A null model or null enabled field leaves the value false. Example: enabled true
            // maps to VISIBLE for the icon, and false or missing maps to GONE.
            if ((dirtyFlags & 0x32) != 0) {
                if (itemModel != null) {
                    itemModelVisible = itemModel.enabled;
                }
                updateRegistration(1, itemModelVisible);
                if (itemModelVisible != null) {
                    itemModelVisibleValue = itemModelVisible.get();
                }
                if ((dirtyFlags & 0x32) != 0) {
                    if (itemModelVisibleValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                itemModelVisibleViewGONEViewVISIBLE3 = itemModelVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (itemModel != null) {
                    itemModelEnabled1 = itemModel.expanded;
                }
                updateRegistration(2, itemModelEnabled1);
                if (itemModelEnabled1 != null) {
                    itemModelEnabled = itemModelEnabled1.get();
                }
                if ((dirtyFlags & 0x34) != 0) {
                    if (itemModelEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // This mapping is inverted: expanded true hides the first inner view with GONE,
                // and false or a missing model shows it.
                itemModelEnabledViewGONE5 =
                        itemModelEnabled ? View.GONE : View.VISIBLE;
            }
        }
        // The views are written only after all values are read, each guarded by the same mask that
        // computed its value, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x34) != 0) {
            mboundView1.setVisibility(itemModelEnabledViewGONE5);
        }
        // Click listeners are attached only on the first pass because the two callback objects
        // never change.
        if ((dirtyFlags & 0x20) != 0) {
            mboundView2.setOnClickListener(titleClickListener);
            iconImage.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // A null hint, from a null model or a null field, is passed to setText unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, itemModelTitle);
        }
        if ((dirtyFlags & 0x32) != 0) {
            iconImage.setVisibility(itemModelVisibleViewGONEViewVISIBLE3);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId) {
        ToolbarStateListener itemListenerOnHidden;
        ToolbarState itemModelID;
        boolean itemListenerOnHiddenJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                itemModelID = itemModel;
                itemListenerOnHidden = itemListener;
                itemListenerOnHiddenJavaLangObjectNull = itemListenerOnHidden != null;
                if (itemListenerOnHiddenJavaLangObjectNull) {
                    itemListenerOnHidden.onShown(itemModelID);
                }
                break;
            }
            case 2: {
                itemModelID = itemModel;
                itemListenerOnHidden = itemListener;
                itemListenerOnHiddenJavaLangObjectNull = itemListenerOnHidden != null;
                if (itemListenerOnHiddenJavaLangObjectNull) {
                    itemListenerOnHidden.onHidden(itemModelID);
                }
                break;
            }
        }
    }

    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not equal this layout's tag, including a view with no tag, is
        // rejected with a RuntimeException before any field is bound.
        if (!"layout/bind_base_toolbar_search_history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchHistoryItemBinding(bindingComponent, view);
    }
}
