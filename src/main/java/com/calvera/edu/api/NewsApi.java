package com.calvera.edu.api;

/**
 * Empty holder class for the NewsApi types.
 */
public final class NewsApi {
}
