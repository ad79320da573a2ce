/*
 * Turns a user record into an observable menu list by zipping it with the industry configuration,
 * so the menu is built only after the configuration arrives. The configuration's intro text
 * becomes the footer subtitle. "master" and "apprentice" users get four items: inherit list,
 * review records, notices and footer. Every other user type gets five: find a mentor, apply to be
 * a mentor, review records, notices and footer. The footer is added last in both branches, which
 * matches MasterMainAdapter drawing the last position as a footer.
 */
package com.calvera.master.mvp.main.inherit.presenter;

import android.text.TextUtils;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.master.R;
import com.calvera.master.model.dto.InheritDTO;
import com.calvera.master.model.entity.IndustryConfigVO;
import com.calvera.master.mvp.main.inherit.model.MainMenuItem;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public final class UserTypeChecker implements Function<InheritDTO, Observable<Optional<List<MainMenuItem>>>> {

    final MainInheritPresenter source;

    public UserTypeChecker(MainInheritPresenter source) {
        this.source = source;
    }

    @Override
    public Observable<Optional<List<MainMenuItem>>> apply(InheritDTO inheritDTO) {
        // zip pairs the single user record with the first configuration emitted. If
        // loadIndustryConfig errors, the zipped stream errors and no menu is emitted.
        return Observable.zip(Observable.just(inheritDTO), source.loadIndustryConfig(), new BiFunction<InheritDTO, IndustryConfigVO, Optional<List<MainMenuItem>>>() {
            @Override
            public Optional<List<MainMenuItem>> apply(InheritDTO innerInherit, IndustryConfigVO industryConfig) {
                String intro = industryConfig.getIntro();
                String userType = innerInherit.getUserType();
                List<MainMenuItem> inner = new ArrayList<>();
                // TextUtils.equals handles null, so a null user type goes to the else branch.
                if (TextUtils.equals(userType, "master") || TextUtils.equals(userType, "apprentice")) {
                    // 导师id
                    String masterId = TextUtils.equals(userType, "master") ? innerInherit.getMaster().getId() : innerInherit.getApprentice().getMaster().getId();
                    MainMenuItem masterInherit = new MainMenuItem();
                    masterInherit.title = "师徒列表";
                    masterInherit.iconRes = R.drawable.master_ic_main_inherit_list;
                    // With a master id of "42", the URL becomes MASTER_LIST_INHERIT followed by
                    // "?master_id=42".
                    masterInherit.url = AppRouteUris.MASTER_LIST_INHERIT + "?master_id=" + masterId;
                    inner.add(masterInherit);
                    // 审核记录
                    MainMenuItem assessRecord = new MainMenuItem();
                    assessRecord.title = "审核记录";
                    assessRecord.iconRes = R.drawable.master_ic_main_assess_record;
                    assessRecord.url = AppRouteUris.MASTER_APPLY_RECORDS;
                    inner.add(assessRecord);
                    // 通知
                    MainMenuItem notice = new MainMenuItem();
                    notice.title = "通知消息";
                    notice.iconRes = R.drawable.master_ic_main_notice;
                    notice.url = AppRouteUris.MASTER_MESSAGE_MAIN;
                    // NOTICE is set on the item, but the adapter chooses its layout by position
                    // and does not read this field.
                    notice.type = MainMenuItem.ItemType.NOTICE;
                    inner.add(notice);
                    // 底部
                    MainMenuItem foot = new MainMenuItem();
                    foot.title = "师带徒服务介绍";
                    foot.type = MainMenuItem.ItemType.FOOT;
                    // The adapter loads this intro text as HTML into the footer web view.
                    foot.subtitle = intro;
                    inner.add(foot);
                } else {
                    // 寻找导师
                    MainMenuItem list = new MainMenuItem();
                    list.title = "寻找导师";
                    list.iconRes = R.drawable.master_ic_main_inherit_list;
                    list.url = AppRouteUris.MASTER_LIST_MASTER;
                    inner.add(list);
                    // 申请成为导师
                    MainMenuItem apply = new MainMenuItem();
                    apply.title = "申请成为导师";
                    apply.iconRes = R.drawable.master_ic_main_apply_master;
                    apply.url = AppRouteUris.MASTER_APPLY_AUTH;
                    inner.add(apply);
                    // 审核记录
                    MainMenuItem assessRecord = new MainMenuItem();
                    assessRecord.title = "审核记录";
                    assessRecord.iconRes = R.drawable.master_ic_main_assess_record;
                    assessRecord.url = AppRouteUris.MASTER_APPLY_RECORDS;
                    inner.add(assessRecord);
                    // 通知
                    MainMenuItem notice = new MainMenuItem();
                    notice.title = "通知消息";
                    notice.iconRes = R.drawable.master_ic_main_notice;
                    notice.url = AppRouteUris.MASTER_MESSAGE_MAIN;
                    notice.type = MainMenuItem.ItemType.NOTICE;
                    inner.add(notice);
                    // 底部
                    MainMenuItem foot = new MainMenuItem();
                    foot.title = "师带徒服务介绍";
                    foot.type = MainMenuItem.ItemType.FOOT;
                    foot.subtitle = intro;
                    inner.add(foot);
                }
                // inner is always a new list here, so the Optional returned is always present.
                return Optional.fromNullable(inner);
            }
        });
    }
}
