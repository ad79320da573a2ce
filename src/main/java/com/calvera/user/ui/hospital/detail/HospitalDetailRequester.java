package com.calvera.user.ui.hospital.detail;

/**
 * Holds only a fixed tag string; the two response adapters below take this class as their outer
 * reference.
 */
public final class HospitalDetailRequester {
    private final String tag = "NetHospitalDetail";
}
