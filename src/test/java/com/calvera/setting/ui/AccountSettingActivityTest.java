/*
 * Opens the settings screen through Screens.openEntry, as a signed-in user, as a doctor with
 * WeChat bound, and as a visitor. The stub server is started before each test and stopped after
 * it. A tap that leaves the screen is checked by the class or extras of the intent last started,
 * or by the screen Screens.follow returns. Dialogs are answered through confirm, which also runs
 * the work the click posted.
 */
package com.calvera.setting.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.R;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.common.html.HtmlActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.LoginActivity;
import com.calvera.user.ui.common.PasswordModifyActivity;
import com.calvera.user.ui.wechat.ToBindWeChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as the Me menu's setting entries open it, and the pages it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Before
    public void startServer() throws Exception {
        // The server must be up before any test signs in or opens the entry, so it starts here
        // rather than inside each test.
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void userOpensPasswordWeChatAndHelpThenLogsOut() {
        Screens.signIn("13800000001");
        // Puts a notice_cache entry in place before logout, so the test can check later that
        // logging out empties that store.
        app().getSharedPreferences("notice_cache", Context.MODE_PRIVATE).edit().putBoolean("n1", true).commit();
        AccountSettingActivity settings = Screens.openEntry("user_entry", "setting");
        assertEquals("设置", settings.getTitle().toString());
        // This user has no WeChat union id, so the binding row reads 未绑定 and tapping it leads to
        // binding.
        assertEquals("未绑定", text(settings, R.id.tv_state));

        tap(settings, "修改密码");
        // Only the started intent's target class is compared; the password screen itself is never
        // created.
        assertEquals(PasswordModifyActivity.class.getName(), started().getComponent().getClassName());
        tap(settings, "未绑定");
        assertEquals(ToBindWeChatActivity.class.getName(), started().getComponent().getClassName());
        tap(settings, "使用说明");
        Intent help = started();
        assertEquals(HtmlActivity.class.getName(), help.getComponent().getClassName());
        // The usage guide opens HtmlActivity on a bundled asset, passed in the "uri" extra.
        assertEquals("file:///android_asset/help_guide.html", help.getStringExtra("uri"));

        tap(settings, "退出当前账号");
        // Logout runs only after the confirmation dialog, and confirm idles the main looper so the
        // session is cleared before the checks below.
        confirm();
        assertFalse(UserSession.isLogin(app()));
        assertTrue(app().getSharedPreferences("notice_cache", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("退出IM账号", ShadowToast.getTextOfLatestToast());
        // Once signed out, the password and WeChat rows are hidden and the same screen offers 登录
        // instead.
        assertEquals(View.GONE, settings.findViewById(R.id.llSettingModifySecret).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.bindWX).getVisibility());
        tap(settings, "登录");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void boundDoctorUnbindsWeChat() {
        Screens.signIn("13800000002");
        AccountSettingActivity settings = Screens.openEntry("doctor_entry", "doctor_setting");
        // For a bound doctor the row text holds both the state and the unbind action.
        assertEquals("已绑定 解绑", text(settings, R.id.tv_state));

        tap(settings, "已绑定 解绑");
        // The dialog's question is read from the standard android.R.id.message view of the latest
        // dialog.
        assertEquals("是否解绑微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // Unbinding waits for the server's answer. Afterwards the row is back to 未绑定 and
        // WechatBridge no longer holds a union id.
        assertTrue(idleUntil(() -> "未绑定".equals(text(settings, R.id.tv_state))));
        assertFalse(WechatBridge.hasWxUnionid(app()));
        // the next tap binds again
        tap(settings, "未绑定");
        assertEquals(ToBindWeChatActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void visitorReadsVersionAboutAgreementAndSharesTheApp() {
        AccountSettingActivity settings = Screens.openEntry("user_entry", "setting");
        assertTrue(shows(settings, "登录"));
        assertFalse(shows(settings, "修改密码"));
        // The qr image already has a drawable set for a visitor who is not signed in.
        assertNotNull(((ImageView) settings.findViewById(R.id.qr)).getDrawable());

        tap(settings, "版本信息");
        assertEquals("版本名称:1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The version dialog is dismissed here so it is not left open over the screen when the
        // next entry is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        tap(settings, "关于我们");
        AboutUsActivity about = Screens.follow();
        assertTrue(text(about, R.id.tv_protocol).startsWith("关于我们"));

        tap(settings, "服务协议");
        ServiceProtocolHtmlActivity agreement = Screens.follow();
        // The service agreement WebView loads its page from the app's bundled assets.
        assertEquals("file:///android_asset/service_protocol.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(settings, "分享应用");
        ShareAppActivity share = Screens.follow();
        // The share page's address is the app_api string resource with /share appended.
        assertEquals(app().getString(R.string.app_api) + "/share", share.getIntent().getStringExtra("url"));
        BitmapDrawable code = (BitmapDrawable) ((ImageView) share.findViewById(R.id.img_code)).getDrawable();
        // The QR code is drawn as a bitmap 500 pixels wide.
        assertEquals(500, code.getBitmap().getWidth());
    }

    /**
     * Answers the dialog in front with its positive button.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking only posts the dialog's work; idling the main looper runs it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
