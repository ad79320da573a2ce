/*
 * Bindable model of one lesson row with a click callback. id starts empty, and the observable
 * fields hold null until set.
 */
package com.calvera.edu.course.model;

import android.databinding.ObservableField;

public final class LessonItem {

    public interface LessonItemCallback {
        void onItemClick(LessonItem lessonItem);
    }

    public String id = "";
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> intro = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();

}
