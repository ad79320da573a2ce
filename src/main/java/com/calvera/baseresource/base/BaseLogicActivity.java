/*
 * Base activity that loads the logged-in user from UserSession when it is created and registers
 * two broadcast receivers. One receiver drives an UpdateDialog from download progress broadcasts.
 * The other shows a point award window for the current user's first-login award. Both receivers
 * are registered in onCreate and unregistered in onDestroy, so subclasses must call through to
 * both. checkUpdate compares the installed version name with the server config in DisplayState,
 * fills in the UpdateManager singleton's URL, file name and network hint, and opens the update
 * dialog in one of two modes. updateDialog is shared by the download receiver and checkUpdate, and
 * whichever needs it first creates it.
 */
package com.calvera.baseresource.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UpdateActions;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.base.CommonActivity;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.AppVersionUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.R;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.version.UpdateDialog;
import com.calvera.baseresource.common.version.UpdateManager;
import com.calvera.baseresource.support.AppCacheDirs;
import com.tencent.bugly.crashreport.BuglyLog;
import mrouter.RouterHolder;

import java.io.File;

/**
 * 基于一定的业务标准的基础Activity
 *
 */
public class BaseLogicActivity extends CommonActivity {

    /**
     * Reassigned from UserSession on every getCurrentUser call, so it holds the latest stored user
     * rather than the one read in onCreate.
     */
    public User user;

    /**
     * 版本更新广播
     */
    protected BroadcastReceiver downloadReceiver;

    /**
     * Filled once in onCreate, and only if still empty; the point receiver declares its own local
     * userId, which shadows this field.
     */
    private String userId;

    /**
     * 下载进度刷新 和 下载过程的广播接收者的IntentFilter
     */
    protected IntentFilter downloadFilter;

    /**
     * 更新对话框
     */
    protected UpdateDialog updateDialog;
    /**
     * Becomes true only after onDestroy has run; isDestroyed reports this flag instead of the
     * framework's own state.
     */
    private boolean destroyed = false;

    /**
     * 积分变动的广播
     */
    protected BroadcastReceiver pointTradeReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getId is called directly on the result, so a stored user is expected whenever this
        // activity is created.
        user = getCurrentUser();

        if (TextUtils.isEmpty(userId)) {
            userId = user.getId();
        }

        /* 更新广播 */
        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras fall back to -1 and false. For example, 512 of 2048 bytes gives
                // 512 * 100 / 2048 = 25, which the button shows as 25%.
                long currentLength = intent.getLongExtra("CURRENT_BYTES_KEY", -1L);
                long contentLength = intent.getLongExtra("CONTENT_LENGTH_KEY", -1L);
                boolean done = intent.getBooleanExtra("DOWNLOAD_DONE_KEY", false);
                intent.getStringExtra("FILE_PATH_KEY");

                if (updateDialog == null) {
                    updateDialog = new UpdateDialog(BaseLogicActivity.this);
                }

                // Progress text is written only while the dialog is on screen, but the done flag
                // below still calls showUpdate(true) whether or not it is showing.
                if (updateDialog.isShowing()) {
                    updateDialog.showUpdate(false);
                    updateDialog.updateButton.setText((int) (currentLength * 100.0F / contentLength) + "%");
                    updateDialog.netAlertText.setVisibility(View.GONE);
                }

