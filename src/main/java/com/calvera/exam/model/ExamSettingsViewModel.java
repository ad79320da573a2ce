/*
 * Observable exam settings: title and subtitle, start and end Dates, location, organizer, notice
 * and rules text, and a published flag. ExamSettingsCallback declares no methods.
 */
package com.calvera.exam.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import java.util.Date;

public final class ExamSettingsViewModel extends android.databinding.BaseObservable {

    public interface ExamSettingsCallback{



    }

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableField<Date> startDate = new ObservableField<>();
    public ObservableField<Date> endDate = new ObservableField<>();
    public ObservableField<String> location = new ObservableField<>();
    public ObservableField<String> organizer = new ObservableField<>();

    public ObservableField<String> notice = new ObservableField<>();
    public ObservableField<String> rules = new ObservableField<>();

    /**
     * published starts true, so a new instance is marked published until the flag is set to false.
     */
    public ObservableBoolean published = new ObservableBoolean(true);
}
