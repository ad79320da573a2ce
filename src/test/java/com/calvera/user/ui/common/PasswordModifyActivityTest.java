/*
 * Drives the password-change screen of a signed-in user through its three fields and its confirm
 * button. The enter helper types the old, new and confirm passwords and then clicks, so each case
 * states only its three values. A successful change must log the user out, show a toast, start the
 * login screen and leave the new password usable for a later sign-in. A mismatch is refused by a
 * toast as soon as the button is clicked. A wrong old password is refused after the server
 * answers, while the session and the screen stay.
 */
package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class PasswordModifyActivityTest {

    private PasswordModifyActivity modify;

    @Before
    public void openSignedIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
        modify = Screens.open(AppRouteUris.USER_PASSWORD_MODIFY);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void newPasswordEndsTheSessionAndOpensLogin() {
        enter("calvera123", "calvera456", "calvera456");

        // The logout comes only after the server answers, so it is waited for rather than asserted
        // at once.
        assertTrue(idleUntil(() -> !UserSession.isLogin(app())));
        assertEquals("修改密码成功,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Signing in again with the new password shows that the change reached the server and not
        // only the screen.
        Screens.signIn("13800000001", "calvera456");
    }

    @Test
    public void mismatchAndWrongOldPasswordAreShown() {
        enter("calvera123", "calvera456", "calvera789");
        // No wait is needed here, because the mismatch toast is already showing when the click
        // returns.
        assertEquals("两次密码必须一致", ShadowToast.getTextOfLatestToast());

        enter("calvera000", "calvera456", "calvera456");
        // Unlike the mismatch, this refusal comes from the server, so the toast is polled for.
        assertTrue(idleUntil(() -> "修改密码失败!旧密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(UserSession.isLogin(app()));
        assertFalse(modify.isFinishing());
    }

    /**
     * The three fields are typed first and the button is clicked last, so the click sees all three
     * values.
     */
    private void enter(String oldPassword, String newPassword, String confirm) {
        type(modify, R.id.et_old_secret, oldPassword);
        type(modify, R.id.et_new_secret, newPassword);
        type(modify, R.id.et_confirm_secret, confirm);
        click(modify, R.id.tv_secret_ensure);
    }
}
