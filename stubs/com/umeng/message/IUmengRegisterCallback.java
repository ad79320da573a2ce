/*
 * Stand-in for the Umeng push SDK's registration callback (the served push SDK cannot run under
 * Robolectric; see the README).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
