package com.calvera.exam.model;

import android.databinding.l;

/**
 * Shared title and subtitle fields for exam view models.
 */
public class BaseExamViewModel extends android.databinding.a_2 {

    public l<String> title = new l<>();
    public l<String> subtitle = new l<>();
}
