package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.calvera.edu.R;

/**
 * Web tools screen binding: a refresh layout around a web view, with no bound values.
 */
public final class ToolsWebBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WebView webView;

    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view has an id only, so it keeps its tag and is not cleared like the root.
        sViewsWithIds.put(R.id.tools_webview, 1);
    }

    private ToolsWebBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so field change callbacks return false.
        super(bindingComponent, root, 0);

        final Object[] bindings =
                mapBindings(
                        bindingComponent,
                        root,
                        2,
                        sIncludes,
                        sViewsWithIds);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // The single bit only makes the first pass run; executeBindings() then clears it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any binding is still marked dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observables are registered, so no field change is handled
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    // There is nothing to bind; only the dirty flags are cleared
    @Override
    protected final void executeBindings() {
        // Clearing the flags is all a pass does; hasPendingBindings() then reports nothing pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolsWebBinding bind(
            @NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent
    ) {

        // The root must carry this layout's tag; any other value throws.
        if (!"layout/tools_activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolsWebBinding(bindingComponent, view);
    }
}
