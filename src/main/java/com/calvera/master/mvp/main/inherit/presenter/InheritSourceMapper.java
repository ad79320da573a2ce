/*
 * An RxJava function that returns the menu-list Optional it receives unchanged. It passes through
 * both present and absent values, and it does not touch the presenter it holds.
 */
package com.calvera.master.mvp.main.inherit.presenter;

import com.calvera.master.mvp.main.inherit.model.MainMenuItem;
import com.google.common.base.Optional;

import java.util.List;

import io.reactivex.functions.Function;

public final class InheritSourceMapper implements Function<Optional<List<MainMenuItem>>, Optional<List<MainMenuItem>>> {

    final MainInheritPresenter source;

    public InheritSourceMapper(MainInheritPresenter source) {
        this.source = source;
    }

    @Override
    public Optional<List<MainMenuItem>> apply(Optional<List<MainMenuItem>> listOptional) {
        return listOptional;
    }
}
