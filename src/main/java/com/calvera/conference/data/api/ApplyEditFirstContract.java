package com.calvera.conference.data.api;

/**
 * Empty holder class; its numbered mapper classes share this package.
 */
public final class ApplyEditFirstContract {
}
