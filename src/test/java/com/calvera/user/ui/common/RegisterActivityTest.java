/*
 * Exercises registration, opened from the login screen's register link. It covers the terms page,
 * the SMS code request for a mobile, the checks on mobile and password made on the screen itself,
 * refusals from the server, and a mobile check that fails. The screen refuses to submit until a
 * code has been asked for, so the tests that register poll with submitted, which clicks register
 * again until the screen stops answering with the ask-for-code toast. A completed registration
 * shows a toast and starts the login screen, after which the new mobile and password sign in.
 */
package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void openFromLogin() throws Exception {
        StubServerSupport.start(app());
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        click(login, R.id.tv_login_to_register);
        // The screen under test is the one the login link started, not one opened directly by
        // route.
        register = Screens.follow();
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void newMobileRegistersWithItsSmsCode() {
        click(register, R.id.tv_register_protocol);
        RegisterProtocolHtmlActivity terms = Screens.follow();
        // The terms link opens a web page, and the address it last loaded must end in the protocol
        // file's name.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("register_protocol.html"));

        type(register, R.id.edt_register_mobile, "13900000009");
        // This asks for the SMS code; the answer is not awaited here but is covered by the
        // submitted polling below.
        click(register, R.id.btn_register_valid);
        type(register, R.id.edt_register_valid, "123456");
        type(register, R.id.edt_register_pw, "calvera456");
        type(register, R.id.edt_register_pw_repeat, "calvera456");
        // until the code is on its way the screen asks for it first
        assertTrue(idleUntil(() -> submitted()));

        assertTrue(idleUntil(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Signing in with the new mobile and password shows that the account now exists on the
        // stub server.
        Screens.signIn("13900000009", "calvera456");
        assertTrue(UserSession.isLogin(app()));
    }

    @Test
    public void fieldsAndServerRefusalsAreShown() {
        // Only seven digits: the screen refuses the mobile at once with the eleven-digit toast.
        type(register, R.id.edt_register_mobile, "1380000");
        click(register, R.id.btn_register_valid);
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());

        // This mobile is already registered in the stub data, so the server refuses it and the
        // toast is awaited.
        type(register, R.id.edt_register_mobile, "13800000001");
        click(register, R.id.btn_register_valid);
        assertTrue(idleUntil(() -> "手机号已被注册，请重新输入！".equals(ShadowToast.getTextOfLatestToast())));

        type(register, R.id.edt_register_mobile, "13900000008");
        click(register, R.id.btn_register_valid);
        // The code 654321, unlike the 123456 the first test registers with, is later refused as
        // wrong.
        type(register, R.id.edt_register_valid, "654321");
        type(register, R.id.edt_register_pw, "calvera456");
        type(register, R.id.edt_register_pw_repeat, "calvera789");
        click(register, R.id.btn_register);
        // The password mismatch is caught before any code check, since its toast shows at once.
        assertEquals("两次输入的密码不同，请再次确认密码", ShadowToast.getTextOfLatestToast());

        // Correcting the repeat lets the register click pass the screen's own checks, so the
        // server's wrong-code answer follows.
        type(register, R.id.edt_register_pw_repeat, "calvera456");
        assertTrue(idleUntil(() -> submitted()));
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPasswordMustBeSixToSixteenLettersWithDigits() {
        // No code was asked for here, yet the password toasts show instead of the ask-for-code
        // one, so the password checks come first.
        type(register, R.id.edt_register_valid, "123456");
        // The word calvera has letters only, so it is refused for lacking digits.
        type(register, R.id.edt_register_pw, "calvera");
        type(register, R.id.edt_register_pw_repeat, "calvera");
        click(register, R.id.btn_register);
        assertEquals("密码须为字母加数字组合", ShadowToast.getTextOfLatestToast());

        // The value cal12 mixes letters and digits but has five characters, one below the minimum
        // of six.
        type(register, R.id.edt_register_pw, "cal12");
        type(register, R.id.edt_register_pw_repeat, "cal12");
        click(register, R.id.btn_register);
        assertEquals("密码长度应为6-16位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMobileCheckThatFailsLetsTheCodeBeAskedForAgain() {
        type(register, R.id.edt_register_mobile, "13900000009");
        // the server is out of reach while the mobile is checked
        StubServerSupport.stop();
        click(register, R.id.btn_register_valid);
        // The code button must become enabled again after the failed check, so a failure does not
        // leave it locked.
        assertTrue(idleUntil(() -> register.findViewById(R.id.btn_register_valid).isEnabled()));
    }

    /**
     * Taps register; true once the screen sends it instead of asking for the code first. The
     * toasts are cleared before the tap, so a tap that sends (and toasts nothing) is told from one
     * refused again, and no second registration follows the one sent.
     */
    private boolean submitted() {
        ShadowToast.reset();
        click(register, R.id.btn_register);
        return !"请先获取验证码".equals(ShadowToast.getTextOfLatestToast());
    }
}
