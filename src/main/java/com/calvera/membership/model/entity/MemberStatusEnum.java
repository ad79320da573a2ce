package com.calvera.membership.model.entity;

/**
 * 用户在学会中的会员状态
 */
public enum MemberStatusEnum {
    /**
     * 会员
     */
    IS_MEMBER,
    /**
     * 非会员
     */
    IS_NOT_MEMBER,
    /**
     * 会员已过期
     */
    MEMBER_EXPIRED,
    /**
     * 入会申请中
     */
    MEMBER_APPLY
}
