package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plain runner keeps the default flavour, not the one XinxiangTestRunner loads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        // Settling first lets in-flight requests and their main-thread answers finish against the
        // live server instead of spilling into the next test.
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void mobileAndPasswordSignInAndOpenHome() {
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        logIn(login, "13800000001", "calvera123");

        // idleUntil gives up after 10 seconds and answers false, so a login that never finishes
        // fails here instead of hanging.
        assertTrue(idleUntil(login::isFinishing));
        assertTrue(UserSession.isLogin(app()));
        assertEquals("10001", UserSession.getUser(app()).getId());
        // Screens.open already took the login intent off the queue through follow(), so the next
        // started intent is the one the login sent.
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsShownAndLeavesTheUserOut() {
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        logIn(login, "13800000001", "wrong1234");

        // The wrong password is answered with an AlertDialog whose title, not its message, carries
        // the text.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码错误", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(UserSession.isLogin(app()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForbiddenAccountIsToldSoAndStaysOut() {
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        logIn(login, "13800000004", "calvera123");

        assertTrue(idleUntil(login::isFinishing));
        // Settling after the finish lets the toast queued on the main thread appear before the
        // latest toast is read.
        Screens.settle();
        assertEquals("您的账户已被禁用，请与管理员联系！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLogin(app()));
    }

    @Test
    public void anAccountTooShortOrAMissingPasswordIsNotSent() {
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        logIn(login, "abc12", "calvera123");
        // No looper idling happens here, so the toast must come from the click itself, before any
        // request goes out.
        assertEquals("请输入正确的手机号、身份证号或会员号", ShadowToast.getTextOfLatestToast());

        logIn(login, "13800000001", "");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        assertFalse(UserSession.isLogin(app()));
    }

    @Test
    public void memberNumberWithoutMobileBindsOneAndLogsInAgain() {
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        logIn(login, "M20240001", "calvera123");

        // login_mobile_not_bind: the member number goes on to the binding screen
        assertTrue(idleUntil(() -> Screens.peekStarted(BindingActivity.class)));
        BindingActivity binding = Screens.follow();
        assertEquals("M20240001", binding.getIntent().getStringExtra("member_number"));

        type(binding, R.id.edt_bind_mobile, "13900000003");
        click(binding, R.id.tv_get_validcode);
        // smsId is filled once the server answers the code request.
        assertTrue(idleUntil(() -> binding.smsId != null));
        // the code goes out by SMS: its field waits for the user to type it
        assertEquals("", Screens.text(binding, R.id.edt_valid_code));
        type(binding, R.id.edt_valid_code, "123456");
        click(binding, R.id.tv_btn_bingding);

        assertTrue(idleUntil(binding::isFinishing));
        assertEquals("绑定成功！请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void guideAfterAFirstLoginSendsAPlainUserHome() {
        // shown by the login chain in the nxyy package only
        LoginGuideActivity guide = Screens.build(LoginGuideActivity.class);
        click(guide, R.id.btn_user_login_guide_user);
        assertTrue(guide.isFinishing());
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void deviceChangeModeLogsOutAndBackGoesHome() {
        Screens.signIn("13800000001");
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN_DEVICE_ID_CHANGE);
        // Opening in this mode signs the user out during setup, before any idling.
        assertFalse(UserSession.isLogin(app()));

        login.onBackPressed();
        assertTrue(login.isFinishing());
        Intent home = started();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * Fills in the account and the password and taps the login button.
     */
    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.edt_login_mobile, account);
        type(login, R.id.edt_login_pw, password);
        click(login, R.id.btn_login);
    }
}
