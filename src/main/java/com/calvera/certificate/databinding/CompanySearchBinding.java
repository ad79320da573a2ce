/*
 * Binds a company search screen made of an included search toolbar, a search history area, a
 * company area holding the included no-result panel, and a submit button. Setters store models and
 * listeners and set bits in mDirtyFlags. Observers on HistoryModel, ToolbarModel, its loading and
 * visible fields, and NoResultModel set bits through onFieldChange. executeBindings turns loading
 * into the visibility of companyList and the no-result panel, and turns visible into a swap
 * between historyLayout and companyLayout. It then hands values to the two child bindings and runs
 * their passes. A click on submitButton reaches mSearchListener.
 */
package com.calvera.certificate.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.ContactViewModel;
import com.calvera.demonstration.viewmodel.DialogViewModel;
import com.calvera.demonstration.viewmodel.MemberViewModel;

public final class CompanySearchBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView searchHistoryList;
    @NonNull
    public final IRecyclerView companyList;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout historyLayout;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener mSubmitListener;
    @NonNull
    private final LinearLayout companyLayout;
    @Nullable
    private MemberViewModel.Listener mCompanyModel;
    @Nullable
    private ContactViewModel.Listener mNoResultListener;
    @Nullable
    private DialogViewModel.Listener mSearchListener;
    @Nullable
    private MemberViewModel mHistoryModel;
    @Nullable
    private DialogViewModel mToolbarModel;
    @Nullable
    private ContactViewModel mNoResultModel;
    @Nullable
    private final ToolbarSearchBinding toolbarBinding;
    @Nullable
    private final CompanyNoResultBinding noResultBinding;
    /**
     * The bits are 1 HistoryModel, 2 loading field, 4 visible field, 8 ToolbarModel, 16
     * NoResultModel, 32 company listener, 64 search listener, 128 no-result listener, and 256 full
     * pass.
     */
    private long mDirtyFlags = -1;

    static {
        // There are 8 binding indices. The root (0) includes toolbar_search at index 5,
        // companyLayout (3) includes the no-result layout at index 6, and index 7 is found by its
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[]{"activity_demonstration_apply_choose_company_no_result"}, new int[]{6}, new int[]{R.layout.activity_demonstration_apply_choose_company_no_result});
        sIncludes.setIncludes(0, new String[]{"toolbar_search"}, new int[]{5}, new int[]{R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_recycler_search_history, 7);
    }

    private CompanySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 observer slots, one for each case in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.searchHistoryList = (RecyclerView) bindings[7];
        this.companyList = (IRecyclerView) bindings[4];
        this.companyList.setTag(null);
        this.toolbarBinding = (ToolbarSearchBinding) bindings[5];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.historyLayout = (LinearLayout) bindings[1];
        this.historyLayout.setTag(null);
        this.submitButton = (TextView) bindings[2];
        this.submitButton.setTag(null);
        this.companyLayout = (LinearLayout) bindings[3];
        this.companyLayout.setTag(null);
        this.noResultBinding = (CompanyNoResultBinding) bindings[6];
        setContainedBinding(this.noResultBinding);
        setRootTag(root);
        this.mSubmitListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        // Bit 256 covers only this binding's own masks, so each child is also marked for a full
        // pass of its own views.
        this.toolbarBinding.invalidateAll();
        this.noResultBinding.markAllDirty();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts too, because executeBindings here also runs the
        // children's passes.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noResultBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This listener is passed to the toolbar child's setPresenter under mask 288 (256 | 32).
     */
    public final void setCompanyModel(@Nullable MemberViewModel.Listener companyModel) {
        this.mCompanyModel = companyModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Sets bit 64, which no mask tests. The click handler reads mSearchListener at click time, so
     * a new listener applies without a pass.
     */
    public final void setSearchListener(@Nullable DialogViewModel.Listener searchListener) {
        this.mSearchListener = searchListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Observed in slot 0 and passed to the toolbar child's setViewModel under mask 257 (256 | 1).
     */
    public final void setHistoryModel(@Nullable MemberViewModel HistoryModel) {
        updateRegistration(0, HistoryModel);
        this.mHistoryModel = HistoryModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public final void setToolbarModel(@Nullable DialogViewModel ToolbarModel) {
        // Observes ToolbarModel on slot 3; its loading and visible fields get slots 1 and 2 in
        // executeBindings().
        updateRegistration(3, ToolbarModel);
        this.mToolbarModel = ToolbarModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Forwarded to the no-result child's setListener under mask 384 (256 | 128).
     */
    public final void setNoResultListener(@Nullable ContactViewModel.Listener noResultListener) {
        this.mNoResultListener = noResultListener;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Observed in slot 4 and forwarded to the no-result child's setModel under mask 272 (256 |
     * 16).
     */
    public final void setNoResultModel(@Nullable ContactViewModel noResultModel) {
        updateRegistration(4, noResultModel);
        this.mNoResultModel = noResultModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the observer slot: 0 HistoryModel, 1 loading, 2 visible, 3 ToolbarModel,
        // 4 NoResultModel. Each handler accepts only field id 0 and returns false otherwise.
        switch (localFieldId) {
            case 0:
                return onHistoryModelChanged(fieldId);
            case 1:
                return onToolbarFieldChanged(fieldId);
            case 2:
                return onToolbarVisibilityChanged(fieldId);
            case 3:
                return onToolbarModelChanged(fieldId);
            case 4:
                return onNoResultModelChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onHistoryModelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onToolbarFieldChanged(int fieldId) {
        // Bit 2 reaches only the loading-driven visibilities (mask 266), not the history and
        // company swap.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onToolbarVisibilityChanged(int fieldId) {
        // Bit 4 reaches only the history and company swap (mask 268).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onToolbarModelChanged(int fieldId) {
        // Bit 8 causes both loading and visible to be read again, since masks 266 and 268 both
        // contain it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onNoResultModelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        int historyLayoutVISIBLE;
        int companyLayoutVISIBLE;
        // The flags are copied and cleared under the lock, so bits set during this pass wait for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MemberViewModel.Listener CompanyModel = this.mCompanyModel;
        MemberViewModel HistoryModel = this.mHistoryModel;
        DialogViewModel ToolbarModel = this.mToolbarModel;
        ContactViewModel.Listener NoResultListener = this.mNoResultListener;
        ContactViewModel NoResultModel = this.mNoResultModel;
        // Both values are written to views only under mask 266, where noResultContainerVISIBLE is
        // always recomputed; only companyListVISIBLE can keep its default.
        int companyListVISIBLE = View.VISIBLE;
        int noResultContainerVISIBLE = View.VISIBLE;
        // 270 = 256 | 8 | 4 | 2, which covers every bit that can change a toolbar-driven
        // visibility.
        if ((270 & dirtyFlags) != 0) {
            boolean loading;
            // 266 = 256 | 8 | 2, so loading is read again on a full pass, a new ToolbarModel or a
            // loading change.
            if ((266 & dirtyFlags) != 0) {
                ObservableBoolean toolbarModelLoading;
                if (ToolbarModel != null) {
                    toolbarModelLoading = ToolbarModel.loading;
                } else {
                    toolbarModelLoading = null;
                }
                // Moves slot 1 to the current model's loading field; with no model, loading counts
                // as false.
                updateRegistration(1, toolbarModelLoading);
                if (toolbarModelLoading != null) {
                    loading = toolbarModelLoading.get();
                } else {
                    loading = false;
                }
                if ((266 & dirtyFlags) != 0) {
                    if (loading) {
                        // Bits from 512 up are set only in this local copy, and no mask tested
                        // below contains them, so they do not change which views are updated.
                        dirtyFlags = (dirtyFlags | 1024) | 16384;
                    } else {
                        dirtyFlags = (dirtyFlags | 512) | 8192;
                    }
                }
                // For example, loading true shows the no-result panel and hides companyList, while
                // loading false hides the panel and leaves companyList visible.
                if (loading) {
                    noResultContainerVISIBLE = View.VISIBLE;
                } else {
                    noResultContainerVISIBLE = View.GONE;
                }
                // companyListVISIBLE keeps its View.VISIBLE default when not loading.
                if (loading) {
                    companyListVISIBLE = View.GONE;
                }
            }
            // 268 = 256 | 8 | 4, so visible is read again on a full pass, a new ToolbarModel or a
            // visible change.
            if ((268 & dirtyFlags) != 0) {
                ObservableBoolean toolbarModelVisibleObservable;
                if (ToolbarModel != null) {
                    toolbarModelVisibleObservable = ToolbarModel.visible;
                } else {
                    toolbarModelVisibleObservable = null;
                }
                // Slot 2 follows the current model's visible field; a null model gives false.
                updateRegistration(2, toolbarModelVisibleObservable);
                boolean toolbarModelVisible;
                if (toolbarModelVisibleObservable != null) {
                    toolbarModelVisible = toolbarModelVisibleObservable.get();
                } else {
                    toolbarModelVisible = false;
                }
                if ((268 & dirtyFlags) != 0) {
                    if (toolbarModelVisible) {
                        dirtyFlags = (dirtyFlags | 4096) | 65536;
                    } else {
                        dirtyFlags = (dirtyFlags | 2048) | 32768;
                    }
                }
                // When visible is true, historyLayout is shown and companyLayout hidden; when
                // false, the reverse. With ToolbarModel null, the history is hidden and the
                // company area shown.
                if (toolbarModelVisible) {
                    companyLayoutVISIBLE = View.GONE;
                } else {
                    companyLayoutVISIBLE = View.VISIBLE;
                }
                if (toolbarModelVisible) {
                    historyLayoutVISIBLE = View.VISIBLE;
                } else {
                    historyLayoutVISIBLE = View.GONE;
                }
            } else {
                // These values are never applied, because the two layouts are updated only under
                // mask 268, which this branch rules out.
                companyLayoutVISIBLE = View.VISIBLE;
                historyLayoutVISIBLE = View.VISIBLE;
            }
        } else {
            // Not applied either; mask 268 is clear whenever 270 is.
            companyLayoutVISIBLE = View.VISIBLE;
            historyLayoutVISIBLE = View.VISIBLE;
        }
        // The no-result panel's root visibility is set directly here, outside the child's own
        // bindings.
        if ((266 & dirtyFlags) != 0) {
            this.companyList.setVisibility(companyListVISIBLE);
            this.noResultBinding.getRoot().setVisibility(noResultContainerVISIBLE);
        }
        if ((288 & dirtyFlags) != 0) {
            this.toolbarBinding.setPresenter(CompanyModel);
        }
        if ((257 & dirtyFlags) != 0) {
            this.toolbarBinding.setViewModel(HistoryModel);
        }
        if ((268 & dirtyFlags) != 0) {
            this.historyLayout.setVisibility(historyLayoutVISIBLE);
            this.companyLayout.setVisibility(companyLayoutVISIBLE);
        }
        // The submit click listener is installed only on a full pass.
        if ((256 & dirtyFlags) != 0) {
            this.submitButton.setOnClickListener(this.mSubmitListener);
        }
        if ((384 & dirtyFlags) != 0) {
            this.noResultBinding.setListener(NoResultListener);
        }
        if ((272 & dirtyFlags) != 0) {
            this.noResultBinding.setModel(NoResultModel);
        }
        // The children run after the setter calls above have marked them, so new models and
        // listeners reach their views in this same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.noResultBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked because the submit button is the only click source (id 1); with
        // no listener set, a click does nothing.
        DialogViewModel.Listener searchListener = this.mSearchListener;
        if (searchListener != null) {
            searchListener.onAction();
        }
    }

    @NonNull
    public static CompanySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; a different or null tag throws
        // RuntimeException.
        if ("layout/activity_company_search_0".equals(view.getTag())) {
            return new CompanySearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
