/*
 * Empty final class with no fields or methods, so it holds no state or behaviour.
 */
package com.calvera.membership.main.loader;

public final class MemberEntryLoader {
}
