package mrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvera.user.ui.hospital.HospitalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// A plain application: the router needs nothing of the app's own bootstrap but its context.
@RunWith(RobolectricTestRunner.class)
public class RouterHolderRouteTest {

    @Test
    public void addressWithParametersOpensItsActivityWithTheParametersInTheIntent() {
        Application app = RuntimeEnvironment.getApplication();
        RouterHolder.Router.getInstance().context = app;

        Intent carried = new Intent();
        carried.putExtra("from", "home");
        assertTrue(RouterHolder.Router.getInstance().open("calvera://biz/user/hospital/detail?hospital_id=h1", carried));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HospitalDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("h1", started.getStringExtra("hospital_id"));
        assertEquals("home", started.getStringExtra("from"));

        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(mrouter.a_2.a_3.a().a(caller, "calvera://biz/user/hospital/detail?hospital_id=h2", 7, null));
        ShadowActivity.IntentForResult forResult = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("h2", forResult.intent.getStringExtra("hospital_id"));
    }
}
