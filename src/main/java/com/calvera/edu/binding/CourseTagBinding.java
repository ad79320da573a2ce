/*
 * Binds a course-tag screen that has a banner and a tag list but no model. Its single pending flag
 * makes the first executeBindings give the banner a 2 to 1 aspect ratio. The list is exposed as
 * tagList for outside code to fill.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

public final class CourseTagBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tag list is found by id at index 2; the banner at index 1 and the root at 0 are
        // found by tag.
        sViewsWithIds.put(com.calvera.edu.R.id.course_tag_list, 2);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final BGABanner banner;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    
    private CourseTagBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // No observable slots; no model fields are watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.banner.setTag(null);
        this.tagList = (RecyclerView) bindings[2];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only bit used, and nothing but the constructor sets it, so the aspect
            // ratio is applied once.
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
        // With no registrations, every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear the flag together so a later rebind request starts from a clean
            // state.
            this.dirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // The banner is sized 2 to 1 only on the pass that consumes the initial 0x1 bit.
            com.calvera.bind.adapter.ViewBindings.setAspectRatio(this.banner, 2, 1);
        }
    }
    @NonNull
    public static CourseTagBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // bind throws unless the root's tag matches this layout's tag string.
        if (!"layout/edu_medical_activity_edu_course_tag_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CourseTagBinding(bindingComponent, view);
    }
}
