/*
 * Binds resource rows to the course resource item layout, giving each row its model, the shared
 * click callback and a display name taken from its place in the list.
 */
package com.calvera.edu.course.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.binding.CourseResItemBinding;
import com.calvera.edu.course.model.ResourceItem;

public class EduCourseResAdapter extends BaseBindAdapter {

    public ResourceItem.ResourceItemCallback itemListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.edu_medical_item_course_res;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder viewHolder, Object item) {
        ResourceItem resourceItem = (ResourceItem) item;
        ViewDataBinding viewDataBinding = viewHolder.binding;
        if (viewDataBinding instanceof CourseResItemBinding) {
            CourseResItemBinding courseResItemBinding = (CourseResItemBinding) viewDataBinding;
            // Overwrites displayName with the one-based adapter position, so the row at position 0
            // shows "1" and position 4 shows "5"; any name the item had before is replaced.
            resourceItem.displayName.set(Integer.toString(viewHolder.getAdapterPosition() + 1));

            courseResItemBinding.setViewModel(resourceItem);
            courseResItemBinding.setClickHandler(itemListener);
        }

    }

}
