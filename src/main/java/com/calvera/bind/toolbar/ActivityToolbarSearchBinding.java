/*
 * Binds a search activity layout: a root LinearLayout that includes the search toolbar, a
 * RelativeLayout search bar that includes the search history, and a FrameLayout content area.
 * Three setters and four observable slots set bits in mDirtyFlags (0x10 to 0x40 for the setters,
 * 0x1 to 0x8 for the slots, 0x80 for the first bind). executeBindings takes and clears those bits
 * and works out two visibilities from the ToolbarViewModel's mode and shadowHidden fields. It then
 * hands the listeners and the model to both child bindings and runs each child's bindings. bind
 * checks the root tag before building an instance.
 */
package com.calvera.bind.toolbar;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvera.bind.R;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;

public final class ActivityToolbarSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    private final RelativeLayout searchBarLayout;

    @Nullable
    public final BaseToolbarSearchBinding toolbarSearch;

    @Nullable
    public final ToolbarSearchHistoryBinding toolbarSearchHistory;

    @Nullable
    private ToolbarCallbacks.ItemListener mSearchViewModel;

    @Nullable
    private ToolbarViewModel mSearchHistoryViewModel;

    @Nullable
    private ToolbarCallbacks.ItemEventHandler mSearchListener;

    /**
     * Guarded by synchronized(this); the constructor sets 0x80, which is part of every mask in
     * executeBindings (0xac, 0xa4, 0xa8, 0xc0, 0xa0, 0x90), so the first pass writes everything.
     */
    private long mDirtyFlags = -1L;

    private ActivityToolbarSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots, matching local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Mapped array: 0 root, 1 search bar, 2 search toolbar binding, 3 history binding, 4 main
        // FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainLayout = (FrameLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBarLayout = (RelativeLayout) bindings[1];
        this.searchBarLayout.setTag(null);
        this.toolbarSearch = (BaseToolbarSearchBinding) bindings[2];
        setContainedBinding(toolbarSearch);
        this.toolbarSearchHistory = (ToolbarSearchHistoryBinding) bindings[3];
        setContainedBinding(toolbarSearchHistory);
        setRootTag(root);
        synchronized (this) {
                this.mDirtyFlags = 0x80L;
        }
        // Both children are marked dirty before the rebind request, so the first executeBindingsOn
        // calls bind them fully.
        toolbarSearch.markAllDirty();
        toolbarSearchHistory.invalidateAll();
        requestRebind();
    }
    /**
     * Checks this binding's bits first, then each child in turn, releasing the lock before asking
     * the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarSearch.hasPendingBindings()) {
            return true;
        }
        if (toolbarSearchHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass give this object to toolbarSearch.setHandler only.
     */
    public void setSearchViewModel(@Nullable ToolbarCallbacks.ItemListener SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of the 0xa4 and 0xa8 masks, so a new model makes the next pass re-read and
     * re-register mode and shadowHidden; the same model also goes to both children.
     */
    public void setSearchHistoryViewModel(@Nullable ToolbarViewModel SearchHistoryViewModel) {
        this.mSearchHistoryViewModel = SearchHistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x40 makes the next pass give the same object to toolbarSearch.setPresenter and
     * toolbarSearchHistory.setHistoryListener.
     */
    public void setSearchListener(@Nullable ToolbarCallbacks.ItemEventHandler SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Slots 2 and 3 are the ones executeBindings registers, on the model's mode and shadowHidden
     * fields; each handler marks its bit only for BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchModel(fieldId);
            case 1 :
                return onChangeSearchHistoryModel(fieldId);
            case 2 :
                return onChangeHistoryMode(fieldId);
            case 3 :
                return onChangeHistoryVisible(fieldId);
        }
        return false;
    }
    private boolean onChangeSearchModel(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchHistoryModel(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-derive the history container's visibility from mode.
     */
    private boolean onChangeHistoryMode(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-derive the search toolbar's shadow visibility.
     */
    private boolean onChangeHistoryVisible(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared atomically, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchHistoryViewModelModeSEARCH_WITHOUT_HISTORY = false;
        int searchHistoryViewModelModeSEARCH_WITHOUT_HISTORYViewGONEViewVISIBLE = 0;
        ToolbarCallbacks.ItemListener SearchViewModel = mSearchViewModel;
        boolean searchHistoryViewModelShadowHidden = false;
        int searchHistoryViewModelShadowHiddenViewGONEViewVISIBLE = 0;
        ToolbarViewModel SearchHistoryViewModel = mSearchHistoryViewModel;
        ToolbarCallbacks.ItemEventHandler SearchListener = mSearchListener;

        ObservableField<ToolbarViewModel.Mode> searchHistoryViewModelMode = null;
        // The union of the mode mask 0xa4 and the shadow mask 0xa8.
        if ((dirtyFlags & 0xacL) != 0) {
            if ((dirtyFlags & 0xa4L) != 0) {
                    if (SearchHistoryViewModel != null) {
                        searchHistoryViewModelMode = SearchHistoryViewModel.mode;
                    }
                updateRegistration(2, searchHistoryViewModelMode);

                // A null model, null field or null value compares unequal, so history stays
                // VISIBLE; only SEARCH_WITHOUT_HISTORY gives View.GONE.
                if ((searchHistoryViewModelMode != null ? searchHistoryViewModelMode.get() : null)
                        == ToolbarViewModel.Mode.SEARCH_WITHOUT_HISTORY) {
                    searchHistoryViewModelModeSEARCH_WITHOUT_HISTORY = true;
                }if ((dirtyFlags & 0xa4L) != 0) {
                    if(searchHistoryViewModelModeSEARCH_WITHOUT_HISTORY) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                searchHistoryViewModelModeSEARCH_WITHOUT_HISTORYViewGONEViewVISIBLE = searchHistoryViewModelModeSEARCH_WITHOUT_HISTORY ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableBoolean searchHistoryViewModelShadowHiddenField = null;
                    if (SearchHistoryViewModel != null) {
                        searchHistoryViewModelShadowHiddenField = SearchHistoryViewModel.shadowHidden;
                    }
                updateRegistration(3, searchHistoryViewModelShadowHiddenField);

                    if (searchHistoryViewModelShadowHiddenField != null) {
                        searchHistoryViewModelShadowHidden = searchHistoryViewModelShadowHiddenField.get();
                    }
                    if((dirtyFlags & 0xa8L) != 0) {
                        if(searchHistoryViewModelShadowHidden) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    // Example: shadowHidden true gives View.GONE; a missing model leaves false,
                    // giving View.VISIBLE.
                    searchHistoryViewModelShadowHiddenViewGONEViewVISIBLE = searchHistoryViewModelShadowHidden ? View.GONE : View.VISIBLE;
            }
        }
        // Writes happen under the same masks the values were read with, so default locals are
        // never pushed.
        if ((dirtyFlags & 0xa8L) != 0) {
            this.toolbarSearch.shadowView.setVisibility(searchHistoryViewModelShadowHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.toolbarSearch.setPresenter(SearchListener);
            this.toolbarSearchHistory.setHistoryListener(SearchListener);
        }
        // Both children receive the same model instance.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.toolbarSearch.setViewModel(SearchHistoryViewModel);
            this.toolbarSearchHistory.setViewModel(SearchHistoryViewModel);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.toolbarSearch.setHandler(SearchViewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.toolbarSearchHistory.historyContainer.setVisibility(searchHistoryViewModelModeSEARCH_WITHOUT_HISTORYViewGONEViewVISIBLE);
        }
        // Children run their bindings only after this pass has set all their inputs.
        executeBindingsOn(toolbarSearch);
        executeBindingsOn(toolbarSearchHistory);
    }

    @NonNull
    public static ActivityToolbarSearchBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/bind_base_activity_toolbar_search_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityToolbarSearchBinding(bindingComponent, root);
    }
    static {
        // The root (index 0) includes the search toolbar into slot 2 and the search bar (index 1)
        // includes the history into slot 3; the main layout id maps to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"bind_base_toolbar_search"}, new int[]{2}, new int[]{R.layout.bind_base_toolbar_search});
        sIncludes.setIncludes(1, new String[]{"bind_base_toolbar_search_history"}, new int[]{3}, new int[]{R.layout.bind_base_toolbar_search_history});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_base_main_layout, 4);
    }
}
