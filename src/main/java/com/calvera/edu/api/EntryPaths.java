/*
 * Holds the request path for entry queries as a public mutable static string.
 */
package com.calvera.edu.api;

public final class EntryPaths {

    public static String entryQueryPath = "/entry/query";
}
