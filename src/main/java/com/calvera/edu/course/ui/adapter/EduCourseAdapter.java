/*
 * Binds lesson rows to the course item layout: the base adapter inflates the layout id given here
 * and calls bindItem for each row, which hands the LessonItem and the shared click callback to the
 * generated binding.
 */
package com.calvera.edu.course.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.binding.CourseItemBinding;
import com.calvera.edu.course.model.LessonItem;

public class EduCourseAdapter extends BaseBindAdapter {

    /**
     * Read at bind time and passed to every row as is, so set it before rows are bound.
     */
    public LessonItem.LessonItemCallback itemListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.edu_medical_item_course;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder viewHolder, Object item) {
        LessonItem lessonItem = (LessonItem) item;
        ViewDataBinding viewDataBinding = viewHolder.binding;
        if (viewDataBinding instanceof CourseItemBinding) {
            CourseItemBinding courseItemBinding = (CourseItemBinding) viewDataBinding;
            courseItemBinding.setViewModel(lessonItem);
            courseItemBinding.setClickHandler(itemListener);
        }
    }

}
