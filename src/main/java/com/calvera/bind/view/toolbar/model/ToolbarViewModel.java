package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.k;
import android.databinding.l;
import android.databinding.m;
import android.graphics.drawable.Drawable;

public final class ToolbarViewModel {

    public enum Mode {
        NORMAL,
        SEARCH,
        SEARCH_WITHOUT_HISTORY,
    }

    public m<ToolbarState> modeChanges = new k<>();

    /**
     * Starts in SEARCH mode rather than NORMAL.
     */
    public l<Mode> mode = new l<>(Mode.SEARCH);

    public ObservableBoolean clearable = new ObservableBoolean(false);

    public ObservableBoolean focused = new ObservableBoolean();

    public l<String> query = new l<>();

    /**
     * Starts as an empty string while query starts null.
     */
    public l<String> keyword = new l<>("");

    public l<String> hint = new l<>();

    public ObservableInt leftVisibility = new ObservableInt();

    public ObservableInt rightVisibility = new ObservableInt();

    public l<String> searchText = new l<>("搜索");

    public l<Drawable> leftDrawable = new l<>();

    public l<Drawable> rightDrawable = new l<>();

    public ObservableInt leftTint = new ObservableInt();

    public ObservableInt rightTint = new ObservableInt();

    /**
     * -1 means nothing is selected yet.
     */
    public ObservableInt selectedIndex = new ObservableInt(-1);

    public ObservableBoolean showHistory = new ObservableBoolean();

}
