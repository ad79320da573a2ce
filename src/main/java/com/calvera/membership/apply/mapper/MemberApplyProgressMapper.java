/*
 * Queries societies and a user's society membership over the network, and turns a join-application
 * record into a four-step progress view model. Both query methods build a query object, post it
 * with PostEngine and convert the JSON result with a mapper. They then move delivery to the
 * Android main thread before the given observer subscribes, so its callbacks can touch views.
 * JoinRecordProgressMapper is an RxJava Function, so it can be passed to map; it sets which steps
 * appear reached from the record's status.
 */
package com.calvera.membership.apply.mapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.ApplyItemViewModel;
import com.calvera.membership.apply.viewmodel.ApplyMemberViewModel;
import com.calvera.membership.list.api.MemberUserParsers;
import com.calvera.membership.model.qo.SocietyMemberQO;
import com.calvera.membership.model.qo.SocietyQO;

/**
 * 会员的入会申请流程记录列表列表和临时状态转换层
 */
public final class MemberApplyProgressMapper {

    /**
     * 查询学会列表, 观察者收到 List&lt;SocietyVO&gt;
     */
    public void societyListQuery(BaseDataObserver observer) {
        // The list result type matches SocietyListParser, which reads the response with getList.
        SocietyQO qo = new SocietyQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        // observeOn sits after map, so parsing runs on the request's thread and only the
        // observer's callbacks run on the main thread.
        PostEngine.getNetPOSTResultObservable(MemberApplyApiPaths.societyQueryUrl, qo)
                .map(new MemberApplyResultParsers.SocietyListParser())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查用户是否已是该学会会员, 观察者收到 Boolean
     */
    public void membershipCheck(String userId, String organizationId, BaseDataObserver observer) {
        SocietyMemberQO qo = new SocietyMemberQO();
        qo.setUserId(userId);
        qo.setOrganizationId(organizationId);
        // The unique result type requests a single record for this user and organization pair, and
        // MemberCheckMapper converts that record.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.getNetPOSTResultObservable(MembershipUrls.societyMemberQueryUrl, qo)
                .map(new MemberUserParsers.MemberCheckMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static final class JoinRecordProgressMapper implements Function {

        final MemberApplyProgressMapper mapper;

        public JoinRecordProgressMapper(MemberApplyProgressMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public final Object apply(Object record) {
            SocietyApplyJoinRecordVO vo = (SocietyApplyJoinRecordVO) record;
            // keyword holds the record id, and items receives the four steps in order.
            ApplyMemberViewModel model = new ApplyMemberViewModel();
            model.keyword.set(vo.getId());
            // 每条入会申请记录拆成四个进度步骤
            for (int i = 0; i < 4; i++) {
                ApplyItemViewModel item = new ApplyItemViewModel();
                // type numbers the steps 1 to 4, and subtitle and extra repeat the organization
                // name and id on every step.
                item.type.set(i + 1);
                item.subtitle.set(vo.getOrganizationName());
                item.extra.set(vo.getOrganizationId());
                // A step is selected once the status has reached it and is visible once a later
                // step has been reached too. For status approved, steps 1 and 2 are selected and
                // visible, step 3 is only selected, and step 4 is neither.
                switch (i) {
                    case 0:
                        // A null status makes this enum switch throw NullPointerException, which
                        // the Rx map step turns into an error for the chain.
                        switch (vo.getStatus()) {
                            case create:
                                item.selected.set(true);
                                break;
                            case wait:
                                item.selected.set(true);
                                item.visible.set(true);
                                break;
                            case approved:
                                item.selected.set(true);
                                item.visible.set(true);
                                break;
                            case paid:
                                item.selected.set(true);
                                item.visible.set(true);
                                break;
                            case cancel:
                                // cancel and disapproved leave every step unselected and instead
                                // set agreed on the whole model, which happens only during step 1.
                                model.agreed.set(true);
                                break;
                            case disapproved:
                                model.agreed.set(true);
                                break;
                            default:
                                break;
                        }
                        // Step 1 is always checked and has fixed label and value text, whatever
                        // the status.
                        item.checked.set(true);
                        item.label.set("\u63d0\u4ea4\u4f1a\u5458\u7533\u8bf7\u8d44\u6599");
                        item.value.set("\u60a8\u7684\u4f1a\u5458\u7533\u8bf7\u8d44\u6599\u5df2\u63d0\u4ea4\u5ba1\u6838\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002");
                        break;
                    case 1:
                        // Step 2 is reached from wait onward; it gets only a label, so this code
                        // leaves its value unset.
                        switch (vo.getStatus()) {
                            case wait:
                                item.selected.set(true);
                                break;
                            case approved:
                                item.selected.set(true);
                                item.visible.set(true);
                                break;
                            case paid:
                                item.selected.set(true);
                                item.visible.set(true);
                                break;
                            default:
                                break;
                        }
                        item.label.set("\u76f8\u5173\u90e8\u95e8\u5ba1\u6838");
                        break;
                    case 2:
                        // Step 3 gets a hint only once the status is approved or paid; for earlier
                        // statuses it has a label and value but no hint.
                        switch (vo.getStatus()) {
                            case approved:
                                item.selected.set(true);
                                item.hint.set("\u7f34\u8d39");
                                break;
                            case paid:
                                item.selected.set(true);
                                item.visible.set(true);
                                item.hint.set("\u7f34\u8d39");
                                break;
                            default:
                                break;
                        }
                        item.label.set("\u5ba1\u6838\u901a\u8fc7\uff0c\u7f34\u7eb3\u4f1a\u5458\u8d39\u7528");
                        item.value.set("\u60a8\u7684\u4f1a\u5458\u7533\u8bf7\u5df2\u901a\u8fc7\uff0c\u8bf7\u7f34\u7eb3\u4f1a\u8d39\u3002");
                        break;
                    // The default branch serves the last step, index 3, which is selected only
                    // when the status is paid.
                    default:
                        switch (vo.getStatus()) {
                            case paid:
                                item.selected.set(true);
                                break;
                            default:
                                break;
                        }
                        item.label.set("\u4f1a\u8d39\u7f34\u7eb3\u6210\u529f\uff0c\u6210\u4e3a\u4f1a\u5458");
                        // enabled is set on step 4 for every status, unlike the other steps.
                        item.enabled.set(true);
                        break;
                }
                model.items.add(item);
            }
            return model;
        }
    }
}
