package blockslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockslotTest {

    @After
    public void stopServer() {
        StubServerSupport.stop();
    }

    @Test
    public void slotCallReachesItsMethodWithItsArguments() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServerSupport.start(context);

        // user#getUserData(userId, listener) asks the server for that user
        JSONResultO result = StubServerSupport.await(listener -> Blockslot.invokeS("user#getUserData", "10002", listener));
        assertEquals("10002", result.getObject(User.class).getId());
    }

    @Test
    public void moduleWithoutDispatchTableAnswersNull() {
        assertNull(Blockslot.invokeS("nowhere#getThing", "arg"));
        assertNull(Blockslot.invokeS("no-signature"));
    }
}
