/*
 * Sends a login request through PostEngine to the in-process stub server and checks the decoded
 * user. The server starts before each test and stops once after the whole class.
 */
package com.calvera.baselibrary.engine.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.command.UserLoginCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.testing.StubServerSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests go through PostEngine, signed with the native token, to the stand-in server in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class PostEngineStubServerTest {

    private Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server starts per test, and the static AfterClass method stops it only once.
        StubServerSupport.start(context);
    }

    @AfterClass
    public static void stopServer() {
        StubServerSupport.stop();
    }

    @Test
    public void logsInAUserTheServerKeeps() throws Exception {
        JSONResultO result = login("13800000001", "calvera123");
        // A code of "0" marks success, and the object decodes to the server's user 10001.
        assertEquals("0", result.getCode());
        assertEquals("10001", result.getObject(User.class).getId());
    }

    /**
     * Builds the login command and blocks in await until the listener receives the server's
     * answer, returning it.
     */
    private JSONResultO login(String loginName, String password) throws Exception {
        UserLoginCommand command = new UserLoginCommand();
        command.setLoginName(loginName);
        command.setPassword(password);
        // UserPaths.login
        return StubServerSupport.await(listener -> PostEngine.requestObject("/user/login", command, listener));
    }
}
