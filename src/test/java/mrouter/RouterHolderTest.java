package mrouter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A plain application: these runtimes need nothing of the app's own bootstrap.
@RunWith(RobolectricTestRunner.class)
public class RouterHolderTest {

    @Test
    public void unknownAddressIsReportedNotThrown() {
        Application app = RuntimeEnvironment.getApplication();
        RouterHolder router = RouterHolder.Router.getInstance();
        router.context = app;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        // a module with no route table, an address outside the app, and a caller awaiting a result
        assertFalse(router.navigate("calvera://biz/nowhere/main?id=1", null));
        assertFalse(mrouter.core.Router.getInstance().open("https://localhost/news"));
        assertFalse(mrouter.a_2.a_3.a().a(activity, "calvera://biz/nowhere/main", 7, null));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
