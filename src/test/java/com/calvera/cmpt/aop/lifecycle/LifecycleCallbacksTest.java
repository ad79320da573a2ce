package com.calvera.cmpt.aop.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.CrashHandler;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubData;

// The application (com.calvera.App) registers the callbacks.
@RunWith(RobolectricTestRunner.class)
public class LifecycleCallbacksTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServerSupport.start(app);
    }

    @After
    public void tearDown() {
        StubServerSupport.stop();
    }

    @Test
    public void theFirstActivityOfALaunchAsksTheServerForTheDaysFirstLoginAndInstallsTheCrashHandler() throws Exception {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(StubServerSupport.idleUntil(() -> StubData.count("login_day") == 1));
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(AppCacheDirs.getCacheDir(first) + "/crash/", CrashHandler.logDir);

        // A signed-in user's first login of the day would be a new record, if the app asked again.
        UserQO qo = new UserQO();
        qo.setId("10001");
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        User user = StubServerSupport.await(l -> PostEngine.requestObject("/user/query", qo, l)).getObject(User.class);
        UserSession.saveUser(app, user, true);
        Robolectric.buildActivity(Activity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, StubData.count("login_day"));
    }
}
