/*
 * Passes the menu Optional through unchanged and, as a side effect, stores a present list in the
 * presenter's menuItems. An absent value leaves the previously stored list in place.
 */
package com.calvera.master.mvp.main.inherit.presenter;

import com.calvera.master.mvp.main.inherit.model.MainMenuItem;
import com.google.common.base.Optional;

import java.util.List;

import io.reactivex.functions.Function;

public final class MasterInfoMapper implements Function<Optional<List<MainMenuItem>>, Optional<List<MainMenuItem>>> {

    final MainInheritPresenter source;

    public MasterInfoMapper(MainInheritPresenter source) {
        this.source = source;
    }

    @Override
    public Optional<List<MainMenuItem>> apply(Optional<List<MainMenuItem>> menuOpt) {
        if (menuOpt.isPresent()) {
            source.menuItems = menuOpt.get();
        }
        return menuOpt;
    }
}
