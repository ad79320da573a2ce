/*
 * Declares an empty, final class with no members.
 */
package com.calvera.user.account;

public final class AccountHelper {
}
