package com.calvera.membership.apply.mapper;

/**
 * 会员的入会申请流程记录列表列表和临时状态转换层
 */

public final class MemberApplyProgressMapper {
}
