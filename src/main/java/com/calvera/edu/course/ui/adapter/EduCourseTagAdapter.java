/*
 * Binds lesson type rows to the course tag layout, handing each row its LessonTypeItem and the
 * shared listener through the generated binding.
 */
package com.calvera.edu.course.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.binding.CourseTagItemBinding;
import com.calvera.edu.course.model.LessonTypeItem;

public class EduCourseTagAdapter extends BaseBindAdapter {

    /**
     * Read at bind time, so it has to be set before rows are bound to reach them.
     */
    public LessonTypeItem.LessonTypeItemCallback itemListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.edu_medical_item_course_tag;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder viewHolder, Object item) {
        // The cast runs before the binding check, so an item of another type throws
        // ClassCastException even when the binding would be skipped.
        LessonTypeItem lessonTypeItem = (LessonTypeItem) item;
        ViewDataBinding viewDataBinding = viewHolder.binding;
        if (viewDataBinding instanceof CourseTagItemBinding) {
            CourseTagItemBinding courseTagItemBinding = (CourseTagItemBinding) viewDataBinding;
            courseTagItemBinding.setViewModel(lessonTypeItem);
            courseTagItemBinding.setListener(itemListener);
        }
    }

}
