package com.calvera.membership.api;

/**
 * For Membership api path.
 */

public final class MembershipApi {
}
