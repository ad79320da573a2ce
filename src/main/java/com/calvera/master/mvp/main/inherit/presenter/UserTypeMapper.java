/*
 * Stores each user record in the presenter's inheritDTO field as a side effect and returns that
 * same record, so the stream passes through unchanged.
 */
package com.calvera.master.mvp.main.inherit.presenter;

import com.calvera.master.model.dto.InheritDTO;

import io.reactivex.functions.Function;

public final class UserTypeMapper implements Function<InheritDTO, InheritDTO> {

    final MainInheritPresenter source;

    public UserTypeMapper(MainInheritPresenter source) {
        this.source = source;
    }

    @Override
    public InheritDTO apply(InheritDTO inheritDTO) {
        source.inheritDTO = inheritDTO;
        return source.inheritDTO;
    }
}
