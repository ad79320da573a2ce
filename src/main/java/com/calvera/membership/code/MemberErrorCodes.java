package com.calvera.membership.code;

import com.calvera.baselibrary.engine.net.exception.Code;

/**
 * 会员相关错误码
 */

public final class MemberErrorCodes {

    /**
     * 没有会员信息错误码
     */
    public static Code noMemberData = Code.format("CODE_NO_MEMBER_DATA");

    /**
     * 非会员错误码
     */
    public static Code notMember = Code.format("is_not_member");

    /**
     * 该会员已过期错误码
     */
    public static Code memberExpired = Code.format("member_expired");

    /**
     * 会员申请提示码
     */
    public static Code memberApply = Code.format("member_apply");
}
