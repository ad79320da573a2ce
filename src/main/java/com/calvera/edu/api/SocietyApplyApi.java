package com.calvera.edu.api;

/**
 * Empty holder class for the SocietyApplyApi mappers.
 */
public final class SocietyApplyApi {
}
