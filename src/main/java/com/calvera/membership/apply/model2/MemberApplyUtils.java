/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvera.membership.apply.model2;

public final class MemberApplyUtils {}
