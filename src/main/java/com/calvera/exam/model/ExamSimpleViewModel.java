package com.calvera.exam.model;

import android.databinding.l;

/**
 * Holds the two strings that ItemExamViewResultBinding displays as title and value.
 */
public final class ExamSimpleViewModel extends android.databinding.a_2 {

    public interface ExamSimpleCallback {
    }

    public l<String> examName = new l<>();
    public l<String> examDesc = new l<>();
}
