/*
 * Observable state for a searchable toolbar. It holds the current Mode, query and keyword text,
 * hint, left and right drawables with tints and visibilities, a selected index, and flags for
 * clearing, focus, history and shadow. It starts in SEARCH mode with an empty keyword, a fixed
 * default search text and no selection. The query and hint start null, while the keyword does not.
 */
package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;

public final class ToolbarViewModel {

    public enum Mode {
        NORMAL,
        SEARCH,
        SEARCH_WITHOUT_HISTORY,
    }

    /**
     * The ObservableArrayList reports each add, remove and change to its observers, so bound views
     * can follow the list of states.
     */
    public ObservableList<ToolbarState> modeChanges = new ObservableArrayList<>();

    public ObservableField<Mode> mode = new ObservableField<>(Mode.SEARCH);

    public ObservableBoolean clearable = new ObservableBoolean(false);

    public ObservableBoolean focused = new ObservableBoolean();

    public ObservableField<String> query = new ObservableField<>();

    public ObservableField<String> keyword = new ObservableField<>("");

    public ObservableField<String> hint = new ObservableField<>();

    public ObservableInt leftVisibility = new ObservableInt();

    public ObservableInt rightVisibility = new ObservableInt();

    public ObservableField<String> searchText = new ObservableField<>("搜索");

    public ObservableField<Drawable> leftDrawable = new ObservableField<>();

    public ObservableField<Drawable> rightDrawable = new ObservableField<>();

    public ObservableInt leftTint = new ObservableInt();

    public ObservableInt rightTint = new ObservableInt();

    /**
     * -1 marks no selection, since list indices start at 0.
     */
    public ObservableInt selectedIndex = new ObservableInt(-1);

    public ObservableBoolean showHistory = new ObservableBoolean();

    public ObservableBoolean shadowHidden = new ObservableBoolean();

}
