/*
 * Drives the splash screen: start syncs the stored app version, then either enters the main page
 * directly for a returning user or shows the guide with a timed auto-advance, and on both paths
 * begins loading the common configuration. The use_count preference decides the path; it is reset
 * when the installed version changes from a stored one and incremented on each entry to the main
 * page. onAgreementConfirmed enters once the configuration has loaded, and otherwise reloads it
 * with a loading message. release cancels the auto-advance and drops the handler.
 */
package com.calvera.guide.splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.AppVersionUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.helper.ViewActionHolder;
import mrouter.RouterHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 引导页 Presenter。
 */

public final class SplashPresenter extends ViewActionHolder<SplashView> {

    /**
     * Set by the common-config response; onAgreementConfirmed enters only while it is true.
     */
    private boolean configLoaded = false;
    /**
     * After the user confirms the agreement, later config loads show a loading message.
     */
    private boolean loadPending = false;
    /**
     * Index of the guide page currently shown, advanced by GuideHandler.
     */
    private int pageIndex = 0;
    private GuideHandler handler = new GuideHandler(this);

    public SplashPresenter(SplashView viewAction) {
        super(viewAction);
    }

    /**
     * When the stored version differs from the installed one, the installed version name is stored
     * under version_name; after an update (a stored version that differs) the use count is reset so
     * the guide shows again.
     */
    public void start(Context context) {
        String versionName = ConfigStore.getVersionName(context);
        String currenVersion = AppVersionUtils.getVersionName(context);
        if (!TextUtils.equals(versionName, currenVersion)) {
            String savedVersion = AppVersionUtils.getVersionName(context);
            // ConfigStore.preferences is a shared static field, created lazily here with the same
            // file name as in openMainPage.
            if (ConfigStore.preferences == null) {
                ConfigStore.preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = ConfigStore.preferences.edit();
            editor.putString("version_name", savedVersion);
            if (versionName != null) {
                editor.putInt("use_count", 0);
            }
            editor.apply();
        }

        if (ConfigStore.getUseCount(context) > 0) {
            openMainPage(context);
        } else {
            viewAction.showGuide();
            // 延迟 3s 自动向前翻页。
            handler.sendEmptyMessageDelayed(4369, 3000);
            // 检测网络问题
            NetworkUtil.checkNetwork((Activity) context);
        }
        // Runs on both paths, so the config request starts while the guide is still shown.
        loadCommonConfig(context);
    }

    private void openMainPage(Context context) {
        List<MainEntry> entries = ConfigStore.getEntries(context, "navigation_bar_entry");
        // Without navigation entries the app is not entered and use_count is not incremented, so a
        // count of 0 leads to the guide again on the next start.
        if (entries == null || entries.size() == 0) {
            ToastUtils.showToast(context, "后台未设置入口数据!无法进入应用");
            return;
        }
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // Counting each entry makes the next start skip the guide.
        int useCount = ConfigStore.getUseCount(context) + 1;
        ConfigStore.preferences.edit().putInt("use_count", useCount).apply();
        viewAction.enterApp();
    }

    private void loadCommonConfig(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (loadPending) {
            viewAction.showLoading("正在加载配置信息");
        }
        PostEngine.getCommonConfig(context, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {

                // Success only records the flag; entering still waits for the next
                // onAgreementConfirmed call.
                configLoaded = true;
                if (null != viewAction) {
                    viewAction.hideLoading();
                }

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {

                configLoaded = false;
                if (null != viewAction) {
                    viewAction.hideLoading();
                    viewAction.showMessage(jsonResultO.getMessage());
                }
            }
        });
    }

    public void onAgreementConfirmed(Context context) {
        if (!viewAction.isAgreementAccepted()) {
            viewAction.showMessage("请先阅读协议");
            return;
        }
        // Set before the reload so that its loading message is shown.
        loadPending = true;
        if (configLoaded) {
            openMainPage(context);
        } else {
            // 可能还在加载。
            loadCommonConfig(context);
        }
    }

    public final void cancelGuideTimer() {
        handler.removeMessages(4369);
    }

    /**
     * 释放资源。
     */
    @Override
    public void release() {
        super.release();
        // Messages are cancelled before the field is nulled, since removing them goes through the
        // handler.
        cancelGuideTimer();
        handler = null;
    }

    private static final class GuideHandler extends Handler {

        /**
         * Held weakly so that a pending delayed message does not keep a released presenter
         * reachable.
         */
        private final WeakReference<SplashPresenter> presenterRef;

        public GuideHandler(SplashPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashPresenter presenter = presenterRef.get();
            if (null == presenter) {
                return;
            }

            switch (msg.what) {
                case 4369:
                    // Stops on the last page. Example: with 3 guide views, pageIndex goes from 0
                    // to 1 and from 1 to 2, each step followed by a new 3000 ms message; at 2 the
                    // check 2 < 2 fails and no further message is sent.
                    if (presenter.pageIndex < presenter.viewAction.getGuideViews().size() - 1) {
                        presenter.pageIndex += 1;
                        presenter.viewAction.showPage(presenter.pageIndex);
                        presenter.handler.sendEmptyMessageDelayed(4369, 3000);
                    }
                default:
                    break;
            }
        }
    }
}
