package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.l;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Observable title, icon and right-side settings a toolbar layout binds to.
 */
public final class ToolbarStyle {

    public l<String> title = new l<>();

    public l<String> subtitle = new l<>();

    public l<Drawable> icon = new l<>();

    public ObservableInt iconVisibility = new ObservableInt();

    public ObservableInt titleVisibility = new ObservableInt();

    public l<String> rightText = new l<>();

    public l<Drawable> rightIcon = new l<>();

    public ObservableInt rightIconVisibility = new ObservableInt();

    public ObservableInt rightTextVisibility = new ObservableInt();

    /**
     * Defaults to white with the shadow off.
     */
    public ObservableInt backgroundColor = new ObservableInt(Color.WHITE);

    public ObservableBoolean shadowEnabled = new ObservableBoolean(false);
}
