/*
 * Observable menu entry that MainMenuMapper fills, so data-bound views refresh when a field is
 * set.
 */
package com.calvera.membership.main.model;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class MainMenuItem extends BaseObservable {
    public String id;

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> image = new ObservableField<>();
    /**
     * 跳转的Url
     */
    public ObservableField<String> url = new ObservableField<>();

    public ObservableField<Intent> intent = new ObservableField<>();

    /**
     * 显示的数目
     */
    public ObservableInt count = new ObservableInt();
}
