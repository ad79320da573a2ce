/*
 * Binds a main screen that includes a header layout with its own MainHeaderBinding. The
 * constructor maps the views, makes this binding the header's container and marks both bindings
 * dirty. executeBindings attaches the "more" click listener on the first pass and then runs the
 * header's pending bindings. hasPendingBindings checks this object first and then the header. A
 * click on the more text calls the current handler's onMoreClick with no argument.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.edu.medical.model.MoreItem;

public final class MainBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Sized to the five binding slots that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header layout is included inside the view at index 1, the container, and its binding
        // lands at index 3.
        sIncludes.setIncludes(1, new String[]{"edu_medical_view_main_header"},
            new int[]{3}, new int[]{com.calvera.edu.R.layout.edu_medical_view_main_header});
        sViewsWithIds = new SparseIntArray();
        // The news list is found by id and stored at index 4.
        sViewsWithIds.put(com.calvera.edu.R.id.main_news, 4);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final RecyclerView newsList;
    @NonNull
    private final TextView moreView;
    @Nullable
    public final MainHeaderBinding header;
    @Nullable
    private MoreItem viewModel;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    @Nullable
    private MoreItem.MoreClickListener clickHandler;


    private MainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One observable slot, handled by the single case in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.header = (MainHeaderBinding) bindings[3];
        // Makes this binding the header's container, so rebind requests from the header go through
        // this one.
        setContainedBinding(this.header);
        this.newsList = (RecyclerView) bindings[4];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.moreView = (TextView) bindings[2];
        this.moreView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 observed item, 0x2 handler, 0x4 model and 0x8 first pass; starting at
            // 0x8 makes the first pass attach the click listener.
            dirtyFlags = 0x8L;
        }
        // Forces the header's own first full bind, which executeBindingsOn runs in the same pass.
        header.markDirty();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Header work that is still waiting also counts as pending for the whole screen.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final void setClickHandler(@Nullable MoreItem.MoreClickListener handler) {
        this.clickHandler = handler;
        synchronized (this) {
            // executeBindings does not test 0x2; the handler is read from the field at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public final void setViewModel(@Nullable MoreItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot 0 is the only handled slot; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreItem(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMoreItem(int fieldId) {
        // Only the whole-value notification, fieldId 0, sets 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so changes made during the pass
            // start a new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the first pass (0x8) attaches the listener to the more text.
        if ((dirtyFlags & 0x8L) != 0) {
            this.moreView.setOnClickListener(clickListener);
        }
        // Runs after this binding's own work, so the header is updated in the same pass.
        executeBindingsOn(this.header);
    }
    // Listener Stub Implementations
    @Nullable
    private final View.OnClickListener clickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.calvera.edu.medical.model.MoreItem.MoreClickListener clickHandler = this.clickHandler;



        // With no handler the click is ignored; onMoreClick takes no model.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onMoreClick();
        }
    }
    @NonNull
    public static MainBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this layout's tag string; any other tag makes bind throw.
        if (!"layout/edu_medical_activity_edu_main_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MainBinding(bindingComponent, view);
    }
}
