/*
 * Checks binding WeChat as the withdrawal account. askWeChat signs in 13800000001, opens the bind
 * screen by route, clicks bind and returns the intent last started. That intent is WeChat's
 * answer, aimed at the app's wxapi.WXEntryActivity alias. Each grant test builds WXAuthActivity
 * from that intent and waits until it finishes exchanging the grant code. An accepted code leads
 * to BindWXResultActivity and a stored unionid; a code the server no longer takes leads to
 * neither. The result page is also opened by route for a bound and an unbound user.
 */
package com.calvera.user.ui.wechat;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.wx.WXAuthActivity;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToBindWeChatActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void weChatGrantBindsItAsTheWithdrawalAccount() throws Exception {
        // WeChat answers at <package>.wxapi.WXEntryActivity, which is WXAuthActivity
        Intent answer = askWeChat();
        // The answer targets the alias name that WeChat calls back.
        assertEquals("com.calvera.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        // The package manager's targetActivity shows the alias resolves to WXAuthActivity.
        assertEquals(WXAuthActivity.class.getName(), app().getPackageManager().getActivityInfo(answer.getComponent(), 0).targetActivity);
        // Building the activity from the answer intent delivers the grant code to it.
        WXAuthActivity auth = Robolectric.buildActivity(WXAuthActivity.class, answer).setup().get();
        assertTrue(idleUntil(auth::isFinishing));

        BindWXResultActivity result = Screens.follow();
        // The success text includes the WeChat nickname the server returned.
        assertTrue(idleUntil(() -> text(result, R.id.tv_bind_wechat_result).equals("您已成功绑定微信帐号微信用户作为您的提现帐号。")));
        // A successful bind leaves the unionid stored on the device.
        assertTrue(WechatBridge.hasWxUnionid(app()));
    }

    @Test
    public void aGrantCodeTheServerNoLongerTakesBindsNothing() throws Exception {
        Intent answer = askWeChat();

        // by the time the code is exchanged WeChat's server takes only another one
        System.setProperty("stub.wechat.code", "stub-wx-code-2");
        try {
            WXAuthActivity auth = Robolectric.buildActivity(WXAuthActivity.class, answer).setup().get();
            assertTrue(idleUntil(auth::isFinishing));
        } finally {
            // Cleared in finally so the property cannot leak into later tests in the same JVM,
            // even when the wait fails.
            System.clearProperty("stub.wechat.code");
        }
        // A refused code must start no result page and store no unionid.
        assertFalse(Screens.peekStarted(BindWXResultActivity.class));
        assertFalse(WechatBridge.hasWxUnionid(app()));
    }

    @Test
    public void resultPageWithoutAGrantTellsWhetherAnAccountIsBound() {
        Screens.signIn("13800000002");
        BindWXResultActivity bound = Screens.open(AppRouteUris.USER_WX_BIND_RESULT);
        // 13800000002 already has a bound account on the server, so the page reports success
        // without a grant.
        assertTrue(idleUntil(() -> text(bound, R.id.tv_bind_wechat_result).equals("您已成功绑定微信帐号。")));

        Screens.signIn("13800000001");
        BindWXResultActivity unbound = Screens.open(AppRouteUris.USER_WX_BIND_RESULT);
        // 13800000001 has none, so the same page reports failure.
        assertTrue(idleUntil(() -> text(unbound, R.id.tv_bind_wechat_result).equals("绑定微信失败!")));
    }

    /**
     * Signs the user in, opens the bind screen and taps 绑定微信: WeChat's answer, as started.
     */
    private static Intent askWeChat() {
        Screens.signIn("13800000001");
        ToBindWeChatActivity bind = Screens.open(AppRouteUris.USER_WX_BIND);
        click(bind, R.id.tv_bind_wx);
        // The bind click hands off to WeChat, and the intent it started is what comes back.
        return started();
    }
}
