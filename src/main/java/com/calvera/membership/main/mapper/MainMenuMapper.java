/*
 * Turns one SocietyMemberEntryVO into a MainMenuItem for the main menu and returns null for a null
 * entry. It copies the id and name, takes the "default" entry image, attaches an empty Intent, and
 * picks a deep-link URL from the entry's type code.
 */
package com.calvera.membership.main.mapper;

import android.content.Intent;

import com.calvera.membership.main.model.MainMenuItem;
import com.calvera.membership.model.vo.SocietyMemberEntryVO;

public final class MainMenuMapper {

    public static MainMenuItem map(SocietyMemberEntryVO object) {
        if (object != null) {
            MainMenuItem viewModel = new MainMenuItem();
            viewModel.id = object.getId();
            viewModel.title.set(object.getName());
            try {
                // If the entry image map is missing, the exception is swallowed and image stays
                // null.
                viewModel.image.set(object.getEntryImageMap().get("default"));
            } catch (Exception e) {
            }
            String url = null;
            String code = object.getType();
            // Every item gets a new empty Intent, whatever its type.
            Intent intent = new Intent();
            viewModel.intent.set(intent);
            // The type code must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (code) {
                case "myMember":
                    //我的会员
                    url = "calvera://biz/membership/info";
                    break;
                case "infrastructure":
                    //组织机构
                    url = "calvera://biz/membership/structure";
                    break;
                case "memberManage":
                    //会员信息
                    url = "calvera://biz/membership/list";
                    break;
                case "planManage":
                    //计划管理
                    url = "calvera://biz/membership/plan";
                    break;
                case "noticeManage":
                    //通知管理
                    url = "calvera://biz/membership/message";
                    break;
                case "examineManage":
                    //申请记录
                    url = "calvera://biz/membership/apply_record";
                    break;
                case "applyManage":
                    //材料审核
                    url = "calvera://biz/membership/apply_edit";
                    break;
                case "feeManage":
                    //入会缴费
                    url = "calvera://biz/membership/feeManage";
                    break;
                // For messageManage, and for any type code not listed, no case sets url, so the
                // item's url stays null.
                case "messageManage":
                    //信息管理
                    break;
            }
            viewModel.url.set(url);
            return viewModel;
        } else {
            return null;
        }
    }
}