                if (done) {
                    updateDialog.showUpdate(true);
                }
            }
        };
        downloadFilter = new IntentFilter();
        downloadFilter.addAction(UpdateActions.actionUpdate);
        // Priority only affects delivery order when the broadcast is sent as an ordered broadcast.
        downloadFilter.setPriority(100);
        registerReceiver(downloadReceiver, downloadFilter);

        /* 积分变动广播 */
        pointTradeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PointTrade pointTrade;
                String businessType = null;
                // These defaults make the award check fail: any exception, such as a null
                // dereference from a missing point_trade extra, leaves pointAward at -1 and
                // businessType null.
                double pointAward = -1.0;
                String userId = null;
                try {
                    pointTrade = (PointTrade) intent.getSerializableExtra("point_trade");
                    businessType = pointTrade.getBusinessType();
                    pointAward = pointTrade.getAmount();
                    userId = intent.getStringExtra("user_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All four conditions must hold: a positive amount, a logged-in session, the
                // broadcast's user_id equal to the current user's id, and the first-login award
                // business type.
                if (pointAward > 0
                        && UserSession.isLogin(BaseLogicActivity.this)
                        && TextUtils.equals(userId, user.getId())
                        && TextUtils.equals(businessType, "today_first_login_point_award")) {
                    UserBridge.showPointAwardWindow(BaseLogicActivity.this, pointAward);
                }
            }
        };
        IntentFilter updatePointFilter = new IntentFilter();
        updatePointFilter.addAction(UpdateActions.actionPoint);
        updatePointFilter.setPriority(100);
        registerReceiver(pointTradeReceiver, updatePointFilter);
    }

    @Override
    protected void onDestroy() {
        // 取消更新广播注册
        super.onDestroy();
        // Each receiver is registered once in onCreate, so both are unregistered here as a pair;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(pointTradeReceiver);
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 判断是否是医务人员
     */
    protected final boolean isDoctorOrMedicalWorker() {
        // Any failure while reading the user, including a null user, leaves userType null, and the
        // method then returns false.
        String userType = null;
        try {
            userType = getCurrentUser().getUserType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.equals(userType, "doctor") ||
                TextUtils.equals(userType, "medical_worker");
    }

    /**
     * 回到登录页面
     */
    public static void openHomePage() {
        // Static, so it can be called without an activity instance; the login route receives no
        // extras.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
    }


    /**
     * 返回到主界面，关闭所有的Activity
     */
    public final void exitApp() {
        // Finishes this activity first, then asks the application to finish every activity it
        // tracks.
        finish();
        BaseApplicationLib.getInstance().finishAllActivities();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The cast is unchecked: if the stored user is not the caller's T, the ClassCastException
     * appears at the caller's assignment, not here.
     */
    public final <T extends User> T getCurrentUser() {
        user = UserSession.getUser(this);
        return (T) user;
    }

    /**
     * 检查更新
     */
    public final void checkUpdate() {
        // Stays -1 when the config has no version or the versions match, and a value of -1
        // suppresses the dialog at the end.
        int type = -1;

        // Without a loaded server config the method does nothing.
        if (DisplayState.commonConfig != null) {
            UpdateManager updateManager = UpdateManager.getInstance(BaseLogicActivity.this);
            updateManager.networkType = NetworkUtil.getNetworkType(UpdateManager.context);
            // Case 0 gets the no-network hint, 1 and unknown values get no hint, and 2 to 5 get
            // the non-wifi confirmation prompt.
            switch (updateManager.networkType) {
                case 0:
                    updateManager.networkHint = "暂无网络！请连接网络后再更新！\n\n";
                    break;
                case 1:
                    updateManager.networkHint = "";
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    updateManager.networkHint = "现在是非wifi环境，是否继续更新！\n\n";
                    break;
                default:
                    updateManager.networkHint = "";
                    break;
            }

            if (DisplayState.commonConfig != null && DisplayState.commonConfig.getAndroidVersion() != null) {
                new StringBuilder("更新内容:\n").append(DisplayState.commonConfig.getAndroidVersionRemark());
                updateManager.downloadUrl = DisplayState.commonConfig.getAndroidDownloadUrl();
                // When the config gives no URL, the app's API base from resources plus the fixed
                // download path is used instead.
                if (TextUtils.isEmpty(updateManager.downloadUrl)) {
                    updateManager.downloadUrl = UpdateManager.context.getResources().getString(R.string.app_api)
                            + UrlConstants.downloadPath;
                }
                updateManager.latestVersion = DisplayState.commonConfig.getAndroidVersion();
                // The file name is app name plus version plus .apk; for example, app name App and
                // version 2.3.0 give App2.3.0.apk inside UpdateManager.apkDir.
                updateManager.apkFileName = AppCacheDirs.getAppName(UpdateManager.context)
                        + updateManager.latestVersion + ".apk";
                File apkFile = new File(UpdateManager.apkDir, updateManager.apkFileName);
                String currentVersion = AppVersionUtils.getVersionName(UpdateManager.context);
                BuglyLog.i("UpdateManager",
                        "visitor id==" + VisitorSession.getVisitorId(UpdateManager.context)
                                + "\ncurrVersion==" + currentVersion + "\nversion==" + updateManager.latestVersion);
                // 当前版本与服务端版本不一致时才提示更新
                if (!TextUtils.equals(currentVersion, updateManager.latestVersion)) {
                    // If the file exists and the stored start point is -1, type becomes 666 and
                    // the dialog opens with showUpdate(true); otherwise the file is deleted and
                    // 665 opens it with showUpdate(false). When the versions match, any leftover
                    // package is deleted and no dialog is shown.
                    if (apkFile.exists() && ConfigStore.getUpdatePackageStartPoint(UpdateManager.context) == -1L) {
                        type = 666;
                    } else {
                        updateManager.deleteApkFile();
                        type = 665;
                    }
                } else {
                    updateManager.deleteApkFile();
                }
            }

            if (type > 0) {
                if (updateDialog == null) {
                    updateDialog = new UpdateDialog(BaseLogicActivity.this);
                }
                if (type == 666) {
                    updateDialog.showUpdate(true);
                } else {
                    updateDialog.showUpdate(false);
                }
            }
        }
    }
}
