/*
 * Binds an ApplyMaterialItemViewModel to a list item made of a divider, a title and a
 * ContentWebView. The view model's url field feeds the web view through ViewBindings.loadHtml, its
 * name field feeds the title's text and visibility, and its selected field shows or hides the
 * divider. setViewModel and observable changes set bits in mDirtyFlags, and executeBindings()
 * re-reads and rewrites only what those bits cover. The layout has no click handling.
 */
package com.calvera.membership.binding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.membership.apply.viewmodel.ApplyMaterialItemViewModel;

public final class ItemMemberApplyMainBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ContentWebView contentWebView;
    /**
     * Read once per pass. When it is null the title gets null text and GONE, the divider is
     * VISIBLE, and loadHtml receives null.
     */
    @Nullable
    private ApplyMaterialItemViewModel mViewModel;
    // one bit per observed field (0x1-0x8), 0x10 for the initial bind
    private long mDirtyFlags = -1L;

    private ItemMemberApplyMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 observable slots are url (0), name (1), the view model (2) and selected (3). The
        // numbers passed to updateRegistration(n, observable) in executeBindings() must match this switch.
        super(bindingComponent, root, 4);
        // Four tagged views are collected: index 0 is the root, 1 the divider, 2 the title and 3
        // the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentWebView = (ContentWebView) bindings[3];
        this.contentWebView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The initial-bind bit 0x10 is part of every mask in executeBindings(), so the first pass sets the
            // divider, the title and the HTML.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any view whose tag is not this layout's tag, including a null tag, makes bind throw a
     * RuntimeException.
     */
    @NonNull
    public static ItemMemberApplyMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_member_apply_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberApplyMainBinding(bindingComponent, view);
    }

    /**
     * Bit 0x4 is in all three masks (0x15, 0x16 and 0x1c), so a new view model re-reads url, name
     * and selected and moves their listeners onto its fields.
     */
    public final void setViewModel(@Nullable ApplyMaterialItemViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The Content handler covers the url slot and the Expanded handler covers the selected slot.
     * Each marks its bit only for fieldId 0, the whole-object change, and returns true to schedule
     * a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContent(fieldId);
            case 1:
                return onChangeViewModelTitle(fieldId);
            case 2:
                return onChangeViewModel(fieldId);
            case 3:
                return onChangeViewModelExpanded(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        android.databinding.ObservableField<String> viewModelContent = null;
        ApplyMaterialItemViewModel viewModel = mViewModel;
        String viewModelTitleGet = null;
        String viewModelContentGet = null;
        int titleTextVisibility;
        int dividerVisibility;
        // 0x1f covers the four field bits and the initial bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    viewModelContent = viewModel.url;
                }
                // Moves slot 0's listener to the current url field; without a view model the slot
                // is cleared with null.
                updateRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.name;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
                // TextUtils.isEmpty is true for null and "", so an empty name makes the title
                // GONE, taking no space, while a name such as "Documents" makes it VISIBLE.
                boolean viewModelTitleIsEmpty = TextUtils.isEmpty(viewModelTitleGet);
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelTitleIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                titleTextVisibility = viewModelTitleIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                titleTextVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelExpanded;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.selected;
                } else {
                    viewModelExpanded = null;
                }
                updateRegistration(3, viewModelExpanded);
                boolean expanded;
                if (viewModelExpanded != null) {
                    expanded = viewModelExpanded.get();
                } else {
                    expanded = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // selected true removes the divider (GONE); false, or a missing field, shows it.
                dividerVisibility = expanded ? View.GONE : View.VISIBLE;
            } else {
                dividerVisibility = 0;
            }
        } else {
            // These defaults are never written to a view, because each write below is gated by the
            // same mask as its computation.
            titleTextVisibility = 0;
            dividerVisibility = 0;
            viewModelTitleGet = null;
            viewModelContentGet = null;
        }
        // Example: a change to selected alone sets 0x8, which only 0x1c matches, so only the
        // divider's visibility is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs only when the url, view model or initial bit is set, so changes to the name or
            // to selected do not reload the web view content.
            ViewBindings.loadHtml(contentWebView, viewModelContentGet);
        }
    }
}
