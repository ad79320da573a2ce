package com.calvera.membership.apply.mapper;

/**
 * MemberApplyHelpers
 */
public final class MemberApplyHelpers {
}
