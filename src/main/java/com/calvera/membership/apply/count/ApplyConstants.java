/*
 * A final class with no fields or methods, placed in the count package.
 */
package com.calvera.membership.apply.count;

public final class ApplyConstants {
}
