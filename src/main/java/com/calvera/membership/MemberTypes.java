package com.calvera.membership;

/**
 * Member types.
 */
public final class MemberTypes {

    /**
     * 学会模块类型
     */
    public static final int SOCIETY_TYPE_ID = 9;

    /**
     * 入会申请类型
     */
    public static final int MEMBER_TYPE_ID = 17;

    /**
     * 续费申请
     */
    public static final int RENEWAL_TYPE_ID = 18;
}
