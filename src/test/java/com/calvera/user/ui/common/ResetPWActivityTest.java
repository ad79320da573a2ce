/*
 * Runs the forgotten-password flow from the login screen's forget link. For a registered mobile,
 * the answer to the SMS code request sets the screen's sagaId. The code, the new password and its
 * repeat are then typed and the reset button is clicked; the screen closes with a toast, and the
 * new password then signs in. A missing code and an unregistered mobile are each refused with a
 * toast.
 */
package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ResetPWActivityTest {

    private ResetPWActivity reset;

    @Before
    public void openFromLogin() throws Exception {
        StubServerSupport.start(app());
        LoginActivity login = Screens.open(AppRouteUris.USER_LOGIN);
        click(login, R.id.tv_login_forget);
        reset = Screens.follow();
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void registeredMobileGetsANewPassword() {
        type(reset, R.id.edt_reset_mobile, "13800000001");
        click(reset, R.id.btn_reset_valid);
        // the code goes out by SMS: its field waits for the user to type it
        assertTrue(idleUntil(() -> reset.sagaId != null));
        assertEquals("", text(reset, R.id.edt_reset_valid));
        type(reset, R.id.edt_reset_valid, "123456");
        type(reset, R.id.edt_reset_pw, "calvera456");
        type(reset, R.id.edt_reset_pw_repeat, "calvera456");
        click(reset, R.id.btn_reset_pw);

        // Success shows as this screen finishing rather than as a new screen starting, so the wait
        // is on isFinishing.
        assertTrue(idleUntil(reset::isFinishing));
        assertEquals("修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password shows that the reset reached the server.
        Screens.signIn("13800000001", "calvera456");
        assertTrue(UserSession.isLogin(app()));
    }

    @Test
    public void unregisteredMobileAndMissingCodeAreRefused() {
        // With every field empty, the missing code is what gets reported, so the code check comes
        // before the mobile check and answers without a wait.
        click(reset, R.id.btn_reset_pw);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // An unregistered mobile is refused only when the code is asked for, after the server
        // answers, so the toast is polled for.
        type(reset, R.id.edt_reset_mobile, "13900000000");
        click(reset, R.id.btn_reset_valid);
        assertTrue(idleUntil(() -> "手机号未注册，请重新输入！".equals(ShadowToast.getTextOfLatestToast())));
    }
}
