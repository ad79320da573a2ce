/*
 * Checks the stored user's type to tell whether the current session belongs to a doctor or a
 * medical worker, then either returns that user or logs the session out.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.model.user.entity.Doctor;

/**
 * 医生辅助类
 */
public final class DoctorHelper {

    public static Doctor getDoctor(Context context) {
        Doctor doctor = null;
        String userType = null;
        // Any exception while reading the user or its type leaves userType null, so the check
        // below fails and null is returned.
        try {
            doctor = UserSession.getUser(context);
            userType = doctor.getUserType();
        } catch (Exception e) {
            userType = null;
        }

        if (TextUtils.equals("doctor", userType) || TextUtils.equals("medical_worker", userType)) {
            return doctor;
        }
        return null;
    }

    public static void logoutIfDoctor(Context context) {
        Doctor doctor;
        String userType = null;
        try {
            doctor = UserSession.getUser(context);
            userType = doctor.getUserType();
        } catch (Exception e) {
        }

        if (TextUtils.equals("doctor", userType) || TextUtils.equals("medical_worker", userType)) {
            UserSession.logout(context);
        }
    }

}
