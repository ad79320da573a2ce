/*
 * Binds a course-list screen that has no model. The constructor maps the root container and the
 * list, which callers reach through courseList, and executeBindings only clears the pending flag.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;

public final class CourseListBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is located by id at index 1, so the constructor leaves its tag alone.
        sViewsWithIds.put(com.calvera.edu.R.id.course_list, 1);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final IRecyclerView courseList;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    
    private CourseListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Zero observable slots, because nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.courseList = (IRecyclerView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 only marks the first pass as pending, so hasPendingBindings reports true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // The empty switch means every field change is reported as unhandled, which is consistent
        // with there being no registrations.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass just clears the flag.
            dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static CourseListBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any root whose tag is not this layout's tag string, null included, makes bind throw.
        if (!"layout/edu_medical_activity_edu_course_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CourseListBinding(bindingComponent, view);
    }
}
