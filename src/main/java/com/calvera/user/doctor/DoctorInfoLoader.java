package com.calvera.user.doctor;

/**
 * Holds no members. The request callback lives in DoctorInfoLoader$1.
 */
public final class DoctorInfoLoader {
}
