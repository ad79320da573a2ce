/*
 * Observable exam date and place for binding, with an ExamTimeCallback interface that declares no
 * methods.
 */
package com.calvera.exam.model;

import android.databinding.ObservableField;

import java.util.Date;

public final class ExamTimeViewModel extends android.databinding.BaseObservable {

    public interface ExamTimeCallback{



    }

    public ObservableField<Date> examDate = new ObservableField<>();
    public ObservableField<String> examPlace = new ObservableField<>();
}
