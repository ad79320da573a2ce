/*
 * Static converters from server value objects to the list screen's view models, writing into their
 * observable fields through set. toMemberDetail builds the edit form, toSocietyGroup builds a
 * society with its groups as filter children, and toMemberItem and toMemberItems build member
 * rows. Each call returns a new view model.
 */
package com.calvera.membership.list.repository;

import android.text.TextUtils;

import com.calvera.membership.list.vm.MemberFilterViewModel;
import com.calvera.membership.list.vm.MemberGroupItem;
import com.calvera.membership.list.vm.MemberInfoItem;
import com.calvera.membership.list.vm.MemberProfileForm;
import com.calvera.membership.model.vo.MemberGroupVO;
import com.calvera.membership.model.vo.SocietyMemberVO;
import com.calvera.membership.model.vo.SocietyVO;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员 converters
 */

public final class MemberConverters {


    /**
     * A null vo gives an empty form. The head image arrives as JSON text, and its "default" entry
     * becomes address; a missing key gives an empty string, and a parse error only prints the
     * stack trace, leaving address unset.
     */
    public static MemberProfileForm toMemberDetail(SocietyMemberVO vo) {
        MemberProfileForm detail = new MemberProfileForm();
        if (vo != null) {
            detail.name = vo.getId();
            if (!TextUtils.isEmpty(vo.getHeadImageMapJSON())) {
                try {
                    JsonNode imageNode = new ObjectMapper().readTree(vo.getHeadImageMapJSON());
                    String imageUrl = imageNode.path("default").asText();
                    detail.address.set(imageUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            detail.company.set(vo.getName());
            detail.department.set(vo.getHospitalName());
            // Office and title are joined by one space, with null read as empty. So office "A"
            // with no title gives "A ", and both null give " ".
            detail.position.set((vo.getOfficeName() == null ? "" : vo.getOfficeName()) + " "
                    + (vo.getTitle() == null ? "" : vo.getTitle())
            );
            detail.phone.set((vo.getOrganization() == null ? "" : vo.getOrganization().getName()));
            // Only the first role's name is used, and only when the list, that role and its name
            // are all non-null.
            if(vo.getMemberRoleVOList() != null && vo.getMemberRoleVOList().size() > 0 && vo.getMemberRoleVOList().get(0) != null && vo.getMemberRoleVOList().get(0).getName() != null){
                detail.email.set(vo.getMemberRoleVOList().get(0).getName());
            }

        }
        return detail;
    }

    /**
     * vo must not be null. The first group in list order starts selected: groups G1, G2 give G1
     * selected and G2 not. Without groups, no children are added.
     */
    public static MemberGroupItem toSocietyGroup(SocietyVO vo) {

        MemberGroupItem memberGroup = new MemberGroupItem();
        memberGroup.name = vo.getId();
        memberGroup.description.set(vo.getName());
        memberGroup.level.set(vo.getMemberNum());

        if (vo.getMemberGroupVOList() != null && vo.getMemberGroupVOList().size() > 0) {
            for (int i = 0; i < vo.getMemberGroupVOList().size(); i++) {
                MemberGroupVO groupVo = vo.getMemberGroupVOList().get(i);
                MemberFilterViewModel model = new MemberFilterViewModel();
                if (i == 0) {
                    model.selected.set(true);
                }
                model.memberName.set(groupVo.getId());
                model.label.set(groupVo.getName());
                model.position.set(groupVo.getMemberNum());
                memberGroup.children.add(model);
            }
        }

        return memberGroup;
    }

    /**
     * vo and its subject must not be null, since the row's name is the subject's domain id, read
     * without a check. The other fields are filled only when their source is present.
     */
    public static MemberInfoItem toMemberItem(SocietyMemberVO vo) {
        MemberInfoItem item = new MemberInfoItem();
        item.name = vo.getSubject().getDomainId();
        item.email.set(vo.getName());
        if (vo.getMemberGroup() != null) {
            item.company.set(vo.getMemberGroup().getName());
        }
        if (vo.getMemberRoleVOList() != null && vo.getMemberRoleVOList().size() > 0) {
            item.address.set(vo.getMemberRoleVOList().get(0).getName());
        }
        if (vo.getHeadImageMap() != null) {
            item.phone.set(vo.getHeadImageMap().get("default"));
        }
        item.remark.set(vo.getHospitalName());
        return item;
    }

    public static List<MemberInfoItem> toMemberItems(List<SocietyMemberVO> vos) {
        List<MemberInfoItem> items = new ArrayList<>();
        for (SocietyMemberVO vo : vos) {
            MemberInfoItem item = toMemberItem(vo);
            // Rows built here are marked expanded, unlike a lone toMemberItem call. vos must not
            // be null, and an empty list gives an empty result.
            item.expanded.set(true);
            items.add(item);
        }
        return items;
    }

}
