package com.calvera.baselibrary.engine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.common.BaseQO;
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
        StubServerSupport.start(context);
    }

    @AfterClass
    public static void stopServer() {
        StubServerSupport.stop();
    }

    @Test
    public void logsInAUserTheServerKeeps() throws Exception {
        JSONResultO result = login("13800000001", "calvera123");
        assertEquals("0", result.getCode());
        assertEquals("10001", result.getObject(User.class).getId());
    }

    @Test
    public void pagedQueryAnswersOnePageAtATime() throws Exception {
        PaginationO<?> first = queryCities(1);
        assertEquals(2, first.getList(City.class).size());
        assertFalse(first.isLastPage());
        PaginationO<?> second = queryCities(2);
        assertTrue(second.isLastPage());
        assertNotEquals(first.getList(City.class).get(0).getId(), second.getList(City.class).get(0).getId());
    }

    private JSONResultO login(String loginName, String password) throws Exception {
        UserLoginCommand command = new UserLoginCommand();
        command.setLoginName(loginName);
        command.setPassword(password);
        // UserPaths.login
        return StubServerSupport.await(listener -> PostEngine.requestObject("/user/login", command, listener));
    }

    private PaginationO<?> queryCities(int pageNo) throws Exception {
        CityQO qo = new CityQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(2);
        JSONResultO result = StubServerSupport.await(listener -> PostEngine.requestObject("/address/city/query", qo, listener));
        PaginationO<?> page = result.getObject(PaginationO.class);
        assertNotNull(result.getMessage(), page);
        return page;
    }
}
