/*
 * Declares a final class that has no members.
 */
package com.calvera.home.advertising;

public final class AdvertisingClickStats {
}
