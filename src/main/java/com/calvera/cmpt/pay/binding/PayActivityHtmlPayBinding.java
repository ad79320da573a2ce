/*
 * Binds the pay_activity_html_pay layout, whose only mapped view is a PayWebView, with no bound
 * variables or expressions. bind() checks the view's layout tag before constructing, and the
 * constructor maps the views, clears their tags, marks the binding dirty and asks for a rebind.
 * Because nothing is bound, executeBindings() only resets dirtyFlags, which is read and written
 * under the instance lock.
 */
package com.calvera.cmpt.pay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calvera.cmpt.pay.widget.PayWebView;

public final class PayActivityHtmlPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final PayWebView webView;

    /**
     * A value of 0 means no pass is pending; hasPendingBindings() reports any non-zero value as
     * pending.
     */
    private long dirtyFlags = -1;

    private PayActivityHtmlPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 1 is the number of views to map, which is why the array holds only index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (PayWebView) bindings[0];
        this.webView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Setting the dirty bit before requestRebind() makes sure the first binding pass runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // 是否有待执行的绑定
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // 字段变化回调，本布局无可观察字段
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    // 执行绑定，清除脏标记
    @Override
    protected final void executeBindings() {

        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole pass, so
            // hasPendingBindings() turns false afterwards.
            this.dirtyFlags = 0x0L;
        }
    }

    @NonNull
    public static PayActivityHtmlPayBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {

        // A null tag also fails this check, so any view not inflated from this layout is rejected
        // before the constructor runs.
        if (!"layout/pay_activity_html_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayActivityHtmlPayBinding(bindingComponent, view);
    }

}
