package com.calvera.exam.model;

import android.databinding.l;

import java.util.Date;

/**
 * Observable date and place of an exam. Its callback interface is empty.
 */
public final class ExamTimeViewModel extends android.databinding.a_2 {

    public interface ExamTimeCallback{



    }

    public l<Date> examDate = new l<>();
    public l<String> examPlace = new l<>();
}
