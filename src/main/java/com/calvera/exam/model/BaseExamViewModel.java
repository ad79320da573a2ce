/*
 * Base observable view model with a title and subtitle string pair, inherited by
 * ExamUserViewModel.
 */
package com.calvera.exam.model;

import android.databinding.ObservableField;

public class BaseExamViewModel extends android.databinding.BaseObservable {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
}
