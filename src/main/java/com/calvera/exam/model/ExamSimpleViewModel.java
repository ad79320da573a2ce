/*
 * Two observable strings, examName and examDesc, which ItemExamViewResultBinding shows in its
 * title and value views; ExamSimpleCallback declares no methods and serves as that binding's
 * listener type.
 */
package com.calvera.exam.model;

import android.databinding.ObservableField;

public final class ExamSimpleViewModel extends android.databinding.BaseObservable {

    public interface ExamSimpleCallback {
    }

    public ObservableField<String> examName = new ObservableField<>();
    public ObservableField<String> examDesc = new ObservableField<>();
}
