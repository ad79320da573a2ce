/*
 * A bindable holder for one Image field, which is never initialized here and stays null until
 * assigned.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.calvera.baselibrary.model.base.entity.Image;

public final class ImageViewModel extends BaseObservable {
    public ObservableField<Image> image;
}
