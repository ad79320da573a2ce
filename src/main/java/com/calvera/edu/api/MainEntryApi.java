package com.calvera.edu.api;

/**
 * Empty holder class for the MainEntryApi mappers.
 */
public final class MainEntryApi {
}
