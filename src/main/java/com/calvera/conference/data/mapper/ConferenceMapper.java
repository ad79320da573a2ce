/*
 * Turns loaded data into view-side forms. copyPage builds a Page from another page's index, next,
 * first and has-more values and passes no items. buildItems turns each non-null
 * ConferenceListWithStatusDTO into a UserInfoViewModel whose display flags depend on the type
 * string.
 */
package com.calvera.conference.data.mapper;

import android.text.TextUtils;

import com.calvera.bind.model.Page;
import com.calvera.conference.model.dto.ConferenceListWithStatusDTO;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议数据对象映射器
 */

public final class ConferenceMapper {

    public static <T> Page<T> copyPage(Page v) {
        return new Page<>(v.getIndex(), v.getNext(), v.isFirst(), v.isHasMore());
    }

    public static List<UserInfoViewModel> buildItems(String type, List<ConferenceListWithStatusDTO> previous) {
        List<UserInfoViewModel> items = new ArrayList<>();
        // A null list throws NullPointerException here. Null elements are skipped, so the result
        // can be shorter than the input and keeps the input order.
        for (ConferenceListWithStatusDTO c : previous) {

            if (c == null) {
                continue;
            }

            UserInfoViewModel v = new UserInfoViewModel();

            // TextUtils.equals is null-safe, so a null type takes the else branch, where showEdit
            // keeps its initial value.
            if (TextUtils.equals(type, "wait")) {
                v.showAvatar.set(true);
                v.showEdit.set(false);

            } else {
                v.showAvatar.set(false);
            }

            //复制图片
            if (c.getSpecImageMap() != null
                    && c.getSpecImageMap().containsKey("default")
                    && !TextUtils.isEmpty(c.getSpecImageMap().get("default"))) {
                v.avatarUrl.set(c.getSpecImageMap().get("default"));
            }

            // Fields go into slots with other names: the record id into name, the name into phone,
            // the major type into email, the profession into company and the unit name into
            // position.
            v.name.set(c.getConferenceApplyRecordId());
            v.phone.set(c.getName());
            v.email.set(c.getMajorTypeName());
            v.company.set(c.getProfessionName());
            v.position.set(c.getUnitName());

            items.add(v);
        }

        return items;
    }
}
