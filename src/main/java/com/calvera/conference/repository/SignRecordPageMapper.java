/*
 * An RxJava Function that turns a page of sign-in records into a page of UserInfoViewModel rows,
 * keeping paging fields from copyPage and replacing the list.
 */
package com.calvera.conference.repository;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.bind.model.Page;
import com.calvera.conference.data.mapper.ConferenceMapper;
import com.calvera.conference.model.dto.ConferenceSignRecordDTO;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SignRecordPageMapper implements Function {

    final ConferenceRepository repository;

    public SignRecordPageMapper(ConferenceRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object ob) {
        Page<ConferenceSignRecordDTO> dtoPage = (Page<ConferenceSignRecordDTO>) ob;
        Page<UserInfoViewModel> page = ConferenceMapper.copyPage(dtoPage);
        List<ConferenceSignRecordDTO> dtoList = dtoPage.getList();
        List<UserInfoViewModel> viewModels = new ArrayList<>();
        // Null records are skipped, so the list can be shorter than the page's paging fields
        // imply.
        for (ConferenceSignRecordDTO dto : dtoList) {
            if (dto != null) {
                UserInfoViewModel viewModel = new UserInfoViewModel();
                viewModel.showAvatar.set(false);
                // avatarUrl is set only from a non-empty default entry of the image map, even
                // though showAvatar is false for these rows.
                if (dto.getSpecImageMap() != null) {
                    if (dto.getSpecImageMap().containsKey("default") && !TextUtils.isEmpty(dto.getSpecImageMap().get("default"))) {
                        viewModel.avatarUrl.set(dto.getSpecImageMap().get("default"));
                    }
                }
                // Fields go by slot, not by name: phone holds the record's name, email the major
                // type, company the profession, and position the unit.
                viewModel.phone.set(dto.getName());
                viewModel.email.set(dto.getMajorTypeName());
                viewModel.company.set(dto.getProfessionName());
                viewModel.position.set(dto.getUnitName());
                viewModels.add(viewModel);
            }
        }
        page.setList(viewModels);
        return page;
    }
}
