package com.calvera.membership.apply.mapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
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
        SocietyQO qo = new SocietyQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(MemberApplyApiPaths.societyQueryUrl, qo)
                .map(new MemberApplyResultParsers$2())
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
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.getNetPOSTResultObservable(MembershipUrls.societyMemberQueryUrl, qo)
                .map(new MemberUserParsers.MemberCheckMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
