package com.calvera.membership.list.api;

import com.calvera.membership.apply.api.MemberApplyApiPaths;

/**
 * user 相关urls
 */

public final class UserUrls {

    /**
     * 查询用户url
     * {@link com.calvera.baselibrary.model.user.qo.UserQO}
     */
    public static String userQueryPath = "/user/query";


    /**
     * 提交会员认证路径
     */
    public static String memberApplyPath = MemberApplyApiPaths.submitAuthApplyUrl;

}
