package com.calvera.baseresource.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvera.user.ui.common.LoginActivity;

import mrouter.RouterHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    public static class MemberPage extends BaseUserLoginActivity {
    }

    public static class OpenPage extends BaseActivity {
    }

    @Test
    public void pageThatNeedsALoginSendsAVisitorToTheLoginPageAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        RouterHolder.Router.getInstance().context = app;

        MemberPage memberPage = Robolectric.buildActivity(MemberPage.class).create().start().get();
        assertTrue(memberPage.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        OpenPage openPage = Robolectric.buildActivity(OpenPage.class).create().start().get();
        assertFalse(openPage.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
