/*
 * Keeps the logged-in user as JSON, a login flag and a device id in the "user_info" preferences
 * file, which is opened lazily into one static field that every method shares. saveUser writes the
 * user, and getUser reads it back, clearing the file when nothing parses. logout clears the file
 * before asking DoctorHelper to log out a doctor user.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.entity.UserBaseInfo;
import com.calvera.baselibrary.tools.json.JsonUtils;

/**
 * 当前用户登录信息的工具类
 */
public final class UserSession {

    /**
     * Opened on first use by whichever method runs first; VisitorSession reads the same file
     * through its own field.
     */
    public static SharedPreferences userPrefs;

    public static <T extends User> void saveUser(Context context, T user, boolean isLogin) {
        if (userPrefs == null) {
            userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }

        if (user == null) {
            // A null user clears the whole file, which also drops the login flag and the saved
            // device id.
            userPrefs.edit().clear().apply();
        } else {
            if (TextUtils.equals(context.getPackageName(), "com.calvera") || TextUtils.equals(context.getPackageName(), "com.calvera.pmp")) {
                user.setUserType("user");
            }
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putString("user", JsonUtils.toJsonString(user, null));
            editor.putBoolean("login", isLogin);
            editor.apply();

            String userId = user.getId();
            if (!TextUtils.isEmpty(userId)) {
                // Marks this user's own "login_info_" file so that first_login reads false after
                // any save.
                context.getSharedPreferences("login_info_" + userId, Context.MODE_PRIVATE).edit().putBoolean("first_login", false).apply();
            }
        }
    }


    public static <T extends User> T getUser(Context context) {
        if (userPrefs == null) {
            userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        String user = userPrefs.getString("user", null);
        // Always parsed as Doctor, whatever T is, and the result is cast unchecked, so T must be a
        // type that Doctor can be assigned to.
        Doctor doctor = JsonUtils.fromJson(user, Doctor.class);
        if (doctor == null) {
            doctor = new Doctor();
            // A visitor's user holds an empty base info, as every user record holds one.
            doctor.setBaseInfo(new UserBaseInfo());
            saveUser(context, null, false);
        }
        return (T) doctor;
    }

    public static boolean isLogin(Context context) {
        if (userPrefs == null) {
            userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        return userPrefs.getBoolean("login", false);
    }

    public static void logout(Context context) {
        saveUser(context, null, false);

        DoctorHelper.logoutIfDoctor(context);

        DoctorHelper.logoutIfDoctor(context);
    }

    public static void saveDeviceId(Context context, String deviceId) {
        if (userPrefs == null) {
            userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = userPrefs.edit();
        if (TextUtils.isEmpty(deviceId)) {
            editor.remove("device_id").apply();
        } else {
            editor.putString("device_id", deviceId).apply();
        }
    }
}
