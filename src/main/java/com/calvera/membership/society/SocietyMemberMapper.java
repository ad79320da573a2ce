package com.calvera.membership.society;

/**
 * 学会会员映射器。
 */
public final class SocietyMemberMapper {
}
