/*
 * An RxJava Function that turns a page of apply records into a page of UserInfoViewModel rows. It
 * copies paging fields with copyPage and builds items with buildItems for the status fixed at
 * construction.
 */
package com.calvera.conference.repository;

import io.reactivex.functions.Function;

import com.calvera.bind.model.Page;
import com.calvera.conference.data.mapper.ConferenceMapper;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

import java.util.List;

public final class ApplyRecordPageMapper implements Function {

    final ConferenceRepository repository;
    final String status;

    public ApplyRecordPageMapper(ConferenceRepository repository, String status) {
        this.repository = repository;
        this.status = status;
    }

    @Override
    public final Object apply(Object o) {
        // A non-Page input fails here with ClassCastException inside the stream.
        Page dtoPage = (Page) o;
        Page<UserInfoViewModel> page = ConferenceMapper.copyPage(dtoPage);
        List<UserInfoViewModel> viewModels = ConferenceMapper.buildItems(status, dtoPage.getList());
        page.setList(viewModels);

        return page;
    }
}
