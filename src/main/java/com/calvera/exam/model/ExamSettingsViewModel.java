package com.calvera.exam.model;

import android.databinding.ObservableBoolean;
import android.databinding.l;

import java.util.Date;

/**
 * Observable settings for one exam. Its callback interface declares no methods.
 */
public final class ExamSettingsViewModel extends android.databinding.a_2 {

    public interface ExamSettingsCallback{



    }

    public l<String> title = new l<>();
    public l<String> subtitle = new l<>();

    public l<Date> startDate = new l<>();
    public l<Date> endDate = new l<>();
    public l<String> location = new l<>();
    public l<String> organizer = new l<>();

    public l<String> notice = new l<>();
    public l<String> rules = new l<>();

    /**
     * Starts true, unlike the flags in the other view models.
     */
    public ObservableBoolean published = new ObservableBoolean(true);
}
