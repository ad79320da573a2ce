/*
 * Bindable detail model of one course: codes, a checked flag, display text and its resource items,
 * plus a click callback.
 */
package com.calvera.edu.course.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import java.util.Collections;
import java.util.List;

public final class CourseDetail {

    public interface CourseDetailCallback {
        void onItemClick(CourseDetail courseDetail);
    }

    public String code;
    public String lessonId;
    public ObservableBoolean checked = new ObservableBoolean(false);

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>("");

    /**
     * Starts as an immutable empty list; CourseDetailMapper replaces it with a new list.
     */
    public List<ResourceItem> resources = Collections.emptyList();
}
