/*
 * Connects a report preview screen's views to a ReportSearchViewModel and a ReportSearchListener.
 * Setters and observable change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes just the
 * affected values into the web view, the action text and the included toolbar binding. The view
 * model's query string is loaded as HTML into webView, its checked flag picks the action label,
 * and clicks on actionText reach the handler's onAction through one callback. Instances come only
 * from bind, which checks the root view tag first.
 */
package com.calvera.knowledge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calvera.knowledge.R;
import com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel;

public final class ReportDownloadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    @NonNull
    public final com.calvera.baseresource.view.web.ContentWebView webView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.FrameLayout container;

    @Nullable
    private final com.calvera.bind.toolbar.BaseToolbarBinding toolbar;

    @NonNull
    private final android.widget.TextView actionText;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    @Nullable
    private ReportSearchViewModel.ReportSearchListener handler;

    @Nullable
    private ReportSearchViewModel viewModel;

    /**
     * Bit set of pending updates: 0x1 query changed, 0x2 view model replaced or changed, 0x4
     * checked changed, 0x8 handler replaced, 0x10 first full bind. The constructor replaces the -1
     * start value with 16.
     */
    private long dirtyFlags = -1L;

    @Override
    protected final boolean onFieldChange(int localFieldId, int localFieldId2) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(localFieldId2);
            case 1:
                return onChangeViewModelContent(localFieldId2);
            case 2:
                return onChangeViewModelDownloaded(localFieldId2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeViewModelContent(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeViewModelDownloaded(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving while values are
        // pushed sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel.ReportSearchListener handler = this.handler;
        java.lang.String actionTextGetResourcesGetStringViewModelCheckedGetReportPreviewOpenReportPreviewDownload = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableBoolean viewModelDownloaded = null;
        boolean viewModelCheckedGet = false;
        com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel viewModel = this.viewModel;

        // 0x17 is every bit that affects a value read from the view model: query, view model,
        // checked and first bind.
        if ((dirtyFlags & 0x17) != 0) {


            // 0x13 means query changed, view model replaced or first bind. Registering slot 0
            // again moves the listener to the current query field, or drops it when there is no
            // view model, which leaves viewModelTitleGet null.
            if ((dirtyFlags & 0x13) != 0) {

                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelTitle = viewModel.query;
                    }
                    // register for changes of the field
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.query.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x16 means checked changed, view model replaced or first bind, with the same
            // registration pattern on slot 2. The flag stays false when the view model or its
            // field is null.
            if ((dirtyFlags & 0x16) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelDownloaded = viewModel.checked;
                    }
                    // register for changes of the field
                    updateRegistration(2, viewModelDownloaded);


                if (viewModelDownloaded != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelDownloaded.get();
                }
            if((dirtyFlags & 0x16) != 0) {
                // For example, checked true gives report_preview_open, while false or a missing
                // view model gives report_preview_download.
                if(viewModelCheckedGet) {
                        dirtyFlags |= 0x40;
                }
                else {
                        dirtyFlags |= 0x20;
                }
            }


                    // read viewModel.checked.get() ? @string/report_preview_open : @string/report_preview_download
                    actionTextGetResourcesGetStringViewModelCheckedGetReportPreviewOpenReportPreviewDownload = viewModelCheckedGet ? actionText.getResources().getString(R.string.report_preview_open) : actionText.getResources().getString(R.string.report_preview_download);
            }
        }
        // Only the constructor sets 0x10, so the toolbar colour, subtitle and back icon and the
        // click listener are applied once, on the first bind.
        if ((dirtyFlags & 0x10) != 0) {
            this.toolbar.mDrawableIndex = getColorFromResource(getRoot(), com.calvera.R.color.colorPrimary);
            this.toolbar.setSubtitle(getRoot().getResources().getString(R.string.report_preview_title));
            this.toolbar.setEndIcon(getDrawableFromResource(getRoot(), R.drawable.ic_action_bar_back));
            this.actionText.setOnClickListener(clickListener);
        }
        // Runs on the first bind or after setHandler. The toolbar gets the handler object itself
        // as its back listener, which may be null.
        if ((dirtyFlags & 0x18) != 0) {

                this.toolbar.setBackListener(handler);
        }
        // Text and HTML are pushed under the same masks used to compute them. A query change alone
        // therefore does not reset the label, and a checked change alone does not reload the page.
        if ((dirtyFlags & 0x16) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionTextGetResourcesGetStringViewModelCheckedGetReportPreviewOpenReportPreviewDownload);
        }
        if ((dirtyFlags & 0x13) != 0) {
            com.calvera.bind.adapter.ViewBindings.loadHtml(this.webView, viewModelTitleGet);
        }
        // Lets the included toolbar binding flush its own pending changes, including those set
        // above, in the same pass.
        executeBindingsOn(this.toolbar);
    }

    /**
     * Runs when actionText is clicked, through clickListener with id 1. It reads handler and
     * viewModel at click time, so setters take effect without a rebind. Nothing happens while
     * handler is null, and the view model passed on may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int __internalIndex) {
        // viewModel
        com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel viewModel = this.viewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel.ReportSearchListener handler = this.handler;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onAction(viewModel);
            }
    }
    @NonNull
    public static com.calvera.knowledge.databinding.ReportDownloadBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view whose tag differs from the expected layout tag is rejected with a
        // RuntimeException naming the actual tag. This keeps the constructor's casts matched to
        // the view types.
        if (!"layout/report_activity_download_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.calvera.knowledge.databinding.ReportDownloadBinding(bindingComponent, view);
    }
    private ReportDownloadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the number of observable slots handled by onFieldChange. mapBindings fills 5
        // entries: root layout 0, container 1, actionText 2, webView 3 and the included toolbar
        // binding 4, as declared in INCLUDES.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        this.toolbar = (com.calvera.bind.toolbar.BaseToolbarBinding) bindings[4];
        // Ties the toolbar to this binding as a nested binding. Its values are flushed through
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.toolbar);
        this.actionText = (android.widget.TextView) bindings[2];
        this.actionText.setTag(null);
        this.webView = (com.calvera.baseresource.view.web.ContentWebView) bindings[3];
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // mark all bindings dirty
        synchronized (this) {
            // Only 0x10 is set. Every mask tested in executeBindings includes 0x10, so the first
            // pass runs all blocks.
            this.dirtyFlags = 16;
        }
        this.toolbar.initDirtyFlags();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here, even when this
        // binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // Layout index 1, the container, includes bind_base_toolbar, and its binding is stored at
        // index 4 of the mapped array. A null VIEW_IDS means no further views are looked up by id.
        INCLUDES.setIncludes(1, 
            new String[] {"bind_base_toolbar"},
            new int[] {4},
            new int[] {R.layout.bind_base_toolbar});
        VIEW_IDS = null;
    }

    /**
     * Sets only 0x8, so only the back listener block runs again. The click callback reads the
     * field directly, so it sees the new handler before any rebind.
     */
    public final void setHandler(@Nullable com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel.ReportSearchListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Registers the view model itself in slot 1, so its own changes come back through
     * onChangeViewModelContent as bit 0x2, the same bit set here. That bit reruns both the query
     * and checked blocks, which register slots 0 and 2 again on the new model's fields.
     */
    public final void setViewModel(@Nullable com.calvera.knowledge.report.ui.viewmodel.ReportSearchViewModel ReportSearchViewModel) {
        updateRegistration(1, ReportSearchViewModel);
        this.viewModel = ReportSearchViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
