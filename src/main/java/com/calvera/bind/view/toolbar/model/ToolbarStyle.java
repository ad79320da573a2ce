/*
 * Holds the observable values a toolbar layout can bind to: title and subtitle texts, left and
 * right drawables and texts, visibility, padding and gravity ints, a background colour, shadow
 * flags, a navigation mode and a back icon id. Each field is a separate observable, so a change to
 * one notifies only that field's observers.
 */
package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public final class ToolbarStyle {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableField<Drawable> icon = new ObservableField<>();

    public ObservableInt iconVisibility = new ObservableInt();

    public ObservableInt titleVisibility = new ObservableInt();

    public ObservableField<String> rightText = new ObservableField<>();

    public ObservableField<Drawable> rightIcon = new ObservableField<>();

    public ObservableInt rightIconVisibility = new ObservableInt();

    public ObservableInt rightTextVisibility = new ObservableInt();

    /**
     * This is the only field given a starting value. Every other ObservableInt here starts at 0,
     * each ObservableField starts at null, and shadowHidden starts false like shadowEnabled.
     */
    public ObservableInt backgroundColor = new ObservableInt(Color.WHITE);

    public ObservableBoolean shadowEnabled = new ObservableBoolean(false);

    public ObservableBoolean shadowHidden = new ObservableBoolean();

    public ObservableInt navigationMode = new ObservableInt();

    public ObservableInt iconPadding = new ObservableInt();

    public ObservableInt titleGravity = new ObservableInt();

    public ObservableInt titlePadding = new ObservableInt();

    public ObservableInt backIcon = new ObservableInt();
}
