/*
 * Checks that a page needing a login sends a visitor to the login page and finishes. An open page
 * stays up and starts nothing. No user is signed in here.
 */
package com.calvera.baseresource.base;

import static com.calvera.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.user.ui.common.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @Test
    public void pageThatNeedsALoginSendsAVisitorToTheLoginPageAndCloses() {
        // PasswordModifyActivity is a BaseUserLoginActivity
        Activity memberPage = Screens.open(AppRouteUris.USER_PASSWORD_MODIFY);
        // The member page finishes itself and starts the login activity.
        assertTrue(memberPage.isFinishing());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // RegisterProtocolHtmlActivity is an open BaseActivity
        Activity openPage = Screens.open("calvera://biz/user/register/protocol");
        assertFalse(openPage.isFinishing());
        // The open page starts no other activity.
        assertNull(started());
    }
}
