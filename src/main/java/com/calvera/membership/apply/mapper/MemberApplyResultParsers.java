package com.calvera.membership.apply.mapper;

/**
 * MemberApplyResultParsers
 */

public final class MemberApplyResultParsers {
}
