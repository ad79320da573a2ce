/*
 * Holds the filter menu's bindable state: the selected id, four label texts that start empty, an
 * integer range and an expanded flag that starts false. OnFilterChangeListener hands the whole
 * object to a listener.
 */
package com.calvera.knowledge.report.filter;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * Filter menu.
 *
 */
public final class FilterObservable extends BaseObservable {



    public String selectedId;
    public ObservableField<String> subjectLabel = new ObservableField<>("");
    public ObservableField<String> speciesLabel = new ObservableField<>("");
    public ObservableField<String> classifyLabel = new ObservableField<>("");
    public ObservableField<String> buyLabel = new ObservableField<>("");
    /**
     * Min, max and step all start at 0x03E8, which is 1000, so the range is a single point until
     * set.
     */
    public ObservableInt rangeMin = new ObservableInt(0x03E8);
    public ObservableInt rangeMax = new ObservableInt(0x03E8);
    public ObservableInt rangeStep = new ObservableInt(0x03E8);
    public ObservableBoolean expanded = new ObservableBoolean(false);

    public interface OnFilterChangeListener {
        void onChange(FilterObservable filterObservable);
    }



}
